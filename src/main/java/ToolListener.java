/*
 * Listener contract that is given an ActivationEvent when the tool changes.
 */
import java.util.EventListener;

/**
 * Toolstate listener.
 *
 *
 */
public interface ToolListener extends EventListener {
    public void toolChanged(ActivationEvent evt);
}

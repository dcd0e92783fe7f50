/*
 * Listener contract that is given a ReferenceEvent when data changes.
 */
import java.util.EventListener;

/**
 * Notify listener.
 *
 */
public interface DataListener extends EventListener {
    public void dataChanged(ReferenceEvent evt);
}

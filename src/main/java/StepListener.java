/*
 * Listener contract that is given a SimpleEvent when a step changes.
 */
import java.util.EventListener;

public interface StepListener extends EventListener {
    public void stepChanged(SimpleEvent evt);
}

import java.util.EventListener;

// Event listener.
//

/**
 * Handle selection listener.
 *
 */
public interface HandleListener extends EventListener {
    /**
     * Called with a PayloadEvent when the handle changes.
     */
    public void handleChanged(PayloadEvent evt);
}

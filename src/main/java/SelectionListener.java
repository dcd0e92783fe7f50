import java.util.EventListener;

/**
 * Selection. Event listener.
 *
 *
 */
public interface SelectionListener extends EventListener {
    /**
     * @param evt this event.
     */
    public void selectionChanged(LookAndFeelEvent evt);
}

import java.util.EventListener;

/**
 * Listener notified when a dialog closes.
 */
public interface PListener extends EventListener {

  public void handle(DialogClosedEvent e);
}

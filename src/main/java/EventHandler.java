import java.util.EventListener;

/**
 * Listener for ActionNotice events.
 */
public interface EventHandler extends EventListener {

  public void onEvent(ActionNotice e);
}

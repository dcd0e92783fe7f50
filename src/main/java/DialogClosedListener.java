/*
 * Listener contract that receives a DialogClosedEvent through its single handle method.
 */
import java.util.EventListener;

public interface DialogClosedListener extends EventListener {

  public void handle(DialogClosedEvent e);
}

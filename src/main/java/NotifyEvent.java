/*
 * Event object that carries nothing but its source.
 */
import java.util.EventObject;

public class NotifyEvent extends EventObject {

  public NotifyEvent(Object source) {
    super(source);
  }

}

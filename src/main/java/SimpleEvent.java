/*
 * Event object that holds only its source, with no extra data.
 */
import java.util.EventObject;

public class SimpleEvent extends EventObject {

  public SimpleEvent(Object source) {
    super(source);
  }

}

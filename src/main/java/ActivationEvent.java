/*
 * Event holding only its source object, with nothing added to EventObject.
 */
import java.util.EventObject;

public class ActivationEvent extends EventObject{

    public ActivationEvent(Object source){
      super(source);
    }

}

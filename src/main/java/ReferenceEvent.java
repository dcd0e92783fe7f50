/*
 * Event holding only its source object, with nothing added to EventObject.
 */
import java.util.EventObject;

public class ReferenceEvent extends EventObject{

    public ReferenceEvent(Object source){
      super(source);
    }

}

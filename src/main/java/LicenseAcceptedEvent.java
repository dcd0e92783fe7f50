/*
 * Event holding only its source object, with nothing added to EventObject.
 */
import java.util.EventObject;

public class LicenseAcceptedEvent extends EventObject{
    public LicenseAcceptedEvent(Object source) {
          super(source);
     }
}

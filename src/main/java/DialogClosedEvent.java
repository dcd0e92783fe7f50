/*
 * Event carrying only the dialog as its source; LicenseDialog fires it from onCancel and
 * onWindowClosing.
 */
import java.util.EventObject;

public class DialogClosedEvent extends EventObject
{
    public DialogClosedEvent(Object source){
        super(source);
    }
}

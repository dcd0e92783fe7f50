/*
 * Event that carries only its source and adds no fields beyond EventObject.
 */
import java.util.EventObject;

public class ChangeEvent2 extends EventObject
{
    public ChangeEvent2(Object source){
        super(source);
    }
}

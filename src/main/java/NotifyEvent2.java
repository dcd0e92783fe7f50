/*
 * Event that carries only its source and no other data.
 */
import java.util.EventObject;

/**
 * Notifying event.
 *
 *
 */
public class NotifyEvent2 extends EventObject {

    public NotifyEvent2(Object source) {
        super(source);
    }
}

/*
 * Event that carries either user-entered text or, from the source-only constructor, a reset
 * request with null text; AppSettings.onProfileItem checks isReset before it reads the text.
 */
import java.util.EventObject;

/**
 * User value. Event data container.
 *
 */
public class ValueEvent extends EventObject {
    String text;

    boolean reset;


    public ValueEvent(Object src, String text) {
        super(src);
        this.text = text;
        reset = false;
    }

    public ValueEvent(Object src) {
        super(src);
        this.text = null;
        reset = true;
    }


    public String getText() {
        return text;
    }

    public boolean isReset() {
        return reset;
    }
}

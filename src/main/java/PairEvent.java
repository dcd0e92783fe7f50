import java.util.EventObject;

/**
 * String pair container.
 *
 * @see EventObject
 */
public class PairEvent extends EventObject {

    String first;

    String second;


    /**
     * @param source event source.
     * @param first  first string.
     * @param second second string.
     */
    public PairEvent(Object source, String first, String second) {
        // Either string may be null; nothing is checked.
        super(source);
        this.first = first;
        this.second = second;
    }


    /**
     * Gets the second string.
     *
     * @return second element.
     */
    public String getSecond() {
        return second;
    }

    /**
     * Gets the first string.
     *
     * @return first element.
     */
    public String getFirst() {
        return first;
    }
}

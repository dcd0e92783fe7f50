import java.util.EventObject;

/**
 * Toggle event. Carries a boolean.
 *
 *
 */
public class ToggleEvent extends EventObject {
    boolean selected;


    /**
     * The flag is fixed at construction and cannot be changed later.
     */
    public ToggleEvent(Object src, boolean selected) {
        super(src);
        this.selected = selected;
    }


    /**
     * Gets flag value.
     *
     * @return flag value
     */
    public boolean isSelected() {
        return selected;
    }
}

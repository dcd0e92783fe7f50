/**
 * Element group.
 *
 */

public class ElementGroup extends Element {

    /**
     * Adds nothing to Element.
     */
    public ElementGroup() {
        super();
    }

} // class ElementGroup

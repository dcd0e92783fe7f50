/*
 * Base drawable element that holds a Vertex3D; setValue copies the given vertex into its own
 * instance instead of keeping the reference. Its style, draw, hit-test and description methods do
 * nothing or return null unless a subclass overrides them.
 */
import java.awt.Graphics2D;

/**
 * Base element.
 *
 */

public class Element {
    Vertex3D value = new Vertex3D();

    public Element() {
        super();
    }

    public void setValue(Vertex3D value) {
        this.value.copyFrom(value);
    }

    public void applyStyle(Style style) {
    }

    public void draw(Graphics2D g) {
    }

    public Element hitTest(double x, double y) {
        return null;
    }

    public String getDescription() {
        return null;
    }

} // Element

/**
 * Appearance. Style container.
 *
 */

public class Style {
    /**
     * Each field starts as a new default object, so the getters return null only after a setter
     * has been passed null.
     */
    Vertex3D value = new Vertex3D();

    Point3D fillAppearance = new Point3D();

    Point3D strokeAppearance = new Point3D();

    public Style() {
        super();
    }

    /**
     * Unlike Element.setValue, the setters keep the object passed in, so later changes to that
     * object show through this style.
     */
    public void setValue(Vertex3D val) {
        this.value = val;
    }

    public void setFillAppearance(Point3D val) {
        this.fillAppearance = val;
    }

    public void setStrokeAppearance(Point3D val) {
        this.strokeAppearance = val;
    }

    public Point3D getStrokeAppearance() { return strokeAppearance; }

    public Point3D getFillAppearance() {
        return fillAppearance;
    }

    public Vertex3D getValue() {
        return value;
    }
}

/**
 * Adds nothing to ElementGroup; ViewParams holds one of these.
 */
public class PointSet2 extends ElementGroup {

} // class PointSet2

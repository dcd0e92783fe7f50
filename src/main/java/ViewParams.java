/*
 * Keeps view geometry in static fields that every reader shares, such as the two angles that
 * PolygonLabel.draw reads for projection, together with per-instance panel and point-set
 * references. Because the angle fields are static, a setter call changes the view for all drawing
 * code at once.
 */
import javax.swing.JPanel;

/**
 * This class keeps view-related variables (static).
 *
 */
public class ViewParams {
    JPanel panel;

    PointSet2 pointSet;

    static double leftAngle = -0.5235987755982988;

    static double rotation = 0.3490658503988659;

    static double tipAngle = 0.5235987755982988;

    static double baseAngle = 0.5235987755982988;

    /**
     * These are public and mutable, so any code can change them directly without going through a
     * setter.
     */
    public static double tipWidth = 30.0;

    public static double tipHeight = 30.0;

    /**
     * Both start at 0.0 until assigned; PolygonLabel.draw places its gradient at width / 2 and
     * stretches it from 0 down to height.
     */
    public static double height;

    public static double width;


    public static double getTipWidth() { return tipWidth; }

    public static double getTipHeight() { return tipHeight; }

    public static double getTipAngle() { return tipAngle; }

    public static double getBaseAngle() { return baseAngle; }

    public static double getLeftAngle() { return leftAngle; }

    public static void setLeftAngle(double val) { leftAngle = val; }
    
    public static double getRotation() { return rotation; }

    public static void setRotation(double val) { rotation = val; }

    public void setPanel(JPanel panel) { this.panel = panel; }

    public void setPointSet(PointSet2 value) { this.pointSet = value; }
}

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Polygon;

/**
 * This class serves for basic labeled polygon.
 *
 */

public class PolygonLabel extends LabeledShape {
    String label2 = null;

    /**
     * The coordinates are copied into this face's own sourcePoints and points; draw reads its
     * corners back from points, so each face keeps its own corners.
     */
    public PolygonLabel(Vertex3D[] coords) {
        sourcePoints.setPointArray(coords);
        points.setPointArray(coords);

    } // PolygonLabel

    /**
     * A null or empty label means draw fills the polygon but writes no text.
     */
    public PolygonLabel(Vertex3D[] coords, String label) {
        this.label2 = label;

        sourcePoints.setPointArray(coords);
        points.setPointArray(coords);

    } // PolygonLabel

    /**
     * Projects the first four styled vertices to screen points and fills them with a vertical
     * gradient. It then draws the label rotated, but only if it fits.
     */
    public void draw(Graphics2D g) {
        g.setStroke(new BasicStroke(1f));

        double ALPHA = ViewParams.getLeftAngle();
        double GAMMA = ViewParams.getRotation();

        // points must hold at least four vertices.
        int npoints = 4;

        int[] xpoints = new int[npoints];
        int[] ypoints = new int[npoints];

        xpoints[0] = AppUtil.roundX(points.getPoint(0), ALPHA);
        xpoints[1] = AppUtil.roundX(points.getPoint(1), ALPHA);
        xpoints[2] = AppUtil.roundX(points.getPoint(2), ALPHA);
        xpoints[3] = AppUtil.roundX(points.getPoint(3), ALPHA);

        ypoints[0] = AppUtil.roundY(points.getPoint(0), GAMMA);
        ypoints[1] = AppUtil.roundY(points.getPoint(1), GAMMA);
        ypoints[2] = AppUtil.roundY(points.getPoint(2), GAMMA);
        ypoints[3] = AppUtil.roundY(points.getPoint(3), GAMMA);

        // The gradient runs from the top edge to ViewParams.height at the horizontal centre. The
        // width and height must be set before drawing.
        g.setPaint(new GradientPaint((float) ViewParams.width / 2, 0, startColor, (float) ViewParams.width / 2, (float) ViewParams.height, endColor));
        // Kept in the field so hitTest can test against the last drawn outline.
        shape = new Polygon(xpoints, ypoints, npoints);

        g.fill(shape);

        if (label2 == null || label2.equals("")) {
            return;
        }

        g.setPaint(Color.white);
        FontMetrics fm = g.getFontMetrics();
        // The text is rotated to run vertically, so its room is the vertical span between corners
        // 0 and 1, less labelAlign at each end.
        int maxWidth = Math.max(0, (ypoints[0] - ypoints[1]) - 2 * labelAlign);
        if (fm.stringWidth(label2) > maxWidth) {
            return;
        }
        // After rotation the font height lies along x, so the horizontal span must fit it.
        int maxHeight = xpoints[3] - xpoints[0];

        if (maxHeight < fm.getHeight()) {
            return;
        }

        // Draw the label vertically along the polygon.
        g.rotate(-AppUtil.halfPi, xpoints[0] + (maxHeight / 2), ypoints[0]);
        g.drawString(label2, xpoints[0] + maxHeight / 2 + labelAlign,
                ypoints[0] + maxHeight / 2 - 2);
        // Undoes the rotation so later painting with this Graphics2D is not turned.
        g.rotate(AppUtil.halfPi, xpoints[0] + (maxHeight / 2), ypoints[0]);

    } // draw

    /**
     * Valid only after draw has run; before that shape is unset.
     */
    public Element hitTest(double x, double y) {
        if (shape.contains(x, y)) {
            return this;
        } else {
            return null;
        }
    } // hitTest

} // class PolygonLabel

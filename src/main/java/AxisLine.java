import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * Axis of the chart: a line between two points, projected like the bars, with its label at the
 * far end.
 */
public class AxisLine extends LabeledShape
{
    public AxisLine(Vertex3D[] ends, String label)
    {
        // The source points and the points start from the same two ends.
        sourcePoints.setPointArray(ends);
        points.setPointArray(ends);
        this.label = label;
    }

    public void draw(Graphics2D g2d)
    {
        // The angles are read at every draw, so the line follows the current view.
        double leftAngle = ViewParams.getLeftAngle();
        double rightAngle = ViewParams.getRotation();

        int x0 = AppUtil.roundX(points.getPoint(0), leftAngle);
        int y0 = AppUtil.roundY(points.getPoint(0), rightAngle);
        int x1 = AppUtil.roundX(points.getPoint(1), leftAngle);
        int y1 = AppUtil.roundY(points.getPoint(1), rightAngle);

        g2d.setStroke(new BasicStroke(1));
        g2d.setPaint(startColor);
        // The drawn line is kept in shape.
        shape = new Line2D.Double(x0, y0, x1, y1);
        g2d.draw(shape);

        g2d.setFont(font);
        g2d.setPaint(labelColor);
        drawText(g2d, x0, y0, x1, y1);
    }

    /** Writes the label just past the far end of the line */
    void drawText(Graphics2D g2d, int x0, int y0, int x1, int y1)
    {
        g2d.drawString(label, x1 + labelAlign, y1);
    }
}

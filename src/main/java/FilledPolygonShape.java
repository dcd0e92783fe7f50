import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Polygon;

/**
 * Four-point polygon filled with a vertical gradient, translucent unless built as solid.
 */
public class FilledPolygonShape extends LabeledShape 
{
	// draw the polygon opaque instead of translucent
	boolean filled = false;
	
	/**
	* Constructor
	* @param p array of points
	* @param solid is filled?
	*/
    public FilledPolygonShape(Vertex3D[] p, boolean solid) 
    {
        filled = solid;
		sourcePoints.setPointArray(p);
        points.setPointArray(p);
    }
	    
	// draw method
    public void draw(Graphics2D g2d)
    {
		g2d.setStroke(new BasicStroke(1));
		
		// angle for left and right face
	    double leftAngle = ViewParams.getLeftAngle();
		double rightAngle = ViewParams.getRotation();

		// get four points
		int[] xPoints = new int[4];
        int[] yPoints = new int[4];
        	
        // project the points to the screen
		xPoints[0] = AppUtil.roundX(points.getPoint(0), leftAngle);
		xPoints[1] = AppUtil.roundX(points.getPoint(1), leftAngle);
		xPoints[2] = AppUtil.roundX(points.getPoint(2), leftAngle);
		xPoints[3] = AppUtil.roundX(points.getPoint(3), leftAngle);

		yPoints[0] = AppUtil.roundY(points.getPoint(0), rightAngle);
		yPoints[1] = AppUtil.roundY(points.getPoint(1), rightAngle);
		yPoints[2] = AppUtil.roundY(points.getPoint(2), rightAngle);
		yPoints[3] = AppUtil.roundY(points.getPoint(3), rightAngle);

		g2d.setPaint(new GradientPaint((float)ViewParams.width/2,0,startColor,
            (float)ViewParams.width/2,(float)ViewParams.height ,endColor));

		// 0.1 alpha keeps the face see-through. Solid faces are opaque.
		float alpha = 0.1f;
		if (filled) alpha = 1.0f;
		
		g2d.setComposite(
			AlphaComposite.getInstance(AlphaComposite.SRC_OVER,alpha));
		
		// now create the polygon
		shape = new Polygon(xPoints,yPoints,4);
		// The shape is kept for hitTest. Before the first draw it is an empty line, which contains
		// no point.
		g2d.fill(shape);

		// turn off alpha
		g2d.setComposite(
			AlphaComposite.getInstance(AlphaComposite.SRC_OVER,1.0f));
    }

    public double getOffset()
    {
        return 0;
    }

    /**
     * Test page element to see if it's been clicked.  If it has, the
     * element at which the point occurred is
     * returned; null otherwise.
     */
    public Element hitTest(double x, double y)
    {
		if (shape.contains(x, y))
			return this;
		else
			return null;
    }
}

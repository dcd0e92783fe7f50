import java.awt.Color;
import java.awt.Font;
import java.awt.Shape;
import java.awt.geom.Line2D;

import javax.swing.SwingConstants;

/**
 * Shape that keeps untransformed source points and a second set of styled points derived from
 * them.
 */
public class LabeledShape extends ElementGroup 
{
	Shape shape = new Line2D.Double();
	PointSet sourcePoints = new PointSet();
	PointSet points = new PointSet();
	PaintHolder gradient;
	Color startColor = Color.gray;
	Color endColor = Color.gray;
	Color labelColor = new Color(0,51,153);
	String label = "";
	Font font;
	Font labelFont;
	int labelAlign = SwingConstants.RIGHT;

	public LabeledShape() 
	{
		font = new Font("Sans Serif", Font.PLAIN, 10);
	}

	/** Set the label */
	public void setLabel(String label) 
	{
		this.label = label;
	}
	
	/** Return the label */
	public String getLabel() 
	{
		return label;
	}

	/** Set the color */
	public void setColor(Color c) 
	{
		startColor = c;
		endColor = c;
	}

	public void setColors(Color c1, Color c2) 
	{
		startColor = c1;
		endColor = c2;
	}

	/** 
	* Get the source points at which this shape was drawn.  Changes to 
	* these points will result in changes to the shape
	*/
	public PointSet getSourcePoints() 
	{
		return sourcePoints;
	}

	/** 
	* Set source points.
	*/
	public void setSourcePoints(PointSet sourcePoints) 
	{
		this.sourcePoints = sourcePoints;
	}

	public PointSet getPoints() 
	{
		return points;
	}
	
	public void setPoints(PointSet points) 
	{
		this.points = points;
	}
	
	/**
	 * Points are recomputed from sourcePoints on every call, so repeated styling never
	 * accumulates. Zero-valued appearances are skipped.
	 */
	public void applyStyle(Style style) 
	{
		Point3D appearance;
		Vertex3D value, p;
	
	    Point3D sourcePoint;

	    for (int i=0; i<sourcePoints.getCount(); i++)
	    {
		sourcePoint = sourcePoints.getPoint(i);
		p = points.getPoint(i);
		
		// this point is now the new point
		p.copyFrom(sourcePoint);
		
		if (!(appearance = style.getStrokeAppearance()).isZero())
		    p.multiply(appearance);
		    
		if (!(value = style.getValue()).isZero())
		    p.add(value);

		// The fill appearance holds rotation angles about y, z and x, applied in turn to the
		// scaled and offset point.
		if (!(appearance = style.getFillAppearance()).isZero()) {
		    double x = p.x, y = p.y, z = p.z;
		    p.x = x * Math.cos(appearance.y) - 
			      z * Math.sin(appearance.y) ;
		    p.z = x * Math.sin(appearance.y) +
			      z * Math.cos(appearance.y) ;
		    
		    x = p.x; z = p.z;
		    p.x =  x * Math.cos(appearance.z) - 
			      y * Math.sin(appearance.z) ;
		    p.y = x * Math.sin(appearance.z) +
			      y * Math.cos(appearance.z) ;
		    
		    y = p.y;
		    p.z = z * Math.cos(appearance.x) - 
			      y * Math.sin(appearance.x) ;
		    p.y = z * Math.sin(appearance.x) +
			      y * Math.cos(appearance.x) ;
		    
		} 
		// Stores a copy. An index past the end of points is silently dropped.
		points.setPoint(i, p); // the updated point
	    } 

	}
}

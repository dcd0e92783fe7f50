import java.awt.Color;

public class PointSet extends Geometry 
{
	Vertex3D[] points;
	Color[] colors;
	
    /**
     * Default set is one black vertex at the origin.
     */
    public PointSet() 
    {
        points = new Vertex3D[1];
        points[0] = new Vertex3D();
		colors = new Color[1];
		colors[0] = Color.black;
    }

    /**
     * Vertices are deep-copied and every color starts black.
     */
    public PointSet(Vertex3D[] p) 
    {
        setPointArray(p);
		colors = new Color[p.length];
		for (int i=0; i<p.length; i++) 
		{
			colors[i] = Color.black;
		}
    }

    /**
     * Both arrays are kept by reference, and their lengths are not checked against each other.
     */
    public PointSet(Vertex3D[] p, Color[] c) 
    {
        points = p;
		colors = c;
    }
    
    /**
    * setColors
    * currently does nothing; vertex colors stay unchanged
    * @param colors list of colors
    */    
    public void setColors(Color[] colors) 
    {
		
    }
    
    /**
    * setColorAt
    * currently does nothing; vertex colors stay unchanged
    * @param index index of vertex
    * @param color color
    */    
    public void setColorAt(int index, Color color) 
    {
        
    }
    
    /**
     * getPoint.  Returns the point at the given index, or a new
     * Vertex3D if the index is out of range.
     */
    public Vertex3D getPoint(int index) 
    {
        // A high index returns a detached new vertex, so writes to it are lost. A negative index
        // throws.
        if (index >= points.length) 
            return new Vertex3D();
        else
            return points[index];
    }

    
    /**
     * getPointArray.
     */
    public Vertex3D[] getPointArray() 
    {
        return points;
    }

    /**
     * setPoint.  Stores a copy of the point at the given index.
     */
    public void setPoint(int index, Vertex3D point) 
    {
        // Stores a copy. A high index is ignored.
        if (index >= points.length) 
            return;
        else
            points[index] = new Vertex3D(point);
    }
    
    /**
     * Deep copy, so later changes to the caller's array do not affect this set.
     */
    public void setPointArray(Vertex3D[] p) 
    {

        points = new Vertex3D[p.length];
        for (int i = 0; i < p.length; i++) 
            points[i] = new Vertex3D(p[i]);	
    }
    
    public int getCount() 
    {
        return points.length;
    }

}

/**
 * Mutable 3D point with double coordinates and in-place arithmetic. isSameAs and isZero use exact
 * == comparison, so values differing only by rounding error count as different. add and multiply
 * work component by component and change this point rather than returning a new one; toArray
 * writes x, y and z into the first three slots and silently does nothing when the array is shorter
 * than three.
 */
public class Point3D 
{
    double x; // x coord
    double y; // y coord
    double z; // z coord

    public Point3D() 
    {
        x = y = z = 0;
    }

    public Point3D(Point3D p) 
    {
        x = p.x;
        y = p.y;
        z = p.z;
    }

    public Point3D(double x, double y, double z) 
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    
    public boolean isSameAs(Point3D p)
    {
    	if ((x == p.x) && (y == p.y) && (z == p.z))
	    return true;
	
	else return false;
    }
    
    public void toArray(double[] p) 
    {
    	if (p.length < 3) return;
        p[0] = x;
        p[1] = y;
        p[2] = z;
    }

    public void set(double x, double y, double z) 
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    
    public void copyFrom(Point3D p) 
    {
        x = p.x;
		y = p.y;
		z = p.z;
    }
    
    public boolean isZero() 
    {
        if ((x == 0) && (y == 0) && (z == 0)) 
            return true; 
        return false; 
    }

    public void add(Point3D p) 
    {
        x += p.x;
        y += p.y;
        z += p.z;
    }

    public void multiply(Point3D p) 
    {
        x *= p.x;
        y *= p.y;
        z *= p.z;
    }
}

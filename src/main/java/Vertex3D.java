/**
 * Point3D subtype adding only constructors; its copy constructor takes another Vertex3D.
 */
public class Vertex3D extends Point3D 
{
	public Vertex3D() 
	{ 
		super(); 
	}
	
	public Vertex3D(Vertex3D source) 
	{ 
		super(source); 
	}
	
	public Vertex3D(double x, double y, double z) 
	{ 
		super(x, y, z); 
	}
}

/**
 * Empty abstract base type; PointSet extends it, and it declares no members.
 */
public abstract class Geometry 
{
}

import java.awt.Graphics2D;

/**
 * The viewing angle decides the draw order. Hit testing walks the opposite way, so the child drawn
 * last, which is on top, is found first.
 */
public class ShapeGroup extends CompositeNode
{
    // draw method
    public void draw(Graphics2D g2d)
    {
        // draw order depends on the viewing angle
        if (ViewParams.getLeftAngle() > 0)
        {
            // Positive left angle: index 0 is drawn first.
            for (int i=0; i<children.length; i++)
            {
                Element child = children[i];
                child.draw(g2d);
            }
        }
        else
        {
            for (int i=children.length - 1; i>=0; i--)
            {
                Element child = children[i];
                child.draw(g2d);
            }
        }
    }

    /**
     * Test page element to see if it's been clicked.  If it has, the
     * element at which the point occurred is
     * returned; null otherwise.
     */
    public Element hitTest(double x, double y)
    {
        Element element;
        
        // go down each child and test to see if the user hit it
        if (ViewParams.getLeftAngle() > 0)
        {
            // Reverse of the draw order, so the topmost child wins.
            for (int i=children.length - 1; i>=0; i--)
            {
                Element child = children[i];
                element = child.hitTest(x, y);

                // if the user hit something, stop testing
                if (element != null)
                    return element;
            }
        }
        // look in other direction
        else
        {
            for (int i=0; i<children.length; i++)
            {
                Element child = children[i];
                element = child.hitTest(x, y);

                // if the user hit something, stop testing
                if (element != null)
                    return element;
            }
        }
        
        return null;
    }

}

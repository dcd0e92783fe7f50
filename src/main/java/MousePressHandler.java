/*
 * Calls the owning splash panel's onMouseDismiss on every mouse press, reacting on press without
 * waiting for release or click.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressHandler extends MouseAdapter
{
    private final SplashPanel owner;
    
    MousePressHandler(SplashPanel owner)
    {
        this.owner = owner;
    }
    
    public void mousePressed(MouseEvent e)
    {
        owner.onMouseDismiss(e);
    }
}

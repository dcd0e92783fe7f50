/*
 * Passes every key press to the owning splash panel's onKeyDismiss; key releases and typed keys
 * are ignored.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyHandler extends KeyAdapter
{
    private final SplashPanel owner;
    
    KeyHandler(SplashPanel owner)
    {
        this.owner = owner;
    }
    
    public void keyPressed(KeyEvent e)
    {
        owner.onKeyDismiss(e);
    }
}

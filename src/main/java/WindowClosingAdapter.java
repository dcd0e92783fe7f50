/*
 * Routes the owning license dialog's window-closing event to its onWindowClosing; other window
 * events are ignored.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowClosingAdapter extends WindowAdapter
{
    private final LicenseDialog owner;
    
    WindowClosingAdapter(LicenseDialog owner)
    {
        this.owner = owner;
    }
    
    public void windowClosing(WindowEvent e)
    {
        owner.onWindowClosing(e);
    }
}

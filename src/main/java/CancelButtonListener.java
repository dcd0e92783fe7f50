/*
 * Relays each action event to the owning license dialog's onCancel, which disposes the frame and
 * notifies its close listeners.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener
{
    private final LicenseDialog owner;
    
    CancelButtonListener(LicenseDialog owner)
    {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        owner.onCancel(e);
    }
}

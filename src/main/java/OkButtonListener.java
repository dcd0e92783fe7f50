/*
 * Relays each action event to the owning license dialog's onOk, which builds and sends the license
 * request.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener implements ActionListener
{
    private final LicenseDialog owner;
    
    OkButtonListener(LicenseDialog owner)
    {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        owner.onOk(e);
    }
}

/*
 * On any action event, hides the owning splash panel with setVisible(false), leaving the panel
 * object intact.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideWindowListener implements ActionListener
{
    private final SplashPanel owner;
    
    HideWindowListener(SplashPanel owner)
    {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent ev) 
    {
        owner.setVisible(false);
    }
}

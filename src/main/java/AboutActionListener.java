import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action to ProfilerFrame.showAboutDialog.
 */
class AboutActionListener 
    implements ActionListener {
    private final ProfilerFrame controller;

    AboutActionListener (
      ProfilerFrame controller) {
        this.controller = controller;
    }
    
    public void actionPerformed(ActionEvent  e) {
        controller.showAboutDialog(e);
    }
}

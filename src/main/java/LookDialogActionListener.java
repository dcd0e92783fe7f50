import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the menu action to ProfilerFrame.showLookDialog.
 */
class LookDialogActionListener 
    implements ActionListener {
    private final ProfilerFrame controller;

    LookDialogActionListener ( 
      ProfilerFrame controller) {
        this.controller = controller;
    }
    
    public void actionPerformed(ActionEvent  e) {
        controller.showLookDialog(e);
    }
}

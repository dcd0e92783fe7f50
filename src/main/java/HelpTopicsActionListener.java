/*
 * Adapts ActionListener to ProfilerFrame: every action event is handed unchanged to showHelpDialog
 * on the frame fixed at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the menu action to ProfilerFrame.showHelpDialog.
 */
class HelpTopicsActionListener 
    implements ActionListener {
    private final ProfilerFrame controller;

    HelpTopicsActionListener ( 
      ProfilerFrame controller) {
        this.controller = controller;
    }
    
    public void actionPerformed(ActionEvent  e) {
        controller.showHelpDialog(e);
    }
}

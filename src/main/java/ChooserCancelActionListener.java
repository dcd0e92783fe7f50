/*
 * Forwards each action from the chooser's Cancel button to FileChooserDialog.onCancel, which flags
 * the dialog as cancelled and hides it.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChooserCancelActionListener 
    implements ActionListener {
    private final FileChooserDialog chooser;

    ChooserCancelActionListener ( 
      FileChooserDialog chooser) {
        this.chooser = chooser;
    }
    
    public void actionPerformed(ActionEvent  e) {
        chooser.onCancel(e);
    }
}

/*
 * Forwards each action from the chooser's Select Dir button to FileChooserDialog.onSelect, which
 * clears the cancelled flag and hides the dialog.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChooserSelectActionListener 
    implements ActionListener {
    private final FileChooserDialog chooser;

    ChooserSelectActionListener ( 
      FileChooserDialog chooser) {
        this.chooser = chooser;
    }
    
    public void actionPerformed(ActionEvent  e) {
        chooser.onSelect (e);
    }
}

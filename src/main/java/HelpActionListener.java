import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to LicenseDialog2.helpActionPerformed.
 */
class HelpActionListener implements ActionListener {

  private final LicenseDialog2 target;

  HelpActionListener(LicenseDialog2 target) {
    this.target = target;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    this.target.helpActionPerformed(actionEvent);
  }

}

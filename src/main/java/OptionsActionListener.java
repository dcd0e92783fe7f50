import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to LicenseDialog2.optionsActionPerformed.
 */
class OptionsActionListener implements ActionListener {

  private final LicenseDialog2 target;

  OptionsActionListener(LicenseDialog2 target) {
    this.target = target;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    this.target.optionsActionPerformed(actionEvent);
  }

}

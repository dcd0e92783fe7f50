import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to LicenseDialog2.settingsActionPerformed.
 */
class SettingsActionListener implements ActionListener {

  private final LicenseDialog2 target;

  SettingsActionListener(LicenseDialog2 target) {
    this.target = target;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    this.target.settingsActionPerformed(actionEvent);
  }

}

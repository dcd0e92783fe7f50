/*
 * Relays each action event it receives, unchanged, to the given LicenseController2's
 * onLicenseAction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelay2 implements ActionListener {

  private final LicenseController2 target;

  ActionRelay2(LicenseController2 target) {
    this.target = target;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    this.target.onLicenseAction(actionEvent);
  }

}

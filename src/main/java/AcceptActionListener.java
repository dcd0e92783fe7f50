/*
 * Passes each action event it receives, unchanged, to onAccept of the LicenseDialog2 given at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to LicenseDialog2.onAccept.
 */
class AcceptActionListener implements ActionListener {

  private final LicenseDialog2 target;

  AcceptActionListener(LicenseDialog2 target) {
    this.target = target;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    this.target.onAccept(actionEvent);
  }

}

/*
 * Passes each action event, unchanged, to onNext of the LicenseDialog2 it was built with; it holds
 * no state besides that target.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to LicenseDialog2.onNext.
 */
class NextActionListener implements ActionListener {

  private final LicenseDialog2 target;

  NextActionListener(LicenseDialog2 target) {
    this.target = target;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    this.target.onNext(actionEvent);
  }

}

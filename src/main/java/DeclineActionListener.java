/*
 * An ActionListener bound at construction to one LicenseDialog2, to which every action event is
 * handed on as is.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to LicenseDialog2.onDecline.
 */
class DeclineActionListener implements ActionListener {

  private final LicenseDialog2 target;

  DeclineActionListener(LicenseDialog2 target) {
    this.target = target;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    this.target.onDecline(actionEvent);
  }

}

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to ProfilerFrame.selectLogarithmic.
 */
class OpenActionListener implements ActionListener {

  private final ProfilerFrame target;

  OpenActionListener(ProfilerFrame target) {
    this.target = target;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    this.target.selectLogarithmic(actionEvent);
  }

}

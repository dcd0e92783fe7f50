import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to ProfilerFrame.selectLinear.
 */
class PrintActionListener implements ActionListener {

  private final ProfilerFrame target;

  PrintActionListener(ProfilerFrame target) {
    this.target = target;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    this.target.selectLinear(actionEvent);
  }

}

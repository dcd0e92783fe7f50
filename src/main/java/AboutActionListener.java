/*
 * Forwards each action event to showInfoDialog on the ProfilerFrame supplied at construction,
 * passing the event through unchanged.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutActionListener implements ActionListener {

  private final ProfilerFrame target;

  AboutActionListener(ProfilerFrame target) {
    this.target = target;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    this.target.showInfoDialog(actionEvent);
  }

}

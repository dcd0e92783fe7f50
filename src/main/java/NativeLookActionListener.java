/*
 * Passes each action event it receives, unchanged, to selectNativeLook of the ProfilerFrame given
 * at construction, and keeps no other state.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to ProfilerFrame.selectNativeLook.
 */
class NativeLookActionListener implements ActionListener {

  private final ProfilerFrame target;

  NativeLookActionListener(ProfilerFrame target) {
    this.target = target;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    this.target.selectNativeLook(actionEvent);
  }

}

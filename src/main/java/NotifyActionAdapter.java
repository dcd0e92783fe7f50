import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to the frame's finishProgress.
 */
class NotifyActionAdapter implements ActionListener {
  private final ProfilerFrame parent;

  NotifyActionAdapter(ProfilerFrame p) {
    parent = p;
  }

public void actionPerformed(ActionEvent e) {
  parent.finishProgress(e);
  }
}

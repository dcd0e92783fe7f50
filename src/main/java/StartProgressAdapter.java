import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to the frame's startProgress.
 */
class StartProgressAdapter implements ActionListener {
/**
 * The frame whose startProgress receives every action event from this adapter.
 */
private final ProfilerFrame parent;

  StartProgressAdapter(ProfilerFrame p) {
    parent = p;
  }

public void actionPerformed(ActionEvent e) {
  parent.startProgress(e);
  }
}

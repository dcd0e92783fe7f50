import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to the frame's toggleTable.
 */
class ToggleTableAdapter implements ActionListener {
  private final ProfilerFrame parent;

  ToggleTableAdapter(ProfilerFrame p) {
    parent = p;
  }

/**
 * Passes the event unchanged to the frame's toggleTable and does nothing else.
 */
public void actionPerformed(ActionEvent e) {
  parent.toggleTable(e);
  }
}

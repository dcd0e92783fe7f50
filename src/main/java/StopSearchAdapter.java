/*
 * Forwards each action event unchanged to the frame's stopSearch method and keeps no other state.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StopSearchAdapter implements ActionListener {
  private final ProfilerFrame parent;

  StopSearchAdapter(ProfilerFrame p) {
   parent = p;
  }

  public void actionPerformed(ActionEvent e) {
   parent.stopSearch(e);
  }
}

/*
 * Forwards each action event unchanged to the frame's showGlassPane method and keeps no other
 * state.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GlassPaneAdapter implements ActionListener {
private final ProfilerFrame parent;

  GlassPaneAdapter(ProfilerFrame p) {
    parent = p;
  }

  public void actionPerformed(ActionEvent e) {
    parent.showGlassPane(e);
  }
}

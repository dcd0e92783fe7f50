/*
 * On each action, replaces the frame's status label text with a fixed suggestion message; nothing
 * else changes.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackupPromptListener implements ActionListener {
private final ProfilerFrame parent;

  BackupPromptListener(ProfilerFrame p) {
  parent = p;
 }

  public void actionPerformed(ActionEvent ae) {
    parent.statusLabel.setText(" Need backup software? Visit http://vendor.example/main.html");
  }
}

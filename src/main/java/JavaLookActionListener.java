/*
 * An ActionListener bound at construction to one ProfilerFrame, to which every action event is
 * handed on as is.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to ProfilerFrame.selectJavaLook.
 */
class JavaLookActionListener implements ActionListener {

  private final ProfilerFrame target;

  JavaLookActionListener(ProfilerFrame target) {
    this.target = target;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    this.target.selectJavaLook(actionEvent);
  }

}

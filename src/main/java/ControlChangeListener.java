import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes change events to ProfilerFrame.onControlChange.
 */
class ControlChangeListener 
    implements ChangeListener {
    private final ProfilerFrame controller;

    ControlChangeListener ( 
      ProfilerFrame controller) {
        this.controller = controller;
    }

    public void stateChanged (ChangeEvent e) {
        controller.onControlChange (e);
    }
}

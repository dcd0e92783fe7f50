import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes change events to ProfilerFrame.onRotationChanged.
 */
class ControlChangeListener 
    implements ChangeListener {
    private final ProfilerFrame controller;

    ControlChangeListener ( 
      ProfilerFrame controller) {
        this.controller = controller;
    }

    public void stateChanged (ChangeEvent e) {
        controller.onRotationChanged (e);
    }
}

/*
 * Adapts ChangeListener to ProfilerFrame: every change event it receives is handed unchanged to
 * onRotationChanged on the frame fixed at construction.
 */
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes change events to ProfilerFrame.onRotationChanged.
 */
class RotationChangeListener 
    implements ChangeListener {
    private final ProfilerFrame controller;

    RotationChangeListener ( 
      ProfilerFrame controller) {
        this.controller = controller;
    }

    public void stateChanged (ChangeEvent e) {
        controller.onRotationChanged (e);
    }
}

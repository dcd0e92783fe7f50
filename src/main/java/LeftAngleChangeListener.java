/*
 * Adapts ChangeListener to ProfilerFrame: every change event it receives is handed unchanged to
 * onLeftAngleChanged on the frame fixed at construction.
 */
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes change events to ProfilerFrame.onLeftAngleChanged.
 */
class LeftAngleChangeListener 
    implements ChangeListener {
    private final ProfilerFrame controller;

    LeftAngleChangeListener ( 
      ProfilerFrame controller) {
        this.controller = controller;
    }

    public void stateChanged (ChangeEvent e) {
        controller.onLeftAngleChanged (e);

    }
}

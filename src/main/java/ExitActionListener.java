/*
 * An ActionListener bound at construction to one ProfilerFrame; each event object is handed on
 * unchanged and nothing else is done.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action to ProfilerFrame.onExit.
 */
class ExitActionListener 
    implements ActionListener {
    private final ProfilerFrame controller;

    ExitActionListener (
      ProfilerFrame controller) {
        this.controller = controller;
    }
    
    public void actionPerformed(ActionEvent  e) {
        controller.onExit(e);
    }
}

/*
 * Forwards each action event to startLogarithmic on the ProfilerFrame supplied at construction,
 * passing the event through unchanged.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LogarithmicActionListener implements ActionListener {

    private final ProfilerFrame controller;

    LogarithmicActionListener(ProfilerFrame controller) {
        this.controller = controller;
    }

    public void actionPerformed(ActionEvent e) {
        controller.startLogarithmic(e);
    }
}

/*
 * Forwards each action event to startLinear on the ProfilerFrame supplied at construction, passing
 * the event unchanged.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LinearActionListener implements ActionListener {

    private final ProfilerFrame controller;

    LinearActionListener(ProfilerFrame controller) {
        this.controller = controller;
    }

    public void actionPerformed(ActionEvent e) {
        controller.startLinear(e);
    }
}

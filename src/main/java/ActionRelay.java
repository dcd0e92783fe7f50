import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener.
 *
 *
 */

class ActionRelay implements ActionListener {
    /**
     * All action events are forwarded to this owner.
     */
    private final ActionController owner;

    ActionRelay(ActionController owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.handleAction(evt);
    }
}

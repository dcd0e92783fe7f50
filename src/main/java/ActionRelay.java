/*
 * Forwards every action event it receives, unchanged, to the owning PreferencesDialog's onOk
 * handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener.
 *
 *
 */

class ActionRelay implements ActionListener {
    private final PreferencesDialog owner;

    ActionRelay(PreferencesDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.onOk(evt);
    }
}

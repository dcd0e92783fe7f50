/*
 * Action listener that, on any action event, calls started on the owning LicenseController2's
 * application field and ignores the event's contents.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener inner class (target).
 */
class ToolButtonListener implements ActionListener {

        private final LicenseController2 owner;

        ToolButtonListener(LicenseController2 owner) {
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent evt) {
            owner.application.started();
        }
    }

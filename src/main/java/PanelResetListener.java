/*
 * Forwards each action event unchanged to the owning file path dialog's onReset handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelResetListener implements ActionListener {
	private final FilePathDialog owner;

	PanelResetListener(FilePathDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onReset(e);
	}
}

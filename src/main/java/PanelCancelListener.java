/*
 * Forwards each action event unchanged to the owning file path dialog's onCancel handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelCancelListener implements ActionListener {
	private final FilePathDialog owner;

	PanelCancelListener(FilePathDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onCancel(e);
	}
}

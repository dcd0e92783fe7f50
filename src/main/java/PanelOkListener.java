/*
 * Forwards each action event unchanged to the owning file path dialog's onOk.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelOkListener implements ActionListener {
	private final FilePathDialog owner;

	PanelOkListener(FilePathDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onOk(e);
	}
}

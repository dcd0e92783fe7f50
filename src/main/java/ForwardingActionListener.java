/*
 * Passes every action event unchanged to the owning help dialog's onDone handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener implements ActionListener {
	private final HelpDialog owner;

	ForwardingActionListener(HelpDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onDone(e);
	}
}

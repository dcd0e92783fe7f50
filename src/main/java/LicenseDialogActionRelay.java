import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to LicenseDialog2.onAction.
 */
class LicenseDialogActionRelay implements ActionListener
{
	private final LicenseDialog2 control;

	LicenseDialogActionRelay(LicenseDialog2 control)
	{
		this.control = control;
	}
	public void actionPerformed(ActionEvent e)
	{
		control.onAction(e);
	}
}

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to LicenseDialog2.onVersion.
 */
class LicenseDialogVersionRelay implements ActionListener
{
	private final LicenseDialog2 control;

	LicenseDialogVersionRelay(LicenseDialog2 control)
	{
		this.control = control;
	}
	public void actionPerformed(ActionEvent e)
	{
		control.onVersion(e);
	}
}

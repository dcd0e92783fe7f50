import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to LicenseDialog2.onUpdate.
 */
class LicenseDialogUpdateRelay implements ActionListener
{
	private final LicenseDialog2 control;

	LicenseDialogUpdateRelay(LicenseDialog2 control)
	{
		this.control = control;
	}
	public void actionPerformed(ActionEvent e)
	{
		control.onUpdate(e);
	}
}

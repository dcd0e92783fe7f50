/*
 * Forwards each action event to onTrial of the LicenseDialog2 given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LicenseDialogTrialRelay implements ActionListener
{
	private final LicenseDialog2 control;

	LicenseDialogTrialRelay(LicenseDialog2 control)
	{
		this.control = control;
	}
	public void actionPerformed(ActionEvent e)
	{
		control.onTrial(e);
	}
}

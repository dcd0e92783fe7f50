/*
 * Lets a button drive the continue handler of LicenseDialog2; the target dialog is fixed when the
 * relay is built.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to LicenseDialog2.onContinue.
 */
class LicenseDialogContinueRelay implements ActionListener
{
	private final LicenseDialog2 control;

	LicenseDialogContinueRelay(LicenseDialog2 control)
	{
		this.control = control;
	}
	public void actionPerformed(ActionEvent e)
	{
		control.onContinue(e);
	}
}

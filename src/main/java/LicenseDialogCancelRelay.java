/*
 * Adapts the cancel handler of LicenseDialog2 to the ActionListener interface, bound to one dialog
 * fixed at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to LicenseDialog2.onCancel.
 */
class LicenseDialogCancelRelay implements ActionListener
{
	private final LicenseDialog2 control;

	LicenseDialogCancelRelay(LicenseDialog2 control)
	{
		this.control = control;
	}
	public void actionPerformed(ActionEvent e)
	{
		control.onCancel(e);
	}
}

/*
 * Binds one LicenseDialog2 at construction so that a button's ActionListener slot can reach its OK
 * handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to LicenseDialog2.onOk.
 */
class LicenseDialogOkRelay implements ActionListener
{
	private final LicenseDialog2 control;

	LicenseDialogOkRelay(LicenseDialog2 control)
	{
		this.control = control;
	}
	public void actionPerformed(ActionEvent e)
	{
		control.onOk(e);
	}
}

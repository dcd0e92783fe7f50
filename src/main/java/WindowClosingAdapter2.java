/*
 * Relays a window-closing event to the owning LicenseController2 by calling its continueOrExit
 * method.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowClosingAdapter2 extends WindowAdapter
{
	private final LicenseController2 owner;
	WindowClosingAdapter2(LicenseController2 owner)
	{
	  this.owner = owner;
	}

	public void windowClosing(WindowEvent e)
	{
		owner.continueOrExit();
	}
}

/*
 * Adapts the new-license handler of ProfilerFrame to ActionListener, with the frame fixed at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to ProfilerFrame.showNewLicense.
 */
class MainFrameNewLicenseRelay implements ActionListener
{
	private final ProfilerFrame control;

	MainFrameNewLicenseRelay(ProfilerFrame control)
	{
		this.control = control;
	}
	public void actionPerformed(ActionEvent e)
	{
		control.showNewLicense(e);
	}
}

/*
 * Forwards each action event to showPreferences of the ProfilerFrame given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFramePreferencesRelay implements ActionListener
{
	private final ProfilerFrame control;

	MainFramePreferencesRelay(ProfilerFrame control)
	{
		this.control = control;
	}
	public void actionPerformed(ActionEvent e)
	{
		control.showPreferences(e);
	}
}

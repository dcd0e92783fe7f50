/*
 * Any action event starts a trial on the given AppContext; the event itself is not passed on.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TrialActionRelay implements ActionListener
{
	private final AppContext control;

	TrialActionRelay(AppContext control)
	{
		this.control = control;
	}
	public void actionPerformed(ActionEvent e)
	{
		control.startTrial();
	}
}

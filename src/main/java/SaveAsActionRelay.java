/*
 * Hands each action event it receives straight to showSaveAs of the ProfilerFrame fixed at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to ProfilerFrame.showSaveAs.
 */
class SaveAsActionRelay implements ActionListener
{
	private final ProfilerFrame control;

	SaveAsActionRelay(ProfilerFrame control)
	{
		this.control = control;
	}
	public void actionPerformed(ActionEvent e)
	{
		control.showSaveAs(e);
	}
}

/*
 * Forwards each action event to repaintAction of the ProfilerFrame given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrameRepaintRelay implements ActionListener
{
	private final ProfilerFrame control;

	MainFrameRepaintRelay(ProfilerFrame control)
	{
		this.control = control;
	}
	public void actionPerformed(ActionEvent e)
	{
		control.repaintAction(e);
	}
}

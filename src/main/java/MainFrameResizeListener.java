/*
 * Overrides only componentResized from ComponentAdapter, so other component events are ignored
 * here.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Forwards resize events to ProfilerFrame.onCanvasResized.
 */
class MainFrameResizeListener extends ComponentAdapter
{
	private final ProfilerFrame control;

	MainFrameResizeListener(ProfilerFrame control)
	{
		this.control = control;
	}
	public void componentResized(ComponentEvent e)
	{
		control.onCanvasResized(e);
	}
}

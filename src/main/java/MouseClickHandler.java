/*
 * Sends each mouse click to the owning profiler panel's onMouseClick; other mouse events are
 * ignored.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickHandler extends MouseAdapter {
	private final ProfilerPanel owner;

	MouseClickHandler(ProfilerPanel owner) {
		this.owner = owner;
	}

	public void mouseClicked(MouseEvent e) {
		owner.onMouseClick(e);
	}
}

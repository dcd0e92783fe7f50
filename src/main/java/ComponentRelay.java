/*
 * Relays resize events to the ProfilerFrame's saveResizedBounds and move events to its
 * saveMovedBounds. Shown and hidden events fall to ComponentAdapter's empty handlers.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ComponentRelay extends ComponentAdapter {

  private final ProfilerFrame target;

  ComponentRelay(ProfilerFrame target) {
    this.target = target;
  }

  public void componentResized(ComponentEvent componentEvent) {
    this.target.saveResizedBounds(componentEvent);
  }

  public void componentMoved(ComponentEvent componentEvent) {
    this.target.saveMovedBounds(componentEvent);
  }

}

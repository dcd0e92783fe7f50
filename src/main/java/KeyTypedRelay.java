/*
 * Relays only key-typed events; pressed and released events fall to KeyAdapter's empty handlers.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key-typed events to ProfilerFrame.handleKeyTyped.
 */
class KeyTypedRelay extends KeyAdapter {

  private final ProfilerFrame target;

  KeyTypedRelay(ProfilerFrame target) {
    this.target = target;
  }

  public void keyTyped(KeyEvent keyEvent) {
    this.target.handleKeyTyped(keyEvent);
  }

}

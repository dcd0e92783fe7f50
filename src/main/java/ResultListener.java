/*
 * Listener contract that is given a CommandEvent when a result arrives.
 */
import java.util.EventListener;

/**
 * Event listener.
 *
 */

public interface ResultListener extends EventListener {
    public void resultReceived(CommandEvent evt);
}

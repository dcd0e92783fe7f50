/*
 * Listener contract that receives a search as a PairEvent holding two strings.
 */
import java.util.EventListener;

/**
 * Search listener.
 *
 *
 */
public interface SearchListener extends EventListener {
    public void searchPerformed(PairEvent evt);
}

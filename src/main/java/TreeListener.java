import java.util.EventListener;

/**
 * Tree selection listener.
 *
 *
 */

public interface TreeListener extends EventListener {
    // Params:
    //  evt - this event.
    public void treeChanged(LicenseAcceptedEvent evt);
}

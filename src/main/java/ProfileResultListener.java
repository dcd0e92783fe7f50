import java.util.EventListener;

/**
 * Callback for profile summary changes.
 */
public interface ProfileResultListener extends EventListener {

    // notifys listener of a change in profile summary report
    public void onSummary ( NotifyEvent2 e );
}

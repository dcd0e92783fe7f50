import java.util.EventListener;

/**
 * Progress bar listener.
 *
 *
 */
public interface ProgressListener extends EventListener {


    /**
     * A directory search started, the text window toggled, a capture or a stop requested, each
     * with a NotifyEvent.
     */
    public void started(NotifyEvent evt);

    public void tableToggled(NotifyEvent evt);

    public void captureRequested(NotifyEvent evt);

    public void stopRequested(NotifyEvent evt);


}

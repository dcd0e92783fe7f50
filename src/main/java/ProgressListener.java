import java.util.EventListener;

/**
 * Progress bar listener.
 *
 *
 */
public interface ProgressListener extends EventListener {


    /**
     * Lifecycle of one progress run, each step with a NotifyEvent.
     */
    public void started(NotifyEvent evt);

    public void finished(NotifyEvent evt);

    public void updated(NotifyEvent evt);

    public void failed(NotifyEvent evt);


}

/**
 * State listener.
 *
 */

public interface ToolStateListener {
    /**
     * Implementers handle tool changes as well as the stop, start, reset and license-accepted
     * callbacks.
     */
    void toolChanged(ActivationEvent evt);

    public void stopped();

    public void started();

    public void reset();

    public void licenseAccepted();

}

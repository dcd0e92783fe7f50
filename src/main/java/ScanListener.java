import java.util.EventListener;

/** Classes that listen to the results of a scan should 
 * implement this callback interface.
 */
public interface ScanListener extends EventListener {

    // notifys listener of a change in profiling
    public void onScanSummary ( ToggleEvent e );
}

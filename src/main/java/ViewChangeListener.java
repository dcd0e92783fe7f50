import java.util.EventListener;

/**
 * Callback for changes of the chart view: a view angle or the canvas size.
 */
public interface ViewChangeListener extends EventListener {

    // notifys listener of a change of the view
    public void onViewChanged ( NotifyEvent2 e );
}

import java.util.EventListener;

/** Classes that follow the switch between linear and logarithmic scale 
 * implement this callback interface.
 */
public interface ScaleListener extends EventListener {

    // notifys listener of a change of scale; the event is selected for logarithmic
    public void onScaleChanged ( ToggleEvent e );
}

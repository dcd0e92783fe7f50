/*
 * Callback interface whose implementers receive ValueEvent notifications through onProfileItem.
 */
import java.util.EventListener;

public interface ProfileEventListener extends EventListener {

    public void onProfileItem (ValueEvent e);
}

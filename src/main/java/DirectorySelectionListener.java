/*
 * Receives the event and the path text from a double-clicked directory row.
 */
import java.util.EventListener;

public interface DirectorySelectionListener extends EventListener{

   public void onSelected(ChangeEvent2 processed, String path);

}

/*
 * Listener contract that receives a ResultEvent through its single notified method.
 */
import java.util.EventListener;

public interface NotifyListener extends EventListener {

  public void notified(ResultEvent e);

}

/*
 * Event object carrying a command string and an optional payload of any type; each stays null
 * unless a constructor or setter supplies it.
 */
import java.util.EventObject;

public class PayloadEvent extends EventObject {

  private String actionCommand = null;
  private Object payload = null;

  public PayloadEvent(Object source, String cmd) {
    super(source);
    actionCommand = cmd;
  }

  /**
   * The only constructor that sets the payload at creation.
   */
  public PayloadEvent(Object source, String cmd, Object load) {
    super(source);
    actionCommand = cmd;
    payload = load;
  }

  public String getActionCommand() {
    return actionCommand;
  }

  public void setActionCommand(String s) {
    actionCommand = s;
  }

  public void setPayload(Object anObj) {
    payload = anObj;
  }

  public Object getPayload() {
    return payload;
  }

}

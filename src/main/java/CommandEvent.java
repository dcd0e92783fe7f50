/*
 * Event object that holds a source and a command string, which listeners can read and replace
 * after construction.
 */
import java.util.EventObject;

public class CommandEvent extends EventObject {

  private String command;

  public CommandEvent(Object source, String aCommand) {
    super(source);
    command = aCommand;
  }

  public String getActionCommand() {
    return command;
  }

  public void setActionCommand(String s) {
    command = s;
  }

}

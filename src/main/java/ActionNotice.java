/*
 * Event object that carries a source and a command string fixed at construction.
 */
import java.util.EventObject;

public class ActionNotice extends EventObject {
    private String command;

    public ActionNotice(Object source, String cmd) {
        super(source);
        command = cmd;
    }

    public String getActionCommand() {
        return command;
    }
}

/*
 * Event holding only its source object, with nothing added to EventObject.
 */
import java.util.EventObject;

public class DirectoryEvent extends EventObject {
	public DirectoryEvent(Object source) {
		super(source);
	}

}

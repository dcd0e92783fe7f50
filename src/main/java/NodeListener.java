import java.util.EventListener;

/**
 * Node selection,
 *
 */

public interface NodeListener extends EventListener {
    /**
     * Select node.
     *
     * @param evt node info.
     */
    public void nodeChanged(DirectoryEvent evt);
}

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Target of click inner class.
 *
 *
 */

class RowClickListener extends MouseAdapter {
    private final DirectoryDialog owner;

    RowClickListener(DirectoryDialog owner) {
        this.owner = owner;
    }

    /**
     * Mouse click.
     *
     * @param evt mouse message.
     */
    public void mouseClicked(MouseEvent evt) {
        // Every click goes to the owner's directory handler.
        owner.onDirectoryClick(evt);
    }
}

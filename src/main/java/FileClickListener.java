import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Target of click inner class.
 *
 *
 */

class FileClickListener extends MouseAdapter {

    /**
     * No button or click count is filtered here; onFileClick sees every click.
     */
    private final DirectoryDialog owner;

    FileClickListener(DirectoryDialog owner) {
        this.owner = owner;
    }

    /**
     * Mouse click.
     *
     * @param evt mouse message.
     */
    public void mouseClicked(MouseEvent evt) {
        // Every click goes to the owner's file handler.
        owner.onFileClick(evt);
    }
}

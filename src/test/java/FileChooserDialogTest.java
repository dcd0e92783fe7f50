/*
 * Drives FileChooserDialog over a temporary directory tree, creating and changing it inside
 * Gui.onEdt calls and checking tree nodes and selected files afterwards; Gui.closeAll runs after
 * each test. item unwraps a tree node to its FileTreeUserObject, and child finds a child by file
 * name, returning null when none matches.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileChooserDialogTest
{
    @AfterEach
    void closeWindows() throws Exception
    {
        Gui.closeAll();
    }

    static FileTreeUserObject item(Object node)
    {
        return (FileTreeUserObject) ((DefaultMutableTreeNode) node).getUserObject();
    }

    static DefaultMutableTreeNode child(DefaultMutableTreeNode node, String name)
    {
        for (int i = 0; i < node.getChildCount(); i++)
            if (item(node.getChildAt(i)).getFile().getName().equals(name))
                return (DefaultMutableTreeNode) node.getChildAt(i);
        return null;
    }

    @Test
    void selectingADirectoryExpandsItsParentsLazily(@TempDir File dir) throws Exception
    {
        File sub = new File(dir, "a/sub");
        Files.createDirectories(sub.toPath());
        Files.createDirectories(new File(dir, "a/other").toPath());
        File moved = new File(dir, "a/moved");
        Files.createDirectories(moved.toPath());
        Files.writeString(new File(dir, "a/file.txt").toPath(), "x");
        // A one-element array lets the lambda store the dialog, since a local variable assigned
        // inside a lambda would have to be effectively final.
        FileChooserDialog[] chooser = new FileChooserDialog[1];
        Gui.onEdt(() -> {
            chooser[0] = new FileChooserDialog(null, "Select", false);
            chooser[0].selectFiles(new File[] { sub });
        });

        assertArrayEquals(new File[] { sub }, chooser[0].getSelectedFiles());
        TreePath path = chooser[0].getSelectionPaths()[0];
        // a is the parent of sub on the selected path; its children are sub, other and moved, with
        // file.txt skipped, giving 3.
        DefaultMutableTreeNode a = (DefaultMutableTreeNode) path.getParentPath().getLastPathComponent();
        // only directories are listed, and one not on the path waits with a place holder
        assertEquals(3, a.getChildCount());
        DefaultMutableTreeNode other = child(a, "other");
        assertEquals("place holder", item(other.getFirstChild()).getKind());
        Gui.onEdt(() -> chooser[0].tree.expandPath(new TreePath(other.getPath())));
        // other is empty, so expanding it removes the place holder and leaves no children.
        assertEquals(0, other.getChildCount());

        // a directory that became a file since it was listed can no longer be listed: it stays closed
        DefaultMutableTreeNode gone = child(a, "moved");
        // moved is replaced by a plain file of the same name after a was listed.
        Files.delete(moved.toPath());
        Files.writeString(moved.toPath(), "x");
        Gui.onEdt(() -> chooser[0].tree.expandPath(new TreePath(gone.getPath())));
        assertEquals("place holder", item(gone.getFirstChild()).getKind());
        assertFalse(chooser[0].tree.isExpanded(new TreePath(gone.getPath())));

        // selecting a deeper path drops its selected parent
        Gui.onEdt(() -> chooser[0].tree.addSelectionPath(path.getParentPath()));
        Gui.onEdt(() -> chooser[0].tree.addSelectionPath(path));
        assertArrayEquals(new File[] { sub }, chooser[0].getSelectedFiles());

        // onCancel accepts a null event and clears the selection, so getSelectedFiles then returns
        // null.
        Gui.onEdt(() -> chooser[0].onCancel(null));
        assertNull(chooser[0].getSelectedFiles());
    }
}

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

    @Test
    void selectingADirectoryExpandsItsParentsLazily(@TempDir File dir) throws Exception
    {
        File sub = new File(dir, "a/sub");
        Files.createDirectories(sub.toPath());
        Files.createDirectories(new File(dir, "a/other").toPath());
        Files.writeString(new File(dir, "a/file.txt").toPath(), "x");
        FileChooserDialog[] chooser = new FileChooserDialog[1];
        Gui.onEdt(() -> {
            chooser[0] = new FileChooserDialog(null, "Select", false);
            chooser[0].selectFiles(new File[] { sub });
        });

        assertArrayEquals(new File[] { sub }, chooser[0].getSelectedFiles());
        TreePath path = chooser[0].getSelectionPaths()[0];
        DefaultMutableTreeNode a = (DefaultMutableTreeNode) path.getParentPath().getLastPathComponent();
        // only directories are listed, and one not on the path waits with a place holder
        assertEquals(2, a.getChildCount());
        DefaultMutableTreeNode other = (DefaultMutableTreeNode)
            (item(a.getChildAt(0)).getFile().getName().equals("other") ? a.getChildAt(0) : a.getChildAt(1));
        assertEquals("place holder", item(other.getFirstChild()).getKind());
        Gui.onEdt(() -> chooser[0].tree.expandPath(new TreePath(other.getPath())));
        assertEquals(0, other.getChildCount());

        // selecting a deeper path drops its selected parent
        Gui.onEdt(() -> chooser[0].tree.addSelectionPath(path.getParentPath()));
        Gui.onEdt(() -> chooser[0].tree.addSelectionPath(path));
        assertArrayEquals(new File[] { sub }, chooser[0].getSelectedFiles());

        Gui.onEdt(() -> chooser[0].onCancel(null));
        assertNull(chooser[0].getSelectedFiles());
    }
}

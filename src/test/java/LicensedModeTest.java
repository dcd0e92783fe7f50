/*
 * Builds a fixed tree in a temporary folder and one ProfilerFrame holding a ProfilerPanel, once
 * for the class, then drives DirectoryTreeBuilder scans and the panel directly. Scans run to the
 * end on the test thread through run(), and scan events land in the shared scans list. The
 * instance lifecycle is per class, so every test shares root, frame and panel and sets the panel
 * model it needs.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.io.TempDir;

/**
 * The licensed mode, behind the license check: its classes are built directly, with a license
 * that is neither pending nor unlocked.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class LicensedModeTest
{
    /**
     * Set once in build and shared by all tests, since the lifecycle is per class.
     */
    File root;
    ProfilerFrame frame;
    ProfilerPanel panel;
    List<SimpleEvent> scans = new ArrayList<SimpleEvent>();

    /**
     * Writes size zero bytes after creating the parent folders; only the length of the file
     * matters to the scans.
     */
    static void write(File file, int size) throws Exception
    {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
    }

    @BeforeAll
    void build(@TempDir File tree) throws Exception
    {
        root = tree;
        write(new File(root, "top.bin"), 4096);
        write(new File(root, "a/one.txt"), 100);
        write(new File(root, "a/two.txt"), 300);
        write(new File(root, "a/sub/three.txt"), 50);
        write(new File(root, "b/four.txt"), 1000);
        // The scan test sees only two children under the top node, a and b, so neither top.bin nor
        // this link becomes a child node.
        Files.createSymbolicLink(new File(root, "link").toPath(), new File(root, "b").toPath());

        License license = new License("3D FileSystem Profiler", "FileSystem Tools");
        license.setAsCurrent();
        // Swing components are created on the event thread; start2 runs before the panel is added
        // to the frame.
        Gui.onEdt(() -> {
            frame = new ProfilerFrame();
            frame.start2();
            panel = new ProfilerPanel(frame, license);
            frame.addCanvas(panel);
            frame.validate();
        });
    }

    @AfterAll
    void close() throws Exception
    {
        Gui.closeAll();
    }

    /**
     * Clears earlier events, registers a listener, requests the scan and then calls run() here, so
     * the scan has finished when this returns; each call adds one more listener, so tests pass a
     * fresh builder.
     */
    DirectoryTreeBuilder scan(DirectoryTreeBuilder builder, File... directories)
    {
        scans.clear();
        builder.addScanListener(scans::add);
        builder.setDirectories(directories);
        builder.requestScan();
        builder.run();
        return builder;
    }

    /**
     * Every tree node carries a FileEntry as its user object.
     */
    static FileStats stats(DefaultMutableTreeNode node)
    {
        return ((FileEntry) node.getUserObject()).getStats();
    }

    /**
     * Linear search of the direct children by entry name; returns null when none matches.
     */
    static DefaultMutableTreeNode child(DefaultMutableTreeNode node, String name)
    {
        for (int i = 0; i < node.getChildCount(); i++)
        {
            DefaultMutableTreeNode c = (DefaultMutableTreeNode) node.getChildAt(i);
            if (((FileEntry) c.getUserObject()).getName().equals(name))
                return c;
        }
        return null;
    }

    @Test
    void scanCountsSizesAndEntriesAndSkipsLinks() throws Exception
    {
        DirectoryTreeBuilder builder = scan(new DirectoryTreeBuilder(frame), root);
        assertEquals(1, scans.size());
        DefaultMutableTreeNode top = (DefaultMutableTreeNode) builder.getTreeModel().getRoot();
        assertEquals(2, top.getChildCount());
        // All five files count, including those in subfolders: 4096 + 100 + 300 + 50 + 1000 =
        // 5546.
        assertEquals(4096 + 100 + 300 + 50 + 1000, stats(top).getSize());
        // getFiles equals 4096, the size of top.bin alone, the only file directly in the root.
        assertEquals(4096, stats(top).getFiles());
        assertEquals(1, stats(top).getMaxSize());
        // dirs & files: five files and three directories below the root
        assertEquals(5 + 3, stats(top).getDirectories());
        FileStats a = stats(child(top, "a"));
        // a holds one.txt, two.txt and sub/three.txt: 100 + 300 + 50 = 450.
        assertEquals(450, a.getSize());
        // Three files plus the sub folder give 4.
        assertEquals(3 + 1, a.getDirectories());
        assertTrue(frame.openButton.isEnabled());

        // several roots hang under one selection root
        DirectoryTreeBuilder two = scan(new DirectoryTreeBuilder(frame),
            new File(root, "a"), new File(root, "b"));
        // With two roots the builder adds a node named SELECTION_ROOT_NAME on top, with a and b
        // below it.
        DefaultMutableTreeNode selection = (DefaultMutableTreeNode) two.getTreeModel().getRoot();
        assertEquals(DirectoryTreeBuilder.SELECTION_ROOT_NAME,
            ((FileEntry) selection.getUserObject()).getName());
        assertEquals(1000, stats(child(selection, "b")).getSize());
    }

    @Test
    void stopMidScanEndsQuietly() throws Exception
    {
        // Cancels when the walk reaches sub, then still calls super, so the scan is stopped midway
        // rather than before it starts.
        DirectoryTreeBuilder builder = new DirectoryTreeBuilder(frame) {
            void addDirectoryNodes(DefaultMutableTreeNode node, File file, FileStats stats)
                throws FileSystemException
            {
                if (file.getName().equals("sub"))
                    cancelScan();
                super.addDirectoryNodes(node, file, stats);
            }
        };
        scan(builder, root);
        // A stopped scan sends no event, clears scanRequested and enables the open button again.
        assertTrue(scans.isEmpty());
        assertFalse(builder.scanRequested);
        assertTrue(frame.openButton.isEnabled());
    }

    /**
     * Paints into an image of the panel's size; later checks read childBars and labels, which are
     * read after a paint.
     */
    BufferedImage paint() throws Exception
    {
        BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(),
            BufferedImage.TYPE_INT_RGB);
        Gui.onEdt(() -> panel.paint(image.createGraphics()));
        return image;
    }

    MouseEvent at(int id, Rectangle bounds, int clicks)
    {
        // Points at the centre of a shape's bounds, in the panel's own coordinates, with no
        // modifiers.
        return new MouseEvent(panel, id, 0, 0, (int) bounds.getCenterX(),
            (int) bounds.getCenterY(), clicks, false);
    }

    @Test
    void panelDrawsBarsDrillsDownAndBacksUp(@TempDir File other) throws Exception
    {
        // a double click on the panel while it shows nothing does nothing
        Throwable[] thrown = new Throwable[1];
        // Exceptions thrown on the event thread by the real clicks reach the default handler, so
        // it is swapped to record them and restored in the finally block.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        try
        {
            Gui.onEdt(panel::clear);
            Point corner = panel.getLocationOnScreen();
            // waitForIdle lets both clicks be handled before the handler is put back.
            Gui.doubleClick(corner.x + panel.getWidth() / 2, corner.y + panel.getHeight() / 2)
                .waitForIdle();
        }
        finally
        {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertNull(thrown[0]);

        DirectoryTreeBuilder builder = scan(new DirectoryTreeBuilder(frame), root);
        Gui.onEdt(() -> panel.setModel(builder));
        paint();
        // Bars go largest first: b (1000 bytes) at index 0, a (450) at index 1.
        assertEquals(2, panel.childBars.length);
        DirectoryNode2 barA = panel.childBars[1];
        assertEquals("b", ((FileEntry) panel.childBars[0].getOwner()).getName());
        // the root's own files are listed with their exact sizes
        assertEquals("4096", panel.dialog.fileModel.getValueAt(0, 1));

        Rectangle bar = barA.frontFace.shape.getBounds();
        String tip = panel.getToolTipText(at(MouseEvent.MOUSE_MOVED, bar, 0));
        // "dirs & files=4" is a's getDirectories of three files plus one folder.
        assertEquals("a  size=450 dirs & files=4", tip);

        // A double click on a's front face drills into a; labels then holds two entries, and the
        // first is clicked to go back.
        Gui.onEdt(() -> panel.dispatchEvent(at(MouseEvent.MOUSE_CLICKED, bar, 2)));
        assertEquals("a", ((FileEntry) panel.currentNode.getUserObject()).getName());
        assertEquals(2, panel.labels.length);

        paint();
        Rectangle rootLabel = panel.labels[0].shape.getBounds();
        Gui.onEdt(() -> panel.dispatchEvent(at(MouseEvent.MOUSE_CLICKED, rootLabel, 2)));
        // The double click on the first label returns to the same root node.
        assertSame(panel.root, panel.currentNode);

        // a folder removed since its scan is drawn without its file bars
        File gone = new File(other, "gone");
        // Scanned while present, then deleted before painting; the test passes when paint returns
        // without an exception.
        write(new File(gone, "x.txt"), 10);
        DirectoryTreeBuilder removed = scan(new DirectoryTreeBuilder(frame), gone);
        Gui.onEdt(() -> panel.setModel(removed));
        Files.delete(new File(gone, "x.txt").toPath());
        Files.delete(gone.toPath());
        paint();
    }
}

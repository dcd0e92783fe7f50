/*
 * Unit checks with no window: FileEntry ordering, which fields FileStats.add merges,
 * identity-based child removal in CompositeNode, and drawing a directory label narrower than its
 * text.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** FileEntry ordering, FileStats merging, CompositeNode children and the directory label. */
class ModelTest
{
    static FileStats sized(long size)
    {
        // Stats with only the size set, enough for size ordering.
        FileStats stats = new FileStats();
        stats.addSize(size);
        return stats;
    }

    @Test
    void entriesSortLargestFirst()
    {
        FileEntry small = new FileEntry(new File("small"), sized(10));
        FileEntry big = new FileEntry(new File("big"), sized(20));
        FileEntry same = new FileEntry(new FsNode("same", 0, true, null), sized(10));
        FileEntry[] entries = { small, big, same };
        // Sorting puts the largest first; entries of equal size compare as 0 whether built from a
        // File or an FsNode.
        Arrays.sort(entries);
        assertSame(big, entries[0]);
        assertEquals(0, small.compareTo(same));
        assertEquals("same", same.getName());
        // File.getName() gives nothing for a root, yet the entry's name is the separator itself.
        assertEquals(File.separator, new FileEntry(new File(File.separator), sized(0)).getName());
    }

    @Test
    void statsMergeSizeCountsAndSubdirectoriesButNotOwnFiles()
    {
        FileStats parent = sized(100);
        parent.addFiles(100);
        parent.addDirectories(2);
        parent.setMaxSize(2);
        FileStats child = sized(40);
        child.addFiles(40);
        child.addDirectories(3);
        child.addTotalBytes(1);
        // Size 100 + 40 = 140, directories 2 + 3 = 5 and total bytes 0 + 1 = 1 are merged; files
        // stay 100 and max size stays 2.
        parent.add(child);
        assertEquals(140, parent.getSize());
        assertEquals(5, parent.getDirectories());
        assertEquals(1, parent.getTotalBytes());
        assertEquals(100, parent.getFiles());
        assertEquals(2, parent.getMaxSize());
    }

    @Test
    void compositeNodeAddsAndRemovesByIdentity()
    {
        CompositeNode node = new CompositeNode();
        Element first = new Element();
        Element second = new Element();
        node.addChild(first);
        node.addChild(second);
        // A new Element is a different object, so nothing is removed.
        node.removeChild(new Element());
        assertEquals(2, node.getChildCount());
        node.removeChild(first);
        assertEquals(1, node.getChildCount());
        assertSame(second, node.getChild(0));
        assertNull(node.getChild(1));

        // a child added twice goes at once, and leaves no empty slot
        node.addChild(first);
        node.addChild(first);
        // One removal takes out both copies of first, and getChildren holds no null slot.
        node.removeChild(first);
        assertArrayEquals(new Element[] { second }, node.getChildren());
    }

    @Test
    void directoryLabelNarrowerThanAnEllipsisStillDraws()
    {
        // Width 1 is narrower than an ellipsis; the test passes when draw returns without an
        // exception.
        DirectoryNodeShape label = new DirectoryNodeShape(1, 1, 0, "perl5", null);
        Style style = new Style();
        style.setStrokeAppearance(new Point3D(5, 20, 1));
        label.applyStyle(style);
        label.draw(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB).createGraphics());
    }
}

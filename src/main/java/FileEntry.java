import java.io.File;
import java.io.Serializable;

/**
 * Directory list entry.
 *
 *
 */

public class FileEntry implements Comparable, Serializable {
    private File file = null;

    private FsNode node = null;

    private FileStats stats;

    /**
     * An entry wraps either a File or an FsNode; the other field stays null.
     */
    public FileEntry(File file, FileStats stats) {
        this.file = file;
        this.stats = stats;
    }

    public FileEntry(FsNode node, FileStats stats) {
        this.node = node;
        this.stats = stats;
    }

    /**
     * Gets path or file name.
     *
     * @return file name.
     */
    public String getName() {
        // With no File, the node must be set. A File with an empty name, such as a file-system
        // root, shows its path instead.
        if (file == null) {
            return node.getName();
        } else if (file.getName().equals("")) {
            return file.getPath();
        } else {
            return file.getName();
        }
    }

    /**
     * Gets entry file object.
     *
     * @return file object.
     */
    public File getFile() {
        return file;
    }

    public FsNode getNode() {
        return node;
    }


    public void setStats(FileStats stats) {
        this.stats = stats;
    }

    /**
     * Gets file system statistics:
     * disk usage, sub-directory size.
     *
     * @return size info.
     */
    public FileStats getStats() {
        return stats;
    }

    /**
     * Compares two entries for sort purposes, larger size first.
     *
     * @param obj compare target.
     * @return order.
     */
    public int compareTo(Object obj) {
        // Sorts larger first. If this entry is 10 and the other is 20, it returns 1, so this entry
        // comes after. Both entries' stats must be non-null.
        FileEntry comparison = (FileEntry) obj;
        long size = comparison.getStats().getSize();
        if (size > stats.getSize())
            return 1;
        else if (size == stats.getSize())
            return 0;
        else
            return -1;
    }

}

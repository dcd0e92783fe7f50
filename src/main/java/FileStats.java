import java.io.Serializable;

/**
 * Statistics container: disk usage, sub-directory size.
 *
 *
 */

public class FileStats implements Serializable {
    /**
     * Accumulated file size.
     */
    long size;

    /**
     * No. of files.
     */
    long files;

    /**
     * No. of directories.
     */
    long directories;

    private long totalBytes;

    private long maxSize;

    /**
     * All counters start at zero.
     */
    public FileStats() {
        this.size = 0;
        this.files = 0;
        this.directories = 0;
        this.totalBytes = 0;
        this.maxSize = 0;
    }

    /**
     * Gets accumulated file size.
     *
     * @return file size total
     */
    public long getSize() {
        return size;
    }

    /**
     * Gets number of files.
     *
     * @return file count.
     */
    public long getFiles() {
        return files;
    }

    /**
     * Gets number of sub-directories.
     *
     * @return directory count.
     */
    public long getDirectories() {
        return directories;
    }

    /**
     * Merges specified stats with this stats
     *
     * @param stats new stats
     */
    public void add(FileStats stats) {
        // Merges size, directory count and total bytes; maxSize is left as it is.
        this.size += stats.getSize();
        this.directories += stats.getDirectories();
        this.totalBytes += stats.getTotalBytes();
    }

    /**
     * Adds to file counter.
     *
     * @param files no. of files.
     */
    public void addFiles(long files) {
        this.files += files;
    }

    /**
     * Adds to file size total.
     *
     * @param toAdd file size.
     */
    public void addSize(long toAdd) {
        this.size += toAdd;
    }

    /**
     * Adds to directory counter.
     *
     * @param dirs directory count.
     */
    public void addDirectories(long dirs) {
        this.directories += dirs;
    }

    /**
     * Adds to totalBytes, while setTotalBytes overwrites it.
     */
    public void addTotalBytes(long value) { this.totalBytes += value; }

    public void setTotalBytes(long value) { this.totalBytes = value; }

    public long getTotalBytes() { return this.totalBytes; }

    /**
     * Only set here; no merge or add updates it.
     */
    public void setMaxSize(long value) { this.maxSize = value; }

    public long getMaxSize() { return maxSize; }

}

/*
 * Serializable tree node for a file or directory, holding a name, a size and an optional array of
 * children. isFile is the negation of the directory flag, and length returns the stored size,
 * which setSize can replace later.
 */
import java.io.Serializable;

/**
 * File system tree node.
 *
 *
 */

public class FsNode implements Serializable {
    String name;

    long size;

    boolean directory = false;

    /**
     * Null unless the constructor is given an array, so callers must check it before iterating.
     */
    FsNode[] children = null;


    public FsNode(String name, long size, boolean directory, FsNode[] children) {
        this.name = name;
        this.size = size;
        this.directory = directory;
        this.children = children;
    } // FsNode


    public FsNode[] getChildren() {
        return children;
    }

    public boolean isDirectory() {
        return directory;
    }

    public boolean isFile() {
        return !directory;
    }

    public String getName() {
        return name;
    }

    public long length() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

} // FsNode

import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A FileTreeUserObject is a class representing a File Tree Element.
 * A FileTreeUserObject is set as the user object of a
 * DefaultMutableTreeNode of the file chooser JTree.
 */
public class FileTreeUserObject implements Serializable {

    File file;
    // kind may be empty.
    // If kind is place holder, then the directory file 
    // is not full expanded.
    // If kind is disk, the the file is the root of a file system.
    String kind;

    public FileTreeUserObject () {
        super ();
    }

    public FileTreeUserObject (String pathname) {
        file= new File(pathname);
        kind="";
    }

    public FileTreeUserObject (File file) {
        this.file=file;
        this.kind="";
    }

    public FileTreeUserObject (File file, String kind) {
        this.file=file;
        this.kind= kind;
    }

    /**
     * The parent argument is not used; only pathname and kind are kept.
     */
    public FileTreeUserObject (FileTreeUserObject parent, String pathname, 
                               String kind) {
        file=new File( pathname);
        this.kind= kind;
    }

    public File getFile () {
        return file;
    }

    public String getKind () {
        return kind;
    }

    /**
     * Disks show their full path, because a filesystem root's getName is empty; other entries show
     * just their name.
     */
    public String toString () {
        if (file == null) {
            return "";
        }
        if (kind.equals ("disk")) {
            return file.getPath ();
        }
        else {
            return file.getName ();
        }
    }

     public String getAbsolutePath () {
        if (file == null) {
            return "";
        }
        if (kind.equals ("disk")) {
            return file.getPath ();
        }
        else {
            return file.getAbsolutePath ();
        }
    }

    /**
     * The name is not writeObject, so Java serialization does not call it.
     */
    private void saveState (ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject ();
    }
}

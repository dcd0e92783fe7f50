import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.net.URL;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * DemoFileSystemProfiler is a directory tree builder that creates a 
 * hard-coded file system from serialized data.
 */
public class DemoFileSystemProfiler
    extends DirectoryTreeBuilder
    implements Runnable {

    FsNode   fileTree;

    /** Construct a new DemoFileSystemProfiler to display the demo filesystem */
    public DemoFileSystemProfiler ( ProfilerFrame mainFrame ) {
        super (mainFrame );
        URL u;
        try {
            u = ClassLoader.getSystemResource ("demo/demofilesystem" );
            ObjectInput s = new ObjectInputStream (u.openStream () );
            fileTree = (FsNode) s.readObject ();
            s.close ();
        }
        catch (Exception e) {
            System.err.println ("could not read the demo filesystem data");
            System.err.println (e.getMessage () );
        }
    }


    /** In the demo version we do not actually choose directories, we
     *  show a warning dialog to explain that the licensed version is
     *  needed for this function.
     */
    public void chooseDirectories(boolean getRoots) {
        // Only a request for roots shows the message; any other call does nothing.
        if (getRoots) {
            String msg = 
                 "Licensed version is required for\n"
                + "file system profiling. Please visit\n"
                + "http://licensing.example to obtain a license";
            JOptionPane.showMessageDialog (
                                     mainFrame, 
                                     msg,
                                     "3D FileSystem Profiler - Trail Version",
                                     JOptionPane.INFORMATION_MESSAGE);
            return;
        }
    }

    /** 
     *  Build the tree model from the demo file system data. The root
     *  node gets a FileEntry object that holds the statistics collected
     *  for the whole tree. The progress dialog is hidden afterwards.
     */
    public void buildTree () {
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode ();
        treeModel  = new DefaultTreeModel (rootNode);
        FileStats fileStats =new FileStats ();
        buildNode (rootNode, fileTree, fileStats);
        rootNode.setUserObject(new FileEntry (fileTree, fileStats));
        progressDialog.hide();
    }

    /** 
     * buildNode is a utility method that creates nodes for a tree structure
     * representing file system entries. 
     * The file tree is
     * created from directories under the root that is given as the 
     * argument.
     */
    void buildNode (DefaultMutableTreeNode node, 
                    FsNode dir, FileStats fileStats) {
        FsNode[] kids = dir.getChildren();

        long fileSize = 0;
        long fileBytes = 0;
        long fileCount = 0;

        if (kids == null) {
            return;
        }
        for (int ii = 0; ii < kids.length;  ii++) {
            if (kids[ii].isFile() ) {
                // fileSize and fileBytes get the same sum; each addX call receives whatever value
                // is passed here.
                ++fileCount;
                long size = kids[ii].length ();
                fileSize += size;
                fileBytes += size;
            }
        }
        fileStats.addSize (fileSize);
        fileStats.addFiles (fileBytes);
        fileStats.addDirectories (fileCount);
        fileStats.setMaxSize (fileCount);
        for (int ii = 0; ii < kids.length;  ii++) {
            if (kids[ii].isDirectory() ) {
                DefaultMutableTreeNode newNode = 
                         new DefaultMutableTreeNode();
                FileStats subStat =new FileStats ();
                buildNode (newNode, kids[ii], subStat);
                newNode.setUserObject (new FileEntry (kids[ii], subStat));
                node.add (newNode );
                fileStats.add (subStat);
                // Counts the subdirectory itself among this directory's dirs & files.
                fileStats.addDirectories (1L);
            }
        }
    }
}

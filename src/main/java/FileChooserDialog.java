/*
 * Lets the user pick one or more directories from a lazily loaded tree of every file system root,
 * inside a dialog with Select Dir and Cancel buttons. Each disk and each unlisted directory node
 * carries a single "place holder" child, which makes it expandable. On the node's first successful
 * expansion, treeWillExpand swaps that child for the real listing, directories first. valueChanged
 * deselects any selected ancestor of a selected path. onSelect and onCancel set the flag that
 * getSelectedFiles checks, and accept snapshots the selected files, rebuilds the tree with
 * reloadTree, which restores expanded paths by their text, and then reselects those files.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.Serializable;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

/** This is the dialog for the file chooser.
  */
public class FileChooserDialog 
    extends JDialog implements  
      TreeWillExpandListener,TreeSelectionListener, Serializable { 

    transient GridBagLayout  gridLayout; 
    transient JScrollPane    treeScroll;
    ButtonBarLayout          buttonLayout;
    FileTreeCellRenderer     renderer;
    DefaultMutableTreeNode   rootNode;
    JTree                    tree;
    /**
     * Files captured by accept before the tree is rebuilt, and reapplied by applySelection; null
     * until accept runs, and after an accept that followed a cancel or an empty selection.
     */
    File                     selectedFiles[];

    JPanel                   buttonPanel;
    Border                   emptyBorder;
    JButton                  selectButton;
    GridBagLayout            containerLayout;
    Frame                    owner;
    JButton                  cancelButton;
    /**
     * Set by onCancel and cleared by onSelect; while it is true, getSelectedFiles returns null
     * whatever the tree shows.
     */
    boolean                  cancelled=false;

    public FileChooserDialog (Frame owner, String title, boolean modal) {
        super ( owner, title, modal);
        buttonPanel     = new JPanel();
        selectButton    = new JButton();
        buttonLayout    = new ButtonBarLayout() ;
        containerLayout = new GridBagLayout ();
        this.owner=owner;
        cancelButton    = new JButton();

        // The tree must exist before initComponents runs, because that method sets the tree's
        // border and puts it in the scroll pane.
        initTree();
        // A failure during layout is swallowed, so the dialog is still constructed, possibly
        // without all of its components.
        try {
           initComponents();
        }
        catch (Exception ignore) {
        }
    }

    /**
     * Creates the root node, one expandable node per file system root, and registers this dialog
     * as both the expansion and the selection listener, so lazy loading and ancestor pruning run
     * on every tree change.
     */
    public void initTree () {
        // build the file system part of the tree.
        rootNode= new DefaultMutableTreeNode (
                               new FileTreeUserObject (":System Root:" ));
        addDiskRoots( rootNode );
        tree = new JTree( rootNode );
        // The root only groups the disks, so hiding it and showing root handles lets each disk
        // appear at the top level with its own expand handle.
        tree.setRootVisible( false);
        tree.putClientProperty ("JTree.lineStyle", "Angled");
        // The "source" name makes the renderer draw selected text in blue.
        renderer =  new FileTreeCellRenderer ("source") ;
        tree.setCellRenderer( renderer);
        // allow for multiple file (directory) select
        tree.getSelectionModel().setSelectionMode(
                         TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        tree.setShowsRootHandles(true);
        tree.addTreeWillExpandListener (this);
        tree.addTreeSelectionListener (this);
    }

    /**
     * Sizes the dialog to 400 by 300, centred on the owner, and places the tree's scroll pane
     * above the button bar in a two-row GridBag layout.
     */
    private void initComponents ()
    {  //initComponents( )
        this.setSize( 400, 300 );
        this.setLocationRelativeTo( owner );
        gridLayout  = new GridBagLayout();
        treeScroll  = new JScrollPane();
        emptyBorder = BorderFactory.createEmptyBorder();
        buttonPanel.setLayout (buttonLayout);
        buttonPanel.setMinimumSize (new Dimension (100, 20));
        buttonPanel.setPreferredSize (new Dimension (10, 10) );
        tree.setBorder (emptyBorder);
        selectButton.setToolTipText ("Select Directories");
        selectButton.setMargin (new Insets (2, 2, 2, 2) );
        selectButton.setText ("Select Dir");
        selectButton.addActionListener (
                                    new ChooserSelectActionListener ( this ) );
        Container container = new JPanel();

        container.setLayout (containerLayout);

        cancelButton.setMargin (new Insets (2, 4, 2, 4) );
        cancelButton.setText ("Cancel");
        cancelButton.addActionListener (
                                   new ChooserCancelActionListener( this ) );
        getContentPane ().add (container);
        // Column 0, row 0 with weights 1.0/1.0, so the tree takes all spare space.
        container.add (
                treeScroll,
                new GridBagConstraints (
                        0,
                        0,
                        1,
                        1,
                        1.0,
                        1.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH,
                        new Insets (4, 4, 2, 4),
                        0,
                        0
                )
        );
        // Row 1 with weighty 0.1, so the button bar grows only a little.
        container.add (
                buttonPanel,
                new GridBagConstraints (
                        0,
                        1,
                        1,
                        1,
                        1.0,
                        0.1,
                        GridBagConstraints.SOUTH,
                        GridBagConstraints.BOTH,
                        new Insets (0, 0, 0, 0),
                        0,
                        0
                )
        );
        // Each button is 87 wide at y 7: Select runs from x 201 to 288, leaving a 6-pixel gap
        // before Cancel at 294; the height of -1 is left for ButtonBarLayout to interpret.
        buttonPanel.add (selectButton, new AbsoluteConstraints (201, 7, 87, -1) );
        buttonPanel.add (cancelButton,
                         new AbsoluteConstraints (294, 7, 87, -1));
        // Adding the tree to the viewport makes it the scrolled view, and validate then lays out
        // the new hierarchy at the set size.
        treeScroll.getViewport ().add (tree, null);
        validate ();

    }  //initComponents( )

    // set the selecttion of the tree so that one directory can be selected.
    public void setSingleSelection (){
        // Replaces the discontiguous mode set in initTree; with only one path selected,
        // valueChanged finds no ancestor to prune.
        tree.getSelectionModel().setSelectionMode(
                    TreeSelectionModel.SINGLE_TREE_SELECTION );
    }

    /**
     * Adds a disk node for each File.listRoots entry, labelled with its full path through the kind
     * "disk". Each gets a placeholder child so the JTree draws it as expandable before anything is
     * listed.
     */
    void addDiskRoots (DefaultMutableTreeNode p) {
        FileTreeUserObject fo;
        DefaultMutableTreeNode sn;
        File[] list = File.listRoots();
        for (int i = 0; i < list.length; i++) {
            fo= new FileTreeUserObject (list[i], "disk");
            sn = new DefaultMutableTreeNode (fo);
            sn.setAllowsChildren (true);
            // treeWillExpand checks the placeholder's kind, not its file, to decide whether the
            // disk still needs to be listed.
            sn.add( new DefaultMutableTreeNode (
                           new FileTreeUserObject (new File (list[i], ""), "place holder")));
            p.add (sn);
        }
    }

    void onTreeAction (ActionEvent e) {
    }

    /**
     * Collapse is never vetoed and loaded children are kept, so expanding the directory again
     * finds no placeholder and does not list it a second time.
     */
    public void treeWillCollapse (TreeExpansionEvent e) {
    }

    /**
     * Runs before a node opens: on the first expansion it lists the directory and replaces the
     * placeholder with the entries, while throwing ExpandVetoException keeps the node closed.
     */
    public void treeWillExpand (final TreeExpansionEvent e)
            throws ExpandVetoException {
        TreePath path = e.getPath();
        DefaultMutableTreeNode p =
            (DefaultMutableTreeNode) path.getLastPathComponent();
        FileTreeUserObject fo =
            ( FileTreeUserObject) p.getUserObject();
        // Only the first child is inspected, because a placeholder is always the sole child of an
        // unlisted node.
        FileTreeUserObject node =
             (FileTreeUserObject) ( (DefaultMutableTreeNode)  p.getFirstChild ()).getUserObject ();

        // if the node has the place holder, we need to fill in
        // the array of children on the object.
        if (!node.getKind().equals("place holder")) {
            return;
        }
        else {
            // An unreadable directory is refused instead of being shown as empty, and the node
            // stays closed.
            if (!fo.getFile().canRead ()) {
                throw new ExpandVetoException(
                      new TreeExpansionEvent (p, path));
            }
            File[] list = fo.getFile().listFiles (new DirectoryFilter (this));
            // A listing that fails all the same is refused like an unreadable directory.
            if (list == null) {
                throw new ExpandVetoException(
                      new TreeExpansionEvent (p, path));
            }

            // order the items so that files are listed after directories
            File[] dirs = new File [list.length];
            // Each buffer is sized for the whole listing, since every entry could be a file or
            // every entry a directory.
            File[] files = new File [list.length];
            int fileCt = 0;
            int dirCt = 0;
            // This is a stable partition: for a listing a.txt, b, c.txt, d, where b and d are
            // directories, dirs gets b, d and files gets a.txt, c.txt, each in listing order.
            for (int idx = 0; idx < list.length; idx++) {
                if (list[idx].isDirectory () ) {
                    dirs[dirCt++] = list[idx];
                }
                else {
                    files[fileCt++] = list[idx];
                }
            }
            // Overwriting list is possible because dirs and files already hold every entry; the
            // example becomes b, d, a.txt, c.txt.
            for (int idx = 0; idx < dirCt; idx++) {
                list[idx] =  dirs[idx];
            }
            for (int idx = 0; idx < fileCt; idx++) {
                list[dirCt + idx] = files[idx];
            }
            // Removing the placeholder only after both veto checks is what marks this node as
            // loaded for later expansions.
            p.remove (0);
            DefaultMutableTreeNode tn;
            FileTreeUserObject fo2;
            for (int i = 0; i < list.length; i++) {
                // Subdirectories get their own placeholder so they load lazily in turn, while
                // plain files are added as childless leaves.
                if (list[i].isDirectory ()) {
                    fo2 = new FileTreeUserObject (list[i]);
                    tn = new DefaultMutableTreeNode (fo2);
                    tn.setAllowsChildren (true);
                    // Only this placeholder's kind is read by treeWillExpand; its file is built
                    // from an empty pathname.
                    tn.add ( new DefaultMutableTreeNode (
                                   new FileTreeUserObject (fo, "", 
                                   "place holder")));
                    p.add (tn);
                }
                else {
                    fo2 = new FileTreeUserObject (list[i]);
                    tn = new DefaultMutableTreeNode (fo2);
                    p.add (tn);
                }
            }
        }
    }

    // sets/clears the selection of deeper paths
    public void valueChanged (TreeSelectionEvent e) {
        // For each selected path, walks up through every ancestor and deselects any that is
        // selected, so the deeper path wins: selecting /a and then adding /a/b leaves only /a/b.
        // Each removal fires this listener again, which then works on the smaller selection.
        TreePath[] selPaths = tree.getSelectionPaths();
        // JTree returns null rather than an empty array when nothing is selected.
        if ( selPaths == null ) {
            return;
        }
        TreePath path;
        TreePath p;
        for ( int i = 0; i < selPaths.length; i++ ) {
            path = selPaths[i];
            p = null;
            // getParentPath returns null only above the hidden root, which ends the walk.
            while (  (p = path.getParentPath()) != null) {
                if (tree.isPathSelected ( p)) {
                    tree.removeSelectionPath (p);
                }
                path = p;
            }
        }
    }

    /**
     * Returns the raw selection; unlike getSelectedFiles, it ignores the cancelled flag.
     */
    public TreePath[] getSelectionPaths () {
        return tree.getSelectionPaths();
    }

    public String toString() {
        return "File Chooser";
    }

    /**
     * Returns the File of each selected node in selection order, or null both after a cancel and
     * when nothing is selected, so callers must treat null as no choice.
     */
    public File[] getSelectedFiles () {
        if (cancelled)  return null;
        TreePath [] selPaths = tree.getSelectionPaths();
        if (selPaths == null) {
            return null;
        }
        File[] selFiles = new File[selPaths.length];
        for (int i = 0; i < selPaths.length; i++) {
            TreePath path = selPaths[i];
            DefaultMutableTreeNode p = (DefaultMutableTreeNode) 
                              path.getLastPathComponent();
            FileTreeUserObject node =(FileTreeUserObject) p.getUserObject();
            selFiles[i] = node.getFile();
        }
        return selFiles;
    }

    /**
     * Adds to the current selection without clearing it; a null array does nothing, and a file
     * that cannot be found is skipped so the rest are still selected.
     */
    public void selectFiles (File[] f) {
        if (f == null) {
            return;
        }
        for (int i = 0 ; i < f.length; i++) {
            try {
                selectFile (f[i]);
            }
            catch (Exception ignore) {
            }
        }
    }

    /**
     * Selects f by first expanding each of its ancestors from the top down, so lazy loading
     * creates the nodes on the way, and then searching every disk for f itself.
     */
    void selectFile (File f) {
        int i;
        DefaultTreeModel treeModel = (DefaultTreeModel) tree.getModel();
        DefaultMutableTreeNode r = (DefaultMutableTreeNode) treeModel.getRoot();
        FileTreeUserObject fto = (FileTreeUserObject) r.getUserObject();
        File root = fto.getFile();

        // is the file in question a root?
        if (( root != null ) && (root.equals (f ))) {
            TreeNode[] nodes = r.getPath();
            tree.addSelectionPath (new TreePath ( nodes));
            return;
        }
        // kids counts the disk nodes, which expansion never changes, so the value stays valid in
        // both loops.
        int kids = r.getChildCount();
        File child = f;

        // build a list of parents on the path to the file
        Stack fileParents = new Stack ();
        // For /a/b/c the stack holds /a/b/c, /a/b, /a and /, with the file system root on top.
        do {
            fileParents.push (child);
        }
        while (  (child = child.getParentFile ()) != null);
       
        try {
            // The loop has no exit test: pop throws EmptyStackException once the stack is empty,
            // and the catch below does the selection. Ancestors come off root first, so expanding
            // /, then /a, then /a/b lists each directory before its child is searched; f itself
            // comes off last and is expanded too.
            for (; ; ) {
            // as soon as we have a match, expand the path tree
                File parent = (File) fileParents.pop ();
                for (i = 0; i < kids;  i++) {
                    DefaultMutableTreeNode dr =
                          (DefaultMutableTreeNode) r.getChildAt (i);
                    // A disk that does not contain the entry makes findTreePath throw; the
                    // exception is ignored so the other disks are still tried.
                    try {
                        TreePath treePath = findTreePath (treeModel, dr, parent);
                        tree.expandPath (treePath);
                    }
                    catch (Exception ignore) {
                    }
                }
            }
        }
        catch (EmptyStackException e) {
        // once every parent on the path has been expanded,
        // find the target file (f) and mark it selected.

            for (i = 0; i < kids;  i++) {
                DefaultMutableTreeNode dr = (DefaultMutableTreeNode) r.getChildAt (i);
                try {
                    // The path is added to the selection, so files selected earlier by selectFiles
                    // stay selected.
                    TreePath treePath = findTreePath (treeModel, dr, f);
                    tree.addSelectionPath (treePath);
                }
                catch (Exception ignore) {
                }
            }
        }
    }

    // find the path of a File in the tree
    TreePath findTreePath (DefaultTreeModel tm,
                           DefaultMutableTreeNode t, File f) throws Exception {
        // Searches t's loaded subtree depth-first using File.equals, which compares abstract
        // pathnames. Returns the path from the model root, or throws a bare Exception when f is
        // not below t, which callers treat as not found.
        FileTreeUserObject obj =  (FileTreeUserObject) t.getUserObject();
        File file = obj.getFile();
        if (file.equals (f)) {
            TreeNode[] nodes = tm.getPathToRoot( t );
            return new TreePath (nodes);
        }
        int kids = t.getChildCount();
        for (int i = 0; i < kids;  i++) {
            DefaultMutableTreeNode dr = (DefaultMutableTreeNode) t.getChildAt (i);
            try {
                // The first child whose subtree contains f wins; a child that throws just moves
                // the search on to the next sibling.
                return findTreePath (tm, dr, f);
            }
            catch (Exception ignore) {
            }
        }
        // Reached when neither t nor any loaded descendant matches; entries behind an unexpanded
        // placeholder cannot be found.
        throw new Exception();
    }

    /**
     * Reapplies the snapshot taken by the last accept; it does nothing before accept runs or when
     * that snapshot is null.
     */
    public void applySelection () {
        selectFiles (selectedFiles);
    }

    /**
     * An empty path array clears every selection, so getSelectedFiles returns null until something
     * is chosen again.
     */
    public void clearSelection () {
        tree.setSelectionPaths (new TreePath [0]);
    }

    public void validateText (String s) {
        if (s.equals ("")) {
            return;
        }
    }

    /**
     * Order matters: the files are read before reloadTree replaces every node, because the old
     * selection paths do not survive the rebuild, and they are then reselected by file. After a
     * cancel the snapshot is null and nothing is reselected.
     */
    public void accept () {
        try {
            selectedFiles = getSelectedFiles();
        }
        catch (Exception ignore) {
        }
        reloadTree();
        selectFiles( selectedFiles );
    }

    
    /**
     * Rebuilds the disk nodes from File.listRoots, discarding every loaded listing, then expands
     * again what was open before. The new nodes are new objects, so expanded paths are remembered
     * by their text, which is built from each node's name, or its full path for a disk.
     */
    public void reloadTree () {
        DefaultTreeModel tm = (DefaultTreeModel)tree.getModel();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tm.getRoot();
        TreePath rootPath = new TreePath(root);
        Vector  expPaths = new Vector ();
        // Covers every expanded path under the hidden root, at any depth.
        Enumeration nodes = tree.getExpandedDescendants (rootPath);

        while (nodes.hasMoreElements ()) {
            TreePath path = (TreePath) nodes.nextElement ();
            expPaths.addElement (path.toString ());
        }
        // Same construction as addDiskRoots, so each disk starts unloaded again behind a
        // placeholder.
        root.removeAllChildren();
        File[] list = File.listRoots();
        DefaultMutableTreeNode sn;
        FileTreeUserObject fo;
        for (int i = 0; i < list.length; i++) {
            fo = new FileTreeUserObject (list[i], "disk");
            sn = new DefaultMutableTreeNode (fo);
            sn.setAllowsChildren (true);
            sn.add ( new DefaultMutableTreeNode (
                            new FileTreeUserObject (new File (list[i], ""), 
                            "place holder")));
            root.add (sn);
        }
        // reload tells the JTree that the whole structure changed, which drops its old expansion
        // state, so expansion has to be restored afterwards.
        tm.reload();
        int cnt = tm.getChildCount(root);

        // Each disk subtree is walked separately, because the hidden root itself is never matched
        // against the recorded paths.
        for (int k = 0; k < cnt; k++) {
           DefaultMutableTreeNode node = 
                   (DefaultMutableTreeNode) tm.getChild(root, k);
           TreeNode[] pathNodes = tm.getPathToRoot(node);
           TreePath path= new TreePath(pathNodes);
           restoreExpansion (expPaths, tm, path, node);
        }
    }

    /**
     * Expands path if its text was recorded, then recurses into cm's children. The child count is
     * read after expanding, so the freshly listed entries are visited: if / and /home were both
     * open, expanding / loads home, which then matches and loads its own entries.
     */
    void restoreExpansion (Vector exp, DefaultTreeModel model,
                        TreePath path, DefaultMutableTreeNode cm) {
        for ( int i = 0; i < exp.size(); i++) {
           if ((exp.elementAt(i)).equals(path.toString())) {
               tree.expandPath (path);
               break;
            }
        }
        int cnt = model.getChildCount(cm);

        for (int k = 0; k < cnt; k++) {
           DefaultMutableTreeNode node = 
                   (DefaultMutableTreeNode) model.getChild(cm, k);
           TreeNode[] nodes = model.getPathToRoot(node);
           TreePath cpath= new TreePath(nodes);
           restoreExpansion( exp, model, cpath,  node);
        }
    }


    /**
     * Clears the flag before hiding, so once a modal show returns, getSelectedFiles reports the
     * tree's selection.
     */
    void onSelect (ActionEvent e) {
        cancelled=false;
        hide();
    };

    /**
     * The tree keeps its selection; only this flag makes getSelectedFiles return null afterwards.
     */
    void onCancel (ActionEvent e) {
        cancelled=true;
        hide();
    }
}

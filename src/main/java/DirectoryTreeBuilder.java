/*
 * Scans directories into a Swing tree model whose nodes carry FileEntry objects, each pairing a
 * directory with FileStats summed over its subtree. A caller marks a scan with requestScan and
 * then runs this object; run builds the tree and tells scan listeners only when the scan finishes.
 * cancelScan sets a flag that the recursive walk checks at each directory, which turns the rest of
 * the walk into a FileSystemException that run absorbs. saveSnapshot serializes a separate FsNode
 * tree of the scanned root to a file in the home directory.
 */
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
*  A class for building a tree model which represents a directory tree.
*/

public class DirectoryTreeBuilder implements Runnable
{
	DefaultTreeModel treeModel = null;
	File[] directories = null;
	File rootFiles[];
    ProfilerFrame mainFrame;
    ProgressDialog progressDialog;
    boolean scanRequested = false;
	/**
	 * Written by cancelScan and read by the scanning thread, hence volatile.
	 */
	volatile boolean scanCancelled = false;

	/**
	 * Add and remove replace this Vector rather than change it in place, so a notification pass
	 * keeps iterating the list it started with.
	 */
	transient Vector scanListeners;
	public static String SELECTION_ROOT_NAME = "Selection Root";

	public DirectoryTreeBuilder(ProfilerFrame mainFrame)
    {
        this.mainFrame = mainFrame;
		directories = new File[1];
		directories[0] = new File(System.getProperty("user.home",""));
		// On Windows, start from the root of the drive holding the home directory
		if (System.getProperty("os.name","").indexOf("Windows") != -1)
		{
			File file1 = directories[0];
			File file2 = file1;
			while ((file1 = file1.getParentFile()) != null)
				file2 = file1;
			directories[0] = file2;
		}
        this.progressDialog = new  ProgressDialog(mainFrame," Reading Directories ...",false);
	}
    public DefaultTreeModel getTreeModel()
    {
        return this.treeModel;
    }
	public void chooseDirectories(boolean useDirectoryChooser)
    {
		FileChooserDialog fileChooserDialog= 
				new FileChooserDialog(mainFrame, "3D FileSytem Profiler - Select Directory", true);
		fileChooserDialog.selectFiles(directories);
		fileChooserDialog.show();
	    try
        {
	        // If reading the selection throws, the previous directories stay in place.
	        directories = fileChooserDialog.getSelectedFiles();
        }
	    catch (Exception exception)
        {
			System.err.println(exception.getMessage());
			exception.printStackTrace();
		}
	}
	public File[] getDirectories()
    {
		return directories;
	}
	public void setDirectories(File file[])
    {
		directories = file;
	}

	public void buildTree()
        throws FileSystemException
    {
        // Both flags are reset: a prior cancel no longer stops the walk, and a further run does
        // nothing until requestScan is called again.
        scanRequested = false;
        scanCancelled = false;

		DefaultMutableTreeNode top;
		if (directories == null || directories[0] == null)
        {
            JOptionPane.showMessageDialog(mainFrame,
                "3D FileSystem Profiler - No Directory Selection",
                "Directory Not Set",
                JOptionPane.ERROR_MESSAGE);

			treeModel = null;
			return;
		}

        progressDialog.show();

		// Several directories hang under one synthetic root named SELECTION_ROOT_NAME, whose
		// FileStats stays empty; each child's stats come from its own walk.
		if (directories.length > 1)
        {
			top = new DefaultMutableTreeNode
					(new FileEntry(new File(SELECTION_ROOT_NAME), new FileStats() ));
			treeModel = new DefaultTreeModel(top);
			for (int i =0; i < directories.length; i ++)
            {
				DefaultMutableTreeNode dmtnode1 = 	new DefaultMutableTreeNode();
				top.add(dmtnode1);
				FileStats fileStats1 = new FileStats();
				addDirectoryNodes( dmtnode1, directories[i], fileStats1);
				// The user object is set after the walk so the FileEntry gets the finished totals.
				dmtnode1.setUserObject(new FileEntry(directories[i], fileStats1));
			}
		}
		else
        {
			top = new DefaultMutableTreeNode();
			treeModel = new DefaultTreeModel(top);
			FileStats fileStats = new FileStats();
			addDirectoryNodes(top, directories[0], fileStats);
			top.setUserObject(new FileEntry(directories[0], fileStats));
		}
        progressDialog.hide();
	}

	void addDirectoryNodes(DefaultMutableTreeNode dmtnode, File file, FileStats fileStats)
        throws FileSystemException
     {
        // Checked on entry to each directory, so a cancel takes effect at the next directory
        // reached rather than at once.
        if (scanCancelled)
        {
            throw new FileSystemException();
        }
	 	long totalBytes =0;
		long totalFiles = 0;
		long totalDirectories = 0;
		long totalEntries = 0;
		File files[] = file.listFiles();
		// listFiles returns null for unreadable or non-directory paths; the node then stays
		// childless and the stats stay unchanged.
		if (files == null)
        {
			return;
		}
		for (int i = 0; i < files.length; i++)
        {
            // A canonical path that differs from the absolute path marks a link or alias, and such
            // entries are skipped, as are entries whose canonical path cannot be resolved.
            try
            {
                // skip symbolic links
                if (!files[i].getCanonicalPath().equals(files[i].getAbsolutePath()) )
                {
                    continue;
                }
            }
            catch (IOException ioException)
            {
                System.err.println(ioException.getMessage());
                continue;
            }
			if (files[i].isFile())
            {
				totalDirectories++;
				long len = files[i].length();
				totalBytes += len;
				totalFiles += len;
			}
		}
		fileStats.addSize(totalBytes);
		fileStats.addFiles(totalFiles);
		fileStats.addDirectories(totalDirectories);
		fileStats.setMaxSize(totalDirectories);
		// A second pass recurses into subdirectories after this directory's own file totals have
		// been recorded.
		for (int j = 0; j < files.length; j++)
        {
			if (files[j].isDirectory())
            {
                try
                {
                    // skip symbolic links
                    if (!files[j].getCanonicalPath().equals(files[j].getAbsolutePath()) )
                    {
                        continue;
                    }
                }
                catch (IOException ioException) 
                {
                    System.err.println(ioException.getMessage());
                    continue;
                }

				progressDialog.showPath(files[j].getAbsolutePath());
				DefaultMutableTreeNode dmtnode1 = new DefaultMutableTreeNode();
				FileStats fileStats1 = new FileStats();
				addDirectoryNodes(dmtnode1, files[j], fileStats1);
				dmtnode1.setUserObject(new FileEntry(files[j], fileStats1));
				dmtnode.add(dmtnode1);
				// Child totals are folded in once the child's walk is complete, and the child
				// itself counts as one more directory.
				fileStats.add(fileStats1);
                fileStats.addDirectories(1L);
			}
		}
    }
    public void run()
    {
        mainFrame.disableOpenButton();
        try
        {
            // Without a prior requestScan, run only toggles the open button.
            if (scanRequested)
            {
                buildTree();
                // Listeners hear only about scans that finished, because a cancelled walk jumps to
                // the catch.
                notifyScanListeners(new SimpleEvent(this));
            }
        }
        catch (FileSystemException fileSystemException)
        {

        }
        // Reached after both completed and cancelled scans.
        mainFrame.enableOpenButton();
    }
    public synchronized void removeScanListener(StepListener stepListener)
    {
        if(scanListeners != null && scanListeners.contains(stepListener))
        {
            // Copy, change, then swap the reference, so any notifyScanListeners loop already in
            // progress is unaffected.
            Vector vector = (Vector)scanListeners.clone();
            vector.removeElement(stepListener);
            scanListeners = vector;
        }
    }
    public synchronized void addScanListener(StepListener stepListener)
    {
        Vector vector = scanListeners != null ? (Vector)scanListeners.clone() : new Vector(2);
        if(!vector.contains(stepListener))
        {
            vector.addElement(stepListener);
            scanListeners = vector;
        }
    }
    protected void notifyScanListeners(SimpleEvent simpleEvent)
    {
        if(scanListeners != null)
        {
            // A single read of the field gives a stable list even if a listener is added or
            // removed during the loop.
            Vector vector = scanListeners;
            int i = vector.size();
            for(int j = 0; j < i; j++)
            {
                ((StepListener)vector.elementAt(j)).stepChanged(simpleEvent);
            }

        }
    }
    public void requestScan()
    {
        scanRequested = true;
    }
	public void saveSnapshot()
    {
        System.err.println("capturing filesystem");
		String home = System.getProperty("user.home");
        home += File.separator + "demofilesystem";
		// Needs a built treeModel; the walk restarts from the root node's file on disk rather than
		// reusing the tree.
		FsNode topNode = buildFileNode(  ((FileEntry)((DefaultMutableTreeNode)treeModel.getRoot()).getUserObject()).getFile());
 		try
        {
			ObjectOutputStream objectoutputstream = new ObjectOutputStream(new FileOutputStream(home));
			objectoutputstream.writeObject(topNode);
			objectoutputstream.close();
		}
		catch (FileNotFoundException fileNotFoundException)
        {
			System.err.println("Could not create " + home);
		}
		catch(IOException exception)
		{
			System.err.println("Could not write" + home + "file");
			exception.printStackTrace();
		}
	}
	FsNode buildFileNode(File file)
    {
		// The root is recorded as a directory with size 0.
		return new FsNode( file.getName(), 0,true, buildChildNodes(file));
	}
	FsNode[] buildChildNodes( File file)
    {
		File[] files = file.listFiles();
		if (files == null)
        {
			// Plain files and unreadable directories end the recursion with null children.
			return null;
		}
		
		// Slots line up with the listing, so skipped links leave null entries.
		FsNode[] nodes = new FsNode[files.length];
		for (int i = 0; i < files.length; i++)
        {
            try
            {
                // skip symbolic links
                if (!files[i].getCanonicalPath().equals(files[i].getAbsolutePath()) )
                {
                    continue;
                }
            }
            catch (IOException ioException)
            {
                System.err.println(ioException.getMessage());
                continue;
            }
			nodes[i] = new FsNode( 
				files[i].getName(), files[i].length(), files[i].isDirectory(), buildChildNodes(files[i]));
		}
		return nodes;
	}
    public void cancelScan()
    {
        scanCancelled = true;
        scanRequested = false;
        // The dialog is hidden here because an aborted buildTree never reaches its own hide call.
        progressDialog.hide();
    }
}

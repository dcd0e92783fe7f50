import java.io.File;
import java.io.FileFilter;

/**
 * Accepts plain files only, so directories and other entries are rejected.
 */
class FileOnlyFilter implements FileFilter
{
    private final FileListNode owner;
    
    FileOnlyFilter(FileListNode owner)
    {
        this.owner = owner;
    }
    
    public boolean accept(File file)
    {
        if (file.isFile()) return true;
        // reject everything that is not a plain file
        else return false;
    }
}

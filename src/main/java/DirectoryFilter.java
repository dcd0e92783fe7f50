/*
 * File filter accepting directories only and rejecting every other file; the stored dialog plays
 * no part in the test.
 */
import java.io.File;
import java.io.FileFilter;

class DirectoryFilter implements FileFilter {
  private final FileChooserDialog parent;

  DirectoryFilter(FileChooserDialog parent) {
    this.parent = parent;
  }

  public boolean accept(File f) {
    if (f.isDirectory()) {
      return true;
    }
    return false;
  }
}

/**
 * Checked exception that carries no message or cause, with only a no-argument constructor.
 */
public class FileSystemException extends Exception {

     public FileSystemException () {
     }
}

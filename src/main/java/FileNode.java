/**
  A node that represents a file.
 */
public class FileNode extends CompositeNode {




	
}

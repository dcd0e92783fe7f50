/**
  A node that represents a directory.
 */
public class DirectoryNode extends CompositeNode {




	
}

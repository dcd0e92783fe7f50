import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.io.Serializable;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * FileTreeCellRenderer is a renderer for file tree items. The name
 * given to the renderer selects the text selection color.
 */
public class FileTreeCellRenderer  
    extends DefaultTreeCellRenderer 
    implements Serializable {

    ImageIcon leafIcon;
    ImageIcon openIcon;
    ImageIcon closedIcon;
    String    name;

    /**
     * The red selection color set here is replaced below by blue for "source" and red for any
     * other name. Selection background and border are white, so selection shows only by text
     * color.
     */
    public FileTreeCellRenderer (String name) {
        super();
        this.name=name;
        setTextSelectionColor( Color.red);
        setBackgroundSelectionColor( Color.white);
        setBorderSelectionColor( Color.white);
        setFont (new Font ("Dialog", Font.BOLD, 12));
        setTextNonSelectionColor (Color.lightGray);
        // the "source" renderer selects in blue, any other in red.
        if (name.equals("source"))   setTextSelectionColor( Color.blue);
        else setTextSelectionColor( Color.red);
    }

    // tree items are shown without icons.
    public Component getTreeCellRendererComponent (JTree tree, 
                                                   Object value, 
                                                   boolean sel, 
                                                   boolean expanded, 
                                                   boolean leaf, 
                                                   int row, 
                                                   boolean hasFocus) {
        super.getTreeCellRendererComponent (tree, value, sel, 
                                            expanded, leaf, row, hasFocus);
        // Both branches clear the icon, so every row is shown as text only.
        if (leaf) {
            setIcon( null);
        }
        else {
            setIcon (null);
        }
        return this;
    }
}

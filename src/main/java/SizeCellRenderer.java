import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer. Formats file size.
 *
 *
 */
class SizeCellRenderer implements TableCellRenderer {

    private final DirectoryDialog owner;

    SizeCellRenderer(DirectoryDialog owner) {
        this.owner = owner;
    }

    /**
     * Formats cell content as file size.
     *
     * @param tbl      table.
     * @param value    cell value.
     * @param selected table cell selection flag.
     * @param hasFocus table cell focus flag.
     * @param row      row index.
     * @param column   column index.
     */
    public Component getTableCellRendererComponent(JTable tbl,
                                                   Object value, boolean selected, boolean hasFocus,
                                                   int row, int column) {
        // The value must be a String of digits; anything else throws NumberFormatException.
        long length = Long.parseLong((String) value);
        String string = owner.numberFormat.format(length);
        // The trailing space keeps the number off the cell's right edge.
        string = string + " ";
        // One shared infoField from the owner is reused for every cell. It is returned after being
        // set, so the table paints it at once.
        owner.infoField.setText(string);
        owner.infoField.setBorder(null);
        return owner.infoField;
    }
}

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer. Formats file size.
 *
 *
 */
class SizeLabelRenderer implements TableCellRenderer {

    private final DirectoryDialog owner;

    SizeLabelRenderer(DirectoryDialog owner) {
        this.owner = owner;
    }

    /**
     * Formats cell content as file size.
     *
     * @param tbl      table.
     * @param value    cell content.
     * @param selected table cell selection flag.
     * @param hasFocus table cell focus flag.
     * @param row      row index.
     * @param column   column index.
     */
    public Component getTableCellRendererComponent(JTable tbl,
                                                   Object value, boolean selected, boolean hasFocus,
                                                   int row, int column) {
        // The value must be a numeric String, or NumberFormatException is thrown.
        long length = Long.parseLong((String) value);
        String str = owner.numberFormat.format(length);
        str = str + " ";
        // The owner's single infoField is overwritten for each cell it renders.
        owner.infoField.setText(str);
        owner.infoField.setBorder(null);
        return owner.infoField;
    }
}

import javax.swing.table.DefaultTableModel;

/**
 * Creates a non-editable table model.
 *
 */
class NonEditableTableModel extends DefaultTableModel {
    private final DirectoryDialog owner;

    NonEditableTableModel(DirectoryDialog owner) {
        this.owner = owner;
    }

    // Disables editing.
    // Returns:
    //  false
    public boolean isCellEditable(int rowIndex, int colIndex) {
        // Always false, so no cell can be edited.
        return false;
    }
}

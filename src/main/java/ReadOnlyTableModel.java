import javax.swing.table.DefaultTableModel;

/**
 * Read-only table model.
 *
 *
 */
class ReadOnlyTableModel extends DefaultTableModel {
    /**
     * The owner is kept, but isCellEditable does not use it.
     */
    private final DirectoryDialog owner;


    ReadOnlyTableModel(DirectoryDialog owner) {
        this.owner = owner;
    }

    /**
     * Disable editing.
     *
     * @param row    row no.
     * @param column column no.
     * @return false
     */
    public boolean isCellEditable(int row, int column) {
        // Every cell is refused, so the table cannot be edited.
        return false;
    }
}

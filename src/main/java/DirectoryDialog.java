/*
 * Dialog showing two tables side by side in a split pane: directories with their sizes on the
 * left, files with their sizes on the right, each with its own size renderer. Callers fill a table
 * by first setting its row count and then writing each row by index; clear empties both tables. A
 * double-click on a directory row sends the path held in that row to every registered
 * DirectorySelectionListener. The dialog places itself under its parent frame at half the frame's
 * height.
 */
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

public class DirectoryDialog extends JDialog {
	GridBagLayout contentLayout = new GridBagLayout();
	Frame parent;
	DefaultTableModel dirModel;
	DefaultTableModel fileModel;
	JPanel tablePanel = new JPanel();
	JSplitPane splitPane = new JSplitPane();
	GridBagLayout panelLayout = new GridBagLayout();
	JScrollPane dirScroll = new JScrollPane();
	JScrollPane fileScroll = new JScrollPane();
	JTable dirTable = new JTable();
	JTable fileTable = new JTable();
	JTextField infoField;
	/**
	 * Copy-on-write list: add and remove swap in a changed clone, so fireSelection can walk the
	 * current list without locking.
	 */
	private transient Vector listeners;
	NumberFormat numberFormat;
	public DirectoryDialog(Frame parent, String title, boolean modal) {
		super(parent, title, modal);
		this.parent = parent;
		numberFormat = NumberFormat.getNumberInstance();
		numberFormat.setGroupingUsed(true);
		try {
			initComponents();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// The models are created after initComponents, and the columns must be added before
		// getColumn looks them up by header name to attach the renderers.
		dirModel = new ReadOnlyTableModel(this);
		dirTable.setModel(dirModel);
		dirModel.addColumn("Directories");
		dirModel.addColumn("Dir Size");
		infoField = new JTextField();
		infoField.setHorizontalAlignment(SwingConstants.RIGHT);
		dirTable.getColumn("Dir Size").setCellRenderer(new SizeCellRenderer(this));
		fileModel = new NonEditableTableModel(this);
		fileTable.setModel(fileModel);
		fileModel.addColumn("Files");
		fileModel.addColumn("File Size");
		fileTable.getColumn("File Size").setCellRenderer(new SizeLabelRenderer(this));
		updatePosition();
		validate();
	}

	/**
	 * The parent must be showing, since its on-screen location is read. If the dialog fits below
	 * the parent with 30 pixels to spare, it sits directly under it; otherwise it is centered on
	 * the parent. Example: parent at y 100 with height 600 on a 768-pixel screen gives 730, which
	 * fits, so the bounds start at y 700 with height 300.
	 */
	public void updatePosition() {
		Point pt = parent.getLocationOnScreen();
		int w = parent.getWidth();
		int h = parent.getHeight();
		Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
		if (pt.y + h + 30 > scr.getHeight()) {
			setLocationRelativeTo(parent);
			setSize(w, h / 2);
		} else {
			setBounds(pt.x, pt.y + h, w, h / 2);
		}
		// Puts the divider near the middle: width 800 with a 10-pixel divider gives 800 / 2 - 8 -
		// 10 = 382.
		splitPane.setDividerLocation(w / 2 - 8 - splitPane.getDividerSize());
	}

	// Component initialization

	private void initComponents() {
		dirScroll.setPreferredSize(new Dimension(100, 50));
		tablePanel.setLayout(panelLayout);
		getContentPane().setLayout(contentLayout);
		dirTable.addMouseListener(new RowClickListener(this));
		fileTable.addMouseListener(new FileClickListener(this));
		getContentPane().add(tablePanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		tablePanel.add(splitPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(4, 4, 4, 4), 0, 0));
		splitPane.add(dirScroll, JSplitPane.LEFT);
		dirScroll.getViewport().add(dirTable, null);
		splitPane.add(fileScroll, JSplitPane.RIGHT);
		fileScroll.getViewport().add(fileTable, null);
		splitPane.setDividerLocation(200);
	}

	public void clear() {
		setDirRowCount(0);
		setFileRowCount(0);
	}

	public void setDirRowCount(int num) {
		dirModel.setNumRows(num);
	}

	public void setFileRowCount(int num) {
		fileModel.setNumRows(num);
	}

	/**
	 * The row must already exist through setDirRowCount, since DefaultTableModel throws for an
	 * index at or past the row count.
	 */
	public void setDirRow(String value, String value2, int num) {
		dirModel.setValueAt(value, num, 0);
		dirModel.setValueAt(value2, num, 1);
	}

	public void setFileRow(String value, String value2, int num) {
		fileModel.setValueAt(value, num, 0);
		fileModel.setValueAt(value2, num, 1);
	}

	void onDirectoryClick(MouseEvent me) {
		// Single clicks are ignored; only the second and later clicks of a multi-click select.
		if (me.getClickCount() < 2){
			return;
		}
		int row = dirTable.rowAtPoint(me.getPoint());
		int col = dirTable.columnAtPoint(me.getPoint());
		// rowAtPoint and columnAtPoint return -1 for a point outside the rows or columns, such as
		// empty space below the last row.
		if ((row != -1) && (col != -1)) {
			// The name column holds the path, whichever column of the row was clicked.
			String path = (String) dirTable.getValueAt(row, 0);
			fireSelection(new ChangeEvent2(this), path);
		}
	}

	void onFileClick(MouseEvent me) {
	}

	//
	// remove a DirectorySelectionListener
	//
	public synchronized void removeSelectionListener(DirectorySelectionListener l) {
		if (listeners != null && listeners.contains(l)) {
			Vector v = (Vector) listeners.clone();
			v.removeElement(l);
			listeners = v;
		}
	}

	//
	// add a DirectorySelectionListener
	//
	public synchronized void addSelectionListener(DirectorySelectionListener l) {
		// A listener that is already present is not added a second time, and the list is left as
		// it was.
		Vector v = listeners == null ? new Vector(2) : (Vector) listeners.clone();
		if (!v.contains(l)) {
			v.addElement(l);
			listeners = v;
		}
	}

	/**
	 * Notifies all listeners that have registered interest for notification on
	 * this event type.
	 * 
	 * @see ChangeEvent2
	 * @see DirectorySelectionListener
	 */
	protected void fireSelection(ChangeEvent2 pe, String path) {
		// The field is read once into a local, so listeners added or removed during the loop do
		// not change this pass.
		if (this.listeners != null) {
			Vector listeners = this.listeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++)
				((DirectorySelectionListener) listeners.elementAt(i)).onSelected(pe, path);
		}
	}
}

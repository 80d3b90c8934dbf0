package de.talnedex.sis.ui.treetable;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.AbstractTableModel;

/**
 * TableModel ueber einem TreeTableModel: die Zeilen sind die sichtbaren Zeilen des JTree, die
 * Werte liefert das TreeTableModel fuer den Knoten der Zeile.
 */
public class TreeTableModelAdapter extends AbstractTableModel {
	private final JTree tree;
	private final TreeTableModel treeTableModel;

	public TreeTableModelAdapter(TreeTableModel treeTableModel, JTree tree) {
		this.tree = tree;
		this.treeTableModel = treeTableModel;

		// Auf- und Zuklappen aendert die sichtbaren Zeilen, also die ganze Tabelle.
		tree.addTreeExpansionListener(new TreeExpansionListener() {
			public void treeExpanded(TreeExpansionEvent event) {
				fireTableDataChanged();
			}

			public void treeCollapsed(TreeExpansionEvent event) {
				fireTableDataChanged();
			}
		});
	}

	public int getColumnCount() {
		return treeTableModel.getColumnCount();
	}

	public String getColumnName(int column) {
		return treeTableModel.getColumnName(column);
	}

	public Class getColumnClass(int column) {
		return treeTableModel.getColumnClass(column);
	}

	public int getRowCount() {
		// Equals the tree's visible rows, so the count changes with every expand or collapse.
		return tree.getRowCount();
	}

	protected Object nodeForRow(int row) {
		// row must be a visible row of the tree. For any other row, getPathForRow returns null and
		// this line throws a NullPointerException.
		return tree.getPathForRow(row).getLastPathComponent();
	}

	public Object getValueAt(int row, int column) {
		return treeTableModel.getValueAt(nodeForRow(row), column);
	}

	public boolean isCellEditable(int row, int column) {
		return treeTableModel.isCellEditable(nodeForRow(row), column);
	}

	public void setValueAt(Object value, int row, int column) {
		// Writes go to the tree table model only; this method fires no table event.
		treeTableModel.setValueAt(value, nodeForRow(row), column);
	}
}

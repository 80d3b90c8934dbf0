/*
 * Builds a TreeTable over a DefaultTreeModel that also answers the TreeTableModel column calls,
 * and checks that table rows follow the tree's visible rows and that a double click on the
 * selected row expands or collapses its node.
 */
package de.talnedex.sis.ui.treetable;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.junit.Test;

public class TreeTableTest {
	/**
	 * Column 0 is the tree itself, with TreeTableModel as its column class; column 1 shows wert
	 * plus the node and is the only editable column.
	 */
	static class Model extends DefaultTreeModel implements TreeTableModel {
		Model(DefaultMutableTreeNode root) {
			super(root);
		}

		public int getColumnCount() {
			return 2;
		}

		public String getColumnName(int column) {
			return column == 0 ? "Name" : "Wert";
		}

		public Class getColumnClass(int column) {
			return column == 0 ? TreeTableModel.class : String.class;
		}

		public Object getValueAt(Object node, int column) {
			return column == 0 ? node : "wert " + node;
		}

		public boolean isCellEditable(Object node, int column) {
			return column == 1;
		}

		public void setValueAt(Object aValue, Object node, int column) {
			((DefaultMutableTreeNode) node).setUserObject(aValue);
		}
	}

	/** Firma { Adresse { Ort, PLZ }, Name }: rows are the tree's visible rows; a double click expands and collapses. */
	@Test
	public void rowsFollowTheTree() {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Firma");
		DefaultMutableTreeNode adresse = new DefaultMutableTreeNode("Adresse");
		adresse.add(new DefaultMutableTreeNode("Ort"));
		adresse.add(new DefaultMutableTreeNode("PLZ"));
		root.add(adresse);
		root.add(new DefaultMutableTreeNode("Name"));
		TreeTable table = new TreeTable(new Model(root));

		// Three rows at first: Firma, Adresse and Name, so row 2 is Name.
		assertEquals(3, table.getRowCount());
		assertSame(TreeTableModel.class, table.getColumnClass(0));
		assertEquals("Wert", table.getColumnName(1));
		assertEquals("wert Name", table.getValueAt(2, 1));
		assertTrue(table.isCellEditable(2, 1));

		table.changeSelection(1, 0, false, false);
		// A click count of 2 on the selected row 1, Adresse, expands it: the rows grow from 3 to 5
		// with Ort and PLZ after it, and the selection stays on row 1.
		MouseEvent doubleClick = new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false);
		table.mouseClicked(doubleClick);
		assertEquals(5, table.getRowCount());
		assertEquals("wert Ort", table.getValueAt(2, 1));
		assertEquals(1, table.getSelectedRow());
		table.changeSelection(1, 0, false, false);
		table.mouseClicked(doubleClick);
		assertEquals(3, table.getRowCount());
	}
}

/*
 * Extends the tree model so that each node supplies one value per column, along with each column's
 * name, class and whether a cell is editable.
 */
package de.talnedex.sis.ui.treetable;

import javax.swing.tree.TreeModel;

public interface TreeTableModel extends TreeModel {

	int getColumnCount();

	String getColumnName(int column);

	Class getColumnClass(int column);

	Object getValueAt(Object node, int column);

	boolean isCellEditable(Object node, int column);

	void setValueAt(Object aValue, Object node, int column);

}

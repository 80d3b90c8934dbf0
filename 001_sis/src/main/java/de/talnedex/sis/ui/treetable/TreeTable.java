package de.talnedex.sis.ui.treetable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

/**
 * A simple tree table component which uses a JTree as the renderer for the
 * cells of the tree column in the JTable.
 */

public class TreeTable extends JTable implements MouseListener {
	protected static Border focusBorder = UIManager.getBorder("Table.focusCellHighlightBorder");

	/** Renderer embedding the JTree. */
	protected TreeTableCellRenderer tableRenderer;

	public TreeTable() {
		this(new DefaultTreeTableModel());
	}

	public TreeTable(TreeTableModel treeTableModel) {

		// The renderer must exist before setModel, which hands the tree model to it and reads its
		// tree.
		tableRenderer = new TreeTableCellRenderer(this);

		setModel(treeTableModel);

		// The table shares the list selection model of the tree selection model.
		tableRenderer.getTree().setSelectionModel(new DefaultTreeSelectionModel() {
			{
				// listSelectionModel is the table's own selection model, so selecting a table row
				// and selecting a tree row are one and the same state.
				setSelectionModel(listSelectionModel);
			}
		});

		setDefaultRenderer(TreeTableModel.class, tableRenderer);

		addMouseListener(this);
	}

	/*
	 * Workaround for BasicTableUI anomaly. Make sure the UI never tries to paint
	 * the editor. The UI currently uses different techniques to paint the renderers
	 * and editors and overriding setBounds() below is not the right thing to do for
	 * an editor. Returning -1 for the editing row in this case, ensures the editor
	 * is never painted.
	 */
	@Override
	public int getEditingRow() {
		// Returns -1 only while the edited column is the tree column; other columns report the
		// real editing row.
		return (getColumnClass(editingColumn) == TreeTableModel.class) ? -1 : editingRow;
	}

	public void setModel(TreeTableModel treeTableModel) {
		tableRenderer.setModel(treeTableModel);
		// The adapter maps tree rows to table rows through the renderer's tree, so both must share
		// the same tree model.
		setModel(new TreeTableModelAdapter(treeTableModel, tableRenderer.getTree()));
	}

	public void setTreeCellRenderer(TreeCellRenderer renderer) {
		tableRenderer.getTree().setCellRenderer(renderer);
	}

	public JTree getTree() {
		return tableRenderer.getTree();
	}

	/**
	 * TreeTableCellRenderer uses a JTree as a renderer for the tree cell column. It
	 * simply takes the JTree and pretends to draw it within the cell of a JTable.
	 * (Row specific highlighting has been added).
	 */
	private class TreeTableCellRenderer extends JComponent implements TableCellRenderer, LayoutManager {
		/** The row currently being rendered. */
		protected int visibleRow;

		/** Last table/tree focus. */
		protected boolean hasFocus;

		private JTable treeTable;

		/** The cell renderer's height. */
		private int rowHeight;

		/** The embedded JTree. */
		private JTree tree;

		public TreeTableCellRenderer(JTable treeTable) {
			this.treeTable = treeTable;
			tree = new JTree();
			tree.setShowsRootHandles(true);
			rowHeight = treeTable.getRowHeight();
			setOpaque(false);
			setLayout(this);
			add(tree);
		}

		public TreeTableCellRenderer(JTable treeTable, TreeModel model) {
			this(treeTable);
			setModel(model);
		}

		public void setModel(TreeModel model) {
			tree.setModel(model);
		}

		public JTree getTree() {
			return tree;
		}

		@Override
		public void setBounds(int x, int y, int w, int h) {
			// The component is made as tall as every row plus one extra row, so the whole tree
			// fits and paint can shift it to the current row.
			super.setBounds(x, 0, w, treeTable.getModel().getRowCount() * tree.getRowHeight() + rowHeight);
		}

		@Override
		public void paint(Graphics g) {
			// Moves the tree up so the rendered row lands in this cell. Example: table row height
			// 16 gives tree rows of 32, so for row 2 the shift is 2*32 + 32 - 8 = 88 pixels.
			int deltaX = visibleRow * tree.getRowHeight() + tree.getRowHeight() - treeTable.getRowHeight() / 2;
			g.translate(0, -deltaX);
			super.paint(g);
			g.translate(0, deltaX);

			if (hasFocus) {
				// Drawn after translating back, so the border covers this cell only, minus the
				// vertical intercell gap.
				focusBorder.paintBorder(tree, g, 0, 0, getWidth(), rowHeight - treeTable.getIntercellSpacing().height);
			}
		}

		/*
		 * Remembers the rendered row and its focus state for painting and colours
		 * the tree background according to the selection.
		 */
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean isFocused,
				int row, int column) {
			visibleRow = row;
			hasFocus = isFocused;
			rowHeight = table.getRowHeight(row);
			// The tree row height is set to twice the table row height, which the paint offset and
			// the layout in layoutContainer rely on.
			tree.setRowHeight(rowHeight * 2);

			if (isSelected) {
				tree.setBackground(table.getSelectionBackground());
			} else {
				tree.setBackground(table.getBackground());
			}
			return this;
		}

		@Override
		public void removeLayoutComponent(Component comp) {
			// do nothing
		}

		@Override
		public void layoutContainer(Container parent) {
			// The tree is placed one table row below the top of the renderer; paint's offset
			// depends on this position.
			tree.setBounds(0, rowHeight, parent.getWidth(), parent.getHeight());
		}

		@Override
		public void addLayoutComponent(String name, Component comp) {
			// do nothing
		}

		@Override
		public Dimension minimumLayoutSize(Container parent) {
			// This layout manager only places the tree in layoutContainer, so no size is reported.
			return null;
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return null;
		}
	}

	private static class DefaultTreeTableModel extends DefaultTreeModel implements TreeTableModel {
		public DefaultTreeTableModel() {
			// A null root makes the default table show no rows.
			super(null);
		}

		@Override
		public int getColumnCount() {
			return 1;
		}

		@Override
		public String getColumnName(int column) {
			return "Tree";
		}

		@Override
		public Object getValueAt(Object node, int column) {
			return node;
		}

		@Override
		public Class getColumnClass(int column) {
			return TreeTableModel.class;
		}

		@Override
		public boolean isCellEditable(Object node, int column) {
			return false;
		}

		@Override
		public void setValueAt(Object aValue, Object node, int column) {
			// do nothing
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		// do nothing
	}

	@Override
	public void mouseExited(MouseEvent e) {
		// do nothing
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// do nothing
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// do nothing
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Only double clicks act; a single click just selects.
		if (e.getClickCount() > 1) {
			int selectedRow = getSelectedRow();
			// Expanding or collapsing happens only when the tree column is selected, with table
			// row and tree row treated as the same index.
			if (selectedRow >= 0 && getSelectedColumn() == 0) {
				if (tableRenderer.getTree().isExpanded(selectedRow))
					tableRenderer.getTree().collapseRow(selectedRow);
				else
					tableRenderer.getTree().expandRow(selectedRow);
			}

			// Selection is set again on the same row after the row count may have changed through
			// expanding or collapsing.
			if (selectedRow >= 0)
				setRowSelectionInterval(selectedRow, selectedRow);
		}
	}
}

/*
 * Keeps a Swing tree model of mapping nodes, turns MappingTreePath values into branches and finds
 * nodes again from paths. buildModel skips the path's first component and walks the rest, matching
 * each against the children's path names and creating any missing folder node. At the end it
 * stores the path's element on the last folder or adds it as a leaf. getSubTree and
 * getMappingTreeNode go the other way: they compare display names, starting at the root. Each
 * insert goes through insertNodeInto, which fires the insertion event.
 */
package de.talnedex.sis.mapping.item.tree;

import de.talnedex.sis.mapping.debug.Logger;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class MappingTreeModel extends DefaultTreeModel  implements TreeModel {

	private static final long serialVersionUID = 3258129137502925108L;
	
	public MappingTreeModel() {
		// The true flag makes the model ask each node whether it allows children, so a node made
		// with allowsChildren false shows as a leaf.
		super( new MappingTreeNodeImpl(), true);
	}
	
	/**
	 * Returns null when the first component's text differs from the root's display name; otherwise
	 * descends one component per level.
	 */
	public MappingTreeNode getSubTree(MappingTreePath path) {
		final String pathRoot = path.getPathComponent(0).toString();
		final String treeRoot = ((MappingTreeNodeImpl) getRoot()).getDisplayName();

		if (pathRoot.equals(treeRoot)) {
			return findSubTree(path, (MappingTreeNodeImpl) getRoot(), 0);
		}
		return null;
	}

	/**
	 * Does the same lookup as getSubTree for any TreePath, comparing each component through its
	 * toString.
	 */
	public MappingTreeNode getMappingTreeNode(final TreePath path) {
		final String pathRoot = path.getPathComponent(0).toString();
		final String treeRoot = ((MappingTreeNodeImpl) getRoot()).getDisplayName();

		if (pathRoot.equals(treeRoot)) {
			return findSubTree(path, (MappingTreeNodeImpl) getRoot(), 0);
		}
		return null;
	}

	public void buildModel(MappingTreePath path) {
		if (path == null)
			return;
		MappingTreeNode  _activNode = (MappingTreeNodeImpl) getRoot();
		MappingTreeNode  _childNode = null;
		String _subpath = null;
		// Index 0 stands for the root and is skipped; e.g. components start, a, b reuse or create
		// folder a under the root, then folder b under a.
		for (int pidx = 1; pidx < path.getPathCount(); pidx++) {
			_subpath = path.getSubPath(pidx);
			_childNode = getChild(_activNode, _subpath);
			if (_childNode == null) {
				_childNode = new MappingTreeNodeImpl(_subpath);
				insertNodeInto(_childNode, _activNode, _activNode.getChildCount());
			}
			_activNode = _childNode;
		}
        // Without an element only the folder chain is built.
        if (path.getMappingElementObject() == null) {
            return;
        }
        // A structure element replaces the last folder's user object, which changes that folder's
        // display name; any other element becomes a leaf named by its key.
        if (path.getMappingElementObject().isStructure()) {
			_activNode.setUserObject(path.getMappingElementObject());
        } else {
		    _childNode = new MappingTreeNodeImpl(path.getMappingElementObject(), path.getMappingElementObject().getKey(), false);
			insertNodeInto(_childNode, _activNode, _activNode.getChildCount());
        }		
	}
	/**
	 * Matches on path name, not display name; the first matching child wins and null means none
	 * matched.
	 */
	private MappingTreeNode getChild(MappingTreeNode startNode, String path) {
		if (startNode.getChildCount() == 0) {
			return null;
		}
		for (int i = 0; i < startNode.getChildCount(); i++) {
			MappingTreeNode child = (MappingTreeNodeImpl)startNode.getChildAt(i);
			if (child.getPathName().equals(path)) {
				return child;
			}
		}
		return null;
	}
	/**
	 * elNumber is the index in searchPath of startNode; the recursion ends at the last component
	 * or returns null when no child's display name equals the next component's text.
	 */
	private MappingTreeNode findSubTree(TreePath searchPath, MappingTreeNode startNode, int elNumber)
	{
		if ((elNumber == (searchPath.getPathCount() - 1) ) ) {
			return  startNode;
		}
	    String nextPath = searchPath.getPathComponent(elNumber + 1).toString();
		
		for (int i = 0; i < startNode.getChildCount(); i++) {
			MappingTreeNode child = (MappingTreeNode)startNode.getChildAt(i);
			if (child.getDisplayName().equals(nextPath)) {					
				return findSubTree(searchPath, child, elNumber+1);
			}
		}

		return null;
	}

	/**
     * Adds <code>newChild</code> to <code>parent</code> at the index
     * <code>index</code>.  This will message <code>nodesWereInserted</code>
     * to create the appropriate event.  This is the preferred way to add
     * children as it will create the appropriate event.
     */
    public void insertNodeInto(MutableTreeNode newChild,
				 MutableTreeNode parent, int index) {
	// A node already under parent is only logged, so no duplicate is added and no event fires.
	if (parent.getIndex(newChild) >= 0) {
		de.talnedex.sis.mapping.debug.Logger.getInstance().debug(this, "child("+newChild.toString()+") existiert bereits unter parent("+parent.toString() +")");
		return;
	}
	parent.insert(newChild, index);
	final int[] newIndexs = new int[1];
	newIndexs[0] = index;
	// Listeners are told about the one new index only after the insert has happened.
	nodesWereInserted(parent, newIndexs);
    }
}

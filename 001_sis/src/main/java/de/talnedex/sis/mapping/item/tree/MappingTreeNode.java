/*
 * Declares the node type the mapping tree model works with: a mutable Swing node that also gives
 * path and display names, its wrapped mapping element, its leaves and whether it or its
 * descendants can be mapped.
 */
package de.talnedex.sis.mapping.item.tree;

import de.talnedex.sis.mapping.item.mappingelement.MappingElementObject;

import java.util.List;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public interface MappingTreeNode extends MutableTreeNode, TreeNode {
    String PATH_SEPARATOR = ".";

    // Wurzel des Baums
    String ROOT_NAME = "start";

	public TreeNode[] getPath();
	public MappingTreeNode[] getMappingTreeNode();
	public String getPathName();
	public String getDisplayName();
	public boolean isUserObjectAMappingElementObject();
	public MappingElementObject getMappingElementObject();
	public List getAllChildNodes();
	public boolean hasMappableChildNodes();
	public boolean isMappable();
}

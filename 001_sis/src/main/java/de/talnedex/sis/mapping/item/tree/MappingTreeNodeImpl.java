/*
 * Builds mapping tree nodes on DefaultMutableTreeNode. Each node keeps a path name, which the
 * model uses to match path components, and a user object, usually a MappingElementObject that
 * supplies the display name. The constructors differ in whether they create a folder element
 * themselves and whether the node allows children. The recursive queries gather the subtree's
 * leaves and look for keyed elements.
 */
package de.talnedex.sis.mapping.item.tree;

import de.talnedex.sis.mapping.item.mappingelement.MappingElementObject;
import de.talnedex.sis.mapping.item.mappingelement.MappingElementObjectImpl;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public class MappingTreeNodeImpl extends DefaultMutableTreeNode  implements MutableTreeNode, MappingTreeNode {
	private  static final long serialVersionUID = 3258416118761600817L;
	private String  pathName_ = "";
	
	public MappingTreeNodeImpl() {
		// The root wraps an element built from ROOT_NAME and allows children; the model compares
		// path roots against its display name.
		super(new MappingElementObjectImpl(ROOT_NAME, ROOT_NAME, true), true);
		setPathName(ROOT_NAME);
	}

	/**
	 * buildModel uses this constructor for missing path components, so the folder's element and
	 * path name both come from the component text.
	 */
	public MappingTreeNodeImpl(String pathname) {
		super.setUserObject(new MappingElementObjectImpl(pathname, pathname, true));
		setPathName(pathname);
		super.setAllowsChildren(true);
	}
	
	/**
	 * With a null userObject the user object stays null, and getDisplayName then returns null.
	 */
	public MappingTreeNodeImpl(MappingElementObject userObject, String pathname) {
		if (userObject != null)
			super.setUserObject(userObject);
		setPathName(pathname);
	}
	public MappingTreeNodeImpl(MappingElementObject userObject, String pathname, boolean allowsChildren) {
		if (userObject != null)
			super.setUserObject(userObject);
		setPathName(pathname);
		super.setAllowsChildren(allowsChildren);
	}
	
	/**
	 * Uses the element's display name, toString for other user objects, and null when there is
	 * none.
	 */
	public String getDisplayName() {
		if (getUserObject() == null)
			return null;
		else if (! isUserObjectAMappingElementObject())
			    return getUserObject().toString();
		else return getMappingElementObject().getDisplayName();
	}

	public boolean isUserObjectAMappingElementObject() {
		return ((getUserObject() != null) && (getUserObject() instanceof MappingElementObject)) ? true : false;
	}

	public MappingElementObject getMappingElementObject() {
		if (!isUserObjectAMappingElementObject()) {
			return null;		
		}
		
		return (MappingElementObject)super.getUserObject();
	}
	
	/**
	 * Casts each node from the root down to this one, so every node on that path must implement
	 * MappingTreeNode or the cast throws.
	 */
	public MappingTreeNode[] getMappingTreeNode() {
		TreeNode[] _treenode = super.getPath();
		MappingTreeNode[] _retvalue = new MappingTreeNode[_treenode.length];
		for (int i = 0; i < _treenode.length; i++) {
			_retvalue[i] = (MappingTreeNode)_treenode[i];
		}
		return _retvalue;
	}
       
	public String getPathName()
	{
		return pathName_;
	}
	public void setPathName(String pathName)
	{
		pathName_ = pathName;
	}
	
	/**
	 * Collects the leaves in depth-first order: a folder with children is replaced by its own
	 * leaves, an empty folder or a leaf is added itself; e.g. folder a holding x and y, then leaf
	 * z, gives [x, y, z].
	 */
	public List getAllChildNodes() {
	    List childlist = new ArrayList();
	    for (int childindex = 0; childindex < getChildCount(); childindex++) {
	    		MappingTreeNode child = (MappingTreeNode)getChildAt(childindex);
	    		if (child.getAllowsChildren() && (child.getChildCount() > 0)) {
	    			childlist.addAll(child.getAllChildNodes());
	    		}
	    		else {
	    			childlist.add(child);
	    		}
	    }
	    return childlist;
	}	

	/**
	 * Returns as soon as any childless descendant's element has a key. Each childless descendant
	 * must wrap a MappingElementObject, because its key flag is read without a null check.
	 */
	public boolean hasMappableChildNodes() {
	    boolean mappablechild = false;
	    for (int childindex = 0; childindex < getChildCount(); childindex++) {
	    		MappingTreeNode child = (MappingTreeNode)getChildAt(childindex);
	    		if (child.getChildCount() > 0) {
	    			mappablechild = child.hasMappableChildNodes();
	    		}
	    		else {
	    			if (child.getMappingElementObject().isHasKey())
	    			    mappablechild = true;
	    		}
	    		if (mappablechild)
	    			break;
	    }
	    return mappablechild;
	}	
	
  /**
   * False when the node wraps no mapping element.
   */
  public boolean isMappable() {
	  return((getMappingElementObject() != null) && (getMappingElementObject() .isHasKey()));
  }
}

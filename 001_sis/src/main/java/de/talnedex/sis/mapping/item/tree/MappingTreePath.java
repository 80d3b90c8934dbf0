/*
 * Extends Swing's TreePath with an optional mapping element for the path's end and a folder flag.
 * buildModel reads the components through getSubPath and then attaches the element below the last
 * one. toString shows the element's display name when one is set.
 */
package de.talnedex.sis.mapping.item.tree;

import de.talnedex.sis.mapping.item.mappingelement.MappingElementObject;

import java.io.Serializable;

import javax.swing.tree.TreePath;

public class MappingTreePath extends TreePath implements Serializable  {
	private static final long serialVersionUID = 3618140060860429367L;

	/**
	 * Defaults to true and is only read and written through isFolder and setFolder.
	 */
	private boolean folder_ = true;
	private MappingElementObject lastElement_ = null;

    public MappingTreePath(Object singlePath) {
		super(singlePath);
    }
	/**
     * Constructs a path from an array of objects.
     * The path is assumed to be an absolute path.
     */
    public MappingTreePath(final Object[] singlePath) {
		super(singlePath);
    }
    
    /**
     * Each string becomes one component; lastElement is kept aside and is not added as a
     * component.
     */
    public MappingTreePath(final String[] parent, final MappingElementObject lastElement) {
    		super(parent);
    		lastElement_ = lastElement;
    }
    
    
    public MappingTreePath() {
    }
    
    public MappingTreePath(final String singlePath, MappingElementObject lastElement) 
    {
    	this(new Object[] { singlePath });
    	lastElement_ = lastElement;
    }
    
    public MappingElementObject getMappingElementObject()
    {
    	return lastElement_;
    }
    
    /**
     * An index out of range gives an empty string instead of throwing, and other objects are
     * converted with String.valueOf; e.g. with components start, a, index 1 gives "a" and index 2
     * gives "".
     */
    public String getSubPath(final int element)
    {
    	String _subpath = null;
    	if ((getPath() != null) && (element >= 0) && (element < getPath().length)) {
             if (getPath()[element] instanceof String)
                _subpath = (String)getPath()[element];
             else _subpath = String.valueOf(getPath()[element]);
    	} 
    	else _subpath = "";
    	return _subpath;
    }

    public void setFolder(final boolean b)
    {
    		folder_ = b;
    }

    public boolean isFolder()
    {
    		return folder_;
    }

    /**
     * Without an element, TreePath's bracketed list of components is used.
     */
    public String toString() {
    	if (getMappingElementObject() == null)
    		return super.toString();
    	return getMappingElementObject().getDisplayName();
    }
    
}

/*
 * Builds a MappingTreeModel from three paths and checks the folders and leaves it forms, and that
 * a MappingTreePath made from one string has one component.
 */
package de.talnedex.sis.mapping.item.tree;

import static org.junit.Assert.*;

import de.talnedex.sis.mapping.item.mappingelement.MappingElementObjectImpl;

import org.junit.Test;

public class MappingTreeModelTest {
	@Test
	public void buildsFoldersAndLeavesFromPaths() {
		MappingTreeModel model = new MappingTreeModel();
		model.buildModel(new MappingTreePath(new String[] { "start", "firma", "adresse" }, new MappingElementObjectImpl("F_ORT", "Ort", false)));
		model.buildModel(new MappingTreePath(new String[] { "start", "firma", "adresse" }, new MappingElementObjectImpl("F_PLZ", "PLZ", false)));
		model.buildModel(new MappingTreePath(new String[] { "start", "firma" }, new MappingElementObjectImpl("firma", "Firma", true)));

		// The lookup uses Firma, the element's second argument given at start/firma, not the path
		// segment firma, and is expected to find that node.
		MappingTreeNode firma = model.getSubTree(new MappingTreePath(new String[] { "start", "Firma" }, null));
		assertEquals(1, firma.getChildCount());
		MappingTreeNode adresse = model.getSubTree(new MappingTreePath(new String[] { "start", "Firma", "adresse" }, null));
		// adresse is expected to hold the two leaves in insertion order, so index 1 is F_PLZ, and
		// to be mappable only through its children.
		assertEquals(2, adresse.getAllChildNodes().size());
		assertTrue(adresse.hasMappableChildNodes());
		assertFalse(adresse.isMappable());
		assertEquals("F_PLZ", ((MappingTreeNode) adresse.getChildAt(1)).getMappingElementObject().getKey());
		assertNull(model.getSubTree(new MappingTreePath(new String[] { "start", "fehlt" }, null)));
	}

	@Test
	public void singlePathIsOneComponent() {
		MappingTreePath path = new MappingTreePath("start", null);
		assertEquals(1, path.getPathCount());
		assertEquals("start", path.getSubPath(0));
	}
}

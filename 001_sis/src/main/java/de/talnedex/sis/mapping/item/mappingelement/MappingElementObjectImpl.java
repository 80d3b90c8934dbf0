/*
 * Immutable, serializable tree element: key, display name and structure flag are fixed at
 * construction, and whether the element can be mapped is derived from them on each call.
 */
package de.talnedex.sis.mapping.item.mappingelement;

import java.io.Serializable;

public class MappingElementObjectImpl implements MappingElementObject, Serializable {
	private static final long serialVersionUID = 1L;

	private final String key_;
	private final String displayName_;
	private final boolean structure_;

	public MappingElementObjectImpl(String key, String displayName, boolean structure) {
		key_ = key;
		displayName_ = displayName;
		structure_ = structure;
	}

	public String getKey() {
		return key_;
	}

	public String getDisplayName() {
		return displayName_;
	}

	public boolean isStructure() {
		return structure_;
	}

	/**
	 * Nur Felder (keine Strukturen) mit nicht leerem Schluessel sind mappbar.
	 */
	public boolean isHasKey() {
		// A structure never counts as mappable, even with a key; for a field, both a null key and
		// "" yield false.
		return !structure_ && key_ != null && key_.length() > 0;
	}

	public String toString() {
		return displayName_;
	}
}

/*
 * Holds one field of an import filter: its name, optional import name, position, length and
 * default value. getCopy builds a new field with the same values, and compareTo orders fields and
 * field groups by position so that both can be sorted in one list.
 */
package de.talnedex.sis.csv.filter;

/**
 * Definition eines Feldes im Importsfilter.
 *
 */
public class FilterField implements Comparable<Object> {

	private String name = null;
	private String nameImport = null;
	private Integer position = null;
	private Integer length = null;
	private String defaultValue = null;

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameImport() {
		return this.nameImport;
	}

	public void setNameImport(String nameImport) {
		this.nameImport = nameImport;
	}

	public Integer getPosition() {
		return this.position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public Integer getLength() {
		return this.length;
	}

	public void setLength(Integer length) {
		this.length = length;
	}

	public String getDefaultValue() {
		return this.defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public FilterField getCopy() {
		FilterField copy = new FilterField();
		copy.setName(getName());
		copy.setNameImport(getNameImport());
		copy.setPosition(getPosition());
		copy.setLength(getLength());
		copy.setDefaultValue(getDefaultValue());
		return copy;
	}

	public int compareTo(Object o) {
		int result = 0;
		// A null argument compares as equal, giving 0.
		if (o != null) {
			Integer pos = null;
			String name = null;
			if (o instanceof FilterField) {
				FilterField field = (FilterField) o;
				pos = field.getPosition();
				name = field.getName();
			} else if (o instanceof FilterFieldGroup) {
				FilterFieldGroup fieldGroup = (FilterFieldGroup) o;
				pos = fieldGroup.getPosition();
				name = fieldGroup.getName();
			}
			// Fields with a position come before those without, and two fields without a position
			// compare by name. Example: position 3 against no position gives -1, no position
			// against 3 gives 1, and 2 against 5 gives a negative value from Integer.compareTo.
			if ((getPosition() == null) && (pos == null)) {
				result = getName().compareTo(name);
			} else if (getPosition() == null) {
				result = 1;
			} else if (pos == null) {
				result = -1;
			} else {
				result = getPosition().compareTo(pos);
			}
		}
		return result;
	}

}

/*
 * Describes a repeatable group of fields: a FilterStructure with an import name, a maximum repeat
 * count and a current repeat count, both 1 by default. compareTo uses the same position-first
 * order as FilterField, so fields and groups sort together.
 */
package de.talnedex.sis.csv.filter;

/**
 * Definition einer Feldgruppe im Filter.
 * 
 */
public class FilterFieldGroup extends FilterStructure implements Comparable<Object> {

	private String nameImport = null;
	private int maxNumber = 1;
	private int number = 1;

	public String getNameImport() {
		return this.nameImport;
	}

	public void setNameImport(String nameImport) {
		this.nameImport = nameImport;
	}

	public int getMaxNumber() {
		return this.maxNumber;
	}

	public void setMaxNumber(int maxNumber) {
		this.maxNumber = maxNumber;
	}

	public int getNumber() {
		return this.number;
	}

	/**
	 * Clamps the value to the range 0 to getMaxNumber(). With maxNumber 3, setNumber(5) stores 3
	 * and setNumber(-1) stores 0.
	 */
	public void setNumber(int number) {
		if (number < 0)
			number = 0;
		if (number > getMaxNumber())
			number = getMaxNumber();
		this.number = number;
	}

	public FilterFieldGroup getCopy() {
		FilterFieldGroup copy = new FilterFieldGroup();
		copyInto(copy);
		copy.setNameImport(getNameImport());
		// maxNumber is copied before number because setNumber clamps against the current maximum.
		// In the other order, a number above the default maximum of 1 would be cut to 1.
		copy.setMaxNumber(getMaxNumber());
		copy.setNumber(getNumber());
		return copy;
	}

	public int compareTo(Object o) {
		int result = 0;
		if (o != null) {
			Integer pos = getPosition();
			Integer posO = null;
			String nameO = null;
			if (o instanceof FilterField) {
				FilterField field = (FilterField) o;
				posO = field.getPosition();
				nameO = field.getName();
			} else if (o instanceof FilterFieldGroup) {
				FilterFieldGroup fieldGroup = (FilterFieldGroup) o;
				posO = fieldGroup.getPosition();
				nameO = fieldGroup.getName();
			}
			if ((pos == null) && (posO == null)) {
				result = getName().compareTo(nameO);
			} else if (pos == null) {
				result = 1;
			} else if (posO == null) {
				result = -1;
			} else {
				result = pos.compareTo(posO);
			}
		}
		return result;
	}

}

/*
 * Links an element of the filter to its parent path, forming a chain from the filter down to a
 * field so that problems can be reported. toString walks the chain from the root and joins set,
 * group and field names with dots. Set instances appear as their index in brackets.
 */
package de.talnedex.sis.csv.filter;

/**
 * Pfad eines Elements im Filter zum Anzeigen eines Fehlers.
 * 
 */
public class FilterPath {

	private FilterPath parent;
	private Object element;

	public FilterPath(Object root) {
		this(null, root);
	}

	public FilterPath(FilterPath parent, Object element) {
		super();
		this.parent = parent;
		this.element = element;
	}
	
	public FilterPath getParent() {
		return this.parent;
	}
	
	public Object getElement() {
		return this.element;
	}

	public String toString() {
		return toString(false);
	}

	/**
	 * The root element, such as the Filter, adds no text. Example: a set "Kopf", its second
	 * instance and a field "Datum" give "Kopf[1].Datum", or "Kopf.Datum" when instances are
	 * ignored.
	 */
	public String toString(boolean ignoreFieldSetInstances) {
		StringBuffer buffer = new StringBuffer();
		if (parent != null)
			buffer.append(parent.toString(ignoreFieldSetInstances));
		if (element instanceof FilterFieldSetInstance) {
			if (!ignoreFieldSetInstances) {
				FilterFieldSetInstance fieldSetInstance = (FilterFieldSetInstance) element;
				buffer.append('[');
				// indexOf yields -1 when the instance is not in its set's list.
				buffer.append(fieldSetInstance.getFieldSet().getInstances().indexOf(fieldSetInstance));
				buffer.append(']');
			}
		} else {
			if (buffer.length() > 0)
				buffer.append(".");
			if (element instanceof FilterFieldSet) {
				FilterFieldSet fieldSet = (FilterFieldSet) element;
				buffer.append(fieldSet.getName());
			} else if (element instanceof FilterFieldGroup) {
				FilterFieldGroup fieldGroup = (FilterFieldGroup) element;
				buffer.append(fieldGroup.getName());
			} else if (element instanceof FilterField) {
				FilterField field = (FilterField) element;
				buffer.append(field.getName());
			}
		}
		return buffer.toString();
	}
	
}

/*
 * Represents one record type of a field set: a FilterStructure tied to its owning FilterFieldSet.
 * It resolves a display name per language from a name with bracketed translations. It also
 * collects the fields that can identify the record type, which Filter.check compares across
 * instances to report ambiguity.
 */
package de.talnedex.sis.csv.filter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Instanz-Definition eines Feldsatzes im Filter.
 * 
 */
public class FilterFieldSetInstance extends FilterStructure {

	private FilterFieldSet fieldSet;

	/**
	 * The name is read as a German text, optionally followed by entries like [en: Header]. For
	 * null, a code that is not two letters, or "de", the text before the first bracket is
	 * returned. Example: for "Kopf [en: Header]", "de" gives "Kopf", while "en" splits into "Kopf
	 * " and "en: Header]" and gives "Header".
	 */
	public String getNameForLanguage(String language) {
		String result = getName();
		if (result != null && result.length() > 0) {
			int index = result.indexOf('[');
			// index must be above 0, so a name that starts with '[' keeps its full text.
			if (index > 0)
				result = result.substring(0, index).trim();
			if (language != null && language.length() == 2) {
				if (!language.equalsIgnoreCase("de")) {
					String name;
					String[] names = getName().split("\\[");
					if (names != null && names.length > 0) {
						for (int i = 0; i < names.length; i++) {
							if (names[i].toLowerCase().startsWith(language.toLowerCase() + ":")) {
								index = names[i].indexOf(']');
								// substring(3) skips the two-letter code and the colon. An entry
								// with empty text keeps the German part as the result.
								if (index > 3) {
									name = names[i].substring(3, index).trim();
									if (name.length() > 0) {
										result = name;
										break;
									}
								}
							}
						}
					}
				}
			}
		}
		return result;
	}

	public FilterFieldSetInstance(FilterFieldSet fieldSet) {
		super();
		this.fieldSet = fieldSet;
	}

	public FilterFieldSet getFieldSet() {
		return fieldSet;
	}

	public FilterFieldSetInstance getCopy(FilterFieldSet copiedFieldSet) {
		FilterFieldSetInstance copy = new FilterFieldSetInstance(copiedFieldSet);
		// The copy takes its fields from this instance but belongs to the given set.
		copyInto(copy);
		return copy;
	}

	/**
	 * @return alle Felder mit Position und Default-Wert, die als Selektor der Satzart in Frage kommen, oder null, wenn es keine gibt
	 */
	public FilterField[] getPossibleSelectors() {
		List<FilterField> result = new LinkedList<FilterField>();
		getPossibleSelectors(getFields(), result);
		if (result.isEmpty())
			return null;
		return result.toArray(new FilterField[0]);
	}

	/**
	 * Adds fields that have both a non-empty default value and a position above 0. The method
	 * recurses into a group only when its number is exactly 1, so fields in groups repeated zero
	 * or several times are skipped.
	 */
	private void getPossibleSelectors(List<Object> fieldList, List<FilterField> result) {
		Iterator<Object> iter = fieldList.iterator();
		Object object;
		while (iter.hasNext()) {
			object = iter.next();
			if (object instanceof FilterField) {
				FilterField field = (FilterField) object;
				if ((field.getDefaultValue() != null) && (field.getDefaultValue().length() > 0) && // Wert gesetzt?
				(field.getPosition() != null) && (field.getPosition().intValue() > 0)) { // Position gesetzt?
					result.add(field);
				}
			} else if (object instanceof FilterFieldGroup) {
				FilterFieldGroup fieldGroup = (FilterFieldGroup) object;
				if (fieldGroup.getNumber() == 1)
					getPossibleSelectors(fieldGroup.getFields(), result); // nicht, wenn mehr als einmal
			}
		}
	}

}

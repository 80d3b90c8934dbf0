package de.talnedex.sis.csv.filter;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Gemeinsame Basis von Filter, Feldsatz, Feldsatz-Instanz und Feldgruppe: ein Name und eine Liste
 * aus Feldern (FilterField) und Feldgruppen (FilterFieldGroup).
 * 
 */
public abstract class FilterStructure {

	private String name = null;

	/**
	 * Holds only FilterField and FilterFieldGroup entries. Every loop here skips other objects,
	 * and sortByPosition casts each entry to Comparable.
	 */
	private List<Object> fields = new LinkedList<Object>();

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return Felder und Feldgruppen in ihrer Reihenfolge
	 */
	public List<Object> getFields() {
		// Returns the live list, so callers that add or remove entries change this structure
		// directly.
		return this.fields;
	}

	/**
	 * @return kleinste Position der platzierten Felder (auch in Gruppen), null, wenn kein Feld platziert ist
	 */
	public Integer getPosition() {
		Integer result = null;
		for (Object object : this.fields) {
			Integer pos = null;
			if (object instanceof FilterField)
				pos = ((FilterField) object).getPosition();
			else if (object instanceof FilterFieldGroup)
				pos = ((FilterFieldGroup) object).getPosition();
			// Positions of zero or below count as unplaced, like null. Example: positions 5, null,
			// 0 and 3 give 3.
			if (pos != null && pos.intValue() > 0 && (result == null || pos.intValue() < result.intValue()))
				result = pos;
		}
		return result;
	}

	/**
	 * Kopiert Name und Felder (als Kopien) in target.
	 */
	protected void copyInto(FilterStructure target) {
		target.setName(getName());
		// Clearing first leaves target with exactly these fields, not its old ones plus the
		// copies.
		target.getFields().clear();
		for (Object object : this.fields) {
			if (object instanceof FilterField)
				target.getFields().add(((FilterField) object).getCopy());
			else if (object instanceof FilterFieldGroup)
				target.getFields().add(((FilterFieldGroup) object).getCopy());
		}
	}

	/**
	 * Nummeriert die Felder ab start: bei CSV eine Spalte je Feld, bei ASCII jedes Feld hinter der
	 * Laenge des vorigen. Eine Feldgruppe belegt ihre Breite je Durchlauf. Mit modifyOnly werden nur
	 * Felder neu nummeriert, die schon eine Position haben.
	 * 
	 * @return erste Position hinter den Feldern
	 */
	public int computePositions(int start, int type, boolean modifyOnly) {
		int next = start;
		for (Object object : this.fields) {
			if (object instanceof FilterField) {
				FilterField field = (FilterField) object;
				if (!modifyOnly || field.getPosition() != null) {
					// Fields skipped under modifyOnly keep no position and do not advance next.
					field.setPosition(new Integer(next));
					// An ASCII field without a positive length takes no width, so the following
					// field gets the same position.
					if (type == FilterConstants.TYPE_ASCII) {
						if (field.getLength() != null && field.getLength().intValue() > 0)
							next += field.getLength().intValue();
					} else {
						next++;
					}
				}
			} else if (object instanceof FilterFieldGroup) {
				FilterFieldGroup fieldGroup = (FilterFieldGroup) object;
				int end = fieldGroup.computePositions(next, type, modifyOnly);
				// The group numbers one pass starting at next and reserves that width times
				// getNumber. Example: next 10, end 14 and number 3 give next 22.
				next += (end - next) * fieldGroup.getNumber();
			}
		}
		return next;
	}

	public boolean hasFieldGroups() {
		for (Object object : this.fields) {
			if (object instanceof FilterFieldGroup)
				return true;
		}
		return false;
	}

	/**
	 * Uebernimmt fuer gleichnamige Felder Position, Laenge und Default-Wert, fuer gleichnamige
	 * Gruppen die Anzahl der Durchlaeufe und deren Felder. Name und Aufbau dieser Struktur bleiben.
	 */
	public void updateFrom(FilterStructure structure) {
		for (Object object : this.fields) {
			// Entries are matched by name and kind only. Entries without a match in structure keep
			// their values.
			Object another = structure.getEntry(object);
			if (object instanceof FilterField && another instanceof FilterField) {
				FilterField field = (FilterField) object;
				FilterField anotherField = (FilterField) another;
				field.setPosition(anotherField.getPosition());
				field.setLength(anotherField.getLength());
				field.setDefaultValue(anotherField.getDefaultValue());
			} else if (object instanceof FilterFieldGroup && another instanceof FilterFieldGroup) {
				FilterFieldGroup fieldGroup = (FilterFieldGroup) object;
				fieldGroup.setNumber(((FilterFieldGroup) another).getNumber());
				fieldGroup.updateFrom((FilterFieldGroup) another);
			}
		}
	}

	/**
	 * Sortiert Felder und Gruppen nach Position (ohne Position zuletzt, dann nach Name), auch in den
	 * Gruppen.
	 */
	@SuppressWarnings("unchecked")
	public void sortByPosition() {
		Collections.sort(this.fields, new Comparator<Object>() {
			public int compare(Object o1, Object o2) {
				// Every entry must be Comparable. The order comes from compareTo of FilterField
				// and FilterFieldGroup.
				return ((Comparable<Object>) o1).compareTo(o2);
			}
		});
		for (Object object : this.fields) {
			if (object instanceof FilterFieldGroup)
				((FilterFieldGroup) object).sortByPosition();
		}
	}

	/**
	 * @return das Feld bzw. die Gruppe gleicher Art mit dem Namen von entry, oder null
	 */
	private Object getEntry(Object entry) {
		// Anything that is not a FilterField is cast to FilterStructure, so entry must be one of
		// the two kinds. A null name never matches.
		String entryName = (entry instanceof FilterField) ? ((FilterField) entry).getName() : ((FilterStructure) entry).getName();
		Iterator<Object> iter = this.fields.iterator();
		while (iter.hasNext()) {
			Object object = iter.next();
			if (object instanceof FilterField && entry instanceof FilterField) {
				if (entryName != null && entryName.equals(((FilterField) object).getName()))
					return object;
			} else if (object instanceof FilterFieldGroup && entry instanceof FilterFieldGroup) {
				if (entryName != null && entryName.equals(((FilterFieldGroup) object).getName()))
					return object;
			}
		}
		return null;
	}
}

package de.talnedex.sis.csv.filter;

import java.awt.Point;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Importsfilter, besteht aus Satzarten und Feldern, und zentrale Feldern.
 * 
 */
public class Filter extends FilterStructure implements FilterConstants {

	private int type = TYPE_CSV;
	private String id = null;
	private String jspName = null;

	private List<FilterFieldSet> fieldSets = new LinkedList<FilterFieldSet>();

	public int getType() {
		return this.type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJspName() {
		return this.jspName;
	}

	public void setJspName(String jspName) {
		this.jspName = jspName;
	}

	public List<FilterFieldSet> getFieldSets() {
		return this.fieldSets;
	}

	/**
	 * Returns the first field set whose name equals the argument; a set with a null name throws
	 * NullPointerException before any later match is reached.
	 */
	public FilterFieldSet getFieldSet(String name) {
		FilterFieldSet result = null;
		FilterFieldSet fieldSet;
		Iterator<FilterFieldSet> iter = this.fieldSets.iterator();
		while (iter.hasNext()) {
			fieldSet = iter.next();
			if (fieldSet.getName().equals(name)) {
				result = fieldSet;
				break;
			}
		}
		// An unknown name is reported by exception, never by null, so callers that tolerate
		// absence must catch it, as updateFrom does.
		if (result == null)
			throw new IllegalArgumentException("Satz <" + name + "> existiert nicht.");
		return result;
	}

	/**
	 * Deep copy: each field set is copied through its own getCopy, so editing the copy leaves this
	 * filter's sets untouched.
	 */
	public Filter getCopy() {
		Filter copy = new Filter();
		copyInto(copy);
		copy.setType(getType());
		copy.setId(getId());
		copy.setJspName(getJspName());
		Iterator<FilterFieldSet> iter = this.fieldSets.iterator();
		FilterFieldSet fieldSet;
		while (iter.hasNext()) {
			fieldSet = iter.next();
			copy.getFieldSets().add(fieldSet.getCopy());
		}
		return copy;
	}

	public void computePositions(boolean modifyOnly) {
		// Top-level fields are numbered from 1 first, then every field set numbers its own fields
		// independently with the same filter type.
		computePositions(1, getType(), modifyOnly);
		Iterator<FilterFieldSet> iter = this.fieldSets.iterator();
		while (iter.hasNext())
			iter.next().computePositions(getType(), modifyOnly);
	}

	/**
	 * Führt die Konsistenzprüfung des Filters ohne Sprachangabe durch.
	 */
	public FilterProblem[] check() {
		return check(null);
	}

	/**
	 * Führt die Konsistenzprüfung des Filters durch: überlappende Felder werden als Warnung, mehrdeutige Satzarten als Fehler
	 * gemeldet.
	 */
	public FilterProblem[] check(String language) {
		List<FilterProblem> problems = new LinkedList<FilterProblem>();
		Map<Point, FilterPath> positions = new HashMap<Point, FilterPath>();
		List<String> selektorValues = new LinkedList<String>();

		FilterPath filterPath = new FilterPath(this);

		// Counted over all sets up front, because a selector-less instance is only ambiguous when
		// the whole filter has more than one instance.
		int fieldSetInstancesCount = getFieldSetInstancesCount();

		for (int i = 0; i < getFields().size(); i++)
			check(getFields().get(i), filterPath, problems, positions, 0);

		for (int i = 0; i < getFieldSets().size(); i++) {
			FilterFieldSet fieldSet = getFieldSets().get(i);
			FilterPath fieldSetPath = new FilterPath(filterPath, fieldSet);

			for (int j = 0; j < fieldSet.getInstances().size(); j++) {
				FilterFieldSetInstance instance = fieldSet.getInstances().get(j);

				FilterPath fieldSetInstancePath = new FilterPath(fieldSetPath, instance);

				// Overlap is checked per instance only; top-level field positions are dropped
				// here, so a set field is never compared against them.
				positions.clear();
				for (int k = 0; k < instance.getFields().size(); k++)
					check(instance.getFields().get(k), fieldSetInstancePath, problems, positions, 0);

				FilterField[] selectors = instance.getPossibleSelectors();

				if ((selectors != null) && (selectors.length > 0)) {
					StringBuffer selectorKey = new StringBuffer();

					for (int j2 = 0; j2 < selectors.length; j2++) {
						FilterField selector = selectors[j2];

						// Schlüssel aus Position und Default-Wert, damit er über alle Instanzen hinweg vergleichbar ist
						selectorKey.append('[');
						selectorKey.append(selector.getPosition());
						selectorKey.append('=');
						selectorKey.append(selector.getDefaultValue());
						selectorKey.append(']');

						// The key grows with each selector, so the check fires as soon as a prefix
						// of this instance's selectors equals a full key seen before. Example:
						// [1=A] stored earlier makes [1=A][3=B] ambiguous at its first selector.
						if (selektorValues.contains(selectorKey.toString())) {
							List<FilterPath> list = new LinkedList<FilterPath>();
							list.add(fieldSetInstancePath);

							problems.add(new FilterProblem(FilterProblem.ProblemSeverity.ERROR,
									FilterProblem.ProblemReason.AMBIGUITY, list));
							break;
						}
					}
					// The key is stored even after an ambiguity, so a later instance with the same
					// selectors is reported as well.
					selektorValues.add(selectorKey.toString());
				} else if (fieldSetInstancesCount > 1) {
					// ohne Selektor ist die Satzart nicht eindeutig, sobald es mehr als eine gibt
					List<FilterPath> list = new LinkedList<FilterPath>();
					list.add(fieldSetInstancePath);

					problems.add(new FilterProblem(FilterProblem.ProblemSeverity.ERROR,
							FilterProblem.ProblemReason.AMBIGUITY, list));
				}
			}
		}

		return problems.toArray(new FilterProblem[0]);
	}

	/**
	 * soll nur anzeigen, ob die Gruppen in einem Filter genutzt werden
	 */
	@Override
	public boolean hasFieldGroups() {
		boolean result = super.hasFieldGroups();
		if (!result) {
			for (int i = 0; i < getFieldSets().size(); i++) {
				FilterFieldSet fieldSet = getFieldSets().get(i);
				if (fieldSet.hasFieldGroups()) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	public void updateFrom(FilterStructure structure) {
		// Throws ClassCastException if the structure is not a Filter; filters of a different type
		// are left unchanged.
		Filter filter = (Filter) structure;
		if (getType() == filter.getType()) {
			super.updateFrom(structure);
			for (int i = 0; i < getFieldSets().size(); i++) {
				FilterFieldSet fieldSet = getFieldSets().get(i);
				FilterFieldSet anotherFieldSet;
				try {
					// Sets missing from the other filter keep their current content instead of
					// failing the whole update.
					anotherFieldSet = filter.getFieldSet(fieldSet.getName());
				} catch (Exception e) {
					anotherFieldSet = null;
				}
				if (anotherFieldSet != null) {
					fieldSet.updateFrom(anotherFieldSet);
				}
			}
		}
	}

	public void sortByPosition() {
		super.sortByPosition();
		for (int i = 0; i < getFieldSets().size(); i++) {
			FilterFieldSet fieldSet = getFieldSets().get(i);
			fieldSet.sortByPosition();
		}
	}

	/**
	 * @param object
	 *            Feld oder Gruppen-Feld
	 * @param parentPath
	 *            Pfad dazu
	 * @param problems
	 *            die akkumulierten Warnungen/Fehler
	 * @param positions
	 *            die bisher aufgelaufenen Einträge aller Felder, damit sie auf Überlappung überprüft werden können
	 * @param offset
	 *            Verschiebung durch vorherige Feld-Gruppen mit mehr als einem Durchlauf
	 * @return höchste Felderposition
	 */
	private int check(Object object, FilterPath parentPath, List<FilterProblem> problems, Map<Point, FilterPath> positions, int offset) {
		int maxFieldPos = 0;
		int minFieldPos = Integer.MAX_VALUE;

		if (object instanceof FilterField) {
			FilterField field = (FilterField) object;
			FilterPath fieldPath = new FilterPath(parentPath, field);

			// nur Felder mit Position (und bei ASCII zusätzlich mit Länge) werden geprüft
			boolean defined = false;
			// Null or non-positive positions mean "not placed"; such a field gets no overlap check
			// and returns 0.
			if (field.getPosition() != null && field.getPosition().intValue() > 0) {
				if (getType() == TYPE_ASCII) {
					if (field.getLength() != null && field.getLength().intValue() > 0)
						defined = true;
				} else {
					defined = true;
				}
			}

			if (defined) {
				int value = field.getPosition();
				value = value + offset;
				boolean overlap = false;
				Point pos;
				if (getType() == TYPE_ASCII)
					pos = new Point(value, value + field.getLength().intValue() - 1);
				else
					pos = new Point(value, value);
				Point position;
				for (Iterator<Point> iter = positions.keySet().iterator(); iter.hasNext();) {
					position = iter.next();

					// Closed-interval test: two ranges overlap unless one ends before the other
					// starts, so touching ends such as 5..7 and 7..9 overlap.
					if (!((pos.x > position.y) || (pos.y < position.x))) {
						overlap = true;

						List<FilterPath> list = new LinkedList<FilterPath>();
						list.add(positions.get(position));
						list.add(fieldPath);
						problems.add(new FilterProblem(FilterProblem.ProblemSeverity.WARNING,
								FilterProblem.ProblemReason.OVERLAP, list));

						break;
					}
				}
				// Only the first overlap is reported and the overlapping field is not recorded, so
				// later fields are compared against the first owner only.
				if (!overlap) {
					positions.put(pos, fieldPath);
				}
				maxFieldPos = value;
			} else {
				maxFieldPos = 0;
			}
		} else if (object instanceof FilterFieldGroup) {
			FilterFieldGroup fieldGroup = (FilterFieldGroup) object;
			int fieldPos = 0;
			// A group with number 0 is skipped entirely and returns 0.
			if (fieldGroup.getNumber() > 0) {
				int durchlauf = 0;
				int merkeOffSet = offset;
				while (durchlauf < fieldGroup.getNumber()) {
					// maxFieldPos und minFieldPos je Durchlauf zurücksetzen, damit der Offset nur aus der Breite der Gruppe berechnet wird
					maxFieldPos = 0;
					minFieldPos = Integer.MAX_VALUE;
					for (int i = 0; i < fieldGroup.getFields().size(); i++) {
						fieldPos = check(fieldGroup.getFields().get(i),
								new FilterPath(parentPath, fieldGroup),
								problems, positions, offset);
						int fieldEnd = fieldPos;
						if (fieldPos > 0 && getType() == TYPE_ASCII && fieldGroup.getFields().get(i) instanceof FilterField)
							fieldEnd = fieldPos + ((FilterField) fieldGroup.getFields().get(i)).getLength().intValue() - 1;
						if (fieldPos > 0 && fieldEnd > maxFieldPos) {
							maxFieldPos = fieldEnd;
						}
						if (fieldPos > 0 && fieldPos < minFieldPos) {
							minFieldPos = fieldPos;
						}
					}
					durchlauf++;
					// Each pass shifts by the group's width in columns, measured from its smallest
					// field start to its last occupied column (for ASCII including the field length),
					// e.g. single-column fields at 4 and 6 with offset 0 give 3, so
					// pass 2 checks 7 and 9 and pass 3 checks 10 and 12.
					offset = merkeOffSet + (((maxFieldPos - minFieldPos) + 1) * durchlauf);
				}
			}
		}
		// For a group this is the highest occupied column of its last pass, including the offset.
		return maxFieldPos;
	}

	private int getFieldSetInstancesCount() {
		int result = 0;
		Iterator<FilterFieldSet> iter = this.fieldSets.iterator();
		FilterFieldSet fieldSet;
		while (iter.hasNext()) {
			fieldSet = iter.next();
			result = result + fieldSet.getInstances().size();
		}
		return result;
	}

}

/*
 * Describes a record set of the filter: a FilterStructure with an import name, an additive flag
 * and a list of instances (record types). Each instance starts from a copy of the set's own
 * structure. Copying, position computing, updating and sorting act on the set first and then on
 * each instance.
 */
package de.talnedex.sis.csv.filter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Definition eines Feldsatzes im Filter.
 * 
 */
public class FilterFieldSet extends FilterStructure {

	private String nameImport = null;
	private boolean additive = false;

	private List<FilterFieldSetInstance> instances = new LinkedList<FilterFieldSetInstance>();

	public String getNameImport() {
		return this.nameImport;
	}

	public void setNameImport(String nameImport) {
		this.nameImport = nameImport;
	}

	public boolean isAdditive() {
		return this.additive;
	}

	public void setAdditive(boolean additive) {
		this.additive = additive;
	}

	public List<FilterFieldSetInstance> getInstances() {
		return this.instances;
	}

	/**
	 * The new instance gets the set's fields through copyInto. It is named after its 1-based place
	 * in the list, because the name is set after the add; for example, the third instance added is
	 * named "Satzart 3".
	 */
	public FilterFieldSetInstance addInstance() {
		FilterFieldSetInstance result = new FilterFieldSetInstance(this);
		copyInto(result);
		getInstances().add(result);
		result.setName("Satzart " + getInstances().size());
		return result;
	}

	public FilterFieldSet getCopy() {
		FilterFieldSet copy = new FilterFieldSet();
		copyInto(copy);
		copy.setNameImport(getNameImport());
		copy.setAdditive(isAdditive());
		FilterFieldSetInstance instance;
		Iterator<FilterFieldSetInstance> iter = this.instances.iterator();
		while (iter.hasNext()) {
			instance = iter.next();
			// Each instance copy is bound to the new set, not to this one.
			copy.getInstances().add(instance.getCopy(copy));
		}
		return copy;
	}

	public void computePositions(int type, boolean modifyOnly) {
		computePositions(1, type, modifyOnly);
		for (FilterFieldSetInstance instance : instances) {
			instance.computePositions(1, type, modifyOnly);
		}
	}

	public void updateFrom(FilterStructure structure) {
		super.updateFrom(structure);
		// Existing instances are dropped and rebuilt from the other set's instances. Each name is
		// set again after addInstance, because addInstance gives a numbered default name.
		getInstances().clear();
		FilterFieldSet fieldSet = (FilterFieldSet) structure;
		for (FilterFieldSetInstance anotherInstance : fieldSet.getInstances()) {
			FilterFieldSetInstance instance = addInstance();
			instance.setName(anotherInstance.getName());
			instance.updateFrom(anotherInstance);
		}
	}

	public void sortByPosition() {
		super.sortByPosition();
		for (FilterFieldSetInstance instance : this.instances)
			instance.sortByPosition();
	}

}

/*
 * Combines two lookups: the primary is asked first, and the secondary only when the primary is
 * null or returns null, so a stored null falls through.
 */
package de.talnedex.sis.idev.res.data.db.util;

public class MixedValueAdapter extends AbstractValueAdapter {
	ValueInterface primaryValues;
	ValueInterface secondaryValues;

	public MixedValueAdapter(ValueInterface primaryValues, ValueInterface secondaryValues){

		this.primaryValues = primaryValues;
		this.secondaryValues = secondaryValues;		
	}

	public Object getValue(String name) {
		Object erg = null;
		if (primaryValues != null){
			erg = primaryValues.getValue(name);
		}
		if (erg == null && secondaryValues != null){
			erg = secondaryValues.getValue(name);
		}
		return erg;
	}
}

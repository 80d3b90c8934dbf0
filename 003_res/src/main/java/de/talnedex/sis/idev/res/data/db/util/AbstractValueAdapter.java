/*
 * Base for named-value lookups: subclasses supply getValue, and getStringValue returns that
 * value's toString text, or null when the value is null.
 */
package de.talnedex.sis.idev.res.data.db.util;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

public abstract class AbstractValueAdapter implements ValueInterface{
	protected LoggerIfc log = null;
	
	public AbstractValueAdapter(){
		
		log = Logger.getInstance().getLogger(this.getClass());
	}
	
	public abstract Object getValue(String name);
	
	public String getStringValue(String name){
		String erg = null;
		Object obj = this.getValue(name);
		if (obj != null)
			erg = obj.toString();	
		return erg;
	}
}

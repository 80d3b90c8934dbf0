/*
 * Looks up named values in a wrapped HashMap; a null map or a missing key gives null.
 */
package de.talnedex.sis.idev.res.data.db.util;

import java.util.HashMap;

public class HashMapValueAdapter extends AbstractValueAdapter {

	HashMap map;
	
	public HashMapValueAdapter(HashMap map){
		
		this.map = map;		
	}
	
	public Object getValue(String name) {
		Object erg = null;
		
		if (map != null){
			if (map.containsKey(name))
				erg = map.get(name);
		}
		
		return erg;
	}

}

/*
 * Reads named columns of the current ResultSet row as strings; any exception, such as an unknown
 * column, is logged at test level and gives null.
 */
package de.talnedex.sis.idev.res.data.db.util;

import java.sql.ResultSet;

public class ResultSetValueAdapter extends AbstractValueAdapter {
	ResultSet rs;

	public ResultSetValueAdapter(ResultSet rs){
		
		this.rs = rs;		
	}

	public Object getValue(String name) {	
		String erg = null;
		try{
			erg = rs.getString(name);
		}
		catch (Exception ex){
			log.test("Kein Wert fuer Feld <"+ name + ">: " + ex.getMessage());
			erg = null;
		}
		return erg;
	}
}

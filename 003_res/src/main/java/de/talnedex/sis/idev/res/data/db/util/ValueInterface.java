/*
 * Lookup contract: getValue returns a named value, getStringValue its text.
 */
package de.talnedex.sis.idev.res.data.db.util;

public interface ValueInterface {

	public abstract Object getValue(String name);

	public String getStringValue(String name);
}

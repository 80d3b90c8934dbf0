/*
 * Shared SQL LIMIT clause, space-padded on both sides so it can be appended directly to query
 * text.
 */
package de.talnedex.sis.idev.res.data.db;

public class DBExportEnvironment {

	public static final String SQL_LIMIT_STRING = " LIMIT 10000 ";

}

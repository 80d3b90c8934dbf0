/*
 * Collects shared names for the change-tracking export: the columns, action values and status
 * values in tables whose changes are tracked, the default batch size, and the suffixes appended to
 * a base table name to form its change table and the temporary tables derived from it.
 */
package de.talnedex.sis.idev.res.data.sync;

public class ChangesTableConstants {

	// Spaltennamen in allen Tabellen in denen von iDev Aenderungen verwaltet werden

	public final static int DEFAULT_LIMIT = 1000;

	public final static String COL_CHANGEID = "CHANGEID";

	public final static String COL_ACTION = "ACTION";

	public final static String COL_ZEITPUNKT = "ZEITPUNKT";

	public final static String ACTION_INSERT = "INSERT";

	public final static String ACTION_UPDATE = "UPDATE";

	public final static String ACTION_UPDATE_USER_KEYS = new String("UPDATE_USER_KEYS");

	public final static String COL_STATUS = "STATUS";

	public final static String STATUS_LOESCH = "LOESCH";

	public final static String STATUS_NEU = "'NEU'";

	// Tabellen- und Spaltennamen der anderen Tabellen

	public final static String CHANGES_TABLE_SUFFIX = "_ch";

	public final static String TEMP_CHANGES_TABLE_SUFFIX = "_ch_tmp";

	public final static String DELETE_TEMP_CHANGES_TABLE_SUFFIX = "_ch_delete_tmp";

	public final static String TEMP_MELDER_JOINED_TABLE_SUFFIX = "_ch_melder_tmp";

	private ChangesTableConstants() {
	}
}

/*
 * Holds one shared table-name suffix constant, _melder_zp_www; the class cannot be instantiated.
 */
package de.talnedex.sis.idev.res.data.sync;

public class MelderRelatedChangesExportConstants {

	public static String MELDER_ZP_WWW_TABLE_SUFFIX = "_melder_zp_www";

	private MelderRelatedChangesExportConstants() {
	}
}

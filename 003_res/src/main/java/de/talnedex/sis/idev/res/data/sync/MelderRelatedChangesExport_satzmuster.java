package de.talnedex.sis.idev.res.data.sync;

import java.sql.Connection;

/**
 * Handles simple 1-1 mapped export handler: satzmuster
 */
public class MelderRelatedChangesExport_satzmuster extends OneToOneMelderRelatedChangesExport {

	/**
	 * Constructor.
	 * 
	 * @param connection db connection to use
	 * @param limit      max changes to process
	 */
	public MelderRelatedChangesExport_satzmuster(Connection connection, int limit) {
		// 1-1 mapped: the parent handles joins; no time stamp needed.
		super(connection, "satzmuster", limit);
	}

}

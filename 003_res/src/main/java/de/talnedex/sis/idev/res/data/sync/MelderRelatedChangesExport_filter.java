package de.talnedex.sis.idev.res.data.sync;

import java.sql.Connection;

/**
 * Handles simple 1-1 mapped export handler: filter
 */
public class MelderRelatedChangesExport_filter extends OneToOneMelderRelatedChangesExport {

	/**
	 * Constructor.
	 * @param connection db connection
	 * @param limit max changes to process
	 */
	public MelderRelatedChangesExport_filter(Connection connection, int limit) {
		// 1-1 mapped: no fill statements or time stamp; the parent handles the melder join.
		super(connection, "filter", limit);
	}
}

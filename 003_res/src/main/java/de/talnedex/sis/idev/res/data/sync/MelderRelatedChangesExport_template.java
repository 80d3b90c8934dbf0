package de.talnedex.sis.idev.res.data.sync;

import java.sql.Connection;

/**
 * Handles simple 1-1 mapped export handler: template
 */
public class MelderRelatedChangesExport_template extends OneToOneMelderRelatedChangesExport {

	/**
	 * Constructor.
	 * @param connection db connection
	 * @param limit max changes to process
	 */
	public MelderRelatedChangesExport_template(Connection connection, int limit) {
		// 1-1 mapped: the parent handles joins; no time stamp needed.
		super(connection, "template", limit);
	}
}

package de.talnedex.sis.idev.res.data.sync;

import de.talnedex.sis.idev.res.data.db.DBExporter;

import java.sql.Connection;

/**
 * Handles melder zusammenfuehrung table export JOINS with melder table in it's
 * specific way. Extends basic functionality by adding priv/pub keys for
 * associated zusammenfuehrendem melder (table melder) mapped to IDENT_MELDER_ID
 * table entry.
 */
public class MelderRelatedChangesExport_melder_zusammenfuehrung extends OneToOneMelderRelatedChangesExport {

	/**
	 * Constructor.
	 * 
	 * @param connection db connection to use
	 * @param limit      max changes to process
	 */
	public MelderRelatedChangesExport_melder_zusammenfuehrung(Connection connection, int limit) {
		// No time stamp set, so nothing here depends on one at commit.
		super(connection, "melder_zusammenfuehrung", limit);
	}

	/**
	 * Returns melder select columns extended by private and public key of the zusammenfuehrender melder.
	 */
	@Override
	protected String getMelderJoinColumns() {
		StringBuilder sb = new StringBuilder();
		// Parent columns first, then the two aliased keys of the target melder appended after a
		// comma.
		sb.append(super.getMelderJoinColumns());
		sb.append(", zus_melder.PRIVATER_SCHLUESSEL AS ").
			append(DBExporter.JOINED_ZUS_MELDER_PRIVATER_SCHLUESSEL_ALIAS);
		sb.append(", zus_melder.OEFFENTLICHER_SCHLUESSEL AS ").
		append(DBExporter.JOINED_ZUS_MELDER_OEFFENTLICHER_SCHLUESSEL_ALIAS);
		return sb.toString();
	}
	
	/**
	 * Joins melder table as zus_melder via IDENT_MELDER_ID to get the zusammenfuehrender melder.
	 */
	@Override
	protected String getMelderJoinStatement() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.getMelderJoinStatement());
		// Second alias of melder; an inner join drops changes whose IDENT_MELDER_ID has no melder
		// row.
		sb.append(" JOIN melder as zus_melder ON (");
		// Joins on the changes table name, so IDENT_MELDER_ID must exist in that table.
		sb.append(changesTable.getTableName()).append(".IDENT_MELDER_ID");
		sb.append(" = ");
		sb.append("zus_melder.MELDER_ID");
		sb.append(")");
		return sb.toString();
	}
}

package de.talnedex.sis.idev.res.data.sync;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.db.util.DBUtil;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles melderkonto table export JOINS with melderkonto table
 */
public class MelderRelatedChangesExport_melderkonto extends OneToManyMelderRelatedChangesExport {

	/**
	 * Prepared statements to fill melder joined table with relevant entries. One
	 * statement for the path: melderkonto x melder
	 */
	private static final String[] FILL_MELDER_JOINED_TABLE_SELECT_STMTS;
	static {
		List<String> stmtList = new ArrayList<String>();
		// Melder are reached through melderkonto, not the temp table, because the changes table
		// carries only MKTO_ID.
		String tempChangesTableName = ChangesTableExport_InsertUpdate.getTempChangesTableName("melderkonto");
		AdminFeldMapping[] idFields = DBUtil.getKeyFieldsForTableArray("melderkonto");
		StringBuffer buf = null;
		String query;
		String join;
		buf = new StringBuffer();
		buf.append(tempChangesTableName);
		buf.append(" JOIN melderkonto ON (");
		buf.append(tempChangesTableName).append(".MKTO_ID = melderkonto.MKTO_ID");
		buf.append(")");
		buf.append(" JOIN melder ON (");
		// Each account maps to exactly one melder, so one statement covers the relation.
		buf.append("melderkonto.MELDER_ID = melder.MELDER_ID");
		buf.append(")");
		join = buf.toString();
		// Uses the overload without the trailing flag, unlike the adressen and ansprechpartner
		// handlers.
		query = MelderJoinedChangesTable.getNormalFillQuery("melderkonto", idFields, join);
		stmtList.add(query);
		
		FILL_MELDER_JOINED_TABLE_SELECT_STMTS = stmtList.toArray(new String[stmtList.size()]);
	}

	/**
	 * Constructor.
	 * @param connection db connection
	 * @param limit max changes to process
	 */
	public MelderRelatedChangesExport_melderkonto(Connection connection, int limit) {
		// No time stamp and no zp_www override, so commit only commits the changes table.
		super(connection, "melderkonto", limit, FILL_MELDER_JOINED_TABLE_SELECT_STMTS);
	}
}

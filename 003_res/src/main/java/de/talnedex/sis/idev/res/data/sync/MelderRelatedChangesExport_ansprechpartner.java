/*
 * Finds the melder records affected by changed ansprechpartner rows, so those rows can be exported
 * for each melder. A static block builds three fill statements, each joining the temp changes
 * table to melder by a different route. The constructor hands these to
 * OneToManyMelderRelatedChangesExport, whose melder joined table runs them. The constructor then
 * stores the time stamp, and shouldUpdateMelderZpWww makes the commit also record each melder's
 * export time.
 */
package de.talnedex.sis.idev.res.data.sync;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.db.util.DBUtil;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles Ansprechpartner table export JOINS with melder table
 */
public class MelderRelatedChangesExport_ansprechpartner extends OneToManyMelderRelatedChangesExport {
	
	/**
	 * Prepared statements to fill melder joined table with relevant entries. One
	 * statement per possible path through the 1-n relations: melder,
	 * firmen x melder, firmen x melder_statistiken x melder
	 */
	private static final String[] FILL_MELDER_JOINED_TABLE_SELECT_STMTS;
	static {
		List<String> stmtList = new ArrayList<String>();
		String tempChangesTableName = ChangesTableExport_InsertUpdate.getTempChangesTableName("ansprechpartner");
		AdminFeldMapping[] idFields = DBUtil.getKeyFieldsForTableArray("ansprechpartner");
		StringBuffer buf = null;
		String query;
		String join;
		buf = new StringBuffer();
		buf.append(tempChangesTableName);
		buf.append(" JOIN melder ON (");
		// Direct route: a melder that references the changed contact through its own
		// ANSPRECHPARTNER_ID column.
		buf.append(tempChangesTableName).append(".ANSPRECHPARTNER_ID = melder.ANSPRECHPARTNER_ID");
		buf.append(")");
		join = buf.toString();
		query = MelderJoinedChangesTable.getNormalFillQuery("ansprechpartner", idFields, join, true);
		stmtList.add(query);
		
		buf = new StringBuffer();
		buf.append(tempChangesTableName);
		buf.append(" JOIN firmen ON (");
		// A firm references a contact by ANSPRECHPARTNER_ID, so one changed contact reaches every
		// melder of that firm.
		buf.append(tempChangesTableName).append(".ANSPRECHPARTNER_ID = firmen.ANSPRECHPARTNER_ID");
		buf.append(")");
		buf.append(" JOIN melder ON (");
		buf.append("firmen.FIRMEN_ID = melder.FIRMEN_ID");
		buf.append(")");
		join = buf.toString();
		query = MelderJoinedChangesTable.getNormalFillQuery("ansprechpartner", idFields, join, true);
		stmtList.add(query);
		
		buf = new StringBuffer();
		buf.append(tempChangesTableName);
		buf.append(" JOIN firmen ON (");
		buf.append(tempChangesTableName).append(".ANSPRECHPARTNER_ID = firmen.ANSPRECHPARTNER_ID");
		buf.append(")");
		// Covers melder tied to the firm only through melder_statistiken rows. The join goes from
		// FIRMEN_ID to MELDER_ID.
		buf.append(" JOIN melder_statistiken ON (");
		buf.append("firmen.FIRMEN_ID = melder_statistiken.FIRMEN_ID");
		buf.append(")");
		buf.append(" JOIN melder ON (");
		buf.append("melder_statistiken.MELDER_ID = melder.MELDER_ID");
		buf.append(")");
		join = buf.toString();
		query = MelderJoinedChangesTable.getNormalFillQuery("ansprechpartner", idFields, join, true);
		stmtList.add(query);
		
		FILL_MELDER_JOINED_TABLE_SELECT_STMTS = stmtList.toArray(new String[stmtList.size()]);
	}

	/**
	 * Constructor.
	 * @param connection db connection
	 * @param limit max changes to process
	 * @param timeStamp time stamp to use
	 */
	public MelderRelatedChangesExport_ansprechpartner(Connection connection, int limit, String timeStamp) {
		super(connection, "ansprechpartner", limit, FILL_MELDER_JOINED_TABLE_SELECT_STMTS);
		// Set this before commitChangesExported. saveMelderZpWww formats this value with
		// TimeStampUtil.getDateTime and writes it as ZEITPUNKT.
		setTimeStamp(timeStamp);
	}
	
	@Override
	protected boolean shouldUpdateMelderZpWww() {
		// Returning true makes commitChangesExported run saveMelderZpWww before committing the
		// changes table.
		return true;
	}
}

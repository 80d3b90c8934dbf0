package de.talnedex.sis.idev.res.data.sync;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.db.util.DBUtil;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles Adressdaten config changes export. Fills melder joined table
 * considering further joins with firmen_adressen and melder_statistiken
 */
public class MelderRelatedChangesExport_adressen extends OneToManyMelderRelatedChangesExport {

	/**
	 * Prepared statements to fill melder joined table with relevant entries. One
	 * statement per possible path through the 1-n relations: melder,
	 * firmen_adressen x melder, firmen_adressen x melder_statistiken x melder
	 */
	private static final String[] FILL_MELDER_JOINED_TABLE_SELECT_STMTS;
	static {
		List<String> stmtList = new ArrayList<String>();
		// All three joins start from the same temp changes table, so a change reaches every melder
		// linked directly or through firmen_adressen.
		String tempChangesTableName = ChangesTableExport_InsertUpdate.getTempChangesTableName("adressen");
		AdminFeldMapping[] idFields = DBUtil.getKeyFieldsForTableArray("adressen");
		StringBuffer buf = null;
		String query;
		String join;
		buf = new StringBuffer();
		buf.append(tempChangesTableName);
		buf.append(" JOIN melder ON (");
		// Direct path: the address belongs to the melder itself.
		buf.append(tempChangesTableName).append(".ADRESSEN_ID = melder.ADRESSEN_ID");
		buf.append(")");
		join = buf.toString();
		query = MelderJoinedChangesTable.getNormalFillQuery("adressen", idFields, join, true);
		stmtList.add(query);
		
		buf = new StringBuffer();
		buf.append(tempChangesTableName);
		buf.append(" JOIN firmen_adressen ON (");
		buf.append(tempChangesTableName).append(".ADRESSEN_ID = firmen_adressen.ADRESSEN_ID");
		buf.append(")");
		// Company path: every melder of the firm that owns the address gets the change.
		buf.append(" JOIN melder ON (");
		buf.append("firmen_adressen.FIRMEN_ID = melder.FIRMEN_ID");
		buf.append(")");
		join = buf.toString();
		query = MelderJoinedChangesTable.getNormalFillQuery("adressen", idFields, join, true);
		stmtList.add(query);
		
		buf = new StringBuffer();
		buf.append(tempChangesTableName);
		buf.append(" JOIN firmen_adressen ON (");
		buf.append(tempChangesTableName).append(".ADRESSEN_ID = firmen_adressen.ADRESSEN_ID");
		buf.append(")");
		buf.append(" JOIN melder_statistiken ON (");
		buf.append("firmen_adressen.FIRMEN_ID = melder_statistiken.FIRMEN_ID");
		buf.append(")");
		// Statistics path: melder assigned to the firm via melder_statistiken get the change too,
		// even without a direct firm link.
		buf.append(" JOIN melder ON (");
		buf.append("melder_statistiken.MELDER_ID = melder.MELDER_ID");
		buf.append(")");
		join = buf.toString();
		query = MelderJoinedChangesTable.getNormalFillQuery("adressen", idFields, join, true);
		stmtList.add(query);
		
		// Order of the array follows the paths above; one fill statement per path.
		FILL_MELDER_JOINED_TABLE_SELECT_STMTS = stmtList.toArray(new String[stmtList.size()]);
	}
	
	/**
	 * Constructor.
	 * @param connection db connection
	 * @param limit number of rows to process
	 * @param timeStamp time stamp to use
	 */
	public MelderRelatedChangesExport_adressen(Connection connection, int limit, String timeStamp) {
		super(connection, "adressen", limit, FILL_MELDER_JOINED_TABLE_SELECT_STMTS);
		// Needed here because saveMelderZpWww writes this time stamp; it must be a valid date
		// string.
		setTimeStamp(timeStamp);
	}
	
	
	@Override
	protected boolean shouldUpdateMelderZpWww() {
		return true;
	}
}

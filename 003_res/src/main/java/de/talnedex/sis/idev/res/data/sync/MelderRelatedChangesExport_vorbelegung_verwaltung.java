package de.talnedex.sis.idev.res.data.sync;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.db.util.DBUtil;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles vorbelegung_verwaltung table export JOINS.
 * The join with melder_statistiken matches FIRMEN_ID, STATISTIK_ID and AMT; the MELDER_ID
 * must match too unless vorbelegung_verwaltung.MELDER_ID is 0:<br>
 * <pre>
 * JOIN melder_statistiken ON (vorbelegung_verwaltung.FIRMEN_ID = melder_statistiken.FIRMEN_ID
 * AND vorbelegung_verwaltung.STATISTIK_ID = melder_statistiken.STATISTIK_ID
 * AND vorbelegung_verwaltung.AMT = melder_statistiken.AMT
 * AND ((vorbelegung_verwaltung.MELDER_ID = melder_statistiken.MELDER_ID) OR vorbelegung_verwaltung.MELDER_ID = 0))
 * </pre> 
 */
public class MelderRelatedChangesExport_vorbelegung_verwaltung extends OneToManyMelderRelatedChangesExport {

	/**
	 * Prepared statements to fill melder joined table with relevant entries. One
	 * statement for the path: vorbelegung_verwaltung x
	 * melder_statistiken x melder
	 */
	private static final String[] FILL_MELDER_JOINED_TABLE_SELECT_STMTS;
	static {
		List<String> stmtList = new ArrayList<String>();
		// Changes table holds only VORBELEGUNG_ID, so the full row is joined first to get
		// FIRMEN_ID, STATISTIK_ID, AMT and MELDER_ID.
		String tempChangesTableName = ChangesTableExport_InsertUpdate.getTempChangesTableName("vorbelegung_verwaltung");
		AdminFeldMapping[] idFields = DBUtil.getKeyFieldsForTableArray("vorbelegung_verwaltung");
		StringBuffer buf = null;
		String query;
		String join;
		buf = new StringBuffer();
		buf.append(tempChangesTableName);
		buf.append(" JOIN vorbelegung_verwaltung ON (");
		buf.append(tempChangesTableName).append(".VORBELEGUNG_ID = vorbelegung_verwaltung.VORBELEGUNG_ID");
		buf.append(")");
		buf.append(" JOIN melder_statistiken ON (");
		buf.append(" vorbelegung_verwaltung.FIRMEN_ID = melder_statistiken.FIRMEN_ID");
		buf.append(" AND vorbelegung_verwaltung.STATISTIK_ID = melder_statistiken.STATISTIK_ID");
		buf.append(" AND vorbelegung_verwaltung.AMT = melder_statistiken.AMT");
		// MELDER_ID 0 means every melder of the matching firm, statistic and office, e.g. three
		// statistics rows give three melder; a nonzero id gives only that melder.
		buf.append(" AND ((vorbelegung_verwaltung.MELDER_ID = melder_statistiken.MELDER_ID) OR vorbelegung_verwaltung.MELDER_ID = 0)");
		buf.append(")");
		buf.append(" JOIN melder ON (");
		buf.append("melder_statistiken.MELDER_ID = melder.MELDER_ID");
		buf.append(")");
		join = buf.toString();
		// One statement covers both cases through the OR condition.
		query = MelderJoinedChangesTable.getNormalFillQuery("vorbelegung_verwaltung", idFields, join);
		stmtList.add(query);
		
		FILL_MELDER_JOINED_TABLE_SELECT_STMTS = stmtList.toArray(new String[stmtList.size()]);
	}

	/**
	 * Constructor.
	 * 
	 * @param connection db connection to use
	 * @param limit      max changes to process
	 * @param timeStamp time stamp to use
	 */
	public MelderRelatedChangesExport_vorbelegung_verwaltung(Connection connection, int limit, String timeStamp) {
		super(connection, "vorbelegung_verwaltung", limit, FILL_MELDER_JOINED_TABLE_SELECT_STMTS);
		// Required: markChangesAsFreigegeben converts this value and fails on an invalid date.
		setTimeStamp(timeStamp);
	}
	
	@Override
	public void commitChangesExported() throws Exception {
		// Marks source rows before the parent commits, while the temp changes table still holds
		// this batch's ids.
		markChangesAsFreigegeben();
		super.commitChangesExported();
	}

	/**
	 * Special handling for vorbelegung_verwaltung export:<br>
	 * Updates actually "checked" vorbelegung_verwaltung DB table entries with time stamp.
	 * <pre>
	 * UPDATE vorbelegung_verwaltung
	 * JOIN &lt;temp changes table&gt; ON (&lt;temp changes table&gt;.&lt;idfield.nameDb&gt; = vorbelegung_verwaltung.&lt;idfield.nameDb&gt;)
	 * SET vorbelegung_verwaltung.ZEITPUNKT_WWW = '&lt;time stamp&gt;'
	 * </pre>
	 * @throws Exception exception propagated
	 */
	private void markChangesAsFreigegeben() throws Exception {
		String dateTimeTimeStamp = TimeStampUtil.getDateTime(getTimeStamp());
		StringBuffer sqlBuf = new StringBuffer();
		sqlBuf.append("UPDATE ").append(getTableName());
		sqlBuf.append(" JOIN ").append(changesTable.getTempChangesTableName()).append(" ON (");
		// With no id fields the ON clause would be empty "()" and the statement invalid; the key
		// fields of vorbelegung_verwaltung are expected to exist.
		AdminFeldMapping[] idFields = getIdFields();
		if (idFields != null && idFields.length > 0) {
			int len = idFields.length;
			for (int i = 0; i < len; i++) {
				if (i > 0) {
					sqlBuf.append(" AND ");
				}
				String nameDb = idFields[i].getNameDb();
				sqlBuf.append(changesTable.getTempChangesTableName()).append(".");
				sqlBuf.append(nameDb);
				sqlBuf.append(" = ");
				sqlBuf.append(getTableName()).append(".").append(nameDb);
			}
		}
		sqlBuf.append(")");
		// The time stamp is inlined as a quoted literal, so it must already be in date-time form.
		sqlBuf.append(" SET ").append(getTableName()).append(".").append("ZEITPUNKT_WWW").
			append(" = ").append("'").append(dateTimeTimeStamp).append("'");
		
		String sql = sqlBuf.toString();
		log.test(sql);
		Statement stmt = dbResources.createStatement();
		int count;
		count = stmt.executeUpdate(sql);
		// Count is rows matched by the join; zero means none of the batch's rows were updated.
		log.info(count + " Saetze in Tabelle " + getTableName() + " als exportiert markiert.");
		// Not released if executeUpdate throws.
		dbResources.releaseStatement(stmt);
	}
}

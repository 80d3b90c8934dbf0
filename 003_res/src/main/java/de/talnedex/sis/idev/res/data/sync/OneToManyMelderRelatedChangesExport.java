package de.talnedex.sis.idev.res.data.sync;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.db.DBExporter;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.sql.Connection;
import java.sql.Statement;

/**
 * Handles common things for export of melder-related 1-n mapped tables that
 * might include special handling / select joins.
 * <br>
 * Composes it's normal (and "melder zusammenfuehrung") changes export query 
 * using {@link ChangesTableExport_InsertUpdate} for detecting changes as follows:<br>
 * 
 * <pre>
 * SELECT $table.*, $melderVarColumns
 * FROM $tempMelderVarTable
 * JOIN $table ON (&lt;table id columns join&gt;)
 * $melderVarJoins
 * WHERE $table.STATUS &lt;&gt; 'LOESCH'
 * </pre>
 */
public class OneToManyMelderRelatedChangesExport implements ExportController {

	/**
	 * Changes table export controller component. Created internally.
	 */
	protected ExportChangesTable changesTable;

	/**
	 * Melder joined changes table. Created internally.
	 */
	private MelderJoinedChangesTable melderJoinTable;
	
	/**
	 * Actual changes query
	 */
	private String exportQuery;

	/**
	 * Actual time stamp.
	 */
	private String timeStamp;

	/**
	 * DB resources created using given connection
	 */
	protected DbResources dbResources;

	/**
	 * Logger instance to use
	 */
	protected LoggerIfc log = Logger.getInstance().getLogger(getClass());
	
	/**
	 * Builds melder_zp_www table name for given config table name.
	 * Name is built as follows:
	 * <i>tableName</i>MELDER_ZP_WWW_TABLE_SUFFIX
	 * @param tableName normal config table name
	 * @return melder_zp_www table name
	 */
	public static String getMelderZpWwwTableName(String tableName) {
		return tableName + MelderRelatedChangesExportConstants.MELDER_ZP_WWW_TABLE_SUFFIX; 
	}

	/**
	 * Creates JOIN clause to restrict changes to needed ones based on melder_zp_www table. Needed ones are those
	 * whose entry in table <i>tableName</i>_zp_www is
	 * <ul>
	 * <li>non-existent
	 * <li>older than the change
	 * </ul> 
	 * @param tableName main config table name
	 * @param idFields given table's id fields
	 * @param melderTableName table whose MELDER_ID is matched against the melder_zp_www table
	 * @return select join clause for melder_zp_www table
	 */
	public static String getMelderZpWwwJoin(String tableName, AdminFeldMapping[] idFields, String melderTableName) {
		// Naming rule: e.g. "adressen" plus the suffix gives the adressen zp_www table.
		String melderZpWwwTableName = getMelderZpWwwTableName(tableName);
		String tempChangesTableName = ChangesTableExport_InsertUpdate.getTempChangesTableName(tableName);
		StringBuffer buf = new StringBuffer();
		// A LEFT JOIN keeps changes with no zp_www row; those appear with a NULL ZEITPUNKT.
		buf.append("LEFT JOIN ").append(melderZpWwwTableName);
		buf.append(" ON (");
		if(idFields != null && idFields.length > 0) {
			int len = idFields.length;
			for (int i = 0; i < len; i++) {
				AdminFeldMapping field = idFields[i];
				String nameDb = field.getNameDb();
				if(i > 0) {
					buf.append(" AND ");
				}
				buf.append(tempChangesTableName).append(".").append(nameDb).
					append(" = ").
					append(melderZpWwwTableName).append(".").append(nameDb);
			}
		}
		// The AND is added even without id fields, which would give "ON ( AND ..." and invalid
		// SQL.
		buf.append(" AND ").append(melderTableName).append(".MELDER_ID = ").
			append(melderZpWwwTableName).append(".MELDER_ID");
		buf.append(")");
		// Keeps a change when the melder never got it (NULL) or got it before the change, e.g.
		// stored 10:00 and change at 11:00 is exported again.
		buf.append(" WHERE ").
			append(melderZpWwwTableName).append(".ZEITPUNKT IS NULL OR ").
			append(melderZpWwwTableName).append(".ZEITPUNKT < ").
			append(tempChangesTableName).append(".ZEITPUNKT");
		return buf.toString();
	}
	
	/**
	 * Constructor with 1-n export fill melder joined table statements.
	 * 
	 * @param connection          db connection to use
	 * @param tableName           table name to export
	 * @param limit               max amount to process using {@link #prepareExport()}
	 * @param fillMelderJoinedTableSelectStmts array of prepared join statements to fill melder joined table;
	 *        one statement per path through the 1-n relations
	 */
	public OneToManyMelderRelatedChangesExport(Connection connection, String tableName, int limit, String[] fillMelderJoinedTableSelectStmts) {
		this.dbResources = new DbResources(connection);
		// The changes table name is the table name plus "_ch", e.g. adressen_ch.
		this.changesTable = new ExportChangesTable(connection, tableName,
			tableName + "_ch", ChangesTableExport_InsertUpdate.getTempChangesTableName(tableName), ChangesTableExport_InsertUpdate.DEFAULT_IS_CHANGE_CONDITION,
			limit);
		this.melderJoinTable = new MelderJoinedChangesTable(connection, tableName, fillMelderJoinedTableSelectStmts);
		// Built in the constructor, so overridden createExportQuery methods run before subclass
		// fields are set.
		this.exportQuery = createExportQuery();
	}
	
	/**
	 * Set actual time stamp to use. Must be valid date string !
	 * @param timeStamp to use
	 */
	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}
	
	/**
	 * Return actual time stamp
	 * @return actual time stamp
	 */
	public String getTimeStamp() {
		return timeStamp;
	}

	public AdminFeldMapping[] getIdFields() {
		return changesTable.getIdFields();
	}
	
	/**
	 * Returns if zp_www tables are to be saved for export tables. Default
	 * is <b>FALSE</b>
	 * @return if zp_www tables are to be saved for export tables.
	 */
	protected boolean shouldUpdateMelderZpWww() {
		return false;
	}
	
	@Override
	public String getTableName() {
		return changesTable.getTableName();
	}

	@Override
	public String getFunction() {
		return "insertupdate";
	}

	@Override
	public Connection getConnection() {
		return changesTable.getConnection();
	}

	@Override
	public String getExportQuery() {
		return exportQuery;
	}

	/**
	 * First processes changes table; if there are changes processes melder joined table. If changes table does not
	 * contain entries melder joined table is not processed.
	 * @return <b>true</b> if the changes table contains at least one entry
	 */
	@Override
	public boolean prepareExport() throws Exception {
		boolean hasChanges = false;
		int count;
		// The melder join is filled only after the temp changes table holds the batch.
		count = changesTable.process();
		if(count > 0) {
			hasChanges = true;
			// Its count is not used; a change matching no melder still returns true.
			count = melderJoinTable.process();
		}
		return hasChanges;
	}

	@Override
	public void commitChangesExported() throws Exception {
		// Zp_www is written before the changes table commit, while the melder joined table still
		// holds the batch.
		if(shouldUpdateMelderZpWww()) {
			saveMelderZpWww();
		}
		changesTable.commitTransferedChanges();
	}
	
	@Override
	public void close() {
		// Own resources are closed first, then both tables.
		dbResources.close();
		changesTable.close();
		melderJoinTable.close();
	}
	
	/**
	 * Creates the export query for this instance's melder joined changes table.
	 * @return joined changes table export query
	 */
	protected String createExportQuery() {
		return createExportQuery(melderJoinTable);
	}

	/**
	 * Returns changes export query for a melder joined changes table. Adds additional aliased columns
	 * from zusammenfuehrender melder if table name represents melder zusammenfuehrung
	 * @param joinedTable changes table export for a MELDER_ID joined temp melder variable table
	 * @return changes export query for given temp melder variable table and it's underlaying table
	 * @see MelderJoinedChangesTable
	 */
	public static String createExportQuery(MelderJoinedChangesTable joinedTable) {
		StringBuilder sqlBuf = new StringBuilder();
		String tableName = joinedTable.getTableName();
		String tempMelderJoinedTableName = joinedTable.getTempMelderJoinedTableName();
		// The name check adds the zus_melder columns here as well, independent of subclass
		// overrides.
		boolean zusammenfuehrung = tableName.equalsIgnoreCase("melder_zusammenfuehrung");
		sqlBuf.append("SELECT ");
		sqlBuf.append(tableName).append(".*, ");
		sqlBuf.append(tempMelderJoinedTableName).append(".").append(MelderJoinedChangesTable.JOINED_MELDER_ID_COLUMN_NAME).
			append(" AS ").append(DBExporter.JOINED_MELDER_ID_ALIAS).
			append(", ");
		sqlBuf.append(tempMelderJoinedTableName).append(".").append(MelderJoinedChangesTable.JOINED_MELDER_OEFFENTLICHER_SCHLUESSEL_COLUMN_NAME).
			append(" AS ").append(DBExporter.JOINED_MELDER_OEFFENTLICHER_SCHLUESSEL_ALIAS);
		if(zusammenfuehrung) {
				sqlBuf.append(", ");
				sqlBuf.append("zus_melder.PRIVATER_SCHLUESSEL").append(" AS ").append(DBExporter.JOINED_ZUS_MELDER_PRIVATER_SCHLUESSEL_ALIAS);
				sqlBuf.append(", ");
				sqlBuf.append("zus_melder.OEFFENTLICHER_SCHLUESSEL").append(" AS ").
					append(DBExporter.JOINED_ZUS_MELDER_OEFFENTLICHER_SCHLUESSEL_ALIAS);
				
		}
		sqlBuf.append(" FROM ");
		sqlBuf.append(tempMelderJoinedTableName);
		// An inner join on all id fields; with no id fields it gives "ON ()", which is invalid
		// SQL.
		sqlBuf.append(" JOIN ").append(tableName).append(" ON (");
		AdminFeldMapping[] idFields = joinedTable.getIdFields();
		if (idFields != null && idFields.length > 0) {
			int len = idFields.length;
			for (int i = 0; i < len; i++) {
				if (i > 0) {
					sqlBuf.append(" AND ");
				}
				String nameDb = idFields[i].getNameDb();
				sqlBuf.append(tempMelderJoinedTableName);
				sqlBuf.append(".");
				sqlBuf.append(nameDb);
				sqlBuf.append(" = ");
				sqlBuf.append(tableName);
				sqlBuf.append(".");
				sqlBuf.append(nameDb);
			}
		}
		sqlBuf.append(")");
		if(zusammenfuehrung) {
			// join zusammenfuehrender melder to get keys
			sqlBuf.append(" JOIN melder AS zus_melder ON (").
				append(tableName).append(".IDENT_MELDER_ID = zus_melder.MELDER_ID").
				append(")");
		}
		// Deleted rows are never exported by this insert/update query.
		sqlBuf.append(" WHERE ").append(tableName).append(".STATUS <> 'LOESCH'");
		return sqlBuf.toString();
	}

	/**
	 * Stores melder with export time to melder_zp_www table.
	 * @see #saveMelderZpWwww(MelderJoinedChangesTable, String, LoggerIfc)
	 */
	protected void saveMelderZpWww() throws Exception {
		// Uses the instance time stamp; it must be set before commit or the conversion gets null.
		saveMelderZpWwww(melderJoinTable, getTimeStamp(), log);
	}

	/**
	 * Stores melder with export time to melder_zp_www table.
	 * All id fields and melder ids from melder joined table are stored with given time stamp;
	 * existing entries get the time stamp updated, i.e.
	 * <pre>
	 * INSERT INTO &lt;table&gt;_zp_www
	 * SELECT &lt;id fields&gt;, &lt;melder id&gt;, '&lt;time stamp&gt;'
	 * FROM &lt;temp melder joined table&gt;
	 * ON DUPLICATE KEY UPDATE &lt;table&gt;_zp_www.ZEITPUNKT = '&lt;time stamp&gt;'
	 * </pre>
	 * Concerns <b>all</b> melder ids found in melder joined table.
	 * @param joinedTable joined table with melder ids
	 * @param timeStamp time stamp to store
	 * @param log logger for the statement, may be null
	 */
	public static void saveMelderZpWwww(MelderJoinedChangesTable joinedTable, String timeStamp, LoggerIfc log) throws Exception {
		String melderZpWwwTableName = getMelderZpWwwTableName(joinedTable.getTableName());
		String dateTimeTimeStamp = TimeStampUtil.getDateTime(timeStamp);
		StringBuffer sql;
		sql = new StringBuffer();
		sql.append("INSERT INTO ").append(melderZpWwwTableName);
		sql.append(" SELECT ");
		AdminFeldMapping[] idFields = joinedTable.getIdFields();
		// Column order must match the zp_www table: id fields, then MELDER_ID, then ZEITPUNKT.
		if (idFields != null && idFields.length > 0) {
			int len = idFields.length;
			for (int i = 0; i < len; i++) {
				sql.append(idFields[i].getNameDb()).append(", ");
			}
		}
		sql.append(MelderJoinedChangesTable.JOINED_MELDER_ID_COLUMN_NAME).append(", ").
			append("'").append(dateTimeTimeStamp).append("'");
		sql.append(" FROM ").append(joinedTable.getTempMelderJoinedTableName());
		// Existing rows for the same id and melder only get ZEITPUNKT moved, so repeated exports
		// never duplicate.
		sql.append(" ON DUPLICATE KEY UPDATE ").
			append(melderZpWwwTableName).append(".").append("ZEITPUNKT").
			append(" = ").
			append("'").append(dateTimeTimeStamp).append("'");
		DbResources dbResources = joinedTable.getDbResources();
		Statement statement = dbResources.createStatement();
		String sqlStmt = sql.toString();
		if(log != null) {
			log.test(sqlStmt);
		}
		// The statement is not released if execute throws.
		statement.execute(sqlStmt);
		dbResources.releaseStatement(statement);
	}
}

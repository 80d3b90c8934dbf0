/*
 * Exports inserted or updated records of one table. By default the ExportChangesTable moves change
 * rows whose STATUS is not LOESCH from the _ch table into the _ch_tmp table, though a caller may
 * pass another condition. The export query then joins those rows back to the base table on its key
 * fields. The query builder is static, so it can be reused for any ExportChangesTable. Calls
 * follow ExportController: prepareExport, then the query, then commitChangesExported, then close.
 */
package de.talnedex.sis.idev.res.data.sync;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;

import java.sql.Connection;

public class ChangesTableExport_InsertUpdate implements ExportController {

	/**
	 * Fill condition STATUS <> 'LOESCH', built once when the class loads.
	 */
	public static String DEFAULT_IS_CHANGE_CONDITION;
	static {
		StringBuffer sql = new StringBuffer();
		sql.append(ChangesTableConstants.COL_STATUS).append(" <> '").append(ChangesTableConstants.STATUS_LOESCH)
				.append("'");
		DEFAULT_IS_CHANGE_CONDITION = sql.toString();
	}

	public static String getTempChangesTableName(String tableName) {
		return tableName + ChangesTableConstants.TEMP_CHANGES_TABLE_SUFFIX;
	}

	/**
	 * Example: table T with key fields A and B yields T_ch_tmp.A, T_ch_tmp.B.
	 */
	public static String getTempChangesTableSelectFields(String tableName, AdminFeldMapping[] fields) {

		return ExportChangesTable.getSelectFields(ChangesTableExport_InsertUpdate.getTempChangesTableName(tableName),
				fields);
	}

	protected ExportChangesTable changesTable;

	private String exportQuery;

	public ChangesTableExport_InsertUpdate(Connection connection, String tableName, int limit) {
		this(connection, tableName, limit, DEFAULT_IS_CHANGE_CONDITION);
	}

	public ChangesTableExport_InsertUpdate(Connection connection, String tableName, int limit,
			String fillTempChangesTableSqlWhereCondition) {
		changesTable = new ExportChangesTable(connection, tableName,
				tableName + ChangesTableConstants.CHANGES_TABLE_SUFFIX, getTempChangesTableName(tableName),
				fillTempChangesTableSqlWhereCondition, limit);
		this.exportQuery = createExportQuery();
	}

	public String getFunction() {
		return "insertupdate";
	}

	public String getTableName() {
		return changesTable.getTableName();
	}

	public Connection getConnection() {
		return changesTable.getConnection();
	}

	public String getExportQuery() {
		return exportQuery;
	}

	public boolean prepareExport() throws Exception {
		// erzeugt temporaere Tabelle und fuellt die Daten des Exports der _ch Tabelle
		// entnommen

		int count = changesTable.process();
		return count > 0;
	}

	public void commitChangesExported() throws Exception {
		// entfernt alle uebertragenen Aenderungen aus der _ch Tabelle,
		// damit bei nachfolgendem Export der Datenbestand nicht noch einmal geschickt
		// wird

		changesTable.commitTransferedChanges();
	}

	public void close() {
		changesTable.close();
	}

	protected String createExportQuery() {
		return createExportQuery(changesTable);
	}

	public static String createExportQuery(ExportChangesTable changesTable) {
		StringBuffer sqlBuf = new StringBuffer();
		// DISTINCT is needed because the temporary table is keyed by CHANGEID, so several changes
		// to one record join to the same base row more than once.
		sqlBuf.append("SELECT ").append("DISTINCT ").append(changesTable.getTableName()).append(".* FROM ");
		sqlBuf.append(changesTable.getTempChangesTableName()).append(" JOIN ").append(changesTable.getTableName())
				.append(" ON ("); // Start
		// For table T keyed by ID the result is SELECT DISTINCT T.* FROM T_ch_tmp JOIN T ON
		// (T_ch_tmp.ID = T.ID) WHERE T.STATUS <> 'LOESCH'.
		AdminFeldMapping[] idFields = changesTable.getIdFields();
		if (idFields != null && idFields.length > 0) {
			for (int len = idFields.length, i = 0; i < len; i++) {
				if (i > 0) {
					sqlBuf.append(" AND ");
				}
				AdminFeldMapping mapping = idFields[i];
				String nameDb = mapping.getNameDb();
				sqlBuf.append(changesTable.getTempChangesTableName()).append(".").append(nameDb);
				sqlBuf.append(" = ");
				sqlBuf.append(changesTable.getTableName()).append(".").append(nameDb);
			}
		}
		sqlBuf.append(")"); // Ende
		// Filters on the base table's current status, so a record now marked LOESCH is not sent
		// here even when a change row for it was captured.
		sqlBuf.append(" WHERE ").append(changesTable.getTableName()).append(".").append(ChangesTableConstants.COL_STATUS)
				.append(" <> '").append(ChangesTableConstants.STATUS_LOESCH).append("'");

		return sqlBuf.toString();
	}
}

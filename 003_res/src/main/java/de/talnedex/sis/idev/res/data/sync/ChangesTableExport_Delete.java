/*
 * Exports records of one table that are marked for deletion. The constructor sets up an
 * ExportChangesTable over the table's _ch change table. Its fill condition moves only change rows
 * with STATUS LOESCH into a table named with the _ch_delete_tmp suffix, and the constructor then
 * builds the export query once. prepareExport fills that temporary table, and the caller runs
 * getExportQuery to read the matching records. commitChangesExported then deletes exactly the
 * moved change rows from _ch, and close drops the temporary table and closes the statements.
 */
package de.talnedex.sis.idev.res.data.sync;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;

import java.sql.Connection;

public class ChangesTableExport_Delete implements ExportController {

	private ExportChangesTable changesTable;

	private String exportQuery;

	public ChangesTableExport_Delete(Connection connection, String tableName, int limit) {
		// createFillTempChangesTableSqlWhere is called here before changesTable is assigned, which
		// works only because it reads no instance state.
		changesTable = new ExportChangesTable(connection, tableName, ExportChangesTable.getChangesTableName(tableName),
				tableName + ChangesTableConstants.DELETE_TEMP_CHANGES_TABLE_SUFFIX,
				createFillTempChangesTableSqlWhere(), limit);
		// Must follow the assignment above, since the query reads the table names and key fields
		// from changesTable.
		this.exportQuery = createExportQuery();
	}

	public String getFunction() {
		return "delete";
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
		// True when at least one change row was moved; zero means there is nothing to export in
		// this run.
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

	protected String createFillTempChangesTableSqlWhere() {
		// Erzeugt den Bedingungs-Teil fuer das Verscheiben von uebertragenen Zeilen in
		// die temporaere Tabelle
		StringBuffer sql = new StringBuffer();
		sql.append(ChangesTableConstants.COL_STATUS).append(" = '").append(ChangesTableConstants.STATUS_LOESCH)
				.append("'");

		return sql.toString();
	}

	protected String createExportQuery() {
		StringBuffer sqlBuf = new StringBuffer();
		sqlBuf.append("SELECT ").append("DISTINCT ").append(getTableName()).append(".* FROM ");
		sqlBuf.append(changesTable.getTempChangesTableName()).append(" JOIN ").append(getTableName())
				.append(" ON (");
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
				sqlBuf.append(getTableName()).append(".").append(nameDb);
			}
		}
		sqlBuf.append(")");
		sqlBuf.append(" WHERE ").append(getTableName()).append(".").append(ChangesTableConstants.COL_STATUS)
				.append(" = '").append(ChangesTableConstants.STATUS_LOESCH).append("'");

		return sqlBuf.toString();
	}
}

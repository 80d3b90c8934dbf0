/*
 * Moves one batch of pending change rows for a table from its change table into a temporary change
 * table, and later deletes that batch from the change table. process drops and recreates the
 * temporary table with CHANGEID, ZEITPUNKT, optionally ACTION, and the table's key fields. It then
 * copies up to limit rows that match the fill condition, in CHANGEID order. An export query joins
 * the temporary table to the base table, after which commitTransferedChanges removes from the
 * change table exactly the CHANGEIDs held in the temporary table. A DbResources owns the
 * statements and the temporary table, and close releases them.
 */
package de.talnedex.sis.idev.res.data.sync;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.db.table.AbstractTempTable;
import de.talnedex.sis.idev.res.data.db.util.DBUtil;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.sql.Connection;
import java.sql.Statement;

public class ExportChangesTable {

	/**
	 * Example: T becomes T_ch.
	 */
	public static String getChangesTableName(String tableName) {
		return tableName + ChangesTableConstants.CHANGES_TABLE_SUFFIX;
	}

	/**
	 * Builds a comma-separated column list and prefixes each column with tableName and a dot
	 * unless tableName is null or empty. Fields A and B on table T give T.A, T.B, and null or
	 * empty fields give an empty string.
	 */
	public static String getSelectFields(String tableName, AdminFeldMapping[] fields) {
		StringBuffer buf = new StringBuffer();
		if (fields != null && fields.length > 0) {
			for (int len = fields.length, i = 0; i < len; i++) {
				if (i > 0) {
					buf.append(", ");
				}
				if (tableName != null && tableName.length() > 0) {
					buf.append(tableName);
					buf.append(".");
				}
				buf.append(fields[i].getNameDb());
			}
		}
		return buf.toString();
	}

	protected LoggerIfc log;

	private String tableName;

	private AdminFeldMapping[] idFields;

	private String changesTableName;

	private String tempChangesTableName;

	private String fillTempChangesTableSqlWhere;

	/**
	 * Default batch size, replaced by the constructor's limit argument.
	 */
	private int limit = ChangesTableConstants.DEFAULT_LIMIT;

	private DbResources dbResources;

	/**
	 * When true, the temporary change table is created as a normal table instead of a TEMPORARY
	 * one; it must be set before process to take effect.
	 */
	private boolean createTempTableAsRealTable = false;

	/**
	 * 
	 * @param connection
	 * @param tableName
	 * @param changesTableName
	 * @param tempChangesTableName
	 * @param fillTempChangesTableSqlWhere Bedingungen fuer die Uebertragung von
	 *                                     Aenderungen aus der Aenderungstabelle in
	 *                                     die temp. Aenderungstabelle
	 */
	public ExportChangesTable(Connection connection, String tableName, String changesTableName,
			String tempChangesTableName, String fillTempChangesTableSqlWhere, int limit) {
		log = Logger.getInstance().getLogger(this.getClass());

		dbResources = new DbResources(connection);

		setTableName(tableName);
		setChangesTableName(changesTableName);
		setTempChangesTableName(tempChangesTableName);
		setFillTempChangesTableSqlWhere(fillTempChangesTableSqlWhere);
		setLimit(limit);
	}

	public void setCreateTempTableAsRealTable(boolean createTempTableAsRealTable) {
		this.createTempTableAsRealTable = createTempTableAsRealTable;
	}

	public Connection getConnection() {
		return dbResources.getConnection();
	}

	public String getTableName() {
		return tableName;
	}

	/**
	 * Also reloads idFields from the table name, so any value passed to setIdFields earlier is
	 * overwritten; call setIdFields after this.
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
		idFields = DBUtil.getKeyFieldsForTableArray(this.tableName);
	}

	public void setIdFields(AdminFeldMapping[] idFields) {
		this.idFields = idFields;
	}

	public AdminFeldMapping[] getIdFields() {
		return idFields;
	}

	public void setChangesTableName(String changesTableName) {
		this.changesTableName = changesTableName;
	}

	public String getChangesTableName() {
		return changesTableName;
	}

	public void setTempChangesTableName(String tempChangesTableName) {
		this.tempChangesTableName = tempChangesTableName;
	}

	public String getTempChangesTableName() {
		return tempChangesTableName;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getLimit() {
		return limit;
	}

	public void setFillTempChangesTableSqlWhere(String condition) {
		this.fillTempChangesTableSqlWhere = condition;
	}

	public String getFillTempChangesTableSqlWhere() {
		return fillTempChangesTableSqlWhere;
	}

	public int process() throws Exception {
		// alte temp. Aenderungstabelle loeschen, neue anlegen und mit Saetzen
		// befuellen

		Statement stmt = dbResources.createStatement();

		// erst mal sicherheitshalber die Vorgaenger-Tabelle loeschen:
		stmt.execute("DROP TABLE IF EXISTS " + this.getTempChangesTableName());

		dbResources.createTempTable(stmt, getTempChangesTableName(), getCreateTempChangesTableSql(),
				createTempTableAsRealTable);
		StringBuffer sqlBuf = new StringBuffer();
		// The INSERT has no column list, so it relies on getFillTempChangesTableSql selecting the
		// columns in the same order as getCreateTempChangesTableSql defines them.
		sqlBuf.append("INSERT INTO ").append(getTempChangesTableName());
		sqlBuf.append(" SELECT ");
		sqlBuf.append(getFillTempChangesTableSql());
		// Smallest CHANGEIDs go first. With limit 1000 and 2500 pending rows, this run moves the
		// 1000 lowest ids, and the next run, after a commit, takes the next 1000.
		sqlBuf.append(" ORDER BY ").append(ChangesTableConstants.COL_CHANGEID).append(" LIMIT ");
		sqlBuf.append(this.getLimit());
		String sql = sqlBuf.toString();
		log.test(sql);
		// Number of rows copied; the shown prepareExport methods treat zero as nothing to export.
		int count = stmt.executeUpdate(sql);
		if (count > 0) {
			log.info(count + " Saetze in Tabelle '" + this.getTempChangesTableName() + "' uebertragen.");
		}

		dbResources.releaseStatement(stmt);

		return count;
	}

	public void close() {
		dbResources.close();
	}

	public void commitTransferedChanges() throws Exception {
		// es werden genau die Saetze aus der Aenderungs-Tabelle geloescht, deren
		// Saetze in die temp. Aenderungstabelle geschoben wurden
		// MySQL delete: "DELETE FROM doc USING doc, sel WHERE doc.mrn = sel.mrn"
		StringBuffer sqlBuf = new StringBuffer();
		sqlBuf.append("DELETE FROM ").append(getChangesTableName());
		// MySQL multi-table DELETE: rows are removed only from the change table, and the temporary
		// table is used to match CHANGEIDs.
		sqlBuf.append(" USING ").append(getChangesTableName()).append(", ").append(getTempChangesTableName());
		sqlBuf.append(" WHERE ");
		sqlBuf.append(getTempChangesTableName()).append(".").append(ChangesTableConstants.COL_CHANGEID);
		sqlBuf.append(" = ").append(getChangesTableName()).append(".").append(ChangesTableConstants.COL_CHANGEID);
		Statement stmt = dbResources.createStatement();
		String sql = sqlBuf.toString();
		log.test(sql);
		int count = stmt.executeUpdate(sql);
		log.test(count + " Saetze aus Tabelle '" + this.getChangesTableName() + "' geloescht.");
		dbResources.releaseStatement(stmt);
	}

	protected String getCreateTempChangesTableSql() {
		StringBuffer sql = new StringBuffer();
		sql.append(ChangesTableConstants.COL_CHANGEID).append(" bigint(20) NOT NULL, ");
		sql.append(ChangesTableConstants.COL_ZEITPUNKT).append(" DATETIME NOT NULL, ");
		if (this.transferActionColumn()) {
			sql.append(ChangesTableConstants.COL_ACTION).append(" varchar(255) NOT NULL, ");
		}
		AdminFeldMapping[] idFields = getIdFields();
		if (idFields != null && idFields.length > 0) {
			for (int len = idFields.length, i = 0; i < len; i++) {
				AdminFeldMapping mapping = idFields[i];
				sql.append(mapping.getNameDb()).append(" ");
				sql.append(AbstractTempTable.toSQLTyp(mapping.getTyp(), mapping.getLaenge())).append(" NOT NULL");
				sql.append(", ");
			}
		}
		// CHANGEID alone is the key, so several changes to the same record can coexist in the
		// temporary table.
		sql.append(" PRIMARY KEY (").append(ChangesTableConstants.COL_CHANGEID).append(")");
		return sql.toString();
	}

	protected String getFillTempChangesTableSql() {
		StringBuffer sqlBuf = new StringBuffer();
		sqlBuf.append(ChangesTableConstants.COL_CHANGEID).append(", ");
		sqlBuf.append(ChangesTableConstants.COL_ZEITPUNKT);
		if (this.transferActionColumn()) {
			sqlBuf.append(", ").append(ChangesTableConstants.COL_ACTION);
		}
		AdminFeldMapping[] idFields = getIdFields();
		if (idFields != null && idFields.length > 0) {
			for (int len = idFields.length, i = 0; i < len; i++) {
				sqlBuf.append(", ");
				AdminFeldMapping mapping = idFields[i];
				sqlBuf.append(mapping.getNameDb());
			}
		}
		sqlBuf.append(" FROM ").append(getChangesTableName());
		String condition = getFillTempChangesTableSqlWhere();
		// A null condition leaves out the WHERE clause, so every change row is a candidate.
		if (condition != null) {
			sqlBuf.append(" WHERE ");
			sqlBuf.append(condition);
		}
		return sqlBuf.toString();
	}

	/**
	 * Returning true adds an ACTION column both to the temporary table and to the fill select,
	 * which keeps their column order aligned.
	 */
	protected boolean transferActionColumn() {
		// kann von Unterklassen ueberschrieben werden
		return false;
	}
}

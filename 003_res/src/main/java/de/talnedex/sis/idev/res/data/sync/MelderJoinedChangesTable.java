package de.talnedex.sis.idev.res.data.sync;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.db.table.AbstractTempTable;
import de.talnedex.sis.idev.res.data.db.util.DBUtil;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.sql.Connection;
import java.sql.Statement;

/**
 * Builds a temporary table pairing a table's key values with melder ID and public key, filled by
 * one or more supplied SELECTs.
 */
public class MelderJoinedChangesTable {

	public final static String JOINED_MELDER_ID_COLUMN_NAME = new String("JOINED_MELDER_ID");

	public final static String JOINED_MELDER_OEFFENTLICHER_SCHLUESSEL_COLUMN_NAME = new String("JOINED_MELDER_OEFFENTLICHER_SCHLUESSEL");

	/**
	 * Liefert Felder zur Uebernahme von Melder-Daten in die Zieltabelle.
	 */
	public static String getMelderUebernahmeFields() {
		return getMelderUebernahmeFields("melder");
	}

	/**
	 * Liefert Felder zur Uebernahme von Melder-Daten in die Zieltabelle.
	 * 
	 * @param melderTableName Der Name oder Alias, unter dem die Melder-Tabelle in
	 *                        der Abfrage, die die Daten dann liefern soll,
	 *                        angesprochen werden soll (zB Joins).
	 */
	public static String getMelderUebernahmeFields(String melderTableName) {
		// The trailing space lets callers append " FROM" or other SQL directly.
		StringBuilder result = new StringBuilder();
		result.append(melderTableName).append(".MELDER_ID, ");
		result.append(melderTableName).append(".OEFFENTLICHER_SCHLUESSEL ");
		return result.toString();
	}

	/**
	 * Beinhaltet Standard-Teile von Abfragen, die als die ersten zum Befuellen der
	 * Melder-Join-Aenderungstabelle verwendet werden/werden sollen.
	 */
	protected final static String getNormalFillQuery(String tableName, AdminFeldMapping[] idFields, String join) {
		return getNormalFillQuery(tableName, idFields, join, false);
	}

	/**
	 * Beinhaltet Standard-Teile von Abfragen, die als die ersten zum Befuellen der
	 * Melder-Join-Aenderungstabelle verwendet werden/werden sollen.
	 */
	protected final static String getNormalFillQuery(String tableName, AdminFeldMapping[] idFields, String join,
			boolean withMelderZpWww) {
		// Result looks like: SELECT T_ch_tmp.ID, melder.MELDER_ID, melder.OEFFENTLICHER_SCHLUESSEL
		// FROM <join>; the join must expose the alias "melder".
		StringBuffer sqlBuf = new StringBuffer();

		String tempChangesTableFields = ChangesTableExport_InsertUpdate.getTempChangesTableSelectFields(tableName,
				idFields);
		sqlBuf.append("SELECT ").append(tempChangesTableFields).append(", ");

		sqlBuf.append(MelderJoinedChangesTable.getMelderUebernahmeFields());

		sqlBuf.append(" FROM ").append(join);

		if (withMelderZpWww) {
			String melderZpWwwJoin = OneToManyMelderRelatedChangesExport.getMelderZpWwwJoin(tableName, idFields,
					"melder");
			sqlBuf.append(" ").append(melderZpWwwJoin);
		}

		return sqlBuf.toString();
	}

	private DbResources dbResources = null;
	private String tableName;
	private AdminFeldMapping[] idFields;
	private String[] fillMelderJoinedTableSelectStmts;
	private String tempMelderJoinedTableName;
	protected LoggerIfc log;

	/**
	 * The SELECTs must return columns in the temp table order: key fields, then melder ID, then
	 * public key.
	 */
	public MelderJoinedChangesTable(Connection connection, String tableName, String[] fillMelderJoinedTableSelectStmts) {
		log = Logger.getInstance().getLogger(this.getClass());

		dbResources = new DbResources(connection);

		this.setTableName(tableName);
		this.fillMelderJoinedTableSelectStmts = fillMelderJoinedTableSelectStmts;

		// z.B. ADMIN_USER_ch_melder_tmp
		this.tempMelderJoinedTableName = tableName + ChangesTableConstants.TEMP_MELDER_JOINED_TABLE_SUFFIX;
	}

	public String getTableName() {
		return tableName;
	}

	public DbResources getDbResources() {
		return dbResources;
	}

	public Connection getConnection() {
		return dbResources.getConnection();
	}

	public AdminFeldMapping[] getIdFields() {
		return idFields;
	}

	public String getTempMelderJoinedTableName() {
		return tempMelderJoinedTableName;
	}

	public int process() throws Exception {
		// alte temp. Aenderungstabelle loeschen, neue anlegen und mit Saetzen
		// befuellen

		Statement stmt = dbResources.createStatement();

		// erst mal sicherheitshalber die Vorgaenger-Tabelle loeschen:
		stmt.execute("DROP TABLE IF EXISTS " + this.getTempMelderJoinedTableName());

		// Tabelle anlegen
		dbResources.createTempTable(stmt, getTempMelderJoinedTableName(), getCreateMelderJoinedTableSql());

		// Sum of rows inserted by all SELECTs; duplicates skipped by IGNORE are not counted.
		int count = 0;

		// Daten einfuegen
		if (this.fillMelderJoinedTableSelectStmts != null && this.fillMelderJoinedTableSelectStmts.length > 0) {
			for (int len = this.fillMelderJoinedTableSelectStmts.length, i = 0; i < len; i++) {
				StringBuffer sqlBuf = new StringBuffer();
				// IGNORE, damit nur ein Mal mit MELDER_ID eingefuegt wird und keine doppelten
				// Keys geliefert
				// werden (Ursache dafuer sind 1:n-Strukturen)
				sqlBuf.append("INSERT IGNORE INTO ").append(getTempMelderJoinedTableName());
				sqlBuf.append(" ");
				sqlBuf.append(this.fillMelderJoinedTableSelectStmts[i]);
				String sql = sqlBuf.toString();
				log.test(sql);
				count += stmt.executeUpdate(sql);
			}
			if (count > 0) {
				log.info(count + " Saetze in Tabelle " + this.getTempMelderJoinedTableName() + " uebertragen.");
			}
		}

		dbResources.releaseStatement(stmt);

		return count;
	}

	public void close() {
		dbResources.close();
	}

	protected void setTableName(String tableName) {
		this.tableName = tableName;
		idFields = DBUtil.getKeyFieldsForTableArray(this.tableName);
	}

	/**
	 * Column order here fixes the order every fill SELECT must produce.
	 */
	protected String getCreateMelderJoinedTableSql() {
		StringBuilder sql = new StringBuilder();
		AdminFeldMapping[] idFields = getIdFields();
		if (idFields != null && idFields.length > 0) {
			for (int len = idFields.length, i = 0; i < len; i++) {
				AdminFeldMapping mapping = idFields[i];
				sql.append(mapping.getNameDb()).append(" ");
				sql.append(AbstractTempTable.toSQLTyp(mapping.getTyp(), mapping.getLaenge())).append(" NOT NULL");
				sql.append(", ");
			}
		}

		// Melder_Id
		sql.append(JOINED_MELDER_ID_COLUMN_NAME).append(" int(11) NOT NULL,");
		// Oeffentlicher Schluessel
		sql.append(JOINED_MELDER_OEFFENTLICHER_SCHLUESSEL_COLUMN_NAME).append(" BLOB NOT NULL, ");

		// Primary Key ::= der Tabellen-Ischluessel + MELDER_ID. Nicht nur der
		// Tabellen-Ischluessel, weil bei 1:n-Strukturen (wie derm www-Tabellen) evt.
		// mehrere Zielzeilen zum gleichen PK gebildet werden!
		sql.append(" PRIMARY KEY (").append(JOINED_MELDER_ID_COLUMN_NAME);
		if (idFields != null && idFields.length > 0) {
			sql.append(", ");
			for (int len = idFields.length, i = 0; i < len; i++) {
				if (i > 0) {
					sql.append(", ");
				}
				AdminFeldMapping mapping = idFields[i];
				sql.append(mapping.getNameDb());
			}
		}
		sql.append(")");

		return sql.toString();
	}
}

/*
 * Fills a temporary table with melderkonto entries whose MELDUNG_ID is 0, each paired with the ID
 * of the report that carries the same non-empty transfer ticket, and then writes those IDs back in
 * one multi-table UPDATE. It follows the base class flow but replaces the table name, column
 * definition and fill query with fixed ones and offers no export query. process must run before
 * update, on the same connection, because update joins against the temporary table.
 */
package de.talnedex.sis.idev.res.data.db.table;

import java.sql.Connection;

/**
 * Temporaere Tabelle fuer Massenaenderungen am Melderkonto.
 *
 */
public class UpdateMelderkontoTempTable extends AbstractTempTable
{

	/**
	 * Fixed name, used whatever table name the base class passes in.
	 */
	public static final String TT_MELDERKONTO_UPDATE = "sp_melderkonto_meldung_update_tmp";

	/**
	 * Replaces the columns the base class would derive from the key fields; the two columns
	 * together form the primary key, so the same entry/report pair is inserted only once.
	 */
	protected static final String CREATE_MELDERKONTO_UPDATE_TMP_TABLE = "" //
			+ "MKTO_ID     int(11) not null," //
			+ "MELDUNG_ID  int(11) not null," //
			+ "PRIMARY KEY (MKTO_ID,MELDUNG_ID)";

	// Melderkonto-Eintraege mit MELDUNG_ID=0 erhalten die ID der Meldung mit gleichem Transferticket.
	protected static final String FILL_MELDERKONTO_UPDATE_TMP_TABLE = "" //
			+ "SELECT melderkonto.MKTO_ID, meldung.MELDUNG_ID " //
			+ "FROM melderkonto, meldung " //
			+ " WHERE melderkonto.TRANSFER_TICKET <> '' "//
			+ " AND melderkonto.TRANSFER_TICKET = meldung.TRANSFER_TICKET "//
			+ " AND melderkonto.MELDUNG_ID = 0 " //
	;


	/**
	 * The base constructor still loads the key fields of melderkonto, which update uses as its
	 * join condition.
	 */
	public UpdateMelderkontoTempTable(Connection connection)
	{
		super(connection, "melderkonto");
	}

	@Override
	protected String createTempTableName(String tableName)
	{
		return TT_MELDERKONTO_UPDATE;
	}

	@Override
	protected String[] createFillQueries()
	{
		return new String[] { FILL_MELDERKONTO_UPDATE_TMP_TABLE };
	}

	@Override
	protected String createCreateTempTableSql()
	{
		return CREATE_MELDERKONTO_UPDATE_TMP_TABLE;
	}

	@Override
	public String createExportQuery()
	{
		return null;
	}

	// ----------------------------------------------------------

	public void update(String zeitpunkt_www)
	{
		if ((idFields != null) && (idFields.length > 0))
		{
			try
			{
				// Builds "UPDATE melderkonto,tmp SET ZEITPUNKT_AENDERUNG = NOW(), MELDUNG_ID =
				// tmp.MELDUNG_ID, STATUS = 'AKTIV' WHERE ..." with one equality per key field, so
				// every key field name of melderkonto must also be a column of the temporary
				// table, that is MKTO_ID or MELDUNG_ID.
				StringBuffer buf = new StringBuffer("");
				buf.append("UPDATE ");
				buf.append(tableName);
				buf.append(",");
				buf.append(tmpTableName);
				buf.append(" SET ");
				buf.append(tableName).append(".ZEITPUNKT_AENDERUNG = NOW(), ");
				buf.append(tableName);
				buf.append(".MELDUNG_ID = ");
				buf.append(tmpTableName);
				buf.append(".MELDUNG_ID, ");
				buf.append(tableName);
				buf.append(".STATUS = 'AKTIV' ");
				buf.append(" WHERE ");
				for (int i = 0; i < idFields.length; i++)
				{
					if (i > 0)
					{
						buf.append(" AND ");
					}
					buf.append(tableName);
					buf.append(".");
					buf.append(idFields[i].getNameDb());
					buf.append(" = ");
					buf.append(tmpTableName);
					buf.append(".");
					buf.append(idFields[i].getNameDb());
				}

				log.test("SQL-Update: " + buf);
				connection.createStatement().executeUpdate(buf.toString());
			}
			catch (Exception ex)
			{
				// Errors are logged and printed but not rethrown.
				log.error("Fehler beim Update der Tabelle <" + tableName + ">");
				ex.printStackTrace();
			}
		}
		else
		{
			log.error("Update temporaere Tabelle ohne ID-Felder: " + tmpTableName);
		}
	}
}

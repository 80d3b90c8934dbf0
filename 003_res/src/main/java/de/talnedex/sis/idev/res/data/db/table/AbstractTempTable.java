/*
 * Builds, fills, uses and drops a temporary table that holds the key columns of one database
 * table, so that later statements can join the original table against a chosen set of keys. The
 * constructor fixes the table, connection and key fields, and subclasses supply the temporary
 * table's name and the SELECT statements that fill it. process creates and fills the table,
 * createExportQuery joins the original table against it, and drop removes it. The SQL (DROP TABLE
 * IF EXISTS, CREATE TEMPORARY TABLE, INSERT IGNORE, INTO OUTFILE) is MySQL syntax, and since a
 * temporary table exists only in its session, all these calls must use the same connection.
 */
package de.talnedex.sis.idev.res.data.db.table;

import de.talnedex.sis.common.Conditions;
import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.db.util.DBUtil;
import de.talnedex.sis.idev.res.data.sync.DbResources;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.sql.Connection;
import java.sql.Statement;

public abstract class AbstractTempTable
{
	/** Datentyp */
	private static final String TYPE_INT = "integer";
	private static final String TYPE_STRING = "string";
	private static final String TYPE_STRUCTURE = "structure";
	private static final String TYPE_BLOB = "blob";
	private static final String TYPE_DATE = "date";
	private static final String TYPE_TEXT = "text";

	protected final LoggerIfc log = Logger.getInstance().getLogger(getClass());

	// Attribute
	protected final String tableName;
	protected final String tmpTableName;
	/**
	 * Key fields of tableName; by default they become the temporary table's columns and primary
	 * key, and they form the join condition.
	 */
	protected final AdminFeldMapping[] idFields;
	protected final Connection connection;

	protected AbstractTempTable(Connection connection, String tableName)
	{
		super();
		this.connection = Conditions.checkNotNull(connection, "connection");
		this.tableName = Conditions.checkNotNull(tableName, "tableName");

		// createTempTableName is called while the superclass constructor runs, so an override must
		// not depend on subclass instance fields, which are not yet set at that point.
		this.tmpTableName = createTempTableName(tableName);
		Conditions.checkState((tmpTableName != null) && !tmpTableName.isEmpty(), "tmpTableName ist null oder leer.");

		// initialisiere die relevanten Id Felder aus tableName
		idFields = DBUtil.getKeyFieldsForTableArray(tableName);
		Conditions.checkState((idFields != null) && (idFields.length > 0), "idFields fuer Tabelle '"
				+ tableName + "' ist null oder leer.");
	}


	protected abstract String createTempTableName(String tableName);

	/**
	 * Each entry is a SELECT whose rows are inserted into the temporary table without a column
	 * list, so it must yield columns in the temporary table's column order.
	 */
	protected abstract String[] createFillQueries();


	/**
	 * Verarbeitung der temporaeren Tabelle.
	 *
	 * 1. drop temporaere Tabelle, um Ueberreste aus vorherigen Verarbeitungen zu vermeiden. <BR/>
	 * 2. erzeuge neue Tabelle mit den Id Feldern der Originaltabelle. <BR/>
	 * 3. hole Ids durch insert select. <BR/>
	 * 4. logge Anzahl der eingetragenen Eintraege. <BR/>
	 *
	 * @return Anzahl der eingetragenen Eintraege, 0 im Fehlerfall
	 */
	public long process()
	{
		String sqlCreateTable = createCreateTempTableSql();
		Conditions.checkState((sqlCreateTable != null) && !sqlCreateTable.isEmpty(), "sqlCreateTable ist null oder leer.");
		String[] sqlFillTable = createFillQueries();
		Conditions.checkState((sqlFillTable != null) && (sqlFillTable.length > 0), "sqlFillTable ist null oder leer.");

		long counter = 0;
		try
		{
			// One statement runs every step in order; the DROP first clears a table left in this
			// session by an earlier run, since CREATE TEMPORARY TABLE would otherwise fail on the
			// existing name.
			Statement statement = connection.createStatement();
			try
			{
				// temporaere Tabelle loeschen (Ueberreste aus alter Verarbeitung)
				statement.execute("DROP TABLE if exists " + tmpTableName);

				// temporaere Tabelle erzeugen (mit Ids von Originaltabelle)
				String sql = "CREATE TEMPORARY TABLE " + tmpTableName + "(" + sqlCreateTable + ") "
						+  DbResources.IDEV_TABLE_OPTIONS;
				log.test(sql);
				statement.execute(sql);

				if ((sqlFillTable != null) && (sqlFillTable.length > 0))
				{
					for (int index = 0; index < sqlFillTable.length; index++)
					{
						log.test("INSERT IGNORE INTO " + tmpTableName + " " + sqlFillTable[index] + ";");
						// INSERT IGNORE skips rows whose key is already present, so a key that
						// several fill queries produce is counted once; for example, queries
						// inserting 5 and 3 new rows give counter 8.
						counter += statement.executeUpdate("INSERT IGNORE INTO " + tmpTableName + " " + sqlFillTable[index] + ";");
					}
				}
				else
				{
					log.error("Tabelle <" + tmpTableName + "> hat kein Befuellungs-Statement.");
				}
				if (counter > 0)
				{
					log.info("Tabelle <" + tmpTableName + "> hat " + counter + " Eintraege nach Befuellung.");
				}

				// At log level 8 or higher the table is dumped via SELECT INTO OUTFILE, which
				// writes on the database server's file system; any failure there is swallowed so
				// it cannot change the result.
				try
				{
					// optionales serialisieren der temporaeren Tabelle.
					if (log.getLogLevel() >= 8)
					{
						log.test("Tabelle <" + tmpTableName + "> soll serialisiert werden.");
						statement
								.execute("SELECT * FROM " + tmpTableName + " INTO OUTFILE '/tmp/" + tmpTableName
										+ ".txt';");
						log.test("Tabelle <" + tmpTableName + "> wurde serialisiert.");
					}
				}
				catch (Exception ex)
				{
					// Schreiben der Tabelle schlug fehl -> ignorieren.
				}

			}
			finally
			{
				try
				{
					// Errors from close are ignored so they cannot replace an exception from the
					// steps above.
					statement.close();
				}
				catch (Throwable ignore)
				{}
			}
		}
		catch (Exception ex)
		{
			log.error("Fehler bei prozessieren der temporären Tabelle <" + tmpTableName + ">", ex);
			// A failure anywhere resets the count, so 0 means either an error or no rows inserted;
			// rows inserted before the failure stay in the table.
			counter = 0;
		}
		return counter;
	}

	/**
	 * Removes the temporary table; with IF EXISTS a missing table is no error, and other failures
	 * are logged and printed but not rethrown.
	 */
	public void drop()
	{
		try
		{
			Statement statement = connection.createStatement();
			try
			{
				log.test("DROP TABLE if exists " + tmpTableName + ";");
				statement.execute("DROP TABLE if exists " + tmpTableName + ";");
			}
			finally
			{
				try
				{
					statement.close();
				}
				catch (Throwable ignore)
				{}
			}
		}
		catch (Exception ex)
		{
			log.error("Fehler bei loeschen der temporären Tabelle <" + tmpTableName + ">");
			ex.printStackTrace();
		}
	}

	/**
	 * Transformiere die Felder der Schluesseltabelle in ein SQL Query.
	 *
	 */
	protected String createCreateTempTableSql()
	{
		// Example: key fields A (integer, 11) and B (string, 20) give "A int(11)  not null,B
		// varchar(20)  not null, PRIMARY KEY (A,B)"; the last column's trailing comma is followed
		// by the primary key clause.
		StringBuffer buf = new StringBuffer("");

		// Felder und Schluessel fuer create table bestimmen
		for (int i = 0; i < idFields.length; i++)
		{
			AdminFeldMapping mapping = idFields[i];
			buf.append(mapping.getNameDb());
			buf.append(" ");
			buf.append(toSQLTyp(mapping.getTyp(), mapping.getLaenge()));
			buf.append(" not null,");
		}

		// Primary Key fuer create table bestimmen
		buf.append(" PRIMARY KEY (");
		for (int i = 0; i < idFields.length; i++)
		{
			if (i > 0)
			{
				buf.append(",");
			}
			AdminFeldMapping mapping = idFields[i];
			buf.append(mapping.getNameDb());
		}
		buf.append(")");

		return buf.toString();
	}

	/**
	 * tempTable muss immer der zweite join partner sein.
	 *
	 */
	public String createExportQuery()
	{
		// Joins on every key field, so only rows whose keys were filled into the temporary table
		// are selected; for keys A and B on table t this gives SELECT t.* FROM t,tmp WHERE t.A =
		// tmp.A AND t.B = tmp.B.
		StringBuilder buf = new StringBuilder();
		buf.append("SELECT ");
		buf.append(getExportSqlQueryFields());
		buf.append(" FROM ");
		buf.append(tableName);
		buf.append(",");
		buf.append(tmpTableName);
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

		log.test("sqlStdQuery: " + buf);

		return buf.toString();
	}

	/**
	 * Hier werden die Felder bestimmt, die im SELECT Statement abgefragt werden sollen.
	 *
	 * @return Feldliste fuer das SELECT Statement
	 */
	protected String getExportSqlQueryFields()
	{
		// The default selects every column of the original table only, not those of the temporary
		// table.
		return tableName + ".*";
	}

	/**
	 * Anyone running the export query must use this connection, because the temporary table is
	 * visible only in its session.
	 */
	public Connection getConnection()
	{
		return connection;
	}

	public String getTmpTableName()
	{
		return tmpTableName;
	}

	public String getTableName()
	{
		return tableName;
	}

	/**
	 * Checks run in order: "integer" in any case gives int(laenge), a name ending in "blob" is
	 * kept, "string" in any case gives varchar(laenge), a name starting with "date" gives
	 * datetime, and anything else is returned unchanged. For example, ("string", 20) gives
	 * "varchar(20) "; laenge is ignored for blob and date types.
	 */
	public static String toSQLTyp(String typ, long laenge)
	{
		if (typ.equalsIgnoreCase(TYPE_INT))
		{
			return "int(" + laenge + ") ";
		}
		if (typ.endsWith(TYPE_BLOB))
		{
			return typ;
		}
		if (typ.equalsIgnoreCase(TYPE_STRING))
		{
			return "varchar(" + laenge + ") ";
		}
		if (typ.startsWith(TYPE_DATE))
		{
			return "datetime ";
		}
		return typ;

	}

}

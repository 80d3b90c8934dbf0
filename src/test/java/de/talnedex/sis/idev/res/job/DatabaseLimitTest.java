/*
 * Writes row limits into the konfiguration of both databases through DBConfig and checks how
 * DatabaseLimit reads them back. A table limit is looked up under the database's prefix, then
 * sicherung_zeilen_limit_, then the table name.
 */
package de.talnedex.sis.idev.res.job;

import static org.junit.Assert.assertEquals;

import de.talnedex.sis.idev.res.conf.db.DBConfig;
import de.talnedex.sis.idev.res.db.ConnectionManager;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;

import java.sql.Connection;
import java.util.Arrays;

import org.junit.Test;

public class DatabaseLimitTest
{
	/**
	 * Stores the value with type "string" on a pooled connection and returns the connection in
	 * finally.
	 */
	private static void parameter(String db, String id, String wert)
	{
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker(db, ConnectionManager.TYP_DEFAULT);
		Connection conn = broker.getConnection();
		try
		{
			new DBConfig().setParameter(conn, id, wert, "string");
		}
		finally
		{
			broker.freeConnection(conn);
		}
	}

	/** The database limit comes from int_/ext_sicherung_zeilen_limit; a table limit has no default. */
	@Test
	public void readsTheLimitsOfBothDatabases()
	{
		parameter("RegDB", "int_sicherung_zeilen_limit_testtab", "7");
		parameter("AuthDB", "ext_sicherung_zeilen_limit_testtab", "9");
		parameter("AuthDB", "ext_sicherung_zeilen_limit_testbad", "x");
		DatabaseLimit limit = new DatabaseLimit();
		limit.setSqlDatabaseLimitFromKonfiguration("RegDB");
		// After reading RegDB's konfiguration the database limit is 1500. testtab gives 7 in RegDB
		// and 9 in AuthDB. The value "x" is not a number and gives 0, as does testnone, which has
		// no parameter.
		assertEquals(Arrays.asList(1500, 7, 9, 0, 0), Arrays.asList(limit.getDatabaseSQLLimit(),
			limit.getSqlLimitFromKonfiguration("RegDB", "testtab"), limit.getSqlLimitFromKonfiguration("AuthDB", "testtab"),
			limit.getSqlLimitFromKonfiguration("AuthDB", "testbad"), limit.getSqlLimitFromKonfiguration("RegDB", "testnone")));
	}
}

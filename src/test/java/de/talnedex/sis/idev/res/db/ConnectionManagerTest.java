/*
 * Checks against live databases that ConnectionManager keeps one pool per bundle name and that
 * each pool reaches its own database in a non-strict session. It also checks that DatabasePing
 * tells reachable bundles from unknown ones. The database() helper asks the server for the current
 * schema and session sql_mode.
 */
package de.talnedex.sis.idev.res.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

public class ConnectionManagerTest
{
  /**
   * Returns for example "RegDB" in a non-strict session, or "RegDB strict" when sql_mode contains
   * STRICT. The connection goes back to the broker in finally, even when the query fails.
   */
  private static String database(DbConnectionBroker broker) throws Exception
  {
    Connection conn = broker.getConnection();
    try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery("SELECT DATABASE(), @@SESSION.sql_mode"))
    {
      res.next();
      return res.getString(1) + (res.getString(2).contains("STRICT") ? " strict" : "");
    }
    finally
    {
      broker.freeConnection(conn);
    }
  }

  /** Each bundle gives a pool on its own database, in a non-strict session; destroying a pool makes a new one. */
  @Test
  public void poolsReachRegDBAndAuthDB() throws Exception
  {
    DbConnectionBroker regDB = ConnectionManager.getConnectionBroker("RegDB", ConnectionManager.TYP_NO_CHECKOUT_TIMEOUT);
    assertEquals("RegDB", database(regDB));
    assertEquals("AuthDB", database(ConnectionManager.getConnectionBroker("AuthDB", ConnectionManager.TYP_DEFAULT)));
    // Asking again with the same name and type returns the cached pool.
    assertEquals(regDB, ConnectionManager.getConnectionBroker("RegDB", ConnectionManager.TYP_NO_CHECKOUT_TIMEOUT));
    ConnectionManager.forceDestroyConnectionBroker("RegDB");
    // After forceDestroyConnectionBroker the next request builds a new pool, which must still
    // reach RegDB.
    DbConnectionBroker again = ConnectionManager.getConnectionBroker("RegDB", ConnectionManager.TYP_NO_CHECKOUT_TIMEOUT);
    assertNotSame(regDB, again);
    assertEquals("RegDB", database(again));
  }

  @Test
  public void pingReportsReachableDatabases()
  {
    assertTrue(DatabasePing.ping("RegDB"));
    assertTrue(DatabasePing.ping("AuthDB"));
    // An unknown bundle name gives false, not an exception.
    assertFalse(DatabasePing.ping("test_no_such_bundle"));
  }
}

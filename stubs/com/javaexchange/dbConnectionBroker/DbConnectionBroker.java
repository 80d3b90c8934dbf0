/*
 * Stand-in for the com.javaexchange DbConnectionBroker connection pool, which no registry serves.
 * Only the members this project calls are here; the pooling itself is handed on to BoneCP.
 */
package com.javaexchange.dbConnectionBroker;

import java.sql.Connection;
import java.sql.SQLException;

import com.jolbox.bonecp.BoneCP;
import com.jolbox.bonecp.BoneCPConfig;

public class DbConnectionBroker
{
  private final BoneCP pool;

  /**
   * Opens a pool of minConns to maxConns connections. logFile, resetInterval (days), logAppend and
   * debugLevel concern the original broker's own log and connection recycling and are not used here;
   * with useCheckoutTimeout getConnection waits at most maxCheckoutSeconds for a free connection and
   * statements left open are closed when a connection is handed back; a connection that is never
   * handed back is not reclaimed.
   */
  public DbConnectionBroker(String driver, String url, String user, String password, int minConns,
    int maxConns, String logFile, double resetInterval, boolean logAppend, int maxCheckoutSeconds,
    boolean useCheckoutTimeout, int debugLevel) throws ClassNotFoundException, SQLException
  {
    Class.forName(driver);
    BoneCPConfig config = new BoneCPConfig();
    config.setJdbcUrl(url);
    config.setUsername(user);
    config.setPassword(password);
    config.setPartitionCount(1);
    config.setMinConnectionsPerPartition(Math.max(0, minConns));
    config.setMaxConnectionsPerPartition(Math.max(1, Math.max(minConns, maxConns)));
    if (useCheckoutTimeout && maxCheckoutSeconds > 0)
    {
      config.setCloseOpenStatements(true);
      config.setConnectionTimeoutInMs(maxCheckoutSeconds * 1000L);
    }
    pool = new BoneCP(config);
  }

  /**
   * @return a connection of the pool, or null when none can be had
   */
  public Connection getConnection()
  {
    try
    {
      return pool.getConnection();
    }
    catch (SQLException e)
    {
      return null;
    }
  }

  /**
   * Hands a connection back to the pool.
   */
  public void freeConnection(Connection conn)
  {
    if (conn == null)
      return;
    try
    {
      conn.close();
    }
    catch (SQLException e)
    {
      // the pool drops a connection it cannot take back
    }
  }

  /**
   * Closes every connection of the pool.
   */
  public void destroy()
  {
    pool.shutdown();
  }
}

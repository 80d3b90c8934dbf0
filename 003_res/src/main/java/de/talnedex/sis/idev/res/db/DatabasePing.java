package de.talnedex.sis.idev.res.db;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.sql.SQLGate;

import java.sql.Connection;
import java.util.HashMap;

/**
 * Diese Klasse dient zum Pruefen, ob auf eine bestimmte Datenbank zugegriffen werden kann. Es wird eine Verbindung zur
 * Datenbank aufgebaut und wieder geschlossen. Als Parameter muss lediglich der Resourcenname angegeben werden.
 */
public class DatabasePing
{
  /**
   * Caches the connection info per resource name, so the bundle is read and the password decrypted
   * only once. A failed read is not cached.
   */
  private static HashMap dataBaseInfos_s = new HashMap();


  private DatabasePing()
  {
    super();
  }

  /**
   * Liest ueber die uebergebene Resourcendatei die Konnektions-Infos fuer den Datenbankzugriff und prueft, ob eine
   * Verbindung aufgebaut werden kann.
   * 
   * @param _resourceName Name der Resourcendatei
   * @return true, wenn die Datenbank erreichbar ist
   */
  public static synchronized boolean ping(String _resourceName)
  {

    boolean isReachable = false;

    DatabaseConnectionInfo info = null;
    if (dataBaseInfos_s.containsKey(_resourceName))
    {
      info = (DatabaseConnectionInfo) dataBaseInfos_s.get(_resourceName);
    }
    else
    {
      try
      {
        info = new DatabaseConnectionInfo(_resourceName);
        dataBaseInfos_s.put(_resourceName, info);
      }
      catch (Exception e)
      {
        LoggerIfc log = Logger.getInstance().getLogger(DatabasePing.class);
        log.error("Fehler in ping: " + e.getMessage());
        return false; 
      }
    }

    String driver = info.getJdbcDriver();
    // Uses the same URL layout as ConnectionManager.
    String url = info.getDbURL() + "//" + info.getHost() + ":" + info.getPort() + "/" + info.getDbName();
    String user = info.getDbUser();
    String password = info.getDbPasswort();

    SQLGate gate = new SQLGate(driver, url, user, password);
    Connection conn = gate.getConnection();

    if (conn == null)
    {
      isReachable = false;
    }
    else
    {
      gate.closeConnection();
      isReachable = true;
    }

    return isReachable;
  }

}

/*
 * Caches one DbConnectionBroker per resource bundle name and per type, either with or without a
 * checkout timeout. On the first request for a name and type, the broker is built from that
 * bundle's settings. The static methods share the brokersByTyp array under the class lock.
 * getConnectionBroker fills the cache and returns the cached broker on later calls.
 * forceDestroyConnectionBroker destroys and evicts a name under both types, while
 * destroyConnectionBroker leaves the cache untouched.
 */
package de.talnedex.sis.idev.res.db;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;

import de.talnedex.sis.idev.res.data.db.crypt.DBPropertiesCryptHandler;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.crypto.Cipher;

public class ConnectionManager
{

  /**
   * The values of TYP_DEFAULT and TYP_NO_CHECKOUT_TIMEOUT also serve as indexes into brokersByTyp,
   * so they must stay within 0..1.
   */
  public static int TYP_DEFAULT = 0;
  public static int TYP_NO_CHECKOUT_TIMEOUT = 1;
  private static final int DEFAULTMAXCHECKOUTSECONDS = 180;
  /**
   * Each map is created lazily and is keyed by resource name, so one name can hold two brokers,
   * one per type.
   */
  private static HashMap[] brokersByTyp = new HashMap[2];


  public synchronized static DbConnectionBroker getConnectionBroker(String resourceName, int typ)
  {
    // Any unknown type, such as 5 or -1, falls back to the default, which keeps the array index in
    // range.
    if (typ != TYP_DEFAULT && typ != TYP_NO_CHECKOUT_TIMEOUT)
      typ = TYP_DEFAULT;
    HashMap dbConnectionBrokers = brokersByTyp[typ];
    if (dbConnectionBrokers == null)
    {
      dbConnectionBrokers = new HashMap();
      brokersByTyp[typ] = dbConnectionBrokers;
    }
    if (dbConnectionBrokers.containsKey(resourceName))
    {
      return (DbConnectionBroker)dbConnectionBrokers.get(resourceName);
    }

    ResourceBundle resource = null;
    try
    {
      // A missing bundle or required key throws MissingResourceException, and a non-numeric number
      // throws NumberFormatException. Both reach the outer catch, which logs the error and returns
      // null without caching anything, so a later call tries again.
      resource = ResourceBundle.getBundle(resourceName);
      String jdbcDriver = resource.getString("jdbcDriver");
      String dbURL = resource.getString("dbURL");
      String host = resource.getString("host");
      String port = resource.getString("port");
      String dbName = resource.getString("dbName");
      String dbUser = resource.getString("dbUser");
      String dbPasswort = resource.getString("dbPasswort");
      String isEncryptedPasswort = resource.getString("isEncryptedPasswort");
      String logFile = resource.getString("logFile");
      // The suffix keeps the two types' logs apart: "db.log" becomes "db.log_0" or "db.log_1".
      logFile = logFile + '_' + typ;
      double resetIntervall = Double.parseDouble(resource.getString("resetIntervall"));
      int minConns = Integer.parseInt(resource.getString("minConns"));
      int maxConns = Integer.parseInt(resource.getString("maxConns"));
      int debugLevel = 2;
      // debugLevel is optional; a missing or non-numeric value leaves it at 2.
      try
      {
        String debugLevelString = resource.getString("debugLevel");
        debugLevel = Integer.parseInt(debugLevelString);
      }
      catch (Exception e)
      {
        debugLevel = 2;
      }
      int maxCheckoutSeconds = DEFAULTMAXCHECKOUTSECONDS;
      // maxCheckoutSeconds is optional; a missing key, an empty string or a non-numeric value all
      // yield 180.
      try
      {
        String maxCheckoutSecondString = resource.getString("maxCheckoutSeconds");
        if (maxCheckoutSecondString != null && maxCheckoutSecondString.length() > 0)
        {
          try
          {
            maxCheckoutSeconds = Integer.parseInt(maxCheckoutSecondString);
          }
          catch (NumberFormatException e)
          {
            maxCheckoutSeconds = DEFAULTMAXCHECKOUTSECONDS;
          }
        }
      }
      catch (MissingResourceException e)
      {
        maxCheckoutSeconds = DEFAULTMAXCHECKOUTSECONDS;
      }

      // Only "true", in any letter case, triggers decryption; any other value uses the password as
      // stored.
      if ("true".equalsIgnoreCase(isEncryptedPasswort))
      {
        // Passwort entschluesseln
        DBPropertiesCryptHandler cryptHandler = new DBPropertiesCryptHandler();
        Cipher decryptCipher = cryptHandler.getCipherForPasswordDecryption();
        if (decryptCipher == null)
        {
          LoggerIfc log = Logger.getInstance().getLogger(ConnectionManager.class);
          log.error("Fehler in getConnectionBroker: Cipher fuer Passwortentschluesselung konnte nicht erzeugt werden.");
          return null;
        }
        dbPasswort = cryptHandler.decryptPassword(dbPasswort, decryptCipher);
        if (dbPasswort == null)
        {
          LoggerIfc log = Logger.getInstance().getLogger(ConnectionManager.class);
          log.error("Fehler in getConnectionBroker: Fehler beim Entschluesseln des Passworts.");
          return null;
        }
      }

      boolean useCheckoutTimeout = true;

      if (typ == TYP_NO_CHECKOUT_TIMEOUT)
        useCheckoutTimeout = false;
      else
        useCheckoutTimeout = true;

      boolean logAppend = true;
      DbConnectionBroker dbConnectionBroker = new DbConnectionBroker(jdbcDriver, dbURL
        + "//"
        + host
        + ":"
        + port
        + "/"
        + dbName, dbUser, dbPasswort, minConns, maxConns, logFile, resetIntervall, logAppend, maxCheckoutSeconds,
        useCheckoutTimeout, debugLevel);

      // The broker is cached only once construction has succeeded.
      dbConnectionBrokers.put(resourceName, dbConnectionBroker);
      return dbConnectionBroker;
    }
    catch (Exception e)
    {
      LoggerIfc log = Logger.getInstance().getLogger(ConnectionManager.class);
      log.error("Fehler in getConnectionBroker: " + e.getMessage(), e);
      return null;
    }
  }

  public synchronized static void destroyConnectionBroker(String resourceName)
  {
    // Tut nichts; die Broker bleiben bestehen. Zum Entfernen siehe forceDestroyConnectionBroker.
  }

  /**
   * Destroys the broker for this name under both types and removes it, so the next
   * getConnectionBroker builds a fresh one; names not in the cache are ignored.
   */
  public synchronized static void forceDestroyConnectionBroker(String resourceName)
  {
    for (int i = 0; i < brokersByTyp.length; i++)
    {
      HashMap dbConnectionBrokers = brokersByTyp[i];
      if (dbConnectionBrokers != null && dbConnectionBrokers.containsKey(resourceName))
      {
        DbConnectionBroker broker = (DbConnectionBroker) dbConnectionBrokers.get(resourceName);
        if (broker != null)
        {
          broker.destroy();
          dbConnectionBrokers.remove(resourceName);
        }
      }
    }
  }

  /**
   * All access goes through the static methods.
   */
  private ConnectionManager()
  {
  }
}

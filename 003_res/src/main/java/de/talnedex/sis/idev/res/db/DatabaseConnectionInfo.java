/*
 * Reads the connection settings from the named bundle once, in the constructor, and decrypts the
 * password when the flag is "true". The getters and setters then expose and overwrite these
 * values.
 */
package de.talnedex.sis.idev.res.db;

import de.talnedex.sis.idev.res.data.db.crypt.DBPropertiesCryptHandler;

import java.util.ResourceBundle;

import javax.crypto.Cipher;

/**
 * Eine Klasse fuer die Aufnahme aller Informationen, die fuer einen
 * Datenbankzugriff noetig sind. Die Informationen werden aus einer
 * ResourceBundle-Datei ausgelesen.
 */
public class DatabaseConnectionInfo
{

  /**
   * These package-visible fields are written only by the constructor and the setters.
   */
  String jdbcDriver_m = null;
  String dbURL_m = null;
  String host_m = null;
  String port_m = null;
  String dbName_m = null;
  String dbUser_m = null;
  String dbPasswort_m = null;


  /**
   * Every key is required: a missing bundle or key throws MissingResourceException to the caller.
   * No pool or log keys are read here.
   */
  public DatabaseConnectionInfo(String _resourceName) throws Exception
  {
    ResourceBundle resource = ResourceBundle.getBundle(_resourceName);
    jdbcDriver_m = resource.getString("jdbcDriver");
    dbURL_m = resource.getString("dbURL");
    host_m = resource.getString("host");
    port_m = resource.getString("port");
    dbName_m = resource.getString("dbName");
    dbUser_m = resource.getString("dbUser");
    dbPasswort_m = resource.getString("dbPasswort");
    String isEncryptedPasswort = resource.getString("isEncryptedPasswort");
    // Only "true", in any letter case, triggers decryption; otherwise the stored password is kept
    // unchanged.
    if ("true".equalsIgnoreCase(isEncryptedPasswort))
    {
      // Passwort entschluesseln
      DBPropertiesCryptHandler cryptHandler = new DBPropertiesCryptHandler();
      Cipher decryptCipher = cryptHandler.getCipherForPasswordDecryption();
      if (decryptCipher == null)
      {
        // Throwing here means no half-built object reaches the caller when decryption cannot run.
        throw new Exception("Der Cipher fuer die Entschluesselung des Passwortes konnte nicht erzeugt werden.");
      }
      dbPasswort_m = cryptHandler.decryptPassword(dbPasswort_m, decryptCipher);
      if (dbPasswort_m == null)
      {
        throw new Exception("Das Passwort konnte nicht entschluesselt werden.");
      }
    }
  }

  public String getDbName()
  {
    return dbName_m;
  }

  public String getDbPasswort()
  {
    return dbPasswort_m;
  }

  public String getDbURL()
  {
    return dbURL_m;
  }

  public String getDbUser()
  {
    return dbUser_m;
  }

  public String getHost()
  {
    return host_m;
  }

  public String getJdbcDriver()
  {
    return jdbcDriver_m;
  }

  public String getPort()
  {
    return port_m;
  }

  /**
   * The setters store values as given, without checks; setDbPasswort takes the plain password and
   * performs no decryption.
   */
  public void setDbName(String string)
  {
    dbName_m = string;
  }

  public void setDbPasswort(String string)
  {
    dbPasswort_m = string;
  }

  public void setDbURL(String string)
  {
    dbURL_m = string;
  }

  public void setDbUser(String string)
  {
    dbUser_m = string;
  }

  public void setHost(String string)
  {
    host_m = string;
  }

  public void setJdbcDriver(String string)
  {
    jdbcDriver_m = string;
  }

  public void setPort(String string)
  {
    port_m = string;
  }

}

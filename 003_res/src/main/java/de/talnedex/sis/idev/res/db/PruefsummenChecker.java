/*
 * Checks the stored checksum of a database record against values taken from a Bean. init(Bean)
 * collects the table name, the key and checksum columns and their values from the bean's
 * FeldMapper. DBChecksum then loads the stored checksum, and ChecksumHandler verifies it against a
 * string built from the mapper and those values. isChecksumValid() builds a new handler and cipher
 * on every call. Alternatively, initForValidation() builds them once, and
 * isChecksumValidWithoutInit() and isChecksumValid(Blob, ...) reuse them. Calling either of those
 * before initForValidation() leaves handlerInit null.
 */
package de.talnedex.sis.idev.res.db;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.FeldMapping;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.db.crypt.ChecksumHandler;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.sql.Blob;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.crypto.Cipher;

public class PruefsummenChecker
{

  private LoggerIfc log = Logger.getInstance().getLogger(PruefsummenChecker.class);
  /**
   * tableName, keyFields, feldMapper and valueMap are set by init and read by the validation
   * methods.
   */
  private String tableName = null;
  private ArrayList<String[]> keyFields = null;
  private Connection conn = null;
  private FeldMapper feldMapper = null;
  private HashMap<String, String> valueMap = null;
  /**
   * handlerInit and publicCipherInit are set once by initForValidation and shared by the later
   * validation calls.
   */
  private ChecksumHandler handlerInit = null;
  private Cipher publicCipherInit = null;


  public PruefsummenChecker(Connection conn)
  {
    this.conn = conn;
  }


  /**
   * init resets keyFields to null, so after a failed init the query has no key list. Each mapping
   * is cast to AdminFeldMapping, so any other FeldMapping type throws ClassCastException.
   */
  public boolean init(Bean bean)
  {
    boolean initOk = false;
    feldMapper = bean.getFeldMapper();
    valueMap = new HashMap<String, String>();
    keyFields = null;
    tableName = feldMapper.getTableName();
    if (tableName != null && tableName.length() > 0)
    {
      Iterator<FeldMapping> felder = feldMapper.getEinzelFeldMappings();
      ArrayList<String[]> keyList = new ArrayList<String[]>();
      int expectedKeyCount = 0;
      int keyCount = 0;
      while (felder.hasNext())
      {
        AdminFeldMapping feldMapping = (AdminFeldMapping) felder.next();
        // Checksum fields enter the value map and, when they hold a value, the WHERE list as well,
        // but only key fields count toward the completeness check.
        if (feldMapping.isKey() || feldMapping.isChecksum())
        {
          if (feldMapping.isKey())
            ++expectedKeyCount;
          String[] keyField = new String[3];
          keyField[0] = feldMapping.getNameDb();
          keyField[1] = bean.getFeldValue(feldMapping.getNameExtern());
          keyField[2] = feldMapping.getTyp();
          if (keyField[1] != null)
          {
            // Values are keyed by XML name; any non-null value is stored, including an empty
            // string.
            valueMap.put(feldMapping.getNameXml(), keyField[1]);
          }
          // An entry is used only when both its column name and its value are non-empty. For
          // example, with two key fields where one value is "", expectedKeyCount is 2 but keyCount
          // is 1.
          if (keyField[0] != null && keyField[1] != null && keyField[0].length() >= 1 && keyField[1].length() >= 1)
          {
            keyList.add(keyField);
            if (feldMapping.isKey())
              ++keyCount;
          }
        }
      }
      // Every key field must have a value, and at least one key field must exist.
      if (keyCount == expectedKeyCount && keyCount > 0)
      {
        keyFields = keyList;
        initOk = true;
      }
      else
      {
        log.error("Fehler beim Initialisieren. Es fehlen Key-Felder in der uebergebenen Bean fuer FeldMapper "
          + feldMapper.getName());
      }
    }
    else
      log.error("Fehler beim Initialisieren. Keine Table-Name in FeldMapper " + feldMapper.getName());
    return initOk;
  }


  public boolean isChecksumValid()
  {

    boolean isValid = false;

    ChecksumHandler handler = new ChecksumHandler();
    Cipher publicCipher = handler.getCipherForChecksumValidation();
    DBChecksum checksumDataSource = new DBChecksum(conn);

    // A null here covers no matching row, a null blob, an SQL error or a null connection.
    byte[] checkSum = checksumDataSource.getChecksum(tableName, keyFields);
    if (checkSum != null)
    {
      String checkSumTestString = handler.createChecksumString(feldMapper, valueMap);
      if (handler.verify(checkSum, checkSumTestString, publicCipher))
        isValid = true;
      else
        log.error("Fehlerhafte Pruefsumme fuer Tabelle <" + tableName + ">");
    }
    else
      log.error("Fehler beim Zugriff auf die Pruefsumme bei Tabelle " + tableName);
    return isValid;
  }


  /**
   * Initialisierung fuer viele Pruefsummenvalidierungen. Die Initialisierung sollte nicht fuer jede
   * Pruefsumme einzeln durchgefuehrt werden. Siehe: isChecksumValidWithoutInit.
   */
  public void initForValidation()
  {
    handlerInit = new ChecksumHandler();
    publicCipherInit = handlerInit.getCipherForChecksumValidation();
  }


  /**
   * Prueft, ob die Pruefsumme des mit init(Bean) gesetzten Datensatzes gueltig ist. Voraussetzung ist, dass zuvor
   * initForValidation() zumindest einmal aufgerufen wurde.
   * 
   * @return true, wenn die Pruefsumme gueltig.
   */
  public boolean isChecksumValidWithoutInit()
  {
    boolean isValid = false;
    DBChecksum checksumDataSource = new DBChecksum(conn);
    byte[] checkSum = checksumDataSource.getChecksum(tableName, keyFields);
    if (checkSum != null)
    {
      String checkSumTestString = handlerInit.createChecksumString(feldMapper, valueMap);
      if (handlerInit.verify(checkSum, checkSumTestString, publicCipherInit))
        isValid = true;
      else
        log.error("Fehlerhafte Pruefsumme fuer Tabelle <" + tableName + ">");
    }
    else
      log.error("Fehler beim Zugriff auf die Pruefsumme bei Tabelle " + tableName);
    return isValid;
  }


  /**
   * Prueft, ob eine Pruefsumme (das ChecksumZertifikat) gueltig ist. Voraussetzung ist, dass zuvor
   * initForValidation() zumindest einmal aufgerufen wurde.
   * 
   * @param blob Blob mit dem Certifikat.
   * @param konfigurationId Konfigurations-Id, mit der der Vergleichsstring beginnt.
   * @param werte Werte, die mit "_" an den Vergleichsstring angehaengt werden.
   * @return true, wenn die Pruefsumme gueltig.
   */
  public boolean isChecksumValid(Blob blob, String konfigurationId, String[] werte) throws SQLException
  {
    byte[] pruefSumme = null;

    if (blob == null)
    {
      log.error("Die Prüfsumme (Blob) für die KonfigurationsId " + konfigurationId
        + " ist null - keine Überprüfung möglich.");
      return false;
    }

    // The blob length is narrowed to int, and Blob.getBytes counts from position 1.
    int length = new Long(blob.length()).intValue();
    pruefSumme = blob.getBytes(1, length);
    // For example, "K1" with werte {"a", null, "", "b"} gives "K1_a_b"; null and empty values are
    // skipped.
    String compareString = konfigurationId;
    for (int i = 0; i < werte.length; i++)
      if (werte[i] != null && werte[i].length() != 0)
        compareString = compareString + "_" + werte[i];

    log.debug("compareString == \"" + compareString + "\" fuer konfigurationsid \"" + konfigurationId + "\"");

    if (!handlerInit.verify(pruefSumme, compareString, publicCipherInit))
    {
      log.error("Prüfsumme für die KonfigurationId <" + konfigurationId + "> ist falsch!");
      return false;
    }
    else
    {
      return true;
    }
  }


  /**
   * Pairs are joined without a separator, so ID=5 and NR=7 give "ID=5NR=7". A successful init must
   * come first, since keyFields is null otherwise.
   */
  public String getKeyFieldsAsString()
  {
    StringBuffer keyString = new StringBuffer();
    Iterator<String[]> it = keyFields.iterator();
    while (it.hasNext())
    {
      String[] keyField = it.next();
      keyString.append(keyField[0]).append('=').append(keyField[1]);
    }
    return keyString.toString();
  }

}

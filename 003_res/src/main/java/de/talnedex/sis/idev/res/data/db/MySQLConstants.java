package de.talnedex.sis.idev.res.data.db;

/************************************************************************************
 * Bietet Konstanten fuer MySQL, wie z. B. SQL-Fehlercodes, an.
 */
public class MySQLConstants {

  /** ID der MySql-Fehlermeldung falls ein Schluesselfeldwert doppelt eingefuegt werden soll. */
  public static final int MYSQL_ERROR_CODE_DUP_ENTRY = 1062;

  /**
   * Privater Konstruktor - die Klasse bietet nur Konstanten an.
   */
  private MySQLConstants() {
  }
}

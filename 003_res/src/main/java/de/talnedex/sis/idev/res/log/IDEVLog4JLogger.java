package de.talnedex.sis.idev.res.log;

/**
 * Adapter to log4j with the same filtering and error handling as ApacheCommonsLogger.
 */
public class IDEVLog4JLogger extends GeneralLogger implements LoggerIfc {

  /** Der Standard-Logger :-) */
  private org.apache.log4j.Logger logger = null;

  /**
   * Public Konstruktor - erzeugt einen IDEVLog4JLogger über einen
   * anwendungsspezifischen Bezeichner
   * 
   * @param <code>className</code> Der anwendungsspezifische Bezeichner, bsp.:
   *          "de.talnedex.sis.idev..."
   */
  public IDEVLog4JLogger(String className) {
    logger = org.apache.log4j.Logger.getLogger(className);
  }

  /**
   * Public Konstruktor - erzeugt einen IDEVLog4JLogger über eine Klasse
   * 
   * @param <code>clazz</code> Die Klasse, für die geloggt wird
   */
  public IDEVLog4JLogger(Class clazz) {
    logger = org.apache.log4j.Logger.getLogger(clazz);
  }

  /**
   * Has no body and is not called from the shown code.
   */
  private void printKonfig() {
  }

  /**
   * Gibt eine Debug-Nachricht aus
   * 
   * @param <code>msg</code> Die Nachricht
   */
  public void debug(String msg) {
    // Level flags filter first; log4j's own configured level applies afterwards.
    if (!noDebug) {
      logger.debug(msg);
    }
  }

  /**
   * Gibt eine Info-Nachricht aus
   * 
   * @param <code>msg</code> Die Nachricht
   */
  public void info(String msg) {
    if (!noInfo) {
      logger.info(msg);
    }
  }

  /**
   * Gibt eine Testmeldung aus
   * 
   * @param <code>msg</code> Die Nachricht
   */
  public void test(String msg) {
    if (!noTest) {
      // Test messages go out as log4j debug.
      logger.debug(msg);
    }
  }

  /**
   * Gibt eine Fehlermeldung aus
   * 
   * @param <code>msg</code> Die Nachricht
   */
  public void error(String msg) {
    logger.error(msg);
  }

  /**
   * Gibt eine Fehler-Nachricht aus inkl. einer Exception
   * 
   * @param <code>msg</code> Die Nachricht
   * @param <code>e</code> Eine Exception
   */
  public void error(String msg, Throwable e) {
    // Stack trace travels inside the message text, not as log4j throwable.
    error(msg + throwableToString(e));
  }
}

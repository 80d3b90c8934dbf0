package de.talnedex.sis.idev.res.log;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adapter to commons-logging; the level flags from GeneralLogger filter calls before they reach
 * the commons log, so both filters must pass.
 */
public class ApacheCommonsLogger extends GeneralLogger implements LoggerIfc{
  
  /** Der Standard-Logger :-) */
  private Log logger = null;
  
  /**
   * Public Konstruktor - erzeugt einen ApacheCommonsLogger über den 
   * anwendungsspezifischen Bezeichner
   * 
   * @param <code>className</code> Der anwendungsspezifische Bezeichner, 
   * bsp.: "de.talnedex.sis.idev..."
   */
  public ApacheCommonsLogger(String className) {	  
	  logger = LogFactory.getLog(className);
  }
  
  /**
   * Public Konstruktor - erzeugt einen ApacheCommonsLogger über eine Klasse
   * 
   * @param <code>clazz</code> Die Klasse, für die geloggt wird
   */
  public ApacheCommonsLogger(Class clazz) {	  
	  logger = LogFactory.getLog(clazz);
  }
    
  /**
   * Gibt eine Debug-Nachricht aus
   * 
   * @param <code>msg</code> Die Nachricht
   */
  public void debug(String msg) {
	  // Flags stay false until setApplicationLogLevel is called, so a fresh instance logs
	  // everything.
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
	  // Test messages have no own level in commons-logging and are written as debug, so the
	  // backend's debug setting also applies.
	  if (!noTest) {
		logger.debug(msg);
	  }
  }  
  
  /**
   * Gibt eine Fehlermeldung aus
   * 
   * @param <code>msg</code> Die Nachricht
   */
  public void error(String msg) {
	  // Errors are never filtered by the level flags.
	  logger.error(msg);
  }
  
  /**
   * Gibt eine Fehler-Nachricht aus inkl. einer Exception
   * 
   * @param <code>msg</code> Die Nachricht
   * @param <code>e</code> Eine Exception
   */
  public void error(String msg, Throwable e) {
    // The stack trace is appended to the text rather than passed as throwable, so the backend
    // receives one multi-line message.
    error(msg				
        + throwableToString(e));
  }
}

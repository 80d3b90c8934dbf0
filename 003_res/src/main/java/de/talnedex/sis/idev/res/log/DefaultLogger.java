package de.talnedex.sis.idev.res.log;

import de.talnedex.sis.trace.ConsoleLogger;

/**
 * Logger, der über den ConsoleLogger ausgibt
 */
public class DefaultLogger extends GeneralLogger implements LoggerIfc{
  
  /** Der Standard-Logger :-) */
  private ConsoleLogger logger = null;
  
  /** Der anwendungsspezifische Bezeichner, bsp.: "de.talnedex.sis.idev..." */
  private String className = null;
  
  /**
   * Public Konstruktor - erzeugt einen DefaultLogger über den anwendungsspezifischen Bezeichner
   * 
   * @param <code>className</code> Der anwendungsspezifische Bezeichner, bsp.: "de.talnedex.sis.idev..."
   */
  public DefaultLogger(String className) {	  
	  this.className = className;
	  // ConsoleLogger is obtained via getInstance, so the debug and threshold settings below
	  // affect every user of that instance.
	  logger = ConsoleLogger.getInstance(); 
	  logger.setDebug(true);	  
	  // Threshold 100 is set here, while the level constructor only changes it for level 8; which
	  // messages pass depends on ConsoleLogger.
	  logger.setErrorThreshold(100);
  }
  
  /**
   * Public Konstruktor - erzeugt einen DefaultLogger über den anwendungsspezifischen Bezeichner
   * 
   * @param <code>className</code> Der anwendungsspezifische Bezeichner, bsp.: "de.talnedex.sis.idev..."
   * @param <code>logLevel</code> Der Logging-Level
   */
  public DefaultLogger(String className, int logLevel) {	  
	  this.className = className;
	  logger = ConsoleLogger.getInstance(); 
	  logger.setDebug(true);
	  // Level TEST
	  if (logLevel == 8) {
	  	logger.setErrorThreshold(4);
	  }	 
  }
  
  /**
   * Schreibt eine Debugmeldung über den ConsoleLogger
   * 
   * @param <code>msg</code> Die Nachricht
   */
  public void debug(String msg) {
	  if (!noDebug) {
		  StringBuffer msgBuffer = new StringBuffer();		
		  msgBuffer.append(" DEBUG ");
		  msgBuffer.append('[').append(className).append(']').append(' ');
		  msgBuffer.append(msg); 
		
		  // Debug and test both print with 4, info with 3 and error with 1, matching the level
		  // numbers in GeneralLogger.
		  logger.print(4, msgBuffer.toString());
	  }
  }
  
  /**
   * Schreibt eine Infomeldung über den ConsoleLogger
   * 
   * @param <code>msg</code> Die Nachricht
   */
  public void info(String msg) {
	  if (!noInfo) {
		  StringBuffer msgBuffer = new StringBuffer();		
		  msgBuffer.append(" INFO ");
		  msgBuffer.append('[').append(className).append(']').append(' ');
		  msgBuffer.append(msg); 
		
		  logger.print(3, msgBuffer.toString());
	  }
  }
  
  /**
   * Schreibt eine Testmeldung über den ConsoleLogger
   * 
   * @param <code>msg</code> Die Nachricht
   */
  public void test(String msg) {
	  if (!noTest) {
		  StringBuffer msgBuffer = new StringBuffer();		
		  msgBuffer.append(" TEST ");
		  msgBuffer.append('[').append(className).append(']').append(' ');
		  msgBuffer.append(msg); 
		
		  // Same priority as debug; only the " TEST " tag distinguishes the lines.
		  logger.print(4, msgBuffer.toString());
	  }
  }
  
  /**
   * Schreibt eine Fehlermeldung über den ConsoleLogger
   * 
   * @param <code>msg</code> Die Nachricht
   */
  public void error(String msg) {
    StringBuffer msgBuffer = new StringBuffer();		
    msgBuffer.append(" ERROR ");
    msgBuffer.append('[').append(className).append(']').append(' ');
    msgBuffer.append(msg); 
	
    logger.print(1, msgBuffer.toString());
  }
  
  /**
   * Schreibt eine Fehlermeldung über den ConsoleLogger
   * 
   * @param <code>msg</code> Die Nachricht
   * @param <code>e</code> Eine Exception
   */
  public void error(String msg, Throwable e) {
    // The trace starts on a new line because throwableToString begins with a line break.
    error(msg
        + throwableToString(e));
  }
}

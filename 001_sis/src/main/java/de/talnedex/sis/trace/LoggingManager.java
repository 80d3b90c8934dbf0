/*
 * Forwards each trace call to whichever of the console, database and file loggers has been
 * activated, skipping references that are still null. The activate methods fetch the loggers'
 * shared instances with threshold 5. A logger already created elsewhere is therefore reused with
 * its existing settings. The per-logger setters and setDebugAll expect the matching loggers to
 * have been activated first.
 */
package de.talnedex.sis.trace;

public class LoggingManager{
  private static LoggingManager myManager = null;
  /**
   * Package-visible references; null means not activated.
   */
  ConsoleLogger cl;
  DBLogger dl;
  FileLogger fl;
  
  private LoggingManager(boolean globalDebugOn, int globalErrorThreshold){
    cl = null;
    dl = null;
    fl = null;
    setErrorThresholdAll(globalErrorThreshold);
  }

  public void activateConsoleLogger(boolean on){
    // Threshold 5 applies only if this call creates the console logger; an existing instance keeps
    // its own values.
    cl = ConsoleLogger.getInstance(on,5);
  }  

  public void activateDBLogger(String jdbcdriver, String url, boolean on, String user, String login, String password){
    dl = DBLogger.getInstance(jdbcdriver, url, on,5,user, login, password); 
  }  

  public void activateFileLogger(boolean on){
    // The relative name resolves against the process's working directory.
    fl = FileLogger.getInstance(true,5,"logfile.log");
  }  
  
  /**
   * The console, database and file loggers are all activated.
   */
  public void activateAllLogger(boolean on, String jdbcdriver, String url, String user, String login, String password){
    activateConsoleLogger(on);
    activateDBLogger(jdbcdriver, url, on, user, login, password);
    activateFileLogger(on);
  }  
  
  public void setConsoleLoggerDebug(boolean on){
    // Requires activateConsoleLogger first, because cl is used without a null check; the other
    // single-logger setters have the same precondition.
    cl.setDebug(on);
  }  
  
  public void setDBLoggerDebug(boolean on){
    dl.setDebug(on);
  }  

  public void setFileLoggerDebug(boolean on){
    fl.setDebug(on);
  }  
  
  /**
   * All three loggers must be activated, unlike setErrorThresholdAll, which skips missing ones.
   */
  public void setDebugAll(boolean on){
    cl.setDebug(on);
    dl.setDebug(on);
    fl.setDebug(on);
  }
  
  public void setConsoleLoggerErrorThreshold(int threshold){
    cl.setErrorThreshold(threshold);
  }  
  
  public void setDBLoggerErrorThreshold(int threshold){
    dl.setErrorThreshold(threshold);
  }  

  public void setFileLoggerErrorThreshold(int threshold){
    fl.setErrorThreshold(threshold);
  }  
  
  public void setErrorThresholdAll(int threshold){
    if (cl != null) cl.setErrorThreshold(threshold);
    if (dl != null) dl.setErrorThreshold(threshold);
    if (fl != null) fl.setErrorThreshold(threshold);
  }  

  /**
   * The database logger has no print without a level, so such messages reach only console and
   * file.
   */
  public void print(String sMsg){
    if (cl != null) cl.print(sMsg);
    if (fl != null) fl.print(sMsg);
  }

  /**
   * Each logger applies its own debug flag and threshold, so one call may show up in some outputs
   * and not in others.
   */
  public void print(int errorLevel, String sMsg){
    if (cl != null) cl.print(errorLevel,sMsg);
    if (dl != null) dl.print(errorLevel,sMsg);
    if (fl != null) fl.print(errorLevel,sMsg);
  }

  public void enter(String klasse, String methode) {
    if (cl != null) cl.enter(klasse, methode);
    if (dl != null)	dl.enter(klasse, methode);
    if (fl != null) fl.enter(klasse, methode);
  }
  
  /**
   * A frame is pushed only in loggers whose threshold admits the level, so the matching leave must
   * pass the same level for each logger to pop what it pushed.
   */
  public void enter(int errorLevel, String klasse, String methode) {
    if (cl != null) cl.enter(errorLevel, klasse, methode);
    if (dl != null)	dl.enter(errorLevel, klasse, methode);
    if (fl != null) fl.enter(errorLevel, klasse, methode);
  }
  
  public void leave() {
    if (cl != null) cl.leave();
    if (dl != null)	dl.leave();
    if (fl != null) fl.leave();
  }

  public void leave(int errorLevel) {
    if (cl != null) cl.leave(errorLevel);
    if (dl != null)	dl.leave(errorLevel);
    if (fl != null) fl.leave(errorLevel);
  }  
  

  /**
   * The arguments matter only for the call that creates the manager; later calls return the same
   * object.
   */
  public static LoggingManager getInstance (boolean globalDebugOn, int globalErrorThreshold) {
    if (myManager == null) {
      myManager = new LoggingManager(globalDebugOn, globalErrorThreshold);
    }
    return myManager;
  }
}

package de.talnedex.sis.idev.res.log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Holds the level flags shared by all loggers; levels are 1 ERROR, 3 INFO, 4 DEBUG, 8 TEST.
 */
public abstract class GeneralLogger {

	/**
	 * -1 means no level has been set yet.
	 */
	int logLevel = -1;
	boolean noDebug = false;
	boolean noInfo = false;
	boolean noTest = false;
	
	/**
	 * Setzt den Level des Loggers
	 * (1 = ERROR, 3 = INFO, 4 = DEBUG, 8 = TEST)
	 * 
	 * @param appLogLevel Der neue Logging-Level
	 */
	void setApplicationLogLevel(int appLogLevel) {
		logLevel = appLogLevel;
		
		// Any other value, e.g. 2 or 5, only updates logLevel and leaves the flags unchanged.
		if (appLogLevel == 3) {
			noInfo = false;
			noDebug = true;
			noTest = true;
		} else if (appLogLevel == 4) {
			noDebug = false;
			noInfo = false;
			noTest = true;
		} else if (appLogLevel == 1) {
			noDebug = true;
			noInfo = true;
			noTest = true;
		} else if (appLogLevel == 8) {
			noDebug = false;
			noInfo = false;
			noTest = false;
		}
	}
	
	/**
	 * @return the logLevel
	 */
	public int getLogLevel() {
		return logLevel;
	}

	/**
	 * Erzeugt einen String aus einer Throwable
	 * 
	 * @param <code>e</code> Eine Exception
	 * @return Ein mehrzeiliger String mit dem PrintStackTrace() der Exception
	 */
	public String throwableToString(Throwable e) {
		StringWriter writer = new StringWriter();
		// Leading line break so the trace starts below the message text.
		writer.write("\n");
	
		PrintWriter pw = new PrintWriter(writer);
		// A null e throws NullPointerException here.
		e.printStackTrace(pw);  
		
		return writer.toString();
	}
}

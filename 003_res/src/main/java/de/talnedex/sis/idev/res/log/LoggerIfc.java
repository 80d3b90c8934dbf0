/*
 * Logging contract for info, debug, test and error messages, plus a query for the active level.
 */
package de.talnedex.sis.idev.res.log;

public interface LoggerIfc {
	
	/*** Methoden */
	public void info(String msg);
	public void debug(String msg);
	public void error(String msg);
	public void error(String msg, Throwable e);
	public void test(String msg);
	public int getLogLevel();
}

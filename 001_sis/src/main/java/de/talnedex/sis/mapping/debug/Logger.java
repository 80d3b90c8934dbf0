package de.talnedex.sis.mapping.debug;

import de.talnedex.sis.trace.ConsoleLogger;

/**
 * Debug-Ausgaben des mapping-Pakets; schreibt ueber den ConsoleLogger, ist also nur mit der
 * System-Property SIS_TRACE_LEVEL > 0 aktiv.
 */
public class Logger {
	/**
	 * One shared instance; it holds no state of its own.
	 */
	private static final Logger instance_ = new Logger();

	public static Logger getInstance() {
		return instance_;
	}

	public boolean isDebug() {
		return ConsoleLogger.getInstance().getDebug();
	}

	/**
	 * Unlike log, this passes no level. A null source prints as "null".
	 */
	public void debug(Object source, String msg) {
		ConsoleLogger.getInstance().print(String.valueOf(source) + ": " + msg);
	}

	/**
	 * Nur Meldungen mit level bis zur Schwelle SIS_TRACE_LEVEL werden ausgegeben.
	 */
	public void log(int level, String source, String msg) {
		ConsoleLogger.getInstance().print(level, source + ": " + msg);
	}
}

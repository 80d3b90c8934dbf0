package de.talnedex.sis.idev.res.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes timestamped lines to stdout, errors to stderr.
 */
public class SystemLogger extends GeneralLogger implements LoggerIfc {
	
	/** Der anwendungsspezifische Bezeichner */
	private String className = null;
	
	/** Format to use when printing a log message. */
	private SimpleDateFormat dateFormat;
	
	/**
	 * Public Konstruktor - erzeugt einen SystemLogger über den anwendungsspezifischen Bezeichner
	 * 
	 * @param <code>className</code> Der anwendungsspezifische Bezeichner, bsp.: "de.talnedex.sis.idev.de.talnedex.sis.idev.jnit.Scsi"
	 */
	public SystemLogger(String className) {
		this.className = className;
		// Each instance owns its format; SimpleDateFormat is not thread-safe, so concurrent calls
		// on one instance can garble timestamps.
		this.dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.GERMANY);
	}
	
	/**
	 * Public Konstruktor - erzeugt einen SystemLogger über den anwendungsspezifischen Bezeichner
	 * 
	 * @param <code>className</code> Der anwendungsspezifische Bezeichner, bsp.: "de.talnedex.sis.idev.de.talnedex.sis.idev.jnit.Scsi"
	 */
	public SystemLogger(String className, int logLevel) {
		// logLevel is ignored here; the flags need setApplicationLogLevel.
		this.className = className;
		this.dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.GERMANY);		
	}
	
	/**
	 * Gibt eine Debug-Nachricht aus
	 * 
	 * @param <code>msg</code> Die Nachricht
	 */
	public void debug(String msg) {	
		if (!noDebug) {		
			StringBuffer msgBuffer = new StringBuffer();								
			// Output like "24.12.2020 13:05:00 DEBUG [Scsi] msg".
			msgBuffer.append(this.dateFormat.format(new Date()));
			msgBuffer.append(" DEBUG ");
			msgBuffer.append('[').append(className).append(']').append(' ');
			msgBuffer.append(msg);			
			System.out.println(msgBuffer.toString());
		}
	}
	
	/**
	 * Gibt eine Info-Nachricht aus
	 * 
	 * @param <code>msg</code> Die Nachricht
	 */
	public void info(String msg) {
		if (!noInfo) {
			StringBuffer msgBuffer = new StringBuffer();								
			msgBuffer.append(this.dateFormat.format(new Date()));
			msgBuffer.append(" INFO ");
			msgBuffer.append('[').append(className).append(']').append(' ');
			msgBuffer.append(msg);	
			System.out.println(msgBuffer.toString());
		}
	}
	
	/**
	 * Gibt eine Testmeldung aus
	 * 
	 * @param <code>msg</code> Die Nachricht
	 */
	public void test(String msg) {
		if (!noTest) {
			StringBuffer msgBuffer = new StringBuffer();								
			msgBuffer.append(this.dateFormat.format(new Date()));
			msgBuffer.append(" TEST ");
			msgBuffer.append('[').append(className).append(']').append(' ');
			msgBuffer.append(msg);	
			System.out.println(msgBuffer.toString());
		}
	}
	
	/**
	 * Gibt eine Fehlermeldung aus
	 * 
	 * @param <code>msg</code> Die Nachricht
	 */
	public void error(String msg) {		
		StringBuffer msgBuffer = new StringBuffer();								
		msgBuffer.append(this.dateFormat.format(new Date()));
		msgBuffer.append(" ERROR ");
		msgBuffer.append('[').append(className).append(']').append(' ');
		msgBuffer.append(msg);	
		// Only errors go to stderr, so they can interleave out of order with stdout lines.
		System.err.println(msgBuffer.toString());
	}
	
	/**
	 * Gibt eine Fehler-Nachricht aus inkl. einer Exception
	 * 
	 * @param <code>msg</code> Die Nachricht
	 * @param <code>e</code> Eine Exception
	 */
	public void error(String msg, Throwable e) {				
	   error(msg
	        + throwableToString(e));	
	}
}

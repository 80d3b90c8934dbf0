/*
 * Builds, once at class load, the regular expressions that recognise finished log file names and
 * two kinds of INFO log line, and offers matching writer methods and parsed-entry classes.
 * createAktionLogEntryMessage and createServerLogEntryMessage produce the message text that the
 * Aktion and Server patterns expect after a header of time, level and servlet. A caller matches a
 * full line with one of the patterns and hands the successful Matcher to AktionLogEntry or
 * ServerLogEntry, which read groups by position. Groups 1 to 3 always come from the header and
 * later groups from the message, so patterns and constructors must change together.
 */
package de.talnedex.sis.idev.res.log;

import de.talnedex.sis.common.Conditions;

import java.io.File;
import java.io.FileFilter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Hilfsklasse für die Bearbeitung der IDEV-Eintrag-Header-Muster
 */
public class WebAppLogFileUtil {

	public static final int AKTION_STATUS_OK = 0;
	public static final int AKTION_STATUS_STANDARD_ERROR = 100;
	public static final int AKTION_STATUS_NO_DB_CONNECTION = 101;
	public static final int AKTION_STATUS_TO_MANY_SESSIONS = 102;

	public static final String KEINE_KENNUNG = "KEINE_KENNUNG";
	
	/**
	 * The constant names are joined with | in the static block to form the type alternation of the
	 * Server pattern, and createServerLogEntryMessage writes name(), so a new constant is accepted
	 * on both sides at once.
	 */
	public static enum LogServerType {
		START, STOP, SPEICHER, SESSIONS
	}
	
	/**
	 * Two-digit day and month, four-digit year, then time with milliseconds after a comma, the
	 * same layout getLogEntryTimeFormat parses.
	 */
	private static final String TIME_PATTERN = "\\d{2}\\.\\d{2}\\.\\d{4} \\d{2}:\\d{2}:\\d{2},\\d{3}";
	/**
	 * Only INFO lines can match either entry pattern; lines at any other level are not recognised.
	 */
	private static final String LOGLEVEL_PATTERN = "INFO";
	private static final String SERVLET_PATTERN = "\\S+";
	private static final String LOG_HEAD_PATTERN;
	private static final Pattern IDEV_FINISHED_LOG_FILE_PATTERN;
	private static final FileFilter IDEV_FINISHED_LOG_FILE_FILTER;
	private static final Pattern AKTION_LOG_ENTRY_PATTERN;
	private static final Pattern SERVER_LOG_ENTRY_PATTERN;

	static {
		// The header yields three capture groups, time, level and servlet, which LogEntry reads as
		// groups 1 to 3; it ends with a colon and a space before the message.
		StringBuffer buffer = new StringBuffer();
		buffer.append("(").append(TIME_PATTERN).append(")");
		buffer.append(" ");
		buffer.append("(").append(LOGLEVEL_PATTERN).append(")");
		buffer.append(" ");
		buffer.append("(").append(SERVLET_PATTERN).append(")");
		buffer.append(": ");
		LOG_HEAD_PATTERN = buffer.toString();

		// Muster für fertige (gesicherte) IDEV-Log-Dateien
		final String regEx = "idev_log\\.\\d{4}-\\d{2}-\\d{2}-\\d{2}\\.log\\.bak";
		// Requires a four-digit field and three two-digit fields before .log.bak; matches() needs
		// the whole name to fit, so any prefix or extra suffix is rejected.
		IDEV_FINISHED_LOG_FILE_PATTERN = Pattern.compile(regEx);

		IDEV_FINISHED_LOG_FILE_FILTER = new FinishedIdevLogFileFilter();

		// A line only matches when session id, Kennung and Aktion contain no whitespace and stay
		// within 36, 20 and 255 characters.
		final String sessionId = "\\S{1,36}";
		final String kennung = "\\S{1,20}";
		final String aktion = "\\S{1,255}";
		final String dauer = "\\d+";
		final String status = "\\d+";
		// Zusatzinfo may be empty but may not contain a double quote, CR or LF, which is why the
		// writer replaces those characters.
		final String zusatzinfo = "[^\"\r\n]*";
		
		StringBuffer regEx1 = new StringBuffer();
		regEx1.append(LOG_HEAD_PATTERN);
		regEx1.append("\\[Aktion\\] ");
		regEx1.append("(").append(sessionId).append(")");
		regEx1.append(" ");
		regEx1.append("(").append(kennung).append(")");
		regEx1.append(" ");
		regEx1.append("(").append(aktion).append(")");
		regEx1.append(" ");
		regEx1.append("(").append(dauer).append(")");
		regEx1.append(" ");
		regEx1.append("(").append(status).append(")");
		regEx1.append(" ");
		regEx1.append("\"(").append(zusatzinfo).append(")\"");

		// Groups 4 to 9 are session id, Kennung, Aktion, Dauer, Status and Zusatzinfo, read in
		// this order by AktionLogEntry.
		AKTION_LOG_ENTRY_PATTERN = Pattern.compile(regEx1.toString());
		
		StringBuilder typeRegExBuf = new StringBuilder();
		boolean first = true;
		// With the current constants this yields START|STOP|SPEICHER|SESSIONS; the first flag puts
		// separators only between names.
		for (LogServerType type : LogServerType.values()) {
			if (first) {
				first = false;
			} else {
				typeRegExBuf.append("|");
			}
			
			typeRegExBuf.append(type.name());
		}
		
		// At most 255 characters, the same bound createServerLogEntryMessage checks before
		// writing.
		final String info = "[^\"\r\n]{0,255}";
		
		StringBuilder regEx2 = new StringBuilder();
		regEx2.append(LOG_HEAD_PATTERN);
		regEx2.append("\\[Server\\] ");
		regEx2.append("(").append(typeRegExBuf.toString()).append(")");
		regEx2.append(" ");
		regEx2.append("\"(").append(info).append(")\"");

		// Groups 4 and 5 are the type and the quoted info, read by ServerLogEntry.
		SERVER_LOG_ENTRY_PATTERN = Pattern.compile(regEx2.toString());
	}

	/**
	 * @return Pattern zum Parsen des Log-Filenames. Nach dem Parsen kann mit
	 *         <pre>
	 * Matcher matcher = pattern.matcher(fileName);
	 * if (matcher.matches()) {
	 * 	...
	 * }
	 *         </pre>
	 * erkannt werden, ob es sich um eine gültige Log-Datei handelt oder nicht.
	 * Es wird nur der Dateiname geparsed, nicht der Pfadname.
	 */
	public static Pattern getFinishedIdevLogFilePattern() {
		return IDEV_FINISHED_LOG_FILE_PATTERN;
	}

	/**
	 * Filter für fertige IDEV-Log-Dateien.
	 * 
	 * @return FileFilter
	 */
	public static FileFilter getFinishedIdevLogFileFilter() {
		return IDEV_FINISHED_LOG_FILE_FILTER;
	}


	/**
	 * Liefert ein SimpleDateFormat, wie es für das Parsen bzw. Ausgeben
	 * der Zeitangabe der Log-Einträge benötigt wird.
	 * 
	 * @return SimpleDateFormat
	 */
	public static SimpleDateFormat getLogEntryTimeFormat() {
		// A new instance on each call; SimpleDateFormat holds mutable state and is not
		// thread-safe, so callers never share one.
		return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss,SSS");
	}

	/**
	 * @return Pattern zum Parsen des Headers der Log-Einträge
	 */
	public static Pattern getAktionLogEntryPattern() {
		return AKTION_LOG_ENTRY_PATTERN;
	}
	
	/**
	 * @return Pattern zum Parsen des Headers der Log-Einträge
	 */
	public static Pattern getServerLogEntryPattern() {
		return SERVER_LOG_ENTRY_PATTERN;
	}

	/**
	 * Builds only the message part, which must follow the time, level and servlet header for the
	 * whole line to match the Aktion pattern. Session id, Kennung and Aktion are appended without
	 * checking whitespace or length.
	 */
	public static final String createAktionLogEntryMessage(final String sessionId, final String kennung, 
			final String aktion, final long dauer, final int status, String zusatzInfo) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[Aktion] ");
		buffer.append(sessionId).append(' ');
		buffer.append(kennung).append(' ');
		buffer.append(aktion).append(' ');
		buffer.append(dauer).append(' ');
		buffer.append(status).append(' ');
		
		// Null is written as an empty quoted string, which AktionLogEntry turns back into null.
		if (zusatzInfo == null) {
			buffer.append("\"\"");
		} else {
			// CR and LF become spaces and double quotes become single quotes, keeping the entry on
			// one line with an intact quoted field; e.g. a"b, newline, c is written as "a'b c".
			zusatzInfo = zusatzInfo.replace('\r', ' ');
			zusatzInfo = zusatzInfo.replace('\n', ' ');
			zusatzInfo = zusatzInfo.replace('"', '\'');
			buffer.append("\"").append(zusatzInfo).append("\"");
		}
		
		return buffer.toString();
	}

	public static final String createServerLogEntryMessage(final LogServerType type, String info) {
		Conditions.checkNotNull(type, "type"); //$NON-NLS-1$
		if (info != null) {
			// Null skips the 0 to 255 length check and is written as an empty quoted string.
			Conditions.checkStringLength(info, 0, 255, "info"); //$NON-NLS-1$
		}
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("[Server] ");
		buffer.append(type.name()).append(' ');
		
		if (info == null) {
			buffer.append("\"\"");
		} else {
			// Same replacements as for Zusatzinfo, so the info stays inside the quoted field of
			// the Server pattern.
			info = info.replace('\r', ' ');
			info = info.replace('\n', ' ');
			info = info.replace('"', '\'');
			buffer.append("\"").append(info).append("\"");
		}
		
		return buffer.toString();
	}
	
	private WebAppLogFileUtil() {
	}

    /**
     * Base for parsed entries holding the header groups; the Matcher must already have matched,
     * otherwise group() throws IllegalStateException.
     */
    public static abstract class LogEntry {
        private String time;
        private String logLevel;
        private String servlet;

    	public LogEntry(final Matcher m) {
    		this.time = m.group(1);
	        this.logLevel = m.group(2);
	        this.servlet = m.group(3);
    	}
    	
    	
        public String getTime() {
			return time;
		}
		
        /**
         * Parses the stored time text with a fresh format in the default time zone and returns
         * epoch milliseconds; a ParseException is wrapped in a RuntimeException instead of being
         * declared.
         */
        public long getTimeMillis() {
        	long timeMillis = 0L;
        	
        	try {
				timeMillis = getLogEntryTimeFormat().parse(getTime()).getTime();
			} catch (ParseException e) {
				// kann nie eintreten!
				throw new RuntimeException(e);
			}
			
			return timeMillis;
		}
		
        /**
         * Same parse as getTimeMillis, returning the Date itself.
         */
        public Date getTimeDate() {
        	Date date = null;
        	
        	try {
				date = getLogEntryTimeFormat().parse(getTime());
			} catch (ParseException e) {
				// kann nie eintreten!
				throw new RuntimeException(e);
			}
			
			return date;
		}
		
        public String getLogLevel() {
			return logLevel;
		}
		
        public String getServlet() {
			return servlet;
		}
    }
    
    
    public static class AktionLogEntry extends LogEntry {
        private String sessionId;
        private String kennung;
        private String aktion;
        private String dauer;
        private String status;
        private String zusatzInfo;
    	
        public AktionLogEntry(final Matcher m) {
        	super(m);
        	
	        this.sessionId = m.group(4);
	        this.kennung = m.group(5);
	        this.aktion = m.group(6);
	        this.dauer = m.group(7);
	        this.status = m.group(8);
	        this.zusatzInfo = m.group(9);
			// An empty quoted field becomes null, mirroring how null is written, so getZusatzInfo
			// never returns an empty string.
			if (zusatzInfo.length() == 0) {
				zusatzInfo = null;
			}
		}
        
		public String getAktion() {
			return aktion;
		}
		
        /**
         * Freitext-Darstellung des Status
         * @return String
         */
		public String getStatusStr() {
			return status;
		}
		
        /**
         * Ganze Zahl repräsentiert den Status der Aktion
         * @return int
         */
		public int getStatus() {
			// Parsed on each call; the digits-only group can still exceed int range and then
			// throws NumberFormatException.
			return Integer.parseInt(status);
		}
		
		public String getDauer() {
			return dauer;
		}
		
        public long getDauerMillis() {
			// Parsed on each call; digits beyond Long.MAX_VALUE throw NumberFormatException.
			return Long.parseLong(dauer);
		}
        
        public String getKennung() {
			return kennung;
		}
        
        public String getSessionId() {
			return sessionId;
		}

        /**
         * @return weitere Informationen zur Aktion, kann <code>null</code> sein.
         */
        public String getZusatzInfo() {
			return zusatzInfo;
		}

        /**
         * Wie {@link #getZusatzInfo()}. Es wird jedoch fuer die Speicherung in die
         * Datenbank auf die max. Groesse der Zusatzinfo-Spalte getrimmt.
         * 
         * @return weitere Informationen zur Aktion, kann <code>null</code> sein.
         */
        public String getZusatzInfoDb() {
        	String zusatzinfo = getZusatzInfo();
        	
        	// Text up to 255 characters is returned untouched; longer text is trimmed first and
        	// cut only if still too long. E.g. 260 characters with 10 trailing spaces become 250
        	// and stay whole, while 300 non-blank characters keep the first 255.
        	if (zusatzinfo != null && zusatzinfo.length() > 255) {
				zusatzinfo = zusatzinfo.trim();
				if (zusatzinfo.length() > 255) {
					zusatzinfo = zusatzinfo.substring(0, 255);
				}
			}
        	
        	return zusatzinfo;
        }
    }
    
    
    public static class ServerLogEntry extends LogEntry {
        private String type;
        private String info;
    	
        public ServerLogEntry(final Matcher m) {
    		super(m);
    		this.type = m.group(4);
    		this.info = m.group(5);
			// An empty quoted info becomes null, mirroring how null is written.
			if (info.length() == 0) {
				info = null;
			}
		}
        
		public String getType() {
			return type;
		}
        
		public String getInfo() {
			return info;
		}
    }
    
    /**
     * Filter für fertige IDEV-Log-Dateien.
     */
    private static class FinishedIdevLogFileFilter implements FileFilter {

		public boolean accept(final File pathname) {
    		boolean accept = false;
    		
    		// Directories and other non-files are rejected before the name is matched; only the
    		// name part, not the path, is tested.
    		if (pathname.isFile()) {
	    	        final Matcher m = getFinishedIdevLogFilePattern().matcher(pathname.getName());
	    	        accept = m.matches();
    		}
    		
	        return accept;
		}
    }

}

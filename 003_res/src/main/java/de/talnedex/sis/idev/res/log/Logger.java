package de.talnedex.sis.idev.res.log;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Singleton that chooses logger type and level per class from logger.properties; the longest
 * matching package prefix wins.
 */
public class Logger {
	
	/** Der System-Logger */
	public static final byte LOGGER_SYSTEM = 1;
	
	/** Der Apache-Commons Logger (org.apache.commons.logging.*) */
	public static final byte LOGGER_APACHE_COMMON = 10;
	
	/** Der DefaultLogger (ConsoleLogger) */
	public static final byte LOGGER_CONSOLE = 20;
	
	/** Der IDEVLog4JLogger */
	public static final byte LOGGER_LOG4J = 30;
	
	/** Der Standard-Logger-Typ */
	private byte defaultLoggerType = LOGGER_SYSTEM;
	
	/** Der Standard-Logger-Level (INFO) */
	private int defaultLogLevel = 3;
	
	/** Eine Map mit kompletten Klassennamen und speziellen Logger-Typ */
	private HashMap specialLoggerTypes = null;
	
	/** Eine Map mit kompletten Klassennamen und speziellen Logger-Levels */
	private HashMap specialLoggerLevels = null;
	
	/** Ein Array mit kompletten Klassennamen für spezielle Logger-Typen, die nach
	 * 	Strukturtiefe absteigend sortiert wurden. 
	 * */	
	private String[] packagesForType = null;
	
	/** Ein Array mit kompletten Klassennamen für spezielle Logger-Level, die nach
	 * 	Strukturtiefe absteigend sortiert wurden. 
	 * */
	private String[] packagesForLevel = null;
	
	/** Diese Instanz */
	private static Logger instance = null;
	
	/**
	 * Liefert die Instanz des Loggers
	 * 
	 * @return Die Instanz des Loggers
	 */
	public static synchronized Logger getInstance() {
		// Synchronized so only one instance is ever created, even with concurrent first calls.
		if(instance == null) {
			instance = new Logger();
		}	
		
		return instance;
	}
	
	/**
	 * Private Konstruktor
	 */
	private Logger() {
		try {
			// A missing bundle throws and leaves LOGGER_SYSTEM and INFO as defaults, with both
			// prefix arrays null.
			ResourceBundle resourceBundle = ResourceBundle.getBundle("logger");
			System.out.println("Verwende Logger-Konfigurationsdatei logger.properties");
			
			Enumeration e = resourceBundle.getKeys();
			specialLoggerTypes = new HashMap();
			specialLoggerLevels = new HashMap();
			
			while(e.hasMoreElements()) {
				String key = (String)e.nextElement();
				
				String values = resourceBundle.getString(key);
				
				if (key.equalsIgnoreCase("DEFAULT_LOGGER")) {
					this.setDefaultLogger(values);
				} else if (key.equalsIgnoreCase("DEFAULT_LOG_LEVEL")) {
					this.setDefaultLogLevel(values);
				} else {
					// A value may hold a type and a level, e.g. "LOGGER_LOG4J, DEBUG"; if one
					// appears twice, the later one wins.
					StringTokenizer tokenizer = new StringTokenizer(values,",");
					String[] valueArray = new String[tokenizer.countTokens()];
					int idx = 0;
					
					while(tokenizer.hasMoreTokens()) {
						String val = tokenizer.nextToken();
						valueArray[idx] = val;
						idx++;
					}
					
					for (int i=0;i<valueArray.length;i++ ) {
						String value = valueArray[i].trim();
						
						// Unknown tokens are ignored silently.
						if (value != null) {
							if (value.equalsIgnoreCase("LOGGER_SYSTEM")) {
								specialLoggerTypes.put(key,new Byte(LOGGER_SYSTEM));
							} else if (value.equalsIgnoreCase("LOGGER_APACHE_COMMON")) {
								specialLoggerTypes.put(key,new Byte(LOGGER_APACHE_COMMON));
							} else if (value.equalsIgnoreCase("LOGGER_CONSOLE")) {
								specialLoggerTypes.put(key,new Byte(LOGGER_CONSOLE));
							} else if (value.equalsIgnoreCase("LOGGER_LOG4J")) {
								specialLoggerTypes.put(key,new Byte(LOGGER_LOG4J));
							} else if (value.equalsIgnoreCase("INFO")) {
								specialLoggerLevels.put(key,new Integer(3));
							} else if (value.equalsIgnoreCase("DEBUG")) {
								specialLoggerLevels.put(key,new Integer(4));
							} else if (value.equalsIgnoreCase("ERROR")) {
								specialLoggerLevels.put(key,new Integer(1));
							} else if (value.equalsIgnoreCase("TEST")) {
								specialLoggerLevels.put(key,new Integer(8));
							} 	
						}
					}	
				}				
			}
			
			// Must run after all keys are read, since lookups only walk the sorted arrays.
			this.createLoggerPackageList();
		} catch (Exception e) {
			// Ohne gueltige logger.properties gelten die Standardwerte
		}
	}	
	
	/**
	 * Setzt den Standard-Logger-Level 
	 * 
	 * @param level Neuer Level
	 */
	public void setDefaultLogLevel(String level) {
		if (level.equalsIgnoreCase("INFO")) {
			defaultLogLevel = 3;
		} else if (level.equalsIgnoreCase("DEBUG")) {
			defaultLogLevel = 4;
		} else if (level.equalsIgnoreCase("ERROR")) {
			defaultLogLevel = 1;
		} else if (level.equalsIgnoreCase("TEST")) {
			defaultLogLevel = 8;
		}
	}
	
	/**
	 * Setzt den Standard-Logger-Typ 
	 * 
	 * @param type Neuer Typ
	 */
	public void setDefaultLogger(String type) {
		if (type.equalsIgnoreCase("LOGGER_SYSTEM")) {
			defaultLoggerType = LOGGER_SYSTEM;
		} else if (type.equalsIgnoreCase("LOGGER_APACHE_COMMON")) {
			defaultLoggerType = LOGGER_APACHE_COMMON;
		} else if (type.equalsIgnoreCase("LOGGER_CONSOLE")) {
			defaultLoggerType = LOGGER_CONSOLE;
		} else if (type.equalsIgnoreCase("LOGGER_LOG4J")) {
			defaultLoggerType = LOGGER_LOG4J;
		}
	}
	
	
	/**
	 * Erstellt aus den Log-Eintraegen Arrays mit Paket-/Klassennamen, welche nach
	 * Strukturtiefe absteigend sortiert sind.
	 *
	 */
	private void createLoggerPackageList() {
		String[] tmpPackages = new String[specialLoggerTypes.size()];
		tmpPackages = (String[])specialLoggerTypes.keySet().toArray(tmpPackages);
		packagesForType = sortiereArray(tmpPackages);
		
		tmpPackages = new String[specialLoggerLevels.size()];
		tmpPackages = (String[])specialLoggerLevels.keySet().toArray(tmpPackages);
		packagesForLevel = sortiereArray(tmpPackages);
	}
	
	/**
	 * Sortiert das uebergebene Array
	 * 
	 * @param tmpPackages
	 * @return Sortiertes Array
	 */
	private String[] sortiereArray(String[] tmpPackages) {
		int[] strktTiefen = this.getStrukturTiefen(tmpPackages);
		String[] sortiertesArray = new String[tmpPackages.length];
		
		for (int i=0;i<tmpPackages.length;i++) {
			// Selection sort by depth: ">=" picks the last of equally deep entries, and used slots
			// get -1 so they are not picked again.
			int groessteTiefe = strktTiefen[0];
			int foundIdx = 0;
			
			for (int j=0;j<strktTiefen.length;j++) {
				if (strktTiefen[j] >= groessteTiefe) {
					groessteTiefe = strktTiefen[j];
					foundIdx = j;
				}
			}
			
			sortiertesArray[i] = tmpPackages[foundIdx];
			strktTiefen[foundIdx] = -1;
		}
		
		return sortiertesArray;
	}
	
	/**
	 * Ermittelt die Strukturtiefen aller Pakete
	 * 
	 * @param tmpPackages Alle Pakete
	 * @return Ein Array mit allen Strukturebenen in Integer-Form
	 */
	private int[] getStrukturTiefen(String[] tmpPackages){
		int[] strktTiefen = new int[tmpPackages.length];
		
		for (int i=0;i<tmpPackages.length;i++) {
			int strukturTiefe = getPaketStrukturTiefe(tmpPackages[i]);
			strktTiefen[i] = strukturTiefe;
		}
		
		return strktTiefen;
	}
	
	/**
	 * Ermittelt die Tiefe eines Paketnamens
	 * 
	 * @param paketName Paketname
	 * @return Strukturtiefe
	 */
	private int getPaketStrukturTiefe(String paketName) {
		int idx = 0;
		// Counts dots plus 2, e.g. "a.b" gives 3 and "a" gives 2; only the relative order matters.
		int count = 1;
		
		while(idx > -1) {
			idx = paketName.indexOf('.',(idx+1));
			count++;
		}
		
		return count;
	}
	
	
	/**
	 * Setzt den Standard-Logger
	 * 
	 * @param newLoggerType Der neue Standard-Logger
	 */
	public void setLoggerType(byte newLoggerType) {
		defaultLoggerType = newLoggerType;
	}
	
	/**
	 * Liefert zu einer bestimmten Klasse den zu erstellenden Logger Typ 
	 * 
	 * @param className Klassenname
	 * @return Der Logger-Typ
	 */
	public byte getLoggerType(String className) {		
		byte logType = defaultLoggerType;
		
		if (packagesForType != null && className != null) {			
			for (int i=0;i<packagesForType.length;i++) {
				// Arrays are sorted deepest first, so "de.talnedex.sis" matches before "de". Plain
				// prefix test: "de.we" also matches "de.talnedex".
				if (className.startsWith(packagesForType[i])) {
					Byte type = (Byte)specialLoggerTypes.get(packagesForType[i]);	
					
					if ( type != null) {
						logType = type.byteValue();
						break;
					}
				}
			}
		}
		
		return logType;
	}
	
	/**
	 * Liefert zu einer bestimmten Klasse den zu erstellenden Logger Level 
	 * 
	 * @param className Klassenname
	 * @return Der Logger Level
	 */
	public int getLogLevel(String className) {		
		int logLevel = defaultLogLevel;
		
		// An empty class name is skipped here but not in getLoggerType.
		if (packagesForLevel != null && className != null && className.length() > 0) {						
			for (int i=0;i<packagesForLevel.length;i++) {
				if (className.startsWith(packagesForLevel[i])) {					
					Integer level = (Integer)specialLoggerLevels.get(packagesForLevel[i]);	
					
					if ( level != null) {
						logLevel = level.intValue();
						break;
					}
				}
			}
		}
		
		return logLevel;
	}
	
	/**
	 * Liefert den Default Logger Level 
	 * 
	 * @return Der Logger Level
	 */
	public int getLogLevel() {						
		return defaultLogLevel;
	}
	
	/**
	 * Liefert einen Logger
	 * 
	 * @param clazz Die logverwendende Klasse
	 * @return Der Logger von Typ: Spezialtyp(logger.properties) || DefaultTyp(this.defaultLoggerType)
	 */
	public LoggerIfc getLogger(Class clazz) {
		String className = clazz.getName();
		byte loggerType = this.getLoggerType(className);
		int logLevel = getLogLevel(className);
		LoggerIfc logger = null;
		
		if (loggerType == LOGGER_LOG4J) {
			try {					
				logger = new IDEVLog4JLogger(clazz);
				((IDEVLog4JLogger)logger).setApplicationLogLevel(logLevel);
			} catch (Exception e) {
				System.err.println("Fehler beim erstellen des ApacheCommonsLogger - Benutze StandardLogger");			
				// The fallback receives only the simple class name and uses the default type, not
				// the special one.
				logger = this.getStandardLogger(className.substring(className.lastIndexOf('.')+1), logLevel);
			}					
		} else if (loggerType == LOGGER_APACHE_COMMON) {
			try {					
				logger = new ApacheCommonsLogger(clazz);
				((ApacheCommonsLogger)logger).setApplicationLogLevel(logLevel);
			} catch (Exception e) {
				System.err.println("Fehler beim erstellen des ApacheCommonsLogger - Benutze StandardLogger");			
				logger = this.getStandardLogger(className.substring(className.lastIndexOf('.')+1), logLevel);
			}					
		} else if (loggerType == LOGGER_CONSOLE) {		
			logger = new DefaultLogger(className, logLevel);
			((DefaultLogger)logger).setApplicationLogLevel(logLevel);	
			
			// A just constructed object is never null, so this fallback is never reached.
			if (logger == null) {
				System.err.println("Fehler beim erstellen des DefaultLogger - Benutze StandardLogger");			
				logger = this.getStandardLogger(className.substring(className.lastIndexOf('.')+1), logLevel);
			}
		} else {	
			// Covers LOGGER_SYSTEM and any unknown type number.
			logger = this.getStandardLogger(className.substring(className.lastIndexOf('.')+1), logLevel);
		}
		
		return logger;
	}
	
	/**
	 * Chooses by the default type only, ignoring per-class settings.
	 */
	private LoggerIfc getStandardLogger(String className, int logLevel) {
		LoggerIfc logger = null;
		
		if (this.defaultLoggerType == LOGGER_LOG4J) {			
			logger = new IDEVLog4JLogger(className);
			((IDEVLog4JLogger)logger).setApplicationLogLevel(logLevel);			
		} else if (this.defaultLoggerType == LOGGER_APACHE_COMMON) {
			logger = new ApacheCommonsLogger(className);
			((ApacheCommonsLogger)logger).setApplicationLogLevel(logLevel);	
		} else if (this.defaultLoggerType == LOGGER_CONSOLE) {
			logger = new DefaultLogger(className, logLevel);
			((DefaultLogger)logger).setApplicationLogLevel(logLevel);
		} else  {
			logger = new SystemLogger(className);
			((SystemLogger)logger).setApplicationLogLevel(logLevel);
		}
		
		return logger;
	}
	
	/**
	 * Liefert einen Logger vom StandardTyp(this.defaultLoggerType)
	 * 
	 * @return Der Standardlogger
	 */
	public LoggerIfc getLogger() {
		// "-" stands in for the class name in prefixed output.
		return this.getStandardLogger("-", defaultLogLevel);
	}
	
	/**
	 * Setzt den Standard-Level des Loggers
	 * 
	 * @param newLogLevel Der neue Logging-Level
	 */
	public void setLogLevel(int newLogLevel) {
		// Only loggers created later are affected; existing ones keep their flags.
		defaultLogLevel = newLogLevel;
	}
	
	/**
	 * Setzt den Level auf INFO
	 */
	public void setLogLevelInfo() {
		defaultLogLevel = 3;
	}
	
	/**
	 * Setzt den Level auf DEBUG
	 */
	public void setLogLevelDebug() {
		defaultLogLevel = 4;
	}
	
	/**
	 * Setzt den Level auf ERROR
	 */
	public void setLogLevelError() {
		defaultLogLevel = 1;
	}
	
	/**
	 * Setzt den Level auf TEST
	 */
	public void setLogLevelTest() {
		defaultLogLevel = 8;
	}
}

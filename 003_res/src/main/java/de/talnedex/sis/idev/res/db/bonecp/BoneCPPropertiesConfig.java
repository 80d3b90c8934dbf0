package de.talnedex.sis.idev.res.db.bonecp;

import com.jolbox.bonecp.BoneCPConfig;
import com.jolbox.bonecp.hooks.ConnectionHook;

import de.talnedex.sis.idev.res.data.db.crypt.DBPropertiesCryptHandler;
import de.talnedex.sis.idev.res.db.ConnectionPoolException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.crypto.Cipher;

/**
 * Konfiguration für den Aufbau der Datenbankverbindung.
 * Liest die Datenbankparameter aus einer Konfigurationsdatei (properties).
 */
public final class BoneCPPropertiesConfig extends BoneCPConfig {

	private static final long serialVersionUID = -4135363360449707983L;

	private String driverClassName;

	private BoneCPPropertiesConfig() {
		//wird über readConfig erzeugt
	}

	/**
	 * Liest die Konfigurationsdaten aus der angegebenen Datei und erzeugt daraus die entsprechende BonePC-Konfiguration.
	 * 
	 * @param filename der Name der Konfigurationsdatei relativ zum Classpath
	 * @param connectionHook ConnectionHook-Implementierung zur Behandlung von Ereignissen im Zusammenhang mit Verbindungen, 
	 * darf null sein
	 * @param loadDriver true gibt an, ob die Klasse für den Datenbanktreiber geladen werden soll
	 * @return das Objekt BoneCPConfig
	 * @throws ConnectionPoolException falls eine Konfigurationsfehler vorliegt, z.B. eine fehlerhafte oder fehlende 
	 * Konfigurationsdatei, oder die Treiberklasse nicht gefunden werden kann
	 */
	public static BoneCPConfig readConfig(String filename, ConnectionHook connectionHook, boolean loadDriver)
			throws ConnectionPoolException {

		Properties props = new Properties();

		try {
			// The file name is resolved against the classpath root by the class loader, so it must
			// not start with a slash.
			InputStream stream = BoneCPPropertiesConfig.class.getClassLoader().getResourceAsStream(filename);
			if (stream == null) {
				// This is raised as an IOException and is wrapped into a ConnectionPoolException
				// by the catch block below.
				throw new FileNotFoundException("Konfigurationsdatei " + filename + " nicht gefunden");
			}

			props.load(stream);

			// Parsing fills a fresh instance and can throw ConnectionPoolException for unparsable
			// numbers.
			BoneCPPropertiesConfig cfg = new BoneCPPropertiesConfig().readConfig(props);

			// If the hook is null, the BoneCP default hook stays in place.
			if (connectionHook != null) {
				cfg.setConnectionHook(connectionHook);
			}

			// This throws NullPointerException, which is not caught here, when no jdbcDriver key
			// is configured.
			if (loadDriver) {
				try {
					cfg.loadDriverClass();
				} catch (ClassNotFoundException ex) {
					throw new ConnectionPoolException(String.format("Datenbanktreiber %s nicht gefunden", cfg.getDriverClassName()), ex);
				}
			}
			
			return cfg;

		} catch (IOException ex) {
			throw new ConnectionPoolException("Fehler beim Lesen der Konfigurationsdatei", ex);
		}
	}

	
	/**
	 * Liefert den Namen der Klasse des konfigurierten Datenbanktreibers
	 * @return Klassenname
	 */
	public String getDriverClassName() {
		return this.driverClassName;
	}

	public void setDriverClassName(String driverClassName) {
		this.driverClassName = driverClassName;
	}

	/**
	 * Läd den konfigurierten Treiber explizit.
	 * 
	 * @throws ClassNotFoundException wenn die Treiberklasse nicht gefunden wird
	 * @throws NullPointerException falls keine Treiberklasse konfiguriert wurde
	 */
	public void loadDriverClass() throws ClassNotFoundException {
		// The null check runs first so that an absent jdbcDriver fails with a clear message
		// instead of inside loadClass.
		if (this.driverClassName == null) {
			throw new NullPointerException("Keine Treiberklasse angegeben");
		}

		loadClass(this.driverClassName);
	}

	
	/*
	 * Liest die Datenbankeinstellungen aus der Properties-Instanz
	 */
	private BoneCPPropertiesConfig readConfig(Properties props) throws ConnectionPoolException {

		// This is stored even when null; the null is only noticed if loadDriverClass is called.
		setDriverClassName(props.getProperty("jdbcDriver"));
		
		setJdbcUrl(props.getProperty("dbURL") + "//" + props.getProperty("host") + ":" + props.getProperty("port") + "/" + props.getProperty("dbName"));

		// Only an exact, case-sensitive match on dbURL sets the MySQL test statement.
		if ("jdbc:mysql:".equals(props.getProperty("dbURL"))) {
			setConnectionTestStatement("/* ping */ SELECT 1");
		}

		setUsername(props.getProperty("dbUser"));

		// parseBoolean returns true only for "true", ignoring case. A missing or other value means
		// the password is used as plain text.
		if (Boolean.parseBoolean(props.getProperty("isEncryptedPasswort"))) {
			setPassword(decryptPassword(props.getProperty("dbPasswort")));
		} else {
			setPassword(props.getProperty("dbPasswort"));
		}

		// Keys that are absent keep the BoneCP defaults. containsKey guarantees a non-null value
		// for getInt and getLong.
		if (props.containsKey("minConns")) {
			setMinConnectionsPerPartition(getInt(props, "minConns"));
		}

		if (props.containsKey("maxConns")) {
			setMaxConnectionsPerPartition(getInt(props, "maxConns"));
		}

		if (props.containsKey("partitionCount")) {
			setPartitionCount(getInt(props, "partitionCount"));
		}

		if (props.containsKey("idleConnectionTestPeriod")) {
			setIdleConnectionTestPeriod(getLong(props, "idleConnectionTestPeriod"));
		}

		if (props.containsKey("idleMaxAge")) {
			setIdleMaxAge(getLong(props, "idleMaxAge"));
		}

		if (props.containsKey("queryTimeLimit")) {
			setQueryExecuteTimeLimit(getInt(props, "queryTimeLimit"));
		}

		if (props.containsKey("logAllStatements")) {
			setLogStatementsEnabled(Boolean.parseBoolean(props.getProperty("logAllStatements")));
		}
		
		return this;
	}

	
	/**
	 * Surrounding whitespace or an empty value fails parseInt and is reported with the key name.
	 */
	private static int getInt(Properties props, String key) throws ConnectionPoolException {
		try {
			return Integer.parseInt(props.getProperty(key));
		} catch (NumberFormatException ex) {
			throw new ConnectionPoolException("Unzulässiger Wert konfiguriert für " + key, ex);
		}
	}

	/**
	 * This is the same rule as getInt, but with long range for the timing settings.
	 */
	private static long getLong(Properties props, String key) throws ConnectionPoolException {
		try {
			return Long.parseLong(props.getProperty(key));
		} catch (NumberFormatException ex) {
			throw new ConnectionPoolException("Unzulässiger Wert konfiguriert für " + key, ex);
		}
	}


	/**
	 * A missing cipher and a failed decryption both give the same message, so the cause is not
	 * distinguished.
	 */
	private static String decryptPassword(String encPassword) throws ConnectionPoolException {
		DBPropertiesCryptHandler cryptHandler = new DBPropertiesCryptHandler();

		Cipher cipher = cryptHandler.getCipherForPasswordDecryption();
		if (cipher == null) {
			throw new ConnectionPoolException("Fehler beim Entschlüsseln des Datenbank-Passwortes");
		}

		String password = cryptHandler.decryptPassword(encPassword, cipher);
		if (password == null) {
			throw new ConnectionPoolException("Fehler beim Entschlüsseln des Datenbank-Passwortes");
		}
		return password;
	}
}

package de.talnedex.sis.idev.res.recover.util;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;

import de.talnedex.sis.idev.res.db.ConnectionManager;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.idev.res.recover.config.RecoveryConfiguration;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Liefert die Datenbankverbindungen fuer die Wiederherstellung: Admin-Verbindungen mit Host, Port
 * und Admin-Benutzer aus der RecoveryConfiguration, Benutzerverbindungen mit Benutzer und Passwort
 * aus den Propertydateien im Programmverzeichnis oder aus dem ConnectionManager.
 */
public class DatabaseConnector {

	private LoggerIfc log = Logger.getInstance().getLogger(DatabaseConnector.class);

	/** JDBC-URL-Praefix der Datenbank (wie dbURL in RegDB/AuthDB.properties) */
	public static final String DB_URL = "jdbc:mariadb:";

	/** Broker der letzten Verbindung aus getDBUserConnectionByBroker */
	private DbConnectionBroker broker = null;

	/**
	 * Verbindung als Admin-Benutzer der Datenbank, mit selectDb auf die Datenbank (IDEV-Name,
	 * sonst database), sonst ohne Datenbank.
	 * @return Verbindung oder null bei Fehler
	 */
	public Connection getDBAdminConnection(RecoveryConfiguration config, String database, boolean selectDb) {
		// Index 0 is the user name and index 1 the password.
		String[] adminUser = config.getDatabaseAdminUser(database);
		if (adminUser == null) {
			log.error("getDBAdminConnection: kein Admin-Benutzer fuer die Datenbank " + database + " angegeben.");
			return null;
		}
		// An empty name gives a URL ending in "/", which connects without selecting a database.
		String dbName = "";
		if (selectDb) {
			dbName = getDBName(config, database);
		}
		return getConnection(getURL(config, database, dbName), adminUser[0], adminUser[1]);
	}

	/**
	 * Verbindung zur Datenbank (Host und Port aus der Konfiguration) mit Benutzer und Passwort aus
	 * der Propertydatei im Programmverzeichnis.
	 * @return Verbindung oder null bei Fehler
	 */
	public Connection getDBUserConnection(RecoveryConfiguration config, String database, String idevName, String idevProgramDir) {
		// Index 0 is the user and index 1 the password. Host and port still come from the
		// configuration, not the property file.
		String[] userPass = new BackupFile().getDatabaseUserFromPropertyFile(database, idevProgramDir);
		if (userPass == null) {
			return null;
		}
		return getConnection(getURL(config, database, getDBName(config, database)), userPass[0], userPass[1]);
	}

	/**
	 * Verbindung mit Benutzer, Passwort und URL aus der Propertydatei im Programmverzeichnis
	 * (mlsdb, mikrozensus).
	 * @return Verbindung oder null bei Fehler
	 */
	public Connection getDBUserConnectionByConnector(String database, String idevProgramDir) {
		String[] userPassUrl = new BackupFile().getDatabaseUserFromPropertyFile(database, idevProgramDir);
		// Index 2 holds the complete JDBC URL; without it, no connection is attempted.
		if (userPassUrl == null || userPassUrl[2] == null) {
			log.error("getDBUserConnectionByConnector: keine Zugriffsdaten fuer die Datenbank " + database);
			return null;
		}
		return getConnection(userPassUrl[2], userPassUrl[0], userPassUrl[1]);
	}

	/**
	 * Verbindung aus dem ConnectionManager (Resource-Bundle mit dem Namen der Datenbank).
	 * @return Verbindung oder null bei Fehler
	 */
	public Connection getDBUserConnectionByBroker(RecoveryConfiguration config, String database, String idevName) {
		// Replaces any broker kept from an earlier call. freeDBUserConnection then hands
		// connections back to this one.
		broker = ConnectionManager.getConnectionBroker(database, ConnectionManager.TYP_NO_CHECKOUT_TIMEOUT);
		if (broker == null) {
			log.error("getDBUserConnectionByBroker: ConnectionBroker konnte nicht erzeugt werden. Datenbank: " + database);
			return null;
		}
		return broker.getConnection();
	}

	/**
	 * Gibt eine Verbindung an den Broker zurueck bzw. schliesst sie.
	 */
	public void freeDBUserConnection(RecoveryConfiguration config, String database, String idevName, Connection conn) {
		if (conn == null) {
			return;
		}
		// While a broker is held, the connection is handed back to it instead of being closed.
		if (broker != null) {
			broker.freeConnection(conn);
		} else {
			try {
				conn.close();
			} catch (SQLException e) {
				log.error("freeDBUserConnection: " + e.getMessage());
			}
		}
	}

	private String getDBName(RecoveryConfiguration config, String database) {
		String idevName = config.getIDEVName(database);
		// An empty IDEV name counts as absent, so the configured database name is used.
		if (idevName != null && idevName.length() > 0) {
			return idevName;
		}
		return database;
	}

	private String getURL(RecoveryConfiguration config, String database, String dbName) {
		return DB_URL + "//" + config.getDatabaseHost(database) + ":" + config.getDatabasePort(database) + "/" + dbName;
	}

	private Connection getConnection(String url, String user, String password) {
		try {
			return DriverManager.getConnection(url, user, password);
		} catch (SQLException e) {
			// Failures are logged together with the URL and turned into null, so callers check for
			// null rather than catching an exception.
			log.error("Keine Verbindung zur Datenbank " + url + ": " + e.getMessage());
			return null;
		}
	}
}

/*
 * Restores a table backup into each database in the RecoveryConfiguration, one database at a time.
 * For each name it finds the data directory and the IDEV name. It then borrows a user connection
 * from DatabaseConnector, loads the configured tables through updateTableData and hands the
 * connection back in a finally block.
 */
package de.talnedex.sis.idev.res.recover;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.idev.res.recover.config.RecoveryConfiguration;
import de.talnedex.sis.idev.res.recover.util.DatabaseConnector;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Wiederherstellung einer Tabellensicherung einer IDEV-Datenbank.
 * 
 */
public class TableRecovery extends AbstractRecovery {
    /**
     * Logger
     */
    private LoggerIfc logger = Logger.getInstance().getLogger(TableRecovery.class);
    
     /**
      * Shared by all loop iterations; every connection taken from it is freed in the iteration
      * that took it.
      */
     DatabaseConnector dbConnector = new DatabaseConnector();
     
	  /**
     * Tabellendaten in die IDEV-Datenbanken importieren
     * (gemaess der uebergebenen RecoveryConfiguration)
     * @param config Konfigurationsdaten fuer das Recovery
     * @return <code>true</code>, wenn alle Datenbanken wiederhergestellt wurden
     */
     public boolean executeRecovery(RecoveryConfiguration config) {
	logger.info("Fuehre Wiederherstellung einer Tabellensicherung aus.");
	     
	// False is kept only when config or its database list is null.
	boolean recoveryOK = false;
	if(config != null) {
	    ArrayList databases = config.getDatabases();
	    // Only null is rejected here, unlike the statistics restore: an empty list skips the loop
	    // and returns true.
	    if(databases != null) {
		recoveryOK = true;
		Iterator databaseIt = databases.iterator();
		while(databaseIt.hasNext()) {
		       String databaseName = (String) databaseIt.next();
		       logger.info("===================================================");
			 logger.info("Stelle Datenbank wieder her: " + databaseName);
			 logger.info("===================================================");			    
			    String datenverzeichnis = getDatenVerzeichnis(config, databaseName);
			    // An unreadable or empty backup directory aborts the remaining databases with
			    // false. This happens before any connection is opened.
			    if (!isSicherungOK(datenverzeichnis)) {
				logger.error(
					"Das Sicherungsverzeichnis konnte nicht gelesen werden oder ist leer - Breche die Wiederherstellung ab.");
				return false;
			    }

			    /*
			     * Datenbankverbindung herstellen
			     */
			    Connection dbConnection = null;
			    String idevDBName = config.getIDEVName(databaseName);
			    try{
				dbConnection = dbConnector.getDBUserConnectionByBroker(config, databaseName, idevDBName);
				if( dbConnection != null ) {
				    logger.info("Lade Daten in die Tabellen .... ");
				    ArrayList tables = config.getTables(databaseName);
				    // No statistics ID or Amt is passed, unlike the statistics restore.
				    boolean updateOk = updateTableData(tables, datenverzeichnis, dbConnection);
				    // A failure marks the overall result false but does not stop the loop over the
				    // other databases.
				    if( !updateOk ) {
					logger.error("Die Daten wurden nicht korrekt in die Datenbank geladen - Datenbank:" + databaseName );
					recoveryOK = false;
				    }
				} else {
				    logger.error("Es konnte keine Verbindung zur Datenbank hergestellt werden. " + databaseName );
				    recoveryOK = false;
				}
			    } finally {
				// Reached on success, on failure and on exceptions, with dbConnection possibly
				// still null.
				dbConnector.freeDBUserConnection(config, databaseName, idevDBName, dbConnection);
			    }
		}
	    } else {
		logger.error("Wiederherstellung wird nicht durchgefuehrt - keine Datenbanken konfiguriert.");
	    }
	} else {
	    logger.error("executeRecovery: keine Konfiguration vorhanden.");
	}
	return recoveryOK;
    }
}

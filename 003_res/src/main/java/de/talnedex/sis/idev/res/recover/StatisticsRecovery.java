/*
 * Restores a statistics backup into each database in the RecoveryConfiguration, one database at a
 * time. For each name it finds the data directory and the IDEV name. It then borrows a user
 * connection from DatabaseConnector and loads that database's tables through
 * updateTableDataForStatistik, passing the statistics ID and Amt from the config. The connection
 * is handed back before the loop moves to the next name.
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
 * Wiederherstellung einer Statistik einer IDEV-Datenbank.
 * 
 */
public class StatisticsRecovery extends AbstractRecovery {
    /**
     * Logger
     */
    private LoggerIfc logger = Logger.getInstance().getLogger(StatisticsRecovery.class);
    
     /**
      * One connector serves every database in the loop, and each connection it hands out is
      * returned in the same iteration.
      */
     DatabaseConnector dbConnector = new DatabaseConnector();
     
	  /**
     * Statistikdaten in die IDEV-Datenbanken importieren
     * (gemaess der uebergebenen RecoveryConfiguration)
     * @param config Konfigurationsdaten fuer das Recovery
     * @return <code>true</code>, wenn alle Datenbanken wiederhergestellt wurden
     */
    public boolean executeRecovery(RecoveryConfiguration config) {
	logger.info("Fuehre Wiederherstellung einer Statistiksicherung aus.");
	     
	// Stays false unless a non-empty database list exists, so a null config, a null list or an
	// empty list yields false.
	boolean recoveryOK = false;
	if(config != null) {
	    ArrayList databases = config.getDatabases();
	    if(databases != null && !databases.isEmpty()) {
		recoveryOK = true;
		Iterator databaseIt = databases.iterator();
		while(databaseIt.hasNext()) {
		       String databaseName = (String) databaseIt.next();
		       logger.info("===================================================");
			 logger.info("Stelle Datenbank wieder her: " + databaseName + " statistikID:" + config.getStatistikID() + " Amt:" + config.getAmt());
			 logger.info("===================================================");			    
			    String datenverzeichnis = getDatenVerzeichnis(config, databaseName);
			    // A missing or empty backup directory stops the whole run at once, and later
			    // databases are not tried. No connection is open yet, so nothing needs freeing
			    // here.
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
				    boolean updateOk = updateTableDataForStatistik(tables, datenverzeichnis, config.getStatistikID(), 
					    config.getAmt(), dbConnection);
				    // A failed load only marks the result and the loop continues. With three
				    // databases where the second fails, all three are attempted and false is
				    // returned.
				    if( !updateOk ) {
					logger.error("Die Daten wurden nicht korrekt in die Datenbank geladen - Datenbank:" + databaseName );
					recoveryOK = false;
				    }
				} else {
				    logger.error("Es konnte keine Verbindung zur Datenbank hergestellt werden. " + databaseName );
				    recoveryOK = false;
				}
			    } finally {
				// Runs even when the connection is null or loading throws, so a borrowed
				// connection is returned before the next database.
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

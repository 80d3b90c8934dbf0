/*
 * Restores address-stock backups into every configured database. For each database it builds the
 * data directory, checks that it exists and is not empty, borrows a connection from the broker,
 * loads the configured tables from the backup files and returns the connection. The result is true
 * only if every database was loaded.
 */
package de.talnedex.sis.idev.res.recover;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.idev.res.recover.config.RecoveryConfiguration;
import de.talnedex.sis.idev.res.recover.util.DatabaseConnector;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;

public class AdressbestandRecovery extends AbstractRecovery {

    private LoggerIfc log = Logger.getInstance().getLogger(AdressbestandRecovery.class);

    /**
     * One connector serves all databases in a run; each connection is taken from it and given back
     * in the finally block.
     */
    DatabaseConnector dbConnector = new DatabaseConnector();

    /**
     * führt eine Wiederherstellung einer Adressbestandssicherung durch.
     *
     * Aufgaben:
     * - wiederherstellen der Daten
     */
    @Override
    public boolean executeRecovery(final RecoveryConfiguration configuration) {

        this.log.info("Fuehre Wiederherstellung einer Adressbestandsicherung aus.");

        // Stays false when the configuration is null or lists no databases.
        boolean recoverySuccess = false;

        if (configuration != null) {
            final ArrayList databases = configuration.getDatabases();
            if((databases == null) || databases.isEmpty()) {
                this.log.error("Wiederherstellung wird nicht durchgefuehrt - keine Datenbanken konfiguriert.");
            } else {
                // Set to true before the loop; any failing database clears it, but the loop goes
                // on so the other databases are still loaded.
                recoverySuccess = true;
                final Iterator databaseIt = databases.iterator();
                while (databaseIt.hasNext()) {
                    final String databaseName = (String)databaseIt.next();

                    this.log.info("===================================================");
                    this.log.info("Stelle Datenbank wieder her: " + databaseName
                    		        + " QuellreferenzID:" + configuration.getQuellreferenzID());
                    this.log.info("===================================================");

                    final String datenverzeichnis = this.getDatenVerzeichnis(configuration, databaseName);
                    // If the resource directory is not configured, getDatenVerzeichnis returns
                    // null and isSicherungOK(null) is false, so the method returns at once and
                    // skips the remaining databases; no connection has been taken yet, so nothing
                    // needs to be freed.
                    if(!this.isSicherungOK(datenverzeichnis)) {
                        this.log.error("Das Sicherungsverzeichnis konnte nicht gelesen werden oder ist leer - Breche die Wiederherstellung ab.");
                        return false;
                    }

                    Connection dbConnection = null;

                    // Read before the try so that the finally block frees the connection under the
                    // same names it was requested with.
                    final String idevDBName = configuration.getIDEVName(databaseName);
                    try{
                        dbConnection = this.dbConnector.getDBUserConnectionByBroker(configuration, databaseName, idevDBName);


                        if(dbConnection != null) {
                            this.log.info("Lade Daten in die Tabellen .... ");
                            final ArrayList tables = configuration.getTables(databaseName);

                            // A null or empty table list also makes this false.
                            final boolean updateOk = this.updateTableDataForAdressbestand(tables, datenverzeichnis, configuration.getQuellreferenzID(),
                                                                            dbConnection);
                            if(!updateOk) {
                                this.log.error("Die Daten wurden nicht korrekt in die Datenbank geladen - Datenbank:"+databaseName);
                                recoverySuccess = false;
                            }

                        } else {
                            this.log.error("Es konnte keine Verbindung zur Datenbank hergestellt werden. " + databaseName);
                            recoverySuccess = false;
                        }
                    } finally {
                        // Also runs when no connection was obtained or an exception escapes, so it
                        // is passed null in those cases.
                        this.dbConnector.freeDBUserConnection(configuration, databaseName, idevDBName, dbConnection);
                    }
                }
            }
        } else {
            this.log.error("executeRecovery: keine Konfiguration vorhanden.");
        }
        return recoverySuccess;
    }
}

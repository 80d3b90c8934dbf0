package de.talnedex.sis.idev.res.recover;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.idev.res.recover.config.RecoveryConfiguration;
import de.talnedex.sis.idev.res.recover.util.DataFileLoader;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for recovery runs. It resolves backup directories from the configuration, checks that
 * a backup exists, loads table data files and updates the status row in table version.
 */
public abstract class AbstractRecovery {

    /**
     * Each subclass declares its own log field, so messages from these shared methods always carry
     * this class's name.
     */
    private LoggerIfc log = Logger.getInstance().getLogger(AbstractRecovery.class);

    public final static String FINISCH_BASE_FILE_NAME = "finishBackup";
    static final String TABLELLE_LAUF = "lauf";
    static final String TABLELLE_LAUFINFO = "laufinfo";
    
    /**
     * Changes how paths are built. When true, the database name is put in front of the resource
     * directory below the backup directory.
     */
    private boolean useDBNameForSources = false;

    /**
     * f&uuml;hrt verschiedene Wiederherstellungsaufgaben (Daten laden etc.)
     * durch.
     *
     * @param configuration
     *            - Konfigurationsobjekt
     * @return true wenn erfolgreich durchgeführt, sonst false.
     */
    public abstract boolean executeRecovery(final RecoveryConfiguration configuration);

    /**
     * pr&uuml;ft ob eine Sicherung vorliegt und zur Wiederherstellung geeignet ist, im Augenblick:
     *  ob das Datenverzeichnis existiert, lesbar und nicht leer ist.
     *
     * @param datenverzeichnis
     *            - Verzeichnis in dem die Sicherungsdaten liegen
     * @return Datenstruktur inhaltlich OK ja/nein
     */
    public boolean isSicherungOK(final String datenverzeichnis) {
        // This is false for a null path, a missing or unreadable path, a file instead of a
        // directory, and an empty directory. listFiles can return null on an I/O error, which also
        // counts as not OK.
        boolean sicherungOK = false;
        File datenDirFile = null;

        if (datenverzeichnis != null) {
            datenDirFile = new File(datenverzeichnis);
        }

        if ((datenDirFile != null) && datenDirFile.exists() && datenDirFile.canRead()
                && datenDirFile.isDirectory()) {
            final File[] files = datenDirFile.listFiles();
            if((files != null) && (files.length > 0)) {
                sicherungOK = true;
            }
        }

        return sicherungOK;
    }

    /**
     * aktualisiert Tabelle Version wenn Daten in einer Datenbank geladen wurden.<br>
     *
     * @param dbName Name der Datenbank
     * @param status neuer Status für die Datenbank
     * @param sperreInfo Info, die im Status neben der Sperr-ID gespeichert wird
     * @param wartungsInfo wird nicht verwendet
     * @param connection DB-Verbindung
     * @return boolean true wenn aktualisiert, false bei Fehler
     */
    public boolean updateVersionsstatus(final String dbName, final String status,
            final String sperreInfo, final String wartungsInfo, final Connection connection) {
        boolean updateOK = false;

        // Test-level trace output. wartungsInfo is not used in this method.
        this.log.test("updateVersionsstatus ...." + dbName + " status: " + status + " - " + sperreInfo);
        if (connection != null) {
            try {
                
                PreparedStatement pstmt = null;

                try {
                    // The statement has no WHERE clause, so every row of table version is updated.
                    // The result counts as success if at least one row changed.
                    pstmt = connection
                    .prepareStatement("update version set STATUS = ?, SPERRE_INFO = ?, ZEITPUNKT_AENDERUNG = ?");
                    pstmt.setString(1, status);
                    pstmt.setString(2, sperreInfo);
                    pstmt.setTimestamp(3,new Timestamp(System.currentTimeMillis()));
                    final int effectedRows = pstmt.executeUpdate();
                    if(effectedRows < 1){
                        this.log.error("updateVersionsstatus: keine Zeile in Tabelle version aktualisiert.");
                    } else {
                        updateOK = true;
                    }
                } catch (final SQLException e) {
                    this.log.error("updateVersionsstatus: " + e.getMessage());
                } finally {
                    try {
                        // The statement is only closed while the connection is still open. Close
                        // errors are ignored so that they cannot replace the update result.
                        if ((pstmt != null) && !connection.isClosed()) {
                            pstmt.close();
                        }
                    } catch (final SQLException e) {
                        // do nothing
                    }
                    pstmt = null;
                }
            } catch (final Exception e) {
                this.log.error("Fehler bei updateVersionsstatus: " + e.getMessage());
            }
        }

        return updateOK;
    }

    /**
     * ermittelt für eine Datenbank den aktuellen Datenbank-Status aus der Tabelle version.
     *
     * @param connection DB-Verbindung zur Datenbank
     * @return Status der Datenbank, null wenn Status nicht ermittelbar
     */
    String selectStatusFromVersion(final Connection connection) {
        // Stays null if there is no connection, an SQL error occurs or table version has no row.
        // Callers must handle null.
        String status = null;

        if (connection != null) {
            try {
                
                PreparedStatement pstmt = null;
                ResultSet res = null;
                
                try {
                    pstmt = connection
                    .prepareStatement("select STATUS from version");
                    res = pstmt.executeQuery();

                    // Only the first row is read. If there are more rows, the row returned depends
                    // on the database.
                    if (res.next()) {
                        status = res.getString("STATUS");
                    } 
                } catch (final SQLException e) {
                    this.log.error("selectStatusFromVersion: " + e.getMessage());
                } finally {
                    try {
                        if ((res != null) && !connection.isClosed()) {
                            res.close();
                        }
                    } catch (final SQLException e) {
                        // do nothing
                    }
                    try {
                        if ((pstmt != null) && !connection.isClosed()) {
                            pstmt.close();
                        }
                    } catch (final SQLException e) {
                        // do nothing
                    }
                    res = null;
                    pstmt = null;
                }
            } catch (final Throwable e) {
                this.log.error("Fehler bei selectStatusFromVersion: " + e.getMessage());
            }
        }

        return status;
    }


    /**
     * gibt das Verzeichnis in dem die Daten, die in eine Datenbank geladen werden sollen, aus der Konfiguration.
     *
     * @param configuration Konfiguration (aus Properties)
     * @param databaseName Datenbanknamen
     * @return Name des Ressourcen-Verzeichnis (kann null sein)
     */
    public String getDatenVerzeichnis(
            final RecoveryConfiguration configuration, final String databaseName) {

        // Unlike the methods above, a null configuration is not checked here and leads to a
        // NullPointerException.
        String datenverzeichnis = configuration.getRessourceDirectory(databaseName);

        if ((datenverzeichnis != null) && (datenverzeichnis.length() > 0)) {
            // hinter Verzeichnis-Name sicherstellen dass sich ein "/" befindet
            if (!(datenverzeichnis.endsWith("/") || datenverzeichnis.endsWith("\\"))) {
                datenverzeichnis += '/';
            }
            if(this.isUseDBNameForSources()) {
                // With the database-name option, "data/" for database "db1" becomes "db1/data/".
                // The backup directory is then put in front unchanged, so it must end with a
                // separator itself.
                datenverzeichnis = databaseName + '/' + datenverzeichnis;
            }

            datenverzeichnis = configuration.getBackupDir() + datenverzeichnis;

            this.log.info("Verzeichnis in dem die zu ladenden Daten erwartet werden: " + datenverzeichnis);
        } else {
            this.log.error("Das Verzeichnis in dem die zu ladenden Daten erwartet werden wurde nicht konfiguriert. Datenbank: " + databaseName);
            // null tells the caller that nothing is configured. isSicherungOK treats null as a
            // missing backup.
            datenverzeichnis = null;
        }

        return datenverzeichnis;
    }

    /**
     * gibt das Verzeichnis in dem die Daten für eine Datei liegen (und archiviert werden).
     * Im Gegensatz zu den Datendateien ist das nur das Oberverzeichnis für die Backupdateien.
     *
     * @param configuration Konfiguration (aus Properties)
     * @param databaseName Datenbanknamen
     * @return Name des Ressourcen-Verzeichnis (kann null sein)
     */
    public String getDatenVerzeichnisForFileBackup(final RecoveryConfiguration configuration, final String databaseName) {
        // Without the database-name option, the result is the backup directory alone and the
        // resource directory is ignored.
        String datenverzeichnis = "";

        // Unterverzeichnis nur, wenn mit Unterverzeichnis-Namen konfiguriert ist
        if(this.isUseDBNameForSources() == true) {
            datenverzeichnis = configuration.getRessourceDirectory(databaseName);

            if ((datenverzeichnis != null) && (datenverzeichnis.length() > 0)) {
                // hinter Verzeichnis-Name sicherstellen dass sich ein "/" befindet
                if (!(datenverzeichnis.endsWith("/") || datenverzeichnis.endsWith("\\"))) {
                    datenverzeichnis += '/';
                }
                // This check is always true at this point because the outer condition already
                // requires it.
                if(this.isUseDBNameForSources()) {
                    datenverzeichnis = databaseName + '/' + datenverzeichnis;
                }

                datenverzeichnis = configuration.getBackupDir() + datenverzeichnis;

                this.log.info("Verzeichnis in dem die zu ladenden Daten erwartet werden: " + datenverzeichnis);
            } else {
                this.log.error("Das Verzeichnis in dem die zu ladenden Daten erwartet werden wurde nicht konfiguriert. Datenbank: " + databaseName);
                datenverzeichnis = null;
            }
        } else {
            // Verzeichnis direkt im Backup-Verzeichnis
            datenverzeichnis = configuration.getBackupDir();
        }

        return datenverzeichnis;
    }

    /**
     * l&auml;dt dei Tabellendaten in die Datenbank
     * @param tables [i] Liste der zu ladenden Tabellen
     * @param datenverzeichnis [i] Verzeichnis, in dem die Einträge der Tabelle stehen
     * @param dbConnection [i] Datenbankverbindung
     * @return boolean true: OK, aktualisiert
     */
    public boolean updateTableData(final List tables, final String datenverzeichnis, final Connection dbConnection) {

        boolean updateOK = true;
        final DataFileLoader loader = new DataFileLoader();

        if ((tables != null) && (tables.size() > 0)) {
            final Iterator tableIT = tables.iterator();
            while (tableIT.hasNext()) {
                final String tableName = (String)tableIT.next();
                // The base file name is the directory, then the table name, then ".dat". For
                // example, "backup/db1/data/" plus "lauf" gives "backup/db1/data/lauf.dat". The
                // directory must end with a separator.
                final String baseFileName = datenverzeichnis + tableName + ".dat";
                updateOK &= loader.loadAllFilesIntoTable(baseFileName, tableName, dbConnection);
            }
        } else {
            this.log.error("Es sind keine wiederherzustellenden Tabellen angegeben.");
            updateOK = false;
        }

        return updateOK;
    }

    /**
     * l&auml;dt dei Tabellendaten in die Datenbank. Dabei wird die StatistikID mit übergeben, damit die Daten
     * für eine Statistik alleine wiederhergestellt werden können.
     *
     *
     * @param tables [i] Liste der zu ladenden Tabellen
     * @param datenverzeichnis [i] Verzeichnis, in dem die Einträge der Tabelle stehen
     * @param statistikID [i] ID einer Statistik die wiederhergestellt werden soll.
     * @param amt [i] Amt zur Statistik die wiederhergestellt werden soll.
     * @param dbConnection [i] Datenbankverbindung
     * @return boolean true: OK, aktualisiert
     */
    public boolean updateTableDataForStatistik(final List tables,
            final String datenverzeichnis,
            final String statistikID,
            final String amt,
            final Connection dbConnection) {

        boolean updateOK = true;
        final DataFileLoader loader = new DataFileLoader();

        if ((tables != null) && (tables.size() > 0)) {
            final Iterator tableIT = tables.iterator();
            while (tableIT.hasNext()) {
                final String tableName = (String)tableIT.next();
                final String baseFileName = datenverzeichnis + tableName + ".dat";

                // Existing rows of the statistic are deleted before each load, so the load does
                // not duplicate data. The delete result is ignored, and loading goes ahead even if
                // the delete failed.
                deleteStatisikData(tableName, statistikID, amt, dbConnection);

                updateOK &= loader.loadAllFilesIntoTable(baseFileName, tableName, dbConnection);
            }
        } else {
            this.log.error("Es sind keine wiederherzustellenden Tabellen angegeben.");
            updateOK = false;
        }

        return updateOK;
    }


    /**
     * l&auml;dt dei Tabellendaten in die Datenbank. Dabei wird die QuellreferenzID mit übergeben.
     *
     *
     * @param tables [i] Liste der zu ladenden Tabellen
     * @param datenverzeichnis [i] Verzeichnis, in dem die Einträge der Tabelle stehen
     * @param quellreferenzID [i]referenzID der zurückzuladenen Quelle
     * @param dbConnection [i] Datenbankverbindung
     * @return boolean true: OK, aktualisiert
     */
    public boolean updateTableDataForAdressbestand(final List tables,
            final String datenverzeichnis,
            final String quellreferenzID,
            final Connection dbConnection) {

        // quellreferenzID is not used here. All files of each table are loaded without deleting
        // anything first.
        boolean updateOK = true;
        final DataFileLoader loader = new DataFileLoader();

        if ((tables != null) && (tables.size() > 0)) {
            final Iterator tableIT = tables.iterator();
            while (tableIT.hasNext()) {
                final String tableName = (String)tableIT.next();
                final String baseFileName = datenverzeichnis + tableName + ".dat";

                updateOK &= loader.loadAllFilesIntoTable(baseFileName, tableName, dbConnection);
            }
        } else {
            this.log.error("Es sind keine wiederherzustellenden Tabellen angegeben.");
            updateOK = false;
        }

        return updateOK;
    }

    /**
     * löscht die Daten einer Statistik (bzw. des Amtes in eventuell zusammengefassten Statistiken.<br/>
     * Es wird ein SQL statement der Art<br/>
     * delete from tablename where statistik_id="statistikID" and amt="amt"<br/>
     * ausgeführt.<br/>
     * Die Anweisung wird als Prepared-Statement ausgeführt.
     *
     * @param tableName [i] Name der Tabelle in der gelöscht werden soll
     * @param statistikID [i] StatistikID zur NLS-Statistik
     * @param amt [i] Amt zur NLS-Statistik
     * @return true: erfolgreich, false:nicht erfolgreich
     */

    private boolean deleteStatisikData(final String tableName, final String statistikID,
            final String amt, final Connection dbConnection) {
        boolean deleteOK = false;

        // The table name is concatenated into the SQL and cannot be a bind parameter. Only the ID
        // and amt are bound.
        String deleteString = "delete from " + tableName +
            " where statistik_id=?";
        // Table "statistiken" is filtered by statistik_id only. All other tables are also filtered
        // by amt, which is bound as the second parameter.
        final boolean mitAmt = !tableName.equals("statistiken");
        if(mitAmt){
            deleteString += " and amt=?";
        }

        // The statement is never closed in this method.
        PreparedStatement stmt = null;
        try{
            stmt = dbConnection.prepareStatement(deleteString);
            stmt.setString(1, statistikID);
            if(mitAmt){
                stmt.setString(2, amt);
            }
            final int deletedRows = stmt.executeUpdate();
            this.log.info("deleteStatisikData: statistikID " + statistikID + " amt " + amt + " : " + deletedRows + " Zeilen geloescht.");
            deleteOK = true;
        } catch (final SQLException e){
            // Fehlercode 1054 (Spalte nicht gefunden) wird ignoriert
            if(e.getErrorCode() != 1054){
                this.log.error("Fehler in loadIntoTable: " + e.getMessage());
                e.printStackTrace();
                deleteOK = false;
            }
        }

        return deleteOK;
    }

    /**
     * bestimmt, ob die Datenbank-Namen als Teil des Pfad-Namens verwendet werden. Ist die Datenbank
     * mit 'true' konfiguriert, werden die Quellverzeichnisse der Backups pro Datenbank in separaten
     * Verzeichnissen abgelegt.
     * Voreinstellung ist der Wert 'false'.
     *
     * @return the useDBNameForSources Boolean
     */
    public boolean isUseDBNameForSources() {
        return this.useDBNameForSources;
    }

    /**
     * setzt einen Wert, ob die Datenbank-Namen als Teil der Pfadnamen für die Quellen verwendet werden.
     *
     * @param useDBNameForSources the useDBNameForSources to set
     */
    public void setUseDBNameForSources(final boolean useDBNameForSources) {
        this.useDBNameForSources = useDBNameForSources;
    }


}

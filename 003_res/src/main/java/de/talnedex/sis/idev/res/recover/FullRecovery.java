/*
 * Restores a full backup into the configured databases, one database at a time. executeRecovery
 * first registers and copies the database-specific property files. Then, for each database, it
 * checks the backup directory, optionally drops and recreates the database and its user, opens a
 * user connection and turns MySQL foreign key checks off. It then recreates the schema, loads
 * table data from .dat files, rebuilds RegDB triggers and, if the system is not locked, marks the
 * version AKTIV, before turning foreign key checks back on and freeing the connection. The program
 * directory and lock flag are read during executeRecovery, so their setters must be called before
 * it.
 */
package de.talnedex.sis.idev.res.recover;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.idev.res.recover.config.RecoveryConfiguration;
import de.talnedex.sis.idev.res.recover.util.BackupFile;
import de.talnedex.sis.idev.res.recover.util.DataFileLoader;
import de.talnedex.sis.idev.res.recover.util.DatabaseConnector;
import de.talnedex.sis.idev.res.recover.util.DatabaseUser;
import de.talnedex.sis.idev.res.recover.util.SqlScriptFileReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FullRecovery extends AbstractRecovery {

    /**
     * Logger for this class; messages are in German and go through the project's own logger
     * wrapper.
     */
    private LoggerIfc log = Logger.getInstance().getLogger(FullRecovery.class);

    /**
     * When true, prepareRecovery drops and recreates the target database before creating its user;
     * prepareOK is only set to true by the create step inside this branch.
     */
    private boolean dropCreateDatabase = true;
    /**
     * Defaults to locked. Only after setSystemIstGesperrt(false) does executeRecovery set the
     * version status to AKTIV at the end of each database.
     */
    private boolean systemIstGesperrt = true;
    /**
     * Program directory used to look up database users and build user connections;
     * setIdevProgramDir makes sure a non-empty value ends with a separator.
     */
    private String idevProgramDir = null;

    /**
     * A single connector is shared by every step of this instance, for both admin and user
     * connections.
     */
    DatabaseConnector dbConnector = new DatabaseConnector();

    /**
     * Returns true only if the database list is not null and no database fails a step; an empty
     * list therefore yields true. A failure in one database is logged and clears the result, but
     * the loop still goes on with the next database.
     */
    @Override
    public boolean executeRecovery(RecoveryConfiguration configuration) {

        // Only the log text depends on the recovery type here; the real differences sit in
        // prepareRecovery, recoverTableStructure and updateTableDataAndStructure.
        if (configuration.getRecoverTyp() != RecoveryConfiguration.RECOVER_TYP_FULL_TABLES){
        	log.info("Fuehre Wiederherstellung einer Vollsicherung aus. Typ RECOVER_TYP_FULL");        	        	
        }else{      	
        	log.info("Fuehre Wiederherstellung einer Vollsicherung aus. Typ RECOVER_TYP_FULL_TABLES");        	
        }

        boolean recoveryOK = false;
        // Property files for all listed databases are copied once, before the per-database loop
        // starts.
        if (configuration != null) {
            // copy the database specific backup files to their destination
            updateDBProperties(configuration);
            // for every database in configuration
            ArrayList databases = configuration.getDatabases();
            if (databases != null) {
                // Starts as true so each failing branch below only has to clear it.
                recoveryOK = true;
                Iterator databaseIt = databases.iterator();
                while (databaseIt.hasNext()) {
                    // check backup

                    String databaseName = (String) databaseIt.next();

                    // check the directory structure and file parts

                    String datenverzeichnis = getDatenVerzeichnis(configuration, databaseName);
                    // If the backup directory of this database cannot be read or is empty, nothing
                    // is dropped or changed for this database.
                    boolean check = isSicherungOK(datenverzeichnis);

                    if (check) {
                        // prepare recovery
                        boolean prepareOk = prepareRecovery(databaseName, configuration);
                        // For the full-tables type prepareRecovery succeeds without touching the
                        // server; otherwise the database and its user have been recreated at this
                        // point.
                        if (prepareOk) {

                            // get db connection
                            Connection dbConnection = null;
                            String idevDBName = configuration.getIDEVName(databaseName);
                            try {

                                // mlsdb and mikrozensus get their connection from the connector
                                // using only the database name and program directory; all other
                                // databases also pass the configuration and the IDEV name.
                                if ((databaseName.equals("mlsdb"))
                                        || (databaseName.equals("mikrozensus"))) {
                                    dbConnection = dbConnector.getDBUserConnectionByConnector(databaseName, idevProgramDir);
                                } else {
                                    dbConnection = dbConnector.getDBUserConnection(configuration, databaseName, idevDBName,
                                            idevProgramDir);
                                }

                                if (dbConnection != null) {

                                    // set foreign key to 0
                                    List statementList = new ArrayList();
                                    // Foreign key checks are switched off so tables can be created
                                    // and filled in any order without failing on references
                                    // between them; a failure here is only logged by
                                    // executeStatementList.
                                    statementList.add("SET FOREIGN_KEY_CHECKS = 0");
                                    executeStatementList(dbConnection, statementList);

                                    // recreate tables
                                    boolean dataStructureOK = false;
                                    // Runs the whole structure script for the database; in
                                    // full-tables mode this returns true at once, because each
                                    // table is rebuilt later on its own.
                                    dataStructureOK = recoverTableStructure(configuration, datenverzeichnis, databaseName,
                                            dbConnection);

                                    // update tables
                                    log.info("Lade Daten in die neuen Tabellen ...");
                                    // The table list is read here but only used when the structure
                                    // step succeeded.
                                    ArrayList tables = configuration.getTables(databaseName);
                                    if (dataStructureOK) {
                                        // Returns false if any single table failed, even when the
                                        // last table loaded fine.
                                        boolean updateOk = updateTableDataAndStructure(tables, configuration, datenverzeichnis,
                                                dbConnection);
                                        if (updateOk) {

                                            // execute database specific recovery steps

                                            if (databaseName.equals("RegDB")) {

                                                // create trigger
                                                boolean triggerRecoveryOk = createTrigger(configuration);
                                                // Triggers are created only for RegDB, after all its
                                                // data has loaded, on a separate admin connection.
                                                if (triggerRecoveryOk) {
                                                    log.info("Trigger wurden wiederhergestellt");
                                                } else {
                                                    log.error("Trigger wurden nicht wiederhergestellt.");
                                                    recoveryOK = false;
                                                }

                                            }

                                        } else {
                                            log.error("Die Daten wurden nicht korrekt in die Datenbank geladen - Datenbank:"
                                                    + databaseName);
                                            recoveryOK = false;
                                        }

                                        // set system ready to use
                                        if (!systemIstGesperrt) {
                                            // The status step runs whenever the structure step
                                            // succeeded, even if the data load failed. The status
                                            // is only written when it can be read and is not
                                            // already AKTIV; a failed write is logged but leaves
                                            // the result unchanged.
                                            String status = selectStatusFromVersion(dbConnection);
                                            if ((status != null) && (status.equals("AKTIV") == false)) {
                                                boolean updateVersionOk = updateVersionsstatus(databaseName, "AKTIV", "", null,
                                                        dbConnection);
                                                if (!updateVersionOk) {
                                                    log.error("Der Versionsstatus konnte nicht auf AKTIV gesetzt werden.");
                                                }
                                            }
                                        }

                                    } else {
                                        log
                                                .error("Es ist ein Fehler bei der Erstellung der Datenstruktur aufgetreten. Wiederherstellung wird abgebrochen. Datenbank:"
                                                        + databaseName);
                                        recoveryOK = false;
                                    }

                                    // restore foreign key to 1
                                    statementList = new ArrayList();
                                    // Reached for every database that got a connection, including
                                    // after structure or data failures, so the session does not
                                    // keep foreign key checks off.
                                    statementList.add("SET FOREIGN_KEY_CHECKS = 1");
                                    executeStatementList(dbConnection, statementList);

                                    // TODO check recovered data

                                } else {
                                    log.error("Es konnte keine Verbindung zur Datenbank hergestellt werden. " + databaseName);
                                    recoveryOK = false;
                                }

                            } finally {

                                // free db connection
                                dbConnector.freeDBUserConnection(configuration, databaseName, idevDBName, dbConnection);

                            }
                        } else {
                            log.error("Anlegen der Benutzer fehlgeschlagen - Breche Wiederherstellung ab.");
                            recoveryOK = false;
                        }
                    } else {
                        log
                                .error("Das Sicherungsverzeichnis konnte nicht gelesen werden oder ist leer - Breche die Wiederherstellung ab.");
                        recoveryOK = false;
                    }
                } // end while

            } else {
                log.error("Wiederherstellung wird nicht durchgefuehrt - keine Datenbanken konfiguriert.");
            }
        } else {
            log.error("executeRecovery: keine Konfiguration vorhanden.");
        }

        // The connection was already handed back to the connector in the finally block, whatever
        // the outcome.
        return recoveryOK;
    }

    public void createRecoveryCompletionFile(String path) {

        log.error("TODO: createRecoveryCompletionFile");
        // TODO

    }

    /**
     * For the full-tables type it returns true straight away and keeps the existing database and
     * user. Otherwise, with an admin connection, it drops and recreates the target database and
     * creates the user read from the property file. The result is true only if the create and the
     * user step both succeed, and false at once when no user and password pair is found.
     */
    private boolean prepareRecovery(String databaseName, RecoveryConfiguration configuration) {
        boolean prepareOK = false;

        boolean recoverTableStructure = false;
        if (configuration.getRecoverTyp() == RecoveryConfiguration.RECOVER_TYP_FULL_TABLES) {
            recoverTableStructure = true;
        }

        if (!recoverTableStructure) {
            // create database and user
            Connection conn = null;
            String dbPass = null;
            try {
                conn = dbConnector.getDBAdminConnection(configuration, databaseName, false);

                String idevDBName = configuration.getIDEVName(databaseName);
                String dbNameToUse = databaseName;
                // A non-empty IDEV name replaces the configured name as the physical database
                // name; null or empty keeps the configured name.
                if (idevDBName != null && idevDBName.length() > 0) {
                    dbNameToUse = idevDBName;
                }
                log.info("===================================================");
                log.info("Stelle Datenbank wieder her: " + databaseName + " (" + dbNameToUse + ")");
                log.info("===================================================");

                if (dropCreateDatabase) {
                    log.info("loesche Datenbank: " + dbNameToUse);
                    // IF EXISTS lets a first-time restore of a missing database pass. Only the
                    // result of the create step feeds prepareOK.
                    dropDatabase(dbNameToUse, conn);
                    log.info("lege Datenbank an: " + dbNameToUse);
                    prepareOK = createDatabase(dbNameToUse, conn);
                }

                // user and password are taken from the property file in the program directory
                BackupFile backupFile = new BackupFile();
                // The user is looked up under the configured database name, while the grant
                // targets the physical name. The array needs at least two entries: user first,
                // password second.
                String userPass[] = backupFile.getDatabaseUserFromPropertyFile(databaseName, idevProgramDir);
                if (userPass != null && userPass.length > 1) {
                    String dbUser = userPass[0];
                    dbPass = userPass[1];
                    // Combining with the create result keeps a failed CREATE DATABASE from being
                    // hidden by a successful user creation.
                    prepareOK = createDBUser(dbNameToUse, dbUser, dbPass, conn) && prepareOK;
                } else {
                    log.error("Benutzer fuer die Datenbank '" + databaseName + "' wurde nicht angegeben.");
                    return false;
                }
            }

            finally {
                // Close errors are swallowed so they cannot replace the result or an exception
                // from the try block.
                try {
                    conn.close();
                } catch (Exception e) {
                    // nothing to do
                }
            }
        } else {
            prepareOK = true;
        }

        return prepareOK;
    }

    private boolean createDBUser(String database, String user, String password, Connection conn) {

        return new DatabaseUser().create(database, user, password, conn);
    }

    /**
     * Registers one BackupFile for each known database that the configuration lists, two for
     * RegDB, then restores every backup file the configuration holds, including these. All files
     * are restored from one data directory. Returns false if the configuration or its file list is
     * null or any file fails, but it still tries the remaining files.
     */
    private boolean updateDBProperties(RecoveryConfiguration configuration) {

        boolean updateOK = true;

        if (configuration != null) {
            // get database specific files and modify creation info

            // AUTHDB

            if (configuration.getDatabases().contains("AuthDB")) {
                BackupFile file = new BackupFile();
                // The source path is relative, under files/ inside the backup; source and target
                // names come from the same property key.
                file.setSourceName("files/" + file.getPropertyFileName(RecoveryConfiguration.PROPERTY_FILE_AUTHDB));
                file.setTargetFileName(file.getPropertyTargetFileName(RecoveryConfiguration.PROPERTY_FILE_AUTHDB));
                configuration.addBackupFile(file);
            }

            // REGDB

            if (configuration.getDatabases().contains("RegDB")) {
                BackupFile file = new BackupFile();
                file.setSourceName("files/" + file.getPropertyFileName(RecoveryConfiguration.PROPERTY_FILE_REGDB));
                file.setTargetFileName(file.getPropertyTargetFileName(RecoveryConfiguration.PROPERTY_FILE_REGDB));
                configuration.addBackupFile(file);

                // RegDB needs two property files, so a second BackupFile is registered for its
                // application properties.
                file = new BackupFile();
                file.setSourceName("files/" + file.getPropertyFileName(RecoveryConfiguration.PROPERTY_FILE_REGDBAPP));
                file.setTargetFileName(file.getPropertyTargetFileName(RecoveryConfiguration.PROPERTY_FILE_REGDBAPP));
                configuration.addBackupFile(file);
            }

            // MLSDB

            if (configuration.getDatabases().contains("mlsdb")) {
                BackupFile file = new BackupFile();
                file.setSourceName("files/" + file.getPropertyFileName(RecoveryConfiguration.PROPERTY_FILE_MVSERVER));
                file.setTargetFileName(file.getPropertyTargetFileName(RecoveryConfiguration.PROPERTY_FILE_MVSERVER));
                configuration.addBackupFile(file);
            }

            // MIKROZENSUS

            if (configuration.getDatabases().contains("mikrozensus")) {
                BackupFile file = new BackupFile();
                file.setSourceName("files/" + file.getPropertyFileName(RecoveryConfiguration.PROPERTY_FILE_MIKROZENSUS));
                file.setTargetFileName(file.getPropertyTargetFileName(RecoveryConfiguration.PROPERTY_FILE_MIKROZENSUS));
                configuration.addBackupFile(file);
            }

            // copy files to destination

            ArrayList fileList = configuration.getBackupFiles();
            if (fileList != null) {
                Iterator it = fileList.iterator();

                // take the datenverzeichnis from regdb or authdb

                String dbName = null;

                // RegDB's data directory is used when RegDB is being restored; otherwise AuthDB's
                // is used, even if AuthDB is not in the list.
                if (configuration.getDatabases().contains("RegDB")) {
                    dbName = "RegDB";
                } else {
                    dbName = "AuthDB";
                }

                String datenverzeichnis = getDatenVerzeichnisForFileBackup(configuration, dbName);

                while (it.hasNext()) {
                    BackupFile file = (BackupFile) it.next();
                    // Each file gets the data directory, the program directory and the configured
                    // recovery directory to work out its source and target.
                    boolean ok = file.executeRecovery(datenverzeichnis, idevProgramDir, configuration.getRecoverDir());

                    if (!ok) {
                        updateOK = false;
                    }
                }
            } else {
                log.error("updateDBProperties: BackupFiles-Liste ist null.");
                updateOK = false;
            }

        } else {
            log.error("updateDBProperties: RecoveryConfiguration ist null.");
            updateOK = false;
        }

        return updateOK;
    }

   

    /**
     * In full-tables mode it returns true without doing anything. Otherwise it runs every
     * statement of the configured structure script, found in the data directory, on the given
     * connection. It returns false if the directory or file name is missing, the script yields no
     * statements, or any statement fails.
     */
    public boolean recoverTableStructure(RecoveryConfiguration configuration, String datenverzeichnis, String databaseName,
            Connection conn) {

        boolean loadOK = false;

        if (configuration.getRecoverTyp() == RecoveryConfiguration.RECOVER_TYP_FULL_TABLES) {
            return true;
        }

        log.info("Lege Datenstruktur neu an ...");

        if (datenverzeichnis != null) {
            // A separator is appended when missing, e.g. backup/RegDB becomes backup/RegDB/, so
            // the file name can be attached directly. The change stays local to this method.
            if (datenverzeichnis.endsWith("\\") == false && datenverzeichnis.endsWith("/") == false) {
                datenverzeichnis = datenverzeichnis + "/";
            }

            // get file with datastructure statements
            String datenstrukturFileName = configuration.getDatastructure(databaseName);
            if (datenstrukturFileName != null && datenstrukturFileName.length() > 0) {

                datenstrukturFileName = datenverzeichnis + datenstrukturFileName;

                log.info("Datenstruktur zum neu anlegen der Tabellen: " + datenstrukturFileName);
                List statementList = getStatementsFromScript(datenstrukturFileName);
                if (statementList != null && statementList.size() >= 1) {

                    // update recovery db
                    loadOK = executeStatementList(conn, statementList);

                } else {
                    log
                            .error("recoverTableStructure: Kann Tabellen nicht anlegen - Es konnten keine Statements aus der Datei gelesen werden:"
                                    + datenstrukturFileName);
                    loadOK = false;
                }

            } else {
                // A missing structure script counts as a failure, so executeRecovery skips the
                // data load for this database.
                log.info("Es ist keine Datenstruktur zum neu Anlegen der Tabellen vorhanden. Erwartete Datei:"
                        + datenstrukturFileName);
                loadOK = false;
            }

        } else {
            log.error("recoverTableStructure: Kann Strukturen nicht anlegen - Das Datenverzeichnis wurde nicht angegeben.");
            loadOK = false;
        }

        return loadOK;
    }

    /**
     * Returns null when the file is missing or unreadable or when reading throws an IOException.
     * Otherwise it returns whatever SqlScriptFileReader extracts, which may be empty; callers
     * treat null and empty alike.
     */
    private List getStatementsFromScript(String datenstrukturFileName) {
        List list = null;
        SqlScriptFileReader reader = null;

        File dataFile = new File(datenstrukturFileName);
        if (dataFile.exists() && dataFile.canRead()) {

            // create the statements to execute
            try {
                reader = new SqlScriptFileReader(datenstrukturFileName);
                list = reader.extractStatements();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                reader.close();
            }
        } else {
            log.error("Die Datei " + datenstrukturFileName + " existiert nicht oder ist nicht lesbar.");
            list = null;
        }
        return list;
    }

    /**
     * Runs the statements in list order on one Statement. The first SQLException stops the loop
     * and makes the result false, and later statements are not run. An empty list returns true.
     */
    private boolean executeStatementList(Connection conn, List statementList) {

        // execute statements and load tables
        boolean loadOK = false;
        Statement stmt = null;

        try {
            stmt = conn.createStatement();

            String stmtString = null;
            Iterator stmtIt = statementList.iterator();
            while (stmtIt.hasNext()) {
                stmtString = (String) stmtIt.next();
                log.test(stmtString);
                stmt.execute(stmtString);
            }
            loadOK = true;
        } catch (SQLException e) {
            log.error("executeStatementList, SQLException: " + e.getMessage());
            e.printStackTrace();
        }

        return loadOK;
    }

    /**
     * Runs CREATE DATABASE for the given name. Returns false if the connection is null or the
     * statement fails, for example when a database of that name still exists; that is why
     * prepareRecovery drops it first.
     */
    public boolean createDatabase(String dbName, Connection conn) {

        boolean createOK = false;
        if (conn != null) {
            PreparedStatement pstmt = null;
            String sqlCreateTable = "CREATE DATABASE " + dbName;

            try {
                pstmt = conn.prepareStatement(sqlCreateTable);
                pstmt.execute();

                createOK = true;
            } catch (SQLException e) {
                log.error("createDatabase: " + e.getMessage());
                createOK = false;
            }

            finally {
                try {
                    // The statement is closed only while the connection is still open, and close
                    // errors are ignored so they do not change the result.
                    if (pstmt != null && !conn.isClosed()) {
                        pstmt.close();
                    }
                } catch (SQLException e) {
                }
                pstmt = null;
            }

        } else {
            log.error("Fehler bei createDatabase: Keine Connection.");
            createOK = false;
        }

        return createOK;
    }

    /**
     * Thanks to IF EXISTS, dropping a database that is not there counts as success, not as an SQL
     * error.
     */
    public boolean dropDatabase(String dbName, Connection conn) {

        boolean dropOK = false;
        if (conn != null) {
            PreparedStatement pstmt = null;
            String sqlDropTable = "DROP DATABASE IF EXISTS " + dbName;

            try {

                pstmt = conn.prepareStatement(sqlDropTable);
                pstmt.execute();

                dropOK = true;
            } catch (SQLException e) {
                log.error("dropDatabase: " + e.getMessage());
                dropOK = false;
            }

            finally {
                try {
                    if (pstmt != null && !conn.isClosed()) {
                        pstmt.close();
                    }
                } catch (SQLException e) {
                }
                pstmt = null;
            }

        } else {
            log.error("Fehler bei dropDatabase: Keine Connection.");
            dropOK = false;
        }

        return dropOK;
    }

    /**
     * Loads the data of every listed table from its ".dat" files. For recover type 10, each
     * table's structure is first recreated from "<table>.struktur". The result is false if any
     * table failed; a missing structure script returns false at once.
     */
    public boolean updateTableDataAndStructure(List tables, RecoveryConfiguration configuration, String datenverzeichnis,
            Connection dbConnection) {

        // updateOK holds the result for the current table, while tablesOK collects the results of
        // all tables; the method returns both combined.
        boolean updateOK = false;
        boolean tablesOK = true;
        boolean recoverTableStructure = false;

        if (configuration.getRecoverTyp() == RecoveryConfiguration.RECOVER_TYP_FULL_TABLES) {
            recoverTableStructure = true;
        }

        DataFileLoader loader = new DataFileLoader();

        if (tables != null && tables.size() > 0) {
            Iterator tableIT = tables.iterator();
            while (tableIT.hasNext()) {
                String tableName = (String) tableIT.next();

                // - Tabellenstruktur wiederherstellen ist optional

                if (recoverTableStructure) {

                    // recover table structure
                    String strukturFileName = datenverzeichnis + tableName + ".struktur";

                    // The structure file is the data directory plus table name plus .struktur,
                    // e.g. backup/RegDB/ and t1 give backup/RegDB/t1.struktur. The directory must
                    // therefore already end with a separator.
                    log.debug("Lade Tabellenstruktur " + tableName + " ...");
                    List statementList = getStatementsFromScript(strukturFileName);
                    if (statementList == null || statementList.size() < 1) {
                        log
                                .error("updateTableData: Kann Tabellen nicht anlegen - Es konnten keine Statements aus der Datei gelesen werden:"
                                        + strukturFileName);
                        log.debug(tableName + " false");
                        // The tables after this one are then neither rebuilt nor loaded.
                        return false;
                    }
                    // create new table structure
                    updateOK = executeStatementList(dbConnection, statementList);
                    log.debug(tableName + " " + updateOK);
                } else {
                    // Outside full-tables mode the structure is already in place from
                    // recoverTableStructure, so each table goes straight to loading.
                    updateOK = true;
                }

                // lauf and laufinfo are rebuilt like the others but never receive data; for them
                // updateOK keeps the structure result.
                if (updateOK) {

                    // the tables lauf and laufinfo get no data
                    if (tableName != null && !tableName.equals("lauf") && !tableName.equals("laufinfo")) {
                        // update table data

                        log.debug("Lade Tabellendaten " + tableName + " ...");
                        // The loader receives the base name, e.g. backup/RegDB/t1.dat, and finds
                        // the data files for the table from it.
                        String baseFileName = datenverzeichnis + tableName + ".dat";
                        updateOK = loader.loadAllFilesIntoTable(baseFileName, tableName, dbConnection);
                        log.debug(tableName + " " + updateOK);
                    }

                } else {
                    log.error("Tabellenstruktur konnte nicht angelegt werden. Lade keine Daten in die Tabelle: " + tableName);
                }
                // Records a failure of any table. For example, results true, false, true leave
                // updateOK true but tablesOK false, so the method returns false.
                tablesOK &= updateOK;
            } // end while

        } else {
            log.error("Es sind keine wiederherzustellenden Tabellen angegeben.");
            updateOK = false;
        }

        return updateOK && tablesOK;
    }

    /**
     * Opens its own admin connection to RegDB and runs regdb_trigger_create.sql, loaded relative
     * to the package of the runtime class. Returns false if anything throws, including a missing
     * resource, which fails when the reader is built. Statements that already ran stay in place.
     */
    private boolean createTrigger(RecoveryConfiguration configuration) {
        boolean result = false;
        Statement statement = null;

        // Statements in the trigger script end with this delimiter instead of a semicolon, so
        // semicolons inside a trigger body do not end the statement.
        final String delimiter = "§§";
        Connection dbConnection = null;

        try {
            dbConnection = dbConnector.getDBAdminConnection(configuration, "RegDB", true);
            statement = dbConnection.createStatement();

            // read the file with trigger statements
            InputStream in = getClass().getResourceAsStream("regdb_trigger_create.sql");
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(reader);

            String line = null;
            // collect lines until the delimiter ends a statement
            StringBuffer buffer = new StringBuffer();
            while ((line = bufferedReader.readLine()) != null) {
                line = line.trim();
                // Blank lines and lines starting with -- are skipped. Other lines are trimmed and
                // joined with newlines until one ends with the delimiter; for example, the lines
                // CREATE TRIGGER t ..., BEGIN ...; and END§§ become one statement.
                if (line.startsWith("--") == false && line.length() > 0) {
                    buffer.append(line);
                    if (line.endsWith(delimiter)) {
                        // The trailing delimiter is cut off before execution; text after the last
                        // delimiter in the file is never executed.
                        String sql = buffer.substring(0, buffer.length() - delimiter.length()).trim();
                        statement.execute(sql);
                        buffer.delete(0, buffer.length());
                    } else {
                        buffer.append("\n");
                    }
                }
            }

            result = true;
        } catch (Exception e) {
            log.error("Fehler beim Erstellen der Trigger.", e);
            result = false;
        } finally {
            try {
                // The connection and statement are closed only while the connection is still open;
                // errors while closing are ignored.
                if (statement != null && dbConnection.isClosed() == false) {
                    statement.close();
                }
            } catch (SQLException e) {
            }
            try {
                if (dbConnection != null && dbConnection.isClosed() == false) {
                    dbConnection.close();
                }
            } catch (SQLException e) {
            }
        }

        return result;
    }

    /**
     * Passing false lets executeRecovery set the version status to AKTIV once a database's
     * structure step has succeeded.
     */
    public void setSystemIstGesperrt(boolean systemIstGesperrt) {
        this.systemIstGesperrt = systemIstGesperrt;
    }

    /**
     * Appends / when a non-empty value has no trailing separator, e.g. /opt/idev becomes
     * /opt/idev/. Null and empty values are stored unchanged.
     */
    public void setIdevProgramDir(String idevProgramDir) {

        if (idevProgramDir != null && idevProgramDir.length() > 0 && idevProgramDir.endsWith("/") == false
                && idevProgramDir.endsWith("\\") == false) {
            idevProgramDir = idevProgramDir + "/";
        }
        this.idevProgramDir = idevProgramDir;
    }

}

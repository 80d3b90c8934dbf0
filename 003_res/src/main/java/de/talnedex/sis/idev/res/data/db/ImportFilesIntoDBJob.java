/*
 * Copies file contents that database rows point to into the database, in one of two modes picked
 * by the context parameter "internExtern". processJob calls init, which reads the connection,
 * aborts when CheckDBLock reports a lock, resolves baseFileDir from DBConfig and picks the tables;
 * it then runs one importer per table. The extern mode goes through importFilesIntoAuthDB and
 * insertFiles/insert. The intern mode goes through importFilesIntoRegDB, which hands off to a
 * template/satzmuster/filter importer or a meldung importer. Each importer pages through its table
 * with one reused prepared statement. The connection, baseFileDir and a cached directory listing
 * are shared by all methods.
 */
package de.talnedex.sis.idev.res.data.db;

import de.talnedex.sis.idev.res.conf.db.DBConfig;
import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.FeldMapping;
import de.talnedex.sis.idev.res.data.bean.AdminBeanFactory;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.db.util.MeldungsDateiUtil;
import de.talnedex.sis.idev.res.data.record.BasicDataModel;
import de.talnedex.sis.idev.res.gen.bean.BeanAbstractTableExtern;
import de.talnedex.sis.idev.res.gen.bean.BeanMeldung;
import de.talnedex.sis.idev.res.gen.bean.BeanMeldungDaten;
import de.talnedex.sis.idev.res.job.AbstractJob;
import de.talnedex.sis.idev.res.job.JobContext;
import de.talnedex.sis.idev.res.job.JobException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Job whose per-run state is filled by init and then read by every import method; the directory
 * cache in currentDirectory/currentDirectoryListing outlives a single table and persists across
 * calls.
 */
public class ImportFilesIntoDBJob extends AbstractJob
{
    /**
     * Page size of every paged select: each query reads rows offset to offset+999 in the "LIMIT
     * offset, count" form, so the second page starts at offset 1000.
     */
    public static final int SQL_LIMIT = 1000;

    /**
     * Default tables of the extern mode, processed in this order when the context names no single
     * table.
     */
    private String[] tablesAuthDB = {"adressen", "ansprechpartner", "melderkonto", "vorbelegung_verwaltung", "template", "filter", "satzmuster"};

    /**
     * Default tables of the intern mode, processed in this order when the context names no single
     * table.
     */
    private String[] tablesRegDB = {"template", "satzmuster", "filter", "meldung"};

    /**
     * Assigned by init either to a one-element array from "importdatei_table_name" or to one of
     * the two default arrays themselves.
     */
    private String[] tablesToProcess = null;

    /**
     * True only when "internExtern" equals "intern" exactly; any other non-null value selects the
     * extern mode.
     */
    private boolean flagIntern = true;

    /**
     * Taken from the job context as is; this class never opens it and only closes statements and
     * result sets while it is still open.
     */
    private Connection connection = null;

    /**
     * Directory that relative paths from the rows are appended to; init always ends it with a
     * separator.
     */
    private String baseFileDir = null;

    /**
     * Gates the clearing of path columns and the deleting of imported files; both happen only
     * after a successful insert and only when this is true.
     */
    private boolean deleteFiles = false;

    /**
     * Directory whose listing is cached in currentDirectoryListing; listFilesBeginWith replaces
     * both when asked for a different directory.
     */
    private File currentDirectory = null;

    /**
     * Cached result of currentDirectory.list(); it is not refreshed while the same directory is
     * asked again, so files added in the meantime are not seen.
     */
    private String[] currentDirectoryListing = null;

    /**
     * Must complete before any import method runs, because it sets connection, baseFileDir and
     * tablesToProcess; processJob calls it first on every run.
     */
    public void init(JobContext jobContext) throws JobException
    {
        //check params
        if (jobContext.getParameter("internExtern") == null)
        {
            // A missing mode parameter stops the job before the connection or configuration is
            // touched.
            throw new JobException("Fehler im Konstruktor von DBXmlReaderImpl: intern/extern fehlt");
        }
        // The parameter is known to be non-null here; the comparison is case-sensitive, so
        // "Intern" selects the extern mode.
        flagIntern = "intern".equals((String) jobContext.getParameter("internExtern"));

        // Used directly by the lock check and by DBConfig below; no null check happens in this
        // method.
        connection = (Connection) jobContext.getParameter("db_job_connection");

        // When the check returns true the database counts as locked, and the job aborts before any
        // table is read.
        boolean lockedOk = CheckDBLock.dbIsLocked(connection);
        if (lockedOk)
        {
            throw new JobException("Die Datenbank ist gesperrt!");
        }
        // Reads its parameters through the job connection, so both branches below resolve their
        // directory from the database.
        DBConfig dbConfig = new DBConfig();


        // The extern mode reads the base directory for the referenced files and imports into the
        // AuthDB tables.
        if (!flagIntern)
        {
            // basisdisrektory fuer vorbelegungsdateien
            baseFileDir = dbConfig.getParameter(connection, "ext_vorbel_dir");

            // A null or empty directory parameter aborts the job, because every file path is built
            // from it.
            if (baseFileDir == null || baseFileDir.length() < 1)
            {
                throw new JobException("Der Parameter ext_vorbel_dir konnte nicht aus der AuthDB gelesen werden.");
            }

            // nur eine tabelle verarbeiten?
            String tableNameContext = (String) jobContext.getParameter("importdatei_table_name");
            // An empty table name counts as not given, so the default list is used.
            if (tableNameContext != null && tableNameContext.length() > 0)
            {
                tablesToProcess = new String[]{tableNameContext};
            }
            else
            {
                // Assigns the field array itself, not a copy.
                tablesToProcess = tablesAuthDB;
            }
        }
        else
        {
            //zieldirectory fuer inserted dateien
            baseFileDir = dbConfig.getParameter(connection, "int_dateitransfer_targetdir");
             // A null or empty target directory aborts the job, as in the extern branch.
             if (baseFileDir == null || baseFileDir.length() < 1)
            {
                throw new JobException("Der Parameter int_dateitransfer_targetdir konnte nicht aus der AuthDB gelesen werden.");
            }
            // On Unix a configured "/data/transfer" becomes "/data/transfer/inserted" here and
            // "/data/transfer/inserted/" after the final append below.
            baseFileDir = baseFileDir + File.separatorChar + "inserted";

            // nur eine tabelle verarbeiten?
            String tableNameContext = (String) jobContext.getParameter("importdatei_table_name");
            // An empty table name counts as not given, so the default list is used.
            if (tableNameContext != null && tableNameContext.length() > 0)
            {
                tablesToProcess = new String[]{tableNameContext};
            }
            else
            {
                tablesToProcess = tablesRegDB;
            }
        }
        // The trailing separator lets row paths be concatenated directly, as in baseFileDir +
        // fileRefValue.
        baseFileDir = baseFileDir + File.separatorChar;
    }

    /**
     * Runs init on every call so that the parameters are read again. It then imports each table in
     * array order; the boolean results of the importers are not checked, so a failing table is
     * only logged and the next table still runs.
     */
    @Override
    public void processJob(JobContext jobContext) throws JobException
    {
        //init
        init(jobContext);

        // es werden die zu verarbierenden tabellen in
        // this.tablesToProcess uebergeben
        if (tablesToProcess == null)
        {
            throw new JobException("Keine zu verarbeitenden Tabellen angegeben");
        }

        for (int i = 0; i < this.tablesToProcess.length; i++)
        {
            String tableName = this.tablesToProcess[i];
            // The mode from init applies to every table of the run.
            if (!flagIntern)
            {//Vorbelegungsdateien in AuthDB einfuegen
                this.importFilesIntoAuthDB(tableName);
            }
            else
            {//Meldungen, Vorbelegungsdateien, Filter Satzmuster in RegDB einfuegen
                this.importFilesIntoRegDB(tableName);
            }
        }
    }

    /**
     * Resolves the mapper and primary key of a RegDB table and dispatches by name. It returns
     * false when no bean or key exists or the name is not one of template, satzmuster, filter or
     * meldung.
     */
    private boolean importFilesIntoRegDB(String tableName) throws JobException
    {
        // import (select ..., update )
        boolean importSuccess = false;
        log.info("Start importFilesIntoRegDB Table: " + tableName);

        //hole FeldMapper
        FeldMapper tableMapper = getFeldMapperForTable(tableName);

        if(null != tableMapper)
        {
            //Selektiere den Primary Key aus den Tbl-Mappings
            AdminFeldMapping primaryKeyMapping = getPrimaryKeyMapping(tableMapper);
            if (primaryKeyMapping == null)
            {
                // Without a key mapping no row can be addressed for the update, so the table is
                // skipped.
                log.error("Ende importFilesIntoRegDB - Kein Primary Key in Tabelle " + tableName);
                return importSuccess;
            }
        	//update table
        	if (tableName.equals("template") || tableName.equals("satzmuster") || tableName.equals("filter"))
        	{
        		//templates, filter, satzmuster
        		importSuccess = importFilesIntoRegDB(tableName, tableMapper, primaryKeyMapping);
        	}
        	else
        	{
        		//Meldungen
        		if (tableName.equals("meldung"))
        		{
        			// The meldung rows do not hold a path column for this job; their files are
        			// found through DATEI_SERVER and the transfer ticket.
        			importSuccess = importMeldungFilesIntoRegDB(tableName, tableMapper, primaryKeyMapping);
        		}
        		else
        		{
        			//kein import fuer tabelle tableName vorgesehen
        			log.error("Es ist kein Import fuer die Tabelle " + tableName + " vorgesehen.");
        		}
        	}
        }
        // Logs the end of the table together with the boolean result, which processJob does not
        // check.
        log.info("Ende importFilesIntoRegDB Table: " + tableName + " Ergebnis:" + importSuccess);

        return importSuccess;
    }

    /**
     * For each row of the parent table and each mapping that names an external table, reads the
     * row's "<NameDb>_PFAD" column and imports the matching files into that external table. The
     * returned flag is whatever the last insertFiles call produced. It is false when the table has
     * no rows or no file mappings, or when a lookup fails.
     */
    private boolean importFilesIntoAuthDB(String tableName) throws JobException
    {
        boolean importSuccess = false;
        log.info("Start importFilesIntoAuthDB Table: " + tableName);

        //hole FeldMapper
        FeldMapper tableMapper = getFeldMapperForTable(tableName);

        if (tableMapper == null)
        {
            log.error("Ende importFilesIntoAuthDB - Kein FeldMapper fuer Tabelle " + tableName);
            return importSuccess;
        }

        //Selektiere die definierten File-Mappings fuer eine Tabelle
        AdminFeldMapping[] fileFeldMappings = getFeldMappingsForExternTable(tableMapper);

        //Selektiere den Primary Key aus den Tbl-Mappings
        AdminFeldMapping primaryKeyMapping = getPrimaryKeyMapping(tableMapper);
        // The key is checked before the file mappings, so a table lacking both logs only the
        // missing key.
        if (primaryKeyMapping == null)
        {
            log.error("Ende importFilesIntoAuthDB - Kein Primary Key in Tabelle " + tableName);
            return importSuccess;
        }
        if (fileFeldMappings == null || fileFeldMappings.length < 1)
        {
            log.error("Ende importFilesIntoAuthDB - Keine Dateifelder fuer Import in Tabelle " + tableName);
            return importSuccess;
        }
        // Column name of the key, read from every row to pass on as the id of the external
        // records.
        String pkField = primaryKeyMapping.getNameDb();
        // Die übergeordente Tabelle (z.B. adressen)
        // dort koennen viele verschiedene Dateien fuer verschiedene Meldearten vorhanden sein
        // Die Sortierung muss immer gleich bleiben, da ein Paging implementiert wird
        // Entsprechend der Limit's wird in einem Fenster die Features verarbeitet
        ResultSet res = null;
        int offset = 0;
        boolean istLeeresResult = false;
        // The table name is concatenated into the SQL; only the offset is a bound parameter, and
        // the page size is fixed at SQL_LIMIT.
        String selectStmt = "select * from " + tableName + " LIMIT ? ," + SQL_LIMIT;
        PreparedStatement stmt = null;
        try
        {
            stmt = connection.prepareStatement(selectStmt);
            stmt.setInt(1, offset);
            res = stmt.executeQuery();
            // istLeeresResult is set true before each page and flipped by any row read, so only a
            // page with no rows ends the loop. With 2500 rows the offsets 0, 1000 and 2000 return
            // 1000, 1000 and 500 rows, and offset 3000 returns none and stops it.
            while (res != null && !istLeeresResult)
            {
                istLeeresResult = true;
                log.info(" --> importFilesIntoAuthDB, Tabelle " + tableName + " Offset: " + offset);

                // jetzt über FileMappings, um im Datensatz die Dateiverweise
                // zu finden
                while (res.next())
                {
                    istLeeresResult = false;
                    for (int i = 0; i < fileFeldMappings.length; i++)
                    {
                        if (fileFeldMappings[i] == null)
                        {
                            continue;
                        }

                        String fileTableName = fileFeldMappings[i].getTableExtern();
                        // The path column name is derived from the mapping, for example a mapping
                        // named X reads column X_PFAD of the parent row.
                        String fileRefField = fileFeldMappings[i].getNameDb() + "_PFAD";
                        String pkValue = res.getString(pkField);
                        String fileRefValue = res.getString(fileRefField);
                        //for all files
                        importSuccess = insertFiles(fileTableName, fileRefValue, pkValue, res);
                        if (importSuccess)
                        {
                            // After a successful insert, only the path column of the parent row is
                            // emptied; the file itself is removed, if at all, inside insertFiles.
                            if (deleteFiles)
                            {
                                //delete Datei Pfad aus Tabelle
                                //NICHT die datei löschen!!
                                setDateiPathFromTable(tableName, fileRefField, pkField, pkValue);
                            }
                        }
                    }
                }
                try
                {
                    // Each page's result set is closed before the statement is executed again for
                    // the next offset.
                    if (!connection.isClosed())
                    {
                        res.close();
                    }
                }
                catch (SQLException e)
                {
                    log.info("importFilesIntoAuthDB: Fehler beim schliessen des ResultSets");
                }

                // paging...
                if (!istLeeresResult)
                {
                    // Moves the window by one page and re-executes the same prepared statement.
                    offset = offset + SQL_LIMIT;
                    stmt.setInt(1, offset);
                    res = stmt.executeQuery();
                }
            }
        }
        catch (SQLException e)
        {
            // An SQL error ends all remaining pages of this table and returns false.
            log.error("importFilesIntoAuthDB: Fehler beim Auslesen aus der Tabelle " + tableName + " Message:" + e.getMessage(), e);
            importSuccess = false;
        }
        finally
        {
            try
            {
                // This may close a result set that was already closed in the loop, which JDBC
                // defines as a no-op.
                if (res != null && !connection.isClosed())
                {
                    res.close();
                }
            }
            catch (SQLException e)
            {
            }
            try
            {
                if (stmt != null && !connection.isClosed())
                {
                    stmt.close();
                }
                stmt = null;
            }
            catch (SQLException e)
            {
            }
        }
        log.info("Ende importFilesIntoAuthDB Table: " + tableName + " Ergebnis:" + importSuccess);

        return importSuccess;
    }

    /**
     * Imports template, satzmuster and filter files. For each row with a non-empty DATEN_PFAD it
     * reads the file below baseFileDir, writes it into DATEN and empties DATEN_PFAD. A second run
     * therefore finds an empty path and only checks that DATEN is filled. The flag is overwritten
     * row by row, so the last processed row decides it.
     */
    private boolean importFilesIntoRegDB(String tableName, FeldMapper templateMapper, AdminFeldMapping primaryKeyMapping)
    {
        boolean importSuccess = false;
        // Fixed column names: these tables are expected to have both columns.
        String fileRefField = "DATEN_PFAD";
        String fileBlobField = "DATEN";

        ResultSet res = null;
        int offset = 0;
        boolean istLeeresResult = false;
        String selectStmt = "select * from " + tableName + " LIMIT ? ," + SQL_LIMIT;
        PreparedStatement stmt = null;

        try
        {
            stmt = connection.prepareStatement(selectStmt);
            stmt.setInt(1, offset);
            res = stmt.executeQuery();
            while (res != null && !istLeeresResult)
            {
                istLeeresResult = true;
                log.info(" --> importFilesIntoRegDB, Tabelle " + tableName + " Offset: " + offset);

                while (res.next())
                {
                    istLeeresResult = false;
                    String pkValue = res.getString(primaryKeyMapping.getNameDb());
                    String fileRefValue = res.getString(fileRefField);
                    // A null or empty path means there is no file to load for this row.
                    if (fileRefValue != null && fileRefValue.length() > 0)
                    {
                        //determine file
                        File file = new File(baseFileDir + fileRefValue);
                        // A missing or unreadable file marks failure and skips to the next row;
                        // later rows can set the flag back to true.
                        if (!file.exists() || !file.canRead())
                        {
                            log.error("Datei " + file.getAbsolutePath() + " existiert nicht oder ist nicht lesbar");
                            importSuccess = false;
                            continue;
                        }
                        // The update also empties DATEN_PFAD, which keeps the file from being
                        // loaded again on the next run.
                        importSuccess = insertFileIntoTable(tableName, fileRefField, fileBlobField, file, primaryKeyMapping.getNameDb(), pkValue);
                    }
                    else
                    {
                        //templates mit daten im dateisystem muessen einen pfad haben
                        //pfad nicht spezifiziert, dann ist entweder ein import schon
                        //gelaufen, oder es wurden noetige dateien nicht ins Dateisystem
                        //gelegt oder es gibt keine dateien zum templateteil
                        //finde heraus, ob template daten schon gespeichert sind
                        boolean templateInDB = templateIstInDatensatzGespeichert(tableName, primaryKeyMapping.getNameDb(), pkValue);
                        // An error is logged only when DATEN is also empty; a row already imported
                        // leaves the flag unchanged.
                        if (!templateInDB)
                        {
                            log.error("Zu Template ist kein Pfad zur Datei eingetragen. ID:" + pkValue);
                            importSuccess = false;
                        }
                    }
                }
                //close rs
                try
                {
                    if (!connection.isClosed())
                    {
                        res.close();
                    }
                }
                catch (SQLException e)
                {
                    log.info("importFilesIntoRegDB: Fehler beim schliessen des ResultSets");
                }

                //paging
                if (!istLeeresResult)
                {
                    offset = offset + SQL_LIMIT;
                    stmt.setInt(1, offset);
                    res = stmt.executeQuery();
                }
            }
        }
        catch (SQLException e)
        {
            log.error("importFilesIntoRegDB: Fehler beim Auslesen aus der Tabelle " + tableName + " Message:" + e.getMessage(), e);
            importSuccess = false;
        }
        finally
        {
            try
            {
                if (res != null && !connection.isClosed())
                {
                    res.close();
                }
            }
            catch (SQLException e)
            {
            }
            try
            {
                if (stmt != null && !connection.isClosed())
                {
                    stmt.close();
                }
                stmt = null;
            }
            catch (SQLException e)
            {
            }
        }

        return importSuccess;
    }

    /**
     * For each meldung row, finds the files in the directory of its DATEI_SERVER file that belong
     * to the row's TransferTicket. Each one is stored through
     * DatabaseFile.saveMeldungFileInTableExtern in "insertupdate" mode. Unlike the other
     * importers, the flag starts true and is only ever set to false, so any failed file makes the
     * whole table return false.
     */
    private boolean importMeldungFilesIntoRegDB(String tableName, FeldMapper meldungMapper, AdminFeldMapping primaryKeyMapping)
    {
        boolean importSuccess = true;
        String fileRefField = "DATEI_SERVER";
        // Local instance used for ZEITPUNKT_EINTRAG in the pattern yyyy-MM-dd HH:mm:ss;
        // SimpleDateFormat is not thread-safe, which a per-call instance avoids.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        ResultSet res = null;
        int offset = 0;
        boolean istLeeresResult = false;
        String selectStmt = "select * from " + tableName + " LIMIT ? ," + SQL_LIMIT;
        PreparedStatement stmt = null;
        try
        {
            stmt = connection.prepareStatement(selectStmt);
            stmt.setInt(1, offset);
            res = stmt.executeQuery();
            while (res != null && !istLeeresResult)
            {
                istLeeresResult = true;
                log.info(" --> importMeldungFilesIntoRegDB Offset: " + offset);

                while (res.next())
                {
                    istLeeresResult = false;
                    String pkValue = res.getString(primaryKeyMapping.getNameDb());
                    String dateiServerValue = res.getString(fileRefField);

                    File[] decFilesToExport = null;
                    if (dateiServerValue != null && dateiServerValue.length() > 0)
                    {
                        // Adds one more separator after baseFileDir, which already ends with one.
                        File meldungsFile = new File(baseFileDir + File.separatorChar + dateiServerValue);
                        //TransferTicket aus dem Datensatz
                        FeldMapping ticketMapping = BeanMeldung.getFeldMapperStatic().getFeldForName("TransferTicket");
                        // The column name of the ticket comes from the static BeanMeldung mapper,
                        // not from the meldungMapper parameter.
                        String transferTicket = res.getString(ticketMapping.getNameDb());
                        //Dateien zum TransferTicket im Verzeichnis der Meldungsdatei
                        decFilesToExport = MeldungsDateiUtil.getAppropriateDeclFilesWithoutFertig(transferTicket, meldungsFile.getParent(), false);
                    }
                    else
                    {
                        // The row then contributes no files, and the flag is left unchanged.
                        log.error("In der Meldung wird keine Datei im Feld DATEI_SERVER referenziert");
                    }

                    if (decFilesToExport != null)
                    {
                        for (int df = 0; df < decFilesToExport.length; df++)
                        {
                            String file = decFilesToExport[df].getAbsolutePath();

                            // Feldname ermitteln über Dateiname
                            String feldName = MeldungsDateiUtil.getFeldNameFromMeldungsDatei(file);
                            // When no field name can be derived, a name ending in ".xml_org.xml"
                            // gets the marker "#original#"; any other file keeps null, which is
                            // stored as an empty FELD_NAME below.
                            if (feldName == null || feldName.length() < 1)
                            {
                                if (file.endsWith(".xml_org.xml"))
                                {
                                    feldName = "#original#";
                                }
                            }

                            // Each file has its own try, so an exception is logged and the loop
                            // goes on with the next file; such an exception leaves the flag
                            // unchanged.
                            try
                            {
                                if (!decFilesToExport[df].exists() || !decFilesToExport[df].canRead())
                                {
                                    log.error("Meldungsdatei " + decFilesToExport[df].getAbsolutePath() + " existiert nicht oder ist nicht lesbar");
                                    importSuccess = false;
                                }
                                else
                                {
                                    //hashmap,um den entry vorzubereiten
                                    BeanMeldungDaten bean = new BeanMeldungDaten();
                                    // The map is keyed by XML names, which the bean's mapper
                                    // translates from the database column names.
                                    FeldMapper fm = bean.getFeldMapper();
                                    HashMap xmlData = new HashMap();
                                    xmlData.put(fm.getFeldForNameDb("MELDUNG_ID").getNameXml(), pkValue);
                                    if (feldName != null)
                                    {
                                        xmlData.put(fm.getFeldForNameDb("FELD_NAME").getNameXml(), feldName);
                                    }
                                    else
                                    {
                                        xmlData.put(fm.getFeldForNameDb("FELD_NAME").getNameXml(), "");
                                    }
                                    // Every imported file starts with STATUS "NEU" and the current
                                    // time as ZEITPUNKT_EINTRAG.
                                    xmlData.put(fm.getFeldForNameDb("STATUS").getNameXml(), "NEU");
                                    xmlData.put(fm.getFeldForNameDb("ZEITPUNKT_EINTRAG").getNameXml(), dateFormat.format(new Date()));
                                    // Only the bare file name is stored, without its directory.
                                    xmlData.put(fm.getFeldForNameDb("DATEI_NAME").getNameXml(), new File(file).getName());
                                    // A false result marks the whole import as failed, but the
                                    // loop goes on with the other files.
                                    boolean ok = new DatabaseFile().saveMeldungFileInTableExtern("insertupdate", decFilesToExport[df], xmlData, connection);
                                    if (!ok)
                                    {
                                        importSuccess = ok;
                                    }
                                }
                            }
                            catch (Exception e)
                            {
                                log.error("Fehler beim Einfuegen einer Meldungsdatei: " + e.getMessage(), e);
                            }
                        }
                    }
                }
                //close rs
                try
                {
                    if (!connection.isClosed())
                    {
                        res.close();
                    }
                }
                catch (SQLException e)
                {
                    log.info("importMeldungFilesIntoRegDB: Fehler beim schliessen des ResultSets");
                }

                //paging
                if (!istLeeresResult)
                {
                    offset = offset + SQL_LIMIT;
                    stmt.setInt(1, offset);
                    // Re-executes the same prepared statement with the next offset.
                    res = stmt.executeQuery();
                }
            }
        }
        catch (SQLException e)
        {
            // An SQL error ends all remaining pages and returns false.
            log.error("importMeldungFilesIntoRegDB: Fehler beim Auslesen aus der Tabelle " + tableName + " Message:" + e.getMessage(), e);
            importSuccess = false;
        }
        finally
        {
            try
            {
                if (res != null && !connection.isClosed())
                {
                    res.close();
                }
            }
            catch (SQLException e)
            {
            }
            try
            {
                if (stmt != null && !connection.isClosed())
                {
                    stmt.close();
                }
                stmt = null;
            }
            catch (SQLException e)
            {
            }
        }
        return importSuccess;
    }

    /**
     * fileRefValue is a path prefix below baseFileDir. Every file in its directory whose name
     * starts with the last part of that prefix is inserted, with the melder id taken from the rest
     * of the name. For the example below, "manufacturer_07_28_admin_neu.xml" leaves
     * "_28_admin_neu.xml" and gives melder id 28, and the "_fertig" file gives 28 as well. A null
     * or empty reference returns true without touching anything.
     */
    private boolean insertFiles(String fileTableName, String fileRefValue, String pkValue, ResultSet res) throws SQLException
    {
        boolean updateOk = true;
        if (fileRefValue != null && fileRefValue.length() > 0)
        {
            //Beispiel namenskonvention
            //Datei: 80_REG_ordner/manufacturer_07
            //Dateien: 80_REG_ordner/manufacturer_07_28_admin_neu.xml
            //         80_REG_ordner/manufacturer_07_28_admin_fertig.xml
            //referenzierte table: melderdaten_admin
            File file = new File(baseFileDir + fileRefValue);
            String name = file.getName();
            //ordner
            File directory = file.getParentFile();
            //alle Dateien im Ordner, die mit dem Namen beginnen
            String[] melderDateien = this.listFilesBeginWith(directory, name);

            // No matching file counts as a failure of this reference.
            if (melderDateien == null || melderDateien.length <= 0)
            {
                log.error("Fuer den Datenbankverweis " + fileRefValue + " sind keine Dateien im Dateisystem vorhanden. " + "DateiTabelle:" + fileTableName);
                updateOk = false;
            }
            else
            {
                for (int j = 0; j < melderDateien.length; j++)
                {
                    //melderId: folgt als _[melderID] auf den Namen
                    String melderid = extractMelderIdFromFileName(melderDateien[j].substring(name.length()));

                    if (melderid != null && melderid.length() > 0)
                    {
                        // The listing holds bare names, so the full path is rebuilt from the
                        // directory.
                        File melderFile = new File(directory.getAbsolutePath() + File.separatorChar + melderDateien[j]);
                        if (!melderFile.exists() || !melderFile.canRead())
                        {
                            log.error("Melderdatei " + melderFile.getAbsolutePath() + " existiert nicht oder ist nicht lesbar");
                            // The flag is overwritten per file, so the last file in the listing
                            // order decides the returned value.
                            updateOk = false;
                        }
                        else
                        {
                            updateOk = insert(res, fileTableName, pkValue, melderid, melderFile);
                            if (updateOk)
                            {
                                if (deleteFiles)
                                {
                                    //DATEI LOESCHEN
                                    melderFile.delete();
                                }
                            }
                        }
                    }
                    else
                    {
                        log.error("MelderId konnte nicht aus Dateiname extrahiert werden.");
                        updateOk = false;
                    }
                }
            }
        }
        return updateOk;
    }

    /**
     * Streams the file into the blob column and empties the path column of the one row with the
     * given key. It returns true only when exactly one row changed; zero rows (unknown key) or
     * several rows give false.
     */
    private boolean insertFileIntoTable(String tableName, String fileRefField, String fileBlobField, File templateFile, String pkFieldName, String pkValue)
            throws SQLException
    {
        boolean updateOk = true;
        PreparedStatement pstmt = null;
        FileInputStream fis = null;
        // Table and column names are concatenated into the SQL; only the key value and the stream
        // are bound.
        String updateString = "update " + tableName + " set " + fileBlobField + " = ? , " + fileRefField + " = '' where " + pkFieldName + " = ?";
        try
        {
            pstmt = connection.prepareStatement(updateString);
            // The long file length is narrowed to int, the type that this setBinaryStream overload
            // takes.
            int fileSize = (int) templateFile.length();
            fis = new FileInputStream(templateFile);
            pstmt.setBinaryStream(1, fis, fileSize);
            pstmt.setString(2, pkValue);
            //updaten
            int effectedRows = pstmt.executeUpdate();

            if (effectedRows != 1)
            {
                //Dateieintrag nicht hinzugefuegt
                updateOk = false;
            }
            else
            {
                updateOk = true;
            }
        }
        catch (SQLException e)
        {
            log.error("SQLException, update " + tableName + ":" + e.getMessage(), e);
            updateOk = false;
        }
        catch (FileNotFoundException fio)
        {
            log.error("FileNotFoundException, update " + tableName + ":" + fio.getMessage());
            updateOk = false;
        }
        finally
        {
            try
            {
                if (fis != null)
                {
                    // The stream is closed whether the update succeeded or not.
                    fis.close();
                }
            }
            catch (IOException e)
            {
                log.error("Fehler beim Schliessen der Datei" + templateFile.getAbsolutePath());
            }
            try
            {
                if (pstmt != null && !connection.isClosed())
                {
                    pstmt.close();
                }
            }
            catch (SQLException e)
            {
            }
            pstmt = null;
        }
        return updateOk;
    }

    /**
     * Sets the path column of the row with the given key to an empty string. It returns true only
     * when exactly one row changed; on an SQL error it logs the statement and returns false.
     */
    private boolean setDateiPathFromTable(String tableName, String filePathField, String pkField, String pkFieldValue)
    {
        boolean updateOK = false;
        PreparedStatement stmt = null;
        String updateString = "update " + tableName + " set " + filePathField + "=" + "''" + " where " + pkField + "= ?";
        try
        {
            stmt = connection.prepareStatement(updateString);
            stmt.setString(1, pkFieldValue);
            int updatedRows = stmt.executeUpdate();
            if (updatedRows != 1)
            {
                //rows ungleich 1
                updateOK = false;
            }
            else
            {
                updateOK = true;
            }
        }
        catch (SQLException e)
        {
            log.error(updateString);
            log.error("Fehler beim loeschen des Dateipfads - Tabelle:" + tableName + " Key: " + pkFieldValue + " Message:" + e.getMessage(), e);
        }
        finally
        {
            try
            {
                if (stmt != null && !connection.isClosed())
                {
                    stmt.close();
                }
            }
            catch (SQLException e)
            {
            }
        }
        return updateOK;
    }

    /**
     * Builds an external-table record for one file and inserts it without update through
     * DatabaseFile.insertDataNoUpdate. The record carries the parent key, the melder id, and
     * STATUS, ZEITPUNKT_EINTRAG and ZEITPUNKT_AENDERUNG copied from the parent row. res must be
     * positioned on that row; it is read, not moved.
     */
    private boolean insert(ResultSet res, String fileTableName, String pkValue, String melderId, File melderFile)
    {
        boolean insertOK = false;
        DatabaseFile databaseFile = new DatabaseFile();
        // bean init
        BeanAbstractTableExtern bean = new BeanAbstractTableExtern();
        BasicDataModel bdm = new BasicDataModel();
        // Attaches a fresh BasicDataModel built from the bean's own mapper before any setter below
        // is called.
        bdm.init(bean.getFeldMapper());
        bean.setDataModel(bdm);
        FileInputStream fIn = null;
        try
        {
            bean.setTableID(pkValue);
            bean.setMelderId(melderId);

            //get Status,
            bean.setStatus(res.getString("STATUS"));
            //get Zeitpunkt Eintrag
            bean.setZeitpunktEintrag(res.getString("ZEITPUNKT_EINTRAG"));
            //get Zeitpunkt aenderung
            bean.setZeitpunktAenderung(res.getString("ZEITPUNKT_AENDERUNG"));
            String stringSize = String.valueOf(melderFile.length());
            // The length goes through a String into an int; Integer.parseInt throws
            // NumberFormatException for lengths above the int range, and neither catch clause
            // below handles that exception.
            int fileSize = Integer.parseInt(stringSize);
            // fileInputstream
            fIn = new FileInputStream(melderFile);
            //insert into
            insertOK = databaseFile.insertDataNoUpdate(connection, bean, fIn, fileSize, fileTableName);
        }
        catch (FileNotFoundException e)
        {
            log.error("Fehler beim Einfuegern einer Datei in Tabelle " + fileTableName + "Die Datei " + melderFile.getAbsolutePath() + " ist nicht vorhanden.");
            insertOK = false;
        }
        catch (SQLException e)
        {
            log.error("Fehler beim Einfuegen der Datei " + melderFile.getAbsolutePath() + " in Tabelle " + fileTableName + " Die Werte aus der zugehoerigen "
                    + "Tabelle konnten nicht ermittelt werden. ", e);
            insertOK = false;
        }
        finally
        {
            // The input stream is closed on every path, and any error from close is ignored.
            if (fIn != null)
            {
                try
                {
                    fIn.close();
                }
                catch (Exception e)
                {
                }
            }
        }
        return insertOK;
    }

    // ============================
    // Helper-Methoden
    // ============================

    private FeldMapper getFeldMapperForTable(String tableName)
    {
        // Looks up the bean registered for the table name; without one, an error is logged and
        // null is returned, which both callers treat as a reason to skip the table.
        Bean bean = AdminBeanFactory.getInstance().getBeanForTable(tableName);
        FeldMapper tableMapper = null;
        if (bean == null)
        {
            log.error("Keine Bean fuer Tabelle " + tableName);
        }
        else
        {
            tableMapper = bean.getFeldMapper();
        }

        return tableMapper;
    }

    private AdminFeldMapping[] getFeldMappingsForExternTable(FeldMapper tableMapper)
    {
        //hole FeldMapper
        Iterator it = tableMapper.getEinzelFeldMappings();
        AdminFeldMapping mapping;
        ArrayList<AdminFeldMapping> mappings = new ArrayList<AdminFeldMapping>();
        while (it.hasNext())
        {
            // The cast assumes every single-field mapping is an AdminFeldMapping; any other type
            // would throw ClassCastException.
            mapping = (AdminFeldMapping) it.next();
            if (mapping.getTableExtern() != null)
            {
                mappings.add(mapping);
            }
        }
        // The result is always an array, empty when no mapping names an external table.
        AdminFeldMapping[] fileMappings = new AdminFeldMapping[0];
        fileMappings = mappings.toArray(fileMappings);
        return fileMappings;
    }

    private AdminFeldMapping getPrimaryKeyMapping(FeldMapper tableMapper)
    {
        // Returns the first mapping flagged as key, or null when there is none; a key spread over
        // several columns is reduced to its first column.
        Iterator it = tableMapper.getEinzelFeldMappings();
        AdminFeldMapping mapping;
        AdminFeldMapping keyMapping = null;
        while (it.hasNext())
        {
            mapping = (AdminFeldMapping) it.next();
            if (mapping.isKey())
            {
                keyMapping = mapping;
                break;
            }
        }
        return keyMapping;
    }

    private boolean templateIstInDatensatzGespeichert(String tableName, String pkField, String pkValue)
    {
        boolean templateInDB = false;
        ResultSet res = null;
        // Checks the row by key and requires DATEN to be non-null; an SQL error also yields false,
        // so the caller logs a missing path.
        String selectStmt = "select * from " + tableName + " where " + pkField + "= ?" + " and DATEN is not null";
        PreparedStatement stmt = null;
        try
        {
            stmt = connection.prepareStatement(selectStmt);
            stmt.setString(1, pkValue);
            res = stmt.executeQuery();
            if (res.next())
            {
                templateInDB = true;
            }
        }
        catch (SQLException e)
        {
            log.error("Fehler in templateIstInDatensatzGespeichert. Stmt: " + selectStmt + " Message: " + e.getMessage(), e);
            templateInDB = false;
        }
        finally
        {
            try
            {
                if (res != null && !connection.isClosed())
                {
                    res.close();
                }
            }
            catch (SQLException e1)
            {
            }
            try
            {
                if (stmt != null && !connection.isClosed())
                {
                    stmt.close();
                }
                stmt = null;
            }
            catch (SQLException e)
            {
            }
        }
        return templateInDB;
    }

    protected String[] listFilesBeginWith(File directory, String prefix)
    {
        ArrayList<String> files = new ArrayList<String>();
        // A missing or unreadable directory, or a null prefix, yields an empty array, never null.
        if (directory != null && directory.exists() && directory.canRead())
        {
            if (prefix != null)
            {
                //check current directory
                if (currentDirectory == null || !currentDirectory.equals(directory))
                {
                    //new directory is asked, re-read into current directory listing
                    currentDirectory = directory;
                    currentDirectoryListing = directory.list();
                }
                // File.list returns null on an I/O error; that case also yields an empty array.
                if (currentDirectoryListing != null && currentDirectoryListing.length > 0)
                {
                    for (int i = 0; i < currentDirectoryListing.length; i++)
                    {
                        if (currentDirectoryListing[i].startsWith(prefix))
                        {
                            files.add(currentDirectoryListing[i]);
                        }
                    }
                }
            }
        }
        // Returns bare file names in the order that File.list returned them.
        return files.toArray(new String[files.size()]);
    }

    private String extractMelderIdFromFileName(String fileName)
    {
        String melderId = null;
        if (fileName != null)
        {
            // Expects the remainder after the prefix, for example "_28_admin_neu.xml": the first
            // '_' is at index 0, the substring is "28_admin_neu.xml", and the first split part is
            // "28".
            int index = fileName.indexOf('_');
            //take part up to the next '_'
            if (index > -1)
            {
                // "_28.xml" gives "28.xml" because only '_' ends the id, and a trailing "_" gives
                // "", which the caller treats as missing.
                melderId = fileName.substring(index + 1, fileName.length()).split("_")[0];
            }
            else
            {
                log.error("Im Dateinamen ist keine MelderId angegeben.");
            }
        }
        return melderId;
    }

    public String[] getTablesAuthDB()
    {
        // Returns the field array itself, so changes made by a caller also change the extern
        // default list used by init.
        return tablesAuthDB;
    }

    public String[] getTablesRegDB()
    {
        // Returns the field array itself, so changes made by a caller also change the intern
        // default list used by init.
        return tablesRegDB;
    }

}

package de.talnedex.sis.idev.res.job;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;

import de.talnedex.sis.idev.res.conf.db.DBConfig;
import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.AdminBeanFactory;
import de.talnedex.sis.idev.res.data.db.util.MySQLSelectIntoOutfile;
import de.talnedex.sis.idev.res.data.sync.DbResources;
import de.talnedex.sis.idev.res.db.ConnectionManager;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.idev.res.recover.util.SqlScriptFileReader;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Basisklasse für Sicherungsjobs
 *
 */
public abstract class AbstractSicherungJob {

	private LoggerIfc log = Logger.getInstance().getLogger(AbstractSicherungJob.class);
	
	String versionsStatus = null;
	
	String sperreInfo = null;
	
	private DatabaseLimit dbLimit = new DatabaseLimit();
	
	/** das Verzeichnis in das hinein die Dateien sortiert abgelegt werden */
	private String  sicherungsVerzeichnis;
	private String  sicherungsAbschlussDateiname = null;
	private Writer  abschlussDateiWriter = null;
	private boolean entsperreSystem = true;
	private String  dbName = null;

    public static final String BACKUP_STATUS_OK = "OK";
    public static final String BACKUP_STATUS_FEHLER = "FEHLER";
    /** Der Dump wird vom Programm in Teile gesplittet statt von der Datenbank ausgefuehrt. */
	private boolean  dumpByProgram = true;
	private boolean saveTableStructures = false;
	
	public AbstractSicherungJob(String dbName) {
		super();
		this.dbName = dbName;
		this.dbLimit.setSqlDatabaseLimitFromKonfiguration(dbName);
	}

	
	/**
	 * Initialisiert die abgeleitete Klasse. Das zu sichernde Verzeichnis wird gesetzt
	 * und die Abschlussdatei wird erzeugt.
	 * @param sicherungsVerzeichnis
	 */
	public void init(String sicherungsVerzeichnis,String dbName, String sicherung,String typName,String typWert, String zeitpunkt)
	{
		init(sicherungsVerzeichnis,dbName,sicherung,typName,typWert,null,null,zeitpunkt);
	}
	
	public void init(String sicherungsVerzeichnis,String dbName, String sicherung,
			String typName1,String typWert1,
			String typName2,String typWert2,
			String zeitpunkt)
	{
		this.sicherungsVerzeichnis = sicherungsVerzeichnis;
		// The directory is expected to end with a separator, because the file name is appended
		// directly, as getSicherungsVerzeichnis returns it.
		sicherungsAbschlussDateiname = sicherungsVerzeichnis + "finish_backup.xml";
		try {
			File sicherungsAbschlussDatei = new File(sicherungsAbschlussDateiname);
			sicherungsAbschlussDatei.createNewFile();
			abschlussDateiWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(sicherungsAbschlussDatei), "UTF-8"));
			String typ = null;
			if (typName1!= null && typName1.length()>0 &&
			    typWert1!=null && typWert1.length()>0 ){
			    
			    // The leading quote closes the sicherung attribute value and opens a new
			    // attribute. For example, sicherung "voll", typName1 "t" and typWert1 "x" give
			    // sicherung="voll" t="x".
			    typ = "\" "+typName1+"=\""+typWert1;

		         if (typName2!= null && typName2.length()>0 &&
		             typWert2!=null && typWert2.length()>0 ){
		             
		             typ = typ + "\" "+typName2+"=\""+typWert2;
		             
		         }		    
			} else 
			{
			    typ = "";
			}
			 
			abschlussDateiWriter.write("<?xml version=\"1.0\" encoding=\"");
			abschlussDateiWriter.write("UTF-8");
			abschlussDateiWriter.write("\"?>\n");
			abschlussDateiWriter.write("<idev-backup>\n");
			abschlussDateiWriter.write(" <backup database=\"" + dbName+ "\" sicherung=\"" + sicherung+typ+"\" zeitpunkt=\""+zeitpunkt+"\">\n");
		} catch (IOException e) {
			log.error("Abschlussdatei kann nicht erzeugt werden. Fehler beim schreiben der Datei: " + e.getMessage());
			// A null writer turns off all later entries in the closing file, but the .fertig
			// marker is still created at the end.
			abschlussDateiWriter = null;
		}
	}
	/**
	 * Sichert eine Datenbank mit dem SQL-Limit-Verfahren.
	 * Erzeugt für jede Tabelle eine Sicherungsdatei.
	 * @param dbName
	 * @param tabellen
	 * @param createAbschlussdatei
	 * @param useTempTables
	 */
	protected boolean sichernDatenbankBySQLLimit(String dbName, String[] tabellen, boolean createAbschlussdatei, boolean useTempTables) {
		log.info("Sichere die Datenbank: " + dbName);
		boolean sichernOK = true;
		try {
			for (int i = 0; i < tabellen.length; i++) {
				String table = tabellen[i];
				String tmpTableName = null;
				if (useTempTables) {
					tmpTableName = table + "_tmp";
				}
				sichernOK &= executeSelectIntoSplitDumpfileBySQLLimit(table + ".dat", table, tmpTableName, dbName, null);
			}
		} finally {
			if (abschlussDateiWriter != null) {
				try {
					// Closes the <backup> element opened in init; createSicherungAbschluss(String)
					// then appends the status and root end tag.
					abschlussDateiWriter.write("</backup>\n");
				} catch (IOException e) {
					log.error("Fehler beim Schreiben in die Abschlussdatei " + e.getMessage());
				}
			}

			if (createAbschlussdatei) {
				String status = null;
				if (!sichernOK) {
					status = BACKUP_STATUS_FEHLER;
				} else {
					// OK
					status = BACKUP_STATUS_OK;
				}
				createSicherungAbschluss(status);
			}
		}
		log.info("Datenbank sichern beendet. " + dbName);
		return sichernOK;
	}

    /**
     * Sichert eine Datenbank mit dem SQL-Limit-Verfahren.
     * Erzeugt für jede Tabelle eine Sicherungsdatei.
     * @param dbName
     * @param createAbschlussdatei
     * @param useTempTables
     * @param conn 
     */
	protected boolean sichernDatenbankOrderedTablesBySQLLimit(String dbName, List orderedTables, boolean createAbschlussdatei, boolean useTempTables, Connection conn) {
	    if (orderedTables != null) 
        {
	        return sichernDatenbankTablesBySQLLimit(dbName, orderedTables,  createAbschlussdatei,  useTempTables, conn);
	    } 
	    // ohne tabellenreihenfolge nehmen wir alle tabellen und fangen mit der ersten tabelle an.
	    List tabellen = getTablesFromDatabase(conn, dbName);
	    return  sichernDatenbankTablesBySQLLimit(dbName, tabellen,  createAbschlussdatei,  useTempTables,conn);
	    
	}
	
	
	/**
	 * Sichert eine Datenbank mit dem SQL-Limit-Verfahren.
	 * Erzeugt für jede Tabelle eine Sicherungsdatei.
	 * @param dbName
	 * @param createAbschlussdatei
	 * @param useTempTables
	 */
	protected boolean sichernDatenbankBySQLLimit(String dbName, boolean createAbschlussdatei, boolean useTempTables, Connection conn) {
	    List tabellen = getTablesFromDatabase(conn, dbName);
	    return sichernDatenbankTablesBySQLLimit(dbName, tabellen, createAbschlussdatei, useTempTables, conn);
	}
	/**
	 * Sichert eine Datenbank mit dem SQL-Limit-Verfahren.
	 * Erzeugt für jede Tabelle eine Sicherungsdatei.
	 * @param dbName
	 * @param createAbschlussdatei
	 * @param useTempTables
	 * @param conn 
	 */
	private boolean sichernDatenbankTablesBySQLLimit(String dbName, List tabellen, boolean createAbschlussdatei, boolean useTempTables,Connection conn) {
	    boolean sichernOK = tabellen != null;
	    log.info("Sichere die Datenbank: " + dbName);
	    try {
	        if (tabellen != null)
	        {
            	Iterator tabellenIt = tabellen.iterator();
            	while (tabellenIt.hasNext()) 
            	{
            		String table = (String) tabellenIt.next();
            		String tmpTableName = null;
            		if (useTempTables) {
            			tmpTableName = table + "_tmp";
            		}
            		sichernOK &= executeSelectIntoSplitDumpfileBySQLLimit(table + ".dat", table, tmpTableName, dbName, null,conn);
            	}
	        }
	    } finally {
	        if (abschlussDateiWriter != null) {
	            try {
	                abschlussDateiWriter.write("</backup>\n");
	            } catch (IOException e) {
	                log.error("Fehler beim Schreiben in die Abschlussdatei " + e.getMessage());
	            }
	        }

	        if (createAbschlussdatei) {
	            String status = null;
	            if (!sichernOK) {
	                status = BACKUP_STATUS_FEHLER;
	            } else {
	                // OK
	                status = BACKUP_STATUS_OK;
	            }
	            createSicherungAbschluss(status);
	        }
	    }
	    log.info("Datenbank sichern beendet. " + dbName);
	    return sichernOK;
	}

	
	/**
	 * Sichert die angegebenen Dateien in das Verzeichnis <sicherungsVerzeichnis>/files/
	 * @param dbName der Name der Datenbank für die Berechnung des Basisverzeichnisses
	 * @param dateien
	 * @return
	 */
	protected boolean sichernDateien(String dbName, String[] dateien) {
		log.info("Sichere die Dateien: " + dbName);
		boolean sichernOK = true;
		String targetDir = sicherungsVerzeichnis + "files/";
		File targetDirFile = new File(targetDir);
		if (!targetDirFile.exists()) {
			targetDirFile.mkdirs();
			if (!targetDirFile.exists()) {
				log.error("sichernDateien: Die Dateien koennen nicht gesichert werden - Das Verzeichnis <" + targetDir + "> konnte nicht erstellt werden.");
				sichernOK = false;
				return sichernOK;
			}
		}

		String idevProgramDir = getIDEVProgramDir(dbName);
		if (idevProgramDir == null || idevProgramDir.length() < 1) {
			log.error("sichernDateien: Das Idev-Programm-Verzeichnis konnte nicht aus der Datenbank gelesen werden");
			sichernOK = false;
			return sichernOK;
		}
		// Lets configured directory names work without a trailing separator.
		if (!idevProgramDir.endsWith("/") && !idevProgramDir.endsWith("\\")) {
			idevProgramDir = idevProgramDir + '/';
		}

		for (int i = 0; i < dateien.length; i++) {
			String datei = dateien[i];
			File realDatei = new File(idevProgramDir + datei);
			if (!realDatei.exists()) {
				log.error("sichernDateien: Die zu sichernde Datei existiert nicht: " + realDatei.getAbsolutePath());
			} else {
				File file = new File(datei);
				// Only the base name is kept, so files with the same name in different source
				// subdirectories overwrite each other in files/.
				File targetFile = new File(targetDir + file.getName());
				boolean copyOk = copyFile(realDatei, targetFile);
				if (copyOk) {
					// The .fertig marker signals that the copy is complete and may be read.
					File fertigFile = new File(targetFile.getAbsolutePath()+ ".fertig");
					try {
						fertigFile.createNewFile();
						if (abschlussDateiWriter != null) {
							try {
								abschlussDateiWriter.write("   <file name=\"" + datei + "\"/>\n");
							} catch (IOException e) {
								log.error("Fehler beim Schreiben in die Abschlussdatei " + e.getMessage());
								sichernOK = false;
							}
						}
					} catch (IOException e) {
						log.error("Fehler beim Erstellen der .fertig-Datei: " + fertigFile.getAbsolutePath());
						sichernOK = false;
					}
				} else {
					sichernOK = false;
				}
			}
		}
		return sichernOK;
	}
	
	
	/**
	 * Diese Methode sichert eine Tabelle in eine Dump-Datei. Falls <code>dumpByProgram</code>
	 * wahr ist wird das Java-Programm verwendet um einen Limitierten File-Dump auf Serverseite
	 * durchzuführen.
	 * <br>
	 * Ist <code>dumpByProgram</code> falsch wird der Dump direkt über die Datenbank ausgeführt.
	 * <br>
	 * Zusätzlich wird eine Synchronisations-Datei erzeugt um zu signalisieren, dass ein Export 
	 * fertig ist.
	 * 
	 * @param dumpFile
	 * @param table
	 * @param dbName
	 * @return
	 */
	public boolean executeSelectIntoSplitDumpfileBySQLLimit(String dumpFile, String table, String tmpIDTable,
													String dbName, String whereString, Connection conn) {
		boolean dumpOk = false;
		if (abschlussDateiWriter != null) {
			try {
				abschlussDateiWriter.write("   <table name=\"" + table + "\"/>\n");
			} catch (IOException e) {
				log.error("Fehler beim Schreiben in die Abschlussdatei " + e.getMessage());
			}
		}

		dumpFile = sicherungsVerzeichnis + dumpFile;
		dumpFile = dumpFile.replace('\\', '/');
        
        if (conn == null)
        {
            log.error("getStatus: Keine Verbingung zur Datenbank!");
            return dumpOk;
        }
        boolean writeTableStructureOK = true;
        
        if (saveTableStructures) {
        	writeTableStructureOK = writeTableStructureAndSyncFile(conn,table,dbName); 
        }
		
		// Prefixed with SQL_CALC_FOUND_ROWS so that countResult can read the total row count via
		// FOUND_ROWS().
		String  anzahlSelect = "Select SQL_CALC_FOUND_ROWS * from " + table;
		if (whereString!= null) {
		    anzahlSelect += whereString;
		}
	 
	 
		String selectString = "Select * from " + table;
		if (whereString!= null) {
		    selectString += whereString;
		}
		
		if (!dumpByProgram) {
			dumpOk = dumpByDatabase(conn, dumpFile, selectString, table,anzahlSelect);
		} else {
			// With a temp ID table, the dump pages over primary keys copied into a STATUS-tracked
			// table instead of LIMIT offsets. The temp table is dropped on every path, even after
			// a failed create or fill.
			if (tmpIDTable!=null) {
				String[][] primKeys = getPrimaryKeyFields(table);
				String colNameList  = getColNameList(primKeys);
				boolean ok = createTempTable(table,tmpIDTable,primKeys,conn);
				if (ok) {
					ok = fillTempTable(table,tmpIDTable,colNameList,conn);
					if (ok) {
						// The join restricts the export to rows whose keys were captured in
						// fillTempTable. "USING" requires the key column names to match in both
						// tables.
						String joinTempTable = " INNER JOIN "+ tmpIDTable +" USING ("+ colNameList + ")";
						dumpOk = executeProgramDumpByExportID(conn,dumpFile,selectString+joinTempTable,tmpIDTable,table," WHERE ");
					} else {
						log.error("Temporaere Tabelle nicht gefuellt - Keine Sicherung der Tabelle "+table);
					}
				} else {
					log.error("Temporaere Tabelle nicht erstellt - Keine Sicherung der Tabelle "+table);
				}
				// The temp table is dropped whether or not the dump succeeded, so the same name
				// can be reused for the next table.
				dropTempTable(tmpIDTable,conn);
			} else {
				dumpOk = executeProgramDumpBySQLLimit(conn, dumpFile, selectString, table,anzahlSelect);
			}
		}
        // A failed structure write marks the whole table dump as failed, even if the data export
        // succeeded.
        if (!writeTableStructureOK) {
            //Fehler schreiben der Tabellenstruktur einer Tabelle
            dumpOk = false;
        }
		return dumpOk;
	}
	
	private boolean createTempTable(String tableName,String tmpIDTableName,String[][] primKeys, Connection conn) 
	{
		// A temp ID table needs at least one key column; tables without mapped key fields cannot
		// use this method.
		if (primKeys.length<1) {
			log.error("Es kann keine temporaere Tabelle fuer die Tabelle <"+tableName+" erstellt werden da die Tabelle keine Primary-Key-Felder besitzt.");
			return false;
		}		
		String createStmt = "CREATE TEMPORARY TABLE IF NOT EXISTS "+tmpIDTableName+" (";
		final int idxColName = 0;
		final int idxColType = 1;
		StringBuffer colNameList = new StringBuffer();
		for (int i=0; i<primKeys.length;i++) {
			createStmt += primKeys[i][idxColName] + ' ' + primKeys[i][idxColType] + ", ";
			if (i>0)
				colNameList.append(", ");
			else
				colNameList.append(' ');
			colNameList.append(primKeys[i][idxColName]);
		} 
		// STATUS defaults to 0 (not exported). Indexing it keeps the repeated "WHERE STATUS = n
		// LIMIT" updates from scanning the whole table.
		createStmt += new StringBuilder().append(" STATUS TINYINT DEFAULT 0,")
				 .append(" PRIMARY KEY(").append(colNameList.toString()).append("),")
				 .append(" KEY (STATUS)) ")
			     .append(DbResources.IDEV_TABLE_OPTIONS).toString();
		
		boolean ok = executeSQL(new String[]{createStmt},conn);
		return ok;
	}
	
	private String getColNameList(String[][] primKeys) 
	{
		StringBuffer colNameList = new StringBuffer();
		final int idxColName = 0;
		for (int i=0; i<primKeys.length;i++) {
			if (i>0)
				colNameList.append(", ");
			else
				colNameList.append(' ');
			colNameList.append(primKeys[i][idxColName]);
		} 
		return colNameList.toString();
	}
	
	private boolean fillTempTable(String tableName, String tmpIDTableName,String colNameList, Connection conn) 
	{
		// INSERT IGNORE skips keys that already exist. The temp table is created with IF NOT
		// EXISTS, so the same name may already hold rows.
		StringBuffer selectBuffer = new StringBuffer("INSERT IGNORE INTO "); 
		selectBuffer.append(tmpIDTableName).append(" (").append(colNameList).append(") ");
		selectBuffer.append(" SELECT ").append(colNameList).append(" FROM ").append(tableName) ;
		boolean ok = executeSQL(new String[]{selectBuffer.toString()},conn);
		return ok;
	}
	
	private boolean dropTempTable(String tmpIDTableName, Connection conn) 
	{
		StringBuffer dropBuffer = new StringBuffer("DROP TABLE IF EXISTS "+tmpIDTableName);
		boolean ok = executeSQL(new String[]{dropBuffer.toString()},conn);
		return ok;
	}
	
	private String[][] getPrimaryKeyFields(String tableName) {
		ArrayList primaryKeyField = new ArrayList();
		FeldMapper fm = AdminBeanFactory.getInstance().getFeldMapperForTable(tableName);
		if (fm!=null) {
			Iterator it = fm.getEinzelFeldMappings();
			while (it.hasNext()) {
				AdminFeldMapping mapping = (AdminFeldMapping)it.next();
				if (mapping.isKey()) {
					String colSQLTyp = null;
					String typ = mapping.getTyp();
					long   laenge = mapping.getLaenge();
					// Maps the field mapper's type names to MySQL column types for the temp table.
					// Unknown types fall back to varchar with the mapped length.
					if (typ.equalsIgnoreCase("integer"))
						colSQLTyp = "int("+laenge+") ";
					else if (typ.equalsIgnoreCase("string"))
						colSQLTyp = "varchar("+laenge+") ";
					else if (typ.startsWith("date"))
						colSQLTyp = "datetime ";
					else if (typ.startsWith("simpledate"))
						colSQLTyp = "date ";
					else if ("long".equalsIgnoreCase(typ))
						colSQLTyp = "bigint ";
					else
						colSQLTyp = "varchar("+laenge+") ";
					
					primaryKeyField.add(new String[]{mapping.getNameDb(),colSQLTyp});
				}
			}
		} else {
			log.error("Es konnte kein Feldmapper erzeugt werden - Tabelle: "+tableName);
		}
		// Each entry is {column name, SQL type}. The array is empty when no mapper exists or no
		// field is a key.
		return (String[][])primaryKeyField.toArray(new String[0][2]);
	}
	
	/**
	 * Diese Methode sichert eine Tabelle in eine Dump-Datei. 
	 * Falls <code>dumpByProgram</code>
	 * wahr ist wird das Java-Programm verwendet um einen Limitierten File-Dump auf Serverseite
	 * durchzuführen.
	 * <br>
	 * Ist <code>dumpByProgram</code> falsch wird der Dump direkt über die Datenbank ausgeführt.
	 * <br>
	 * Zusätzlich wird eine Synchronisations-Datei erzeugt um zu signalisieren, dass ein Export 
	 * fertig ist.
	 * 
	 * @param dumpFile
	 * @param table
	 * @param dbName
	 * @return
	 */
	public boolean executeSelectIntoSplitDumpfileBySQLLimit(String dumpFile, String table, String tmpTableName, String dbName,
													String whereString) {
														
	    boolean dumpOk = false;
        
        // A broker type without checkout timeout is used, presumably so that long dumps keep their
        // connection; this is not verifiable here, and only the type choice is shown.
        DbConnectionBroker broker = ConnectionManager.getConnectionBroker(dbName,ConnectionManager.TYP_NO_CHECKOUT_TIMEOUT);
        if (broker == null)
        {
            log.error("ConnectionBroker konnte nicht erzeugt werden!");
            return dumpOk;
        }
        Connection conn = null;
        try {
            conn = broker.getConnection();
            dumpOk= executeSelectIntoSplitDumpfileBySQLLimit( dumpFile, table, tmpTableName,dbName,whereString, conn);
        }
        finally
        {
            broker.freeConnection(conn);
        }
        return dumpOk;
	}
	
	/**
	 * Diese Methode sichert eine Tabelle in eine Dump-Datei.
	 * <br>
	 * Zusätzlich wird eine Synchronisations-Datei erzeugt um zu signalisieren, dass ein Export fertig ist.
	 */
	public boolean executeSimpleDump(String dumpFile, String anzahlSelect, String selectString, String table,Connection conn)
	{
		return executeDump(dumpFile, anzahlSelect, selectString, table,null,null,conn); 
	}
	
	/**
	 * Diese Methode sichert eine Tabelle in eine Dump-Datei.
	 * <br>
	 * Zusätzlich wird eine Synchronisations-Datei erzeugt um zu signalisieren, dass ein Export fertig ist.
	 */
	public boolean executeSimpleDump(String dumpFile, String anzahlSelect, String selectString, String table,String dbName) 
	{
        Connection conn = null;
        DbConnectionBroker broker = ConnectionManager.getConnectionBroker(dbName,ConnectionManager.TYP_NO_CHECKOUT_TIMEOUT);
        if (broker == null)
        {
            log.error("executeDump: ConnectionBroker konnte nicht erzeugt werden!");
            return false;
        }
        
        try {
            conn = broker.getConnection();
            return executeDump(dumpFile, anzahlSelect, selectString, table,null,null,conn); 
           
        }
        finally
        {
            if (conn != null)
                broker.freeConnection(conn);
        }
	}
	
	/**
	 * Diese Methode sichert eine Tabelle in eine Dump-Datei. Falls <code>dumpByProgram</code>
	 * wahr ist wird das Java-Programm verwendet um einen limitierten File-Dump auf Serverseite
	 * durchzuführen.
	 * <br>
	 * Ist <code>dumpByProgram</code> falsch wird der Dump direkt über die Datenbank ausgeführt.
	 * <br>
	 * Zusätzlich wird eine Synchronisations-Datei erzeugt um zu signalisieren, dass ein Export fertig ist.
	 */
	public boolean executeDump(String dumpFile,
							   String anzahlSelect,
						       String selectString,
						       String table, 
						       String tmpIDTable,
						       String statusSelectConnector, 
						       Connection conn) 
	{
		boolean dumpOk = false;
		if (abschlussDateiWriter != null) {
			try {
				abschlussDateiWriter.write("   <table name=\"" + table + "\"/>\n");
			} catch (IOException e) {
				log.error("executeDump: Fehler beim Schreiben in die Abschlussdatei " + e.getMessage());
			}
		}
		dumpFile = sicherungsVerzeichnis + dumpFile;
		dumpFile = dumpFile.replace('\\', '/');
		PreparedStatement pstmt = null;
		ResultSet res = null;
		try {	
			if (!dumpByProgram) {
				dumpOk = dumpByDatabase(conn, dumpFile, selectString, table,anzahlSelect);
			} else {
				if (tmpIDTable != null) {
					dumpOk = executeProgramDumpByExportID(conn, dumpFile, selectString, tmpIDTable,table,statusSelectConnector);
				} else {
					dumpOk = executeProgramDumpBySQLLimit(conn, dumpFile, selectString, table,anzahlSelect);
				}
			}
		} finally {
	        try {
	            if (res != null && !conn.isClosed()) res.close();
	        } catch (SQLException e) {}

	        try {
	            if (pstmt != null && !conn.isClosed()) pstmt.close();
	        } catch (SQLException e) {}
	        pstmt = null;
	        res = null;

		}
		return dumpOk;
	}
	
	/**
	 * Diese Methode muss nach dem Sichern aufgerufen werden um die Abschlussdatei
	 * abzuschließen.
	 */
	protected void createSicherungAbschluss(String sicherungsVerzeichnis, String status) {
		if (abschlussDateiWriter != null) {
			try {
				// This overload closes <backup> itself. The private one expects the caller to have
				// written </backup> already, so using both would write it twice.
				abschlussDateiWriter.write(" </backup>\n");
				// Schreibe Status
				abschlussDateiWriter.write(" <backup-status status=\"" + status + "\"/>\n");
				abschlussDateiWriter.write("</idev-backup>");
				// The writer is closed here, so any later write to abschlussDateiWriter fails with
				// an IOException that is only logged.
				abschlussDateiWriter.close();
			} catch (IOException e) {
				log.error("Fehler beim Schreiben in die Abschlussdatei " + e.getMessage());
			}
		}
		try {
			//Fertig-Datei erzeugen
			sicherungsAbschlussDateiname += ".fertig";
			File sicherungsAbschlussDateiFertig = new File(sicherungsAbschlussDateiname);
			sicherungsAbschlussDateiFertig.createNewFile();
		} catch (IOException e) {
			log.error("Abschlussdatei kann nicht erzeugt werden. Fehler beim schreiben der Fertig-Datei: " + e.getMessage());
		}
	}
	
	/**
	 * Bestimmt das Sicherungsverzeichnis anhand des in der Datenbank-Konfiguration eingestellten
	 * Basisverzeichnisses und der abgeleiteten Unterverzeichnisse für die verschiedenen Datenbanken.
	 * Beispiel:
	 * <code>${basisverzeichnis}/${forDBName}/${typ}${sicherungDatum}/</code>
	 * Erzeugt das Verzeichnis wenn es nicht vorhanden ist.
	 * @param dbName der Name der Datenbank für die das Sicherungsverzeichnis ermittelt werden soll
	 * @param forDBName der Namer der Datenbank als Verzeichnisname innerhalb der Datensicherung
	 * @param typ
	 * @param sicherungDatum
	 * @return das berechnete Sicherungsverzeichnis
	 * @throws JobException
	 */
	protected String getSicherungsVerzeichnis(String dbName, String forDBName,String typ, String sicherungDatum) throws JobException {
		Connection connection = null;
		String sicherungsVerzeichnis = null;
		String parameter = null; 
		
		// AuthDB uses the external backup directory parameter, and every other database uses the
		// internal one. The same split appears in getIDEVProgramDir.
		if (dbName.equals("AuthDB")){
			parameter = "ext_sicherung_directory";
		} else {
			parameter = "int_sicherung_directory";
		}
		
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker(dbName,ConnectionManager.TYP_DEFAULT);
		if (broker == null) {
			throw new JobException("ConnectionBroker konnte nicht erzeugt werden!");
		}
		try {
			connection = broker.getConnection();
			DBConfig dbConfig = new DBConfig();
			sicherungsVerzeichnis = dbConfig.getParameter(connection,parameter);
			if (sicherungsVerzeichnis == null) {
				throw new JobException(	"Der Konfigurationsparameter " 
										+ parameter
										+ " konnte nicht aus der AuthDB gelesen werden.");
			}
			// The check uses File.separator, but '/' is appended. On Windows a path ending in '/'
			// therefore gets no further separator, while one ending in '\' gets a '/'.
			if (!sicherungsVerzeichnis.endsWith(File.separator)) {
				sicherungsVerzeichnis += '/';
			}
			sicherungsVerzeichnis += forDBName + '/';
			String subdir = sicherungDatum + '/';
			// typ and date are concatenated without a separator, for example typ "voll_" and date
			// "20200101" give ".../voll_20200101/".
			sicherungsVerzeichnis += typ + subdir;
			File file = new File(sicherungsVerzeichnis);
			if (!file.exists()) {
				// Verzeichnis für Sicherung anlegen
				file.mkdirs();
			}
		} finally {
			broker.freeConnection(connection);
		}
		return sicherungsVerzeichnis;

	}
	
	/**
	 * Bestimmt das Sicherungsverzeichnis anhand des in der Datenbank-Konfiguration eingestellten
	 * Basisverzeichnisses und der abgeleiteten Unterverzeichnisse für die verschiedenen Datenbanken.
	 * Beispiel:
	 * <code>${basisverzeichnis}/${dbName}/${typ}${sicherungDatum}/</code>
	 * @param dbName der Name der Datenbank für die das Sicherungsverzeichnis ermittelt werden soll
	 * @param typ
	 * @param sicherungDatum
	 * @return das berechnete Sicherungsverzeichnis
	 * @throws JobException
	 */
	protected String getSicherungsVerzeichnis(String dbName,String typ, String sicherungDatum) throws JobException {
		return getSicherungsVerzeichnis(dbName,dbName,typ,sicherungDatum);
	}
	


	


	public String getSperreInfo() {
		return sperreInfo;
	}


	public void setSperreInfo(String sperreInfo) {
		this.sperreInfo = sperreInfo;
	}


	public String getVersionsStatus() {
		return versionsStatus;
	}


	public void setVersionsStatus(String versionsStatus) {
		this.versionsStatus = versionsStatus;
	}	

	public boolean isSaveTableStructures() {
		return saveTableStructures;
	}


	public void setSaveTableStructures(boolean saveTableStructures) {
		this.saveTableStructures = saveTableStructures;
	}


	public boolean isEntsperreSystem() {
		return entsperreSystem;
	}


	public void setEntsperreSystem(boolean entsperreSystem) {
		this.entsperreSystem = entsperreSystem;
	}
	
	/**
	 * Schreibt die SQL-Anweisungen zur Erzeugung aller Tabellen in einer Datenbank. Erzeugt vor den CREATE-TABLE Anweisungen DROP-TABLE-Anweisungen.
	 * Diese können zur Wiederherstellung verwendet werden.
	 * Es wird nur eine Datei erzeugt.
	 * @param dbname
	 * @param conn
	 * @return
	 */
	public boolean writeCompleteDatabaseStructure(String dbname,Connection conn) {
	    return  writeCompleteDatabaseStructure(dbname,null,conn);
	}
	
	/**
	 * Schreibt die SQL-Anweisungen zur Erzeugung aller Tabellen in einer Datenbank. Erzeugt vor den CREATE-TABLE Anweisungen DROP-TABLE-Anweisungen.
	 * Diese können zur Wiederherstellung verwendet werden.
	 * Falls <code>tablesOrdered</code> nicht null ist, werden die Tabellendefinitionen in der 
	 * angegebenen Reihenfolge geschrieben, sonst alle Tabellen der Datenbank.
	 * <br>
	 * Es wird nur eine Datei erzeugt.
	 * @param dbname
	 * @param tablesOrdered List mit Strings (Tabellennamen)
	 * @param conn
	 * @return
	 */
	public boolean writeCompleteDatabaseStructure(String dbname, List tablesOrdered, Connection conn) {

		boolean exportOK = true;
		Writer writer = null;
		try {
			File file = new File(sicherungsVerzeichnis + dbname + ".struktur");
			File parentDir = file.getParentFile();
			if (!parentDir.exists()) {
				parentDir.mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), SqlScriptFileReader.CHARSET));
			List tablesFromDB = getTablesFromDatabase(conn, dbname);
			// Without a given order, tables are written in the order SHOW TABLES returns them. A
			// null table list from a failed listing causes a NullPointerException.
			if (tablesOrdered == null) {
				tablesOrdered = tablesFromDB;
			}
			Iterator it = tablesOrdered.iterator();
			while (it.hasNext()) {
				String table = (String) it.next();
				boolean writeOK = writeTableStructure(conn, table, writer);
				if (!writeOK) {
					exportOK = false;
				}
			}
			File fertigFile = new File(sicherungsVerzeichnis + dbname
					+ ".struktur"
					+ ".fertig");
			try {
				fertigFile.createNewFile();
			} catch (IOException e) {
				log.error("Fehler beim Erstellen der Synchronisationsdatei "
						+ sicherungsVerzeichnis + dbname
						+ ".struktur"
						+ ".fertig" + " fuer "
						+ "Sicherungsdatei: " + e.getMessage());
				exportOK = false;
			}
		} catch (IOException e) {
			log.error("Fehler beim Schreiben der Tabellenstrukturen. Datenbank:"
					+ dbname);
			exportOK = false;
		} finally {
			try {
				if (writer != null)
					writer.close();
			} catch (IOException e1) {
				log.error("Fehler beim Schreiben der Datei fuer Tabellenstrukturen. Datenbank:"
						+ dbname);
			}
		}
		return exportOK;
	}

	/**
	 * Schreibt die SQL-Anweisungen zur Erzeugung aller Tabellen in einer Datenbank. Erzeugt vor den CREATE-TABLE Anweisungen DROP-TABLE-Anweisungen.
	 * Diese können zur Wiederherstellung verwendet werden.
	 * Es wird nur eine Datei erzeugt.
	 * @param dbname
	 * @return
	 */
	public boolean writeCompleteDatabaseStructure(String dbname) {
	    boolean writeOK = false;
	    DbConnectionBroker broker = ConnectionManager.getConnectionBroker(dbname,ConnectionManager.TYP_NO_CHECKOUT_TIMEOUT);
	    if (broker == null)
	    {
	        log.error("writeCompleteDatabaseStructure: ConnectionBroker konnte nicht erzeugt werden!");
	        return writeOK;
	    }
	    Connection conn = null;
	    try {
	        conn = broker.getConnection();
            if (conn == null)
            {
                log.error("writeCompleteDatabaseStructure: Keine Verbingung zur Datenbank!");
                return writeOK;
            }
            writeOK = writeCompleteDatabaseStructure(dbname,conn);
	    }
	    finally {
	        broker.freeConnection(conn);
	    }
	    return writeOK;
	}

	/**
	 * Liest die Tabellennamen aus der Datenbank mit dem Namen <code>dbName</code>.
	 * @param conn
	 * @param dbName
	 * @return
	 */
	protected List getTablesFromDatabase(Connection conn,String dbName) 
	{
	    Statement stmt = null;
	    ResultSet res = null;
	    ArrayList tables = new ArrayList();
	    try {

	        String selectString = "SHOW TABLES";
	        stmt = conn.createStatement();
	        res  = stmt.executeQuery(selectString);
	        while (res.next()) {
	            String table = res.getString(1);
	            tables.add(table);
	        }
	    } catch (SQLException e) {
	        log.error("Fehler beim Auflisten der Tabellen der Datenbank "+dbName);
	        tables = null;
	    } finally {

	        try {
	            if (res != null && !conn.isClosed()) res.close();
	        } catch (SQLException e) {}

	        try {
	            if (stmt != null && !conn.isClosed()) stmt.close();
	        } catch (SQLException e) {}
	    }
	    return tables;
	}

	/**
	 * Diese Methode muss nach dem Sichern aufgerufen werden um die Abschlussdatei
	 * abzuschließen.
	 */
	private void createSicherungAbschluss(String status) {
		if (abschlussDateiWriter != null) {
			try {
				// Schreibe Status
				abschlussDateiWriter.write(" <backup-status status=\"" + status + "\"/>\n");
				abschlussDateiWriter.write("</idev-backup>");
				abschlussDateiWriter.close();
			} catch (IOException e) {
				log.error("Fehler beim Schreiben in die Abschlussdatei " + e.getMessage());
			}
		}
		try {
			
			//Fertig-Datei erzeugen
			sicherungsAbschlussDateiname += ".fertig";
			File sicherungsAbschlussDateiFertig = new File(sicherungsAbschlussDateiname);
			sicherungsAbschlussDateiFertig.createNewFile();
		} catch (IOException e) {
			log.error("Abschlussdatei kann nicht erzeugt werden. Fehler beim schreiben der Fertig-Datei: " + e.getMessage());
		}
	}

	/**
	 * Liefert die Anzahl der gefundenen Zeilen nachdem der Select-Befehl ausgeführt wurde.
	 * @param conn
	 * @param selectString
	 * @return
	 */
	private int countResult(Connection conn, String selectString) 
	{

		int anzahlZeilen = 0;
		Statement stmt = null;
		ResultSet res = null;
		try {
			// SQL_CALC_FOUND_ROWS in the caller's select lets FOUND_ROWS() report the full row
			// count even though only one row is fetched. Both statements must run on the same
			// connection, one right after the other.
			selectString = selectString + " LIMIT 0 ,1";
			String foundRows = "SELECT FOUND_ROWS() AS count";
			stmt = conn.createStatement();

			stmt.executeQuery(selectString);
			res = stmt.executeQuery(foundRows);

			if (res.next()) {
				anzahlZeilen = res.getInt("count");
			}
		} catch (SQLException e) {
			log.error("countResult: "+selectString+" => " + e.getMessage());
			anzahlZeilen = -1;
		} finally {

			try {
				if (res != null && !conn.isClosed()) res.close();
			} catch (SQLException e) {}

			try {
				if (stmt != null && !conn.isClosed()) stmt.close();
			} catch (SQLException e) {}
			stmt = null;
			res = null;

		}
		return anzahlZeilen;
	}

	/**
	 * Schreibt die Tabellenstruktur in eine Datei und gibt dazu eine Synchronisationsdatei 
	 * (gleicher Name mit der extension <code>.fertig</code>), damit der Import der Daten
	 * erst nach dem Schreiben der kompletten Datei beginnen kann.
	 * @param conn
	 * @param table
	 * @param dbName
	 * 
	 */
	private boolean writeTableStructureAndSyncFile(Connection conn, String table, String dbName) {
		boolean writeOK = false;
		Writer writer = null;
		try {
			File file = new File(sicherungsVerzeichnis + table + ".struktur");
			File parentDir = file.getParentFile();
			if (!parentDir.exists()) {
				parentDir.mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), SqlScriptFileReader.CHARSET));
			writeOK = writeTableStructure(conn,table,writer);
			File fertigFile = new File(sicherungsVerzeichnis + table + ".struktur" + ".fertig");
			boolean created = true;
			// An existing .fertig file is left in place and counts as created.
			if (!fertigFile.exists()) {
				created = fertigFile.createNewFile();
			}
			if (!created) {
				log.error("Fertig-Datei fuer Tabellenstruktur konnte nicht geschrieben werden. Tabelle: " + table);
				writeOK = false;
			}
		} catch (IOException e) {
			log.error("Fehler beim Schreiben der Tabellenstrukturen. Datenbank:" + dbName);
			writeOK = false;
		} finally {
			try {
				if (writer != null)
					writer.close();
			} catch (IOException e1) {
				log.error("Fehler beim Schreiben der Datei fuer Tabellenstrukturen. Datenbank:" + dbName);
			}
		}
		return writeOK;
	}


	/**
	 * Liest aus der Datenbank <code>dbName</code> das Verzeichnis für die idevProgrammdateien aus.
	 * Je nachdem ob es sich um eine extern-Datenbank oder eine intern-Datenbank handelt wird der entsprechende Parameter
	 * ausgelesen (ext_idev_programdir, int_idev_programdir).
	 * @param dbName
	 * @return
	 */
	public String getIDEVProgramDir(String dbName) {
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker(dbName,ConnectionManager.TYP_NO_CHECKOUT_TIMEOUT);
		Connection conn = null;
		String idevProgramDir = null;
		if (broker == null) {
			log.error("ConnectionBroker konnte nicht erzeugt werden!");
			return idevProgramDir;
		}

		try {

			conn = broker.getConnection();
			if (conn == null) {
				log.error("getStatus: Keine Verbingung zur Datenbank!");
				return idevProgramDir;
			}

			// lesen der parameter
			String konfigParam = null;
			if (!dbName.equals("AuthDB")) {
				konfigParam = "int_idev_programdir";

			} else {
				konfigParam = "ext_idev_programdir";

			}
			idevProgramDir = new DBConfig().getParameter(conn, konfigParam);
		} finally {
			broker.freeConnection(conn);

		}
		return idevProgramDir;
	}
	
	private boolean copyFile(File oldFile, File newFile) {
		boolean copy = false;
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			in  = new FileInputStream(oldFile);
			out = new FileOutputStream(newFile);
			// The nested synchronized blocks lock only local stream objects that no other thread
			// can see.
			synchronized(in) {
				synchronized(out) {
					byte[] buffer = new byte[4096];
					int bytesread;
					while((bytesread = in.read(buffer)) != -1) out.write(buffer, 0, bytesread);
				}
			}
			try {
				in.close(); 
				in = null;
			} catch (IOException e) {
			}
			// The output stream is closed outside the inner try, so a close failure, such as a
			// failed flush, is reported as a copy error.
			out.close(); 
			out = null;
			copy = true;
		} catch (FileNotFoundException e) {
			log.error("Konnte Datei nicht kopieren: " + e.getMessage());
			copy = false;
		} catch (IOException e) {
			log.error("Konnte Datei nicht kopieren: " + e.getMessage());
			copy = false;
		}
		finally {
			if (in != null) {
				try {
					in.close();
				} catch(Exception e) {
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch(Exception e) {
				}
			}
		}
		return copy;
	}

	private boolean writeTableStructure(Connection conn, String tableName, Writer writer) 
	{
		boolean writeOK = false;
		// Schreibe die CREATE TABLE und DROP TABLE anweisungen
		Statement stmt = null;
		ResultSet res = null;
		String selectString = null;
		try {
			selectString = "SHOW CREATE TABLE " + tableName;
			stmt = conn.createStatement();
			res = stmt.executeQuery(selectString);
			if (res.next()) {
				try {
					writer.write("DROP TABLE IF EXISTS " + tableName + ";\n");
					// Each CREATE is preceded by a DROP IF EXISTS, so the script can be rerun on
					// an existing database.
					writer.write(res.getString("Create Table") + ";");
					writer.write("\n\n");
				} catch (IOException e) {
					log.error("writeTableStructure: Fehler beim Schreiben der DROP/CREATE TABLE-Anweisung fuer Tabelle: "+tableName);
				}
			}
			// A table with no SHOW CREATE result, or one whose write failed with an IOException,
			// still counts as success.
			writeOK = true;
		} catch (SQLException e) {
			log.error("countResult: "+selectString+" => " + e.getMessage());
			writeOK = false;
		} finally {

			try {
				if (res != null && !conn.isClosed()) res.close();
			} catch (SQLException e) {}

			try {
				if (stmt != null && !conn.isClosed()) stmt.close();
			} catch (SQLException e) {}
			stmt = null;
			res = null;

		}
		return writeOK;
	}

	
	 private boolean executeProgramDumpByExportID(Connection conn,String dumpfileName, String selectString, 
													String tempIDTable,String table,String statusSelectConnector) 
	 {

		boolean dumpOk = true;
		int tableLimit = dbLimit.getSqlLimitFromKonfiguration(dbName,table);
		if (tableLimit<1) {
			tableLimit = dbLimit.getDatabaseSQLLimit();
		}
		MySQLSelectIntoOutfile selector = new MySQLSelectIntoOutfile();
		// STATUS values in the temp table: 0 = not yet exported, 1 = in the current batch, 2 =
		// already exported. Resetting everything to 0 first means leftover marks from an earlier
		// run in the same session cannot skip rows.
		String initialUpdateIDTable = "UPDATE "+tempIDTable+" SET "+tempIDTable+".STATUS = 0";
		String sqlUpdateExported    = "UPDATE "+tempIDTable+" SET "+tempIDTable+".STATUS = 2 WHERE "+tempIDTable+".STATUS = 1";
		
		// Each batch selects only rows whose temp-table STATUS is 1, capped at the table limit;
		// the connector must be " WHERE " or " AND " depending on whether selectString already has
		// a WHERE clause.
		selectString = selectString + ' '+ statusSelectConnector +' '+ tempIDTable +".STATUS = 1" +" LIMIT " + tableLimit;
		dumpOk = executeSQL(initialUpdateIDTable,conn);
		if (!dumpOk) {
				log.error("executeProgramDump: konnte temporaere Tabelle nicht initialisieren : "+tempIDTable);
				return false;
		}
			
		/*Aktualisiere die exportID-Tabelle gleich mit der ersten Charge zum exportieren
		* das erstellt bereits die ersten X IDs.
		*/
		
		int rowsToExport = updateTempIDTableToExport(conn,tempIDTable,tableLimit);
		int idx = 1;
		long exportedRows = 0;
		while (rowsToExport > 0) {
			log.info("Sicherung Tabelle <" + table + ">: Exportiere " + rowsToExport + " Datensaetze.");
			String outFile = dumpfileName + '.' + idx ;
			dumpOk = selector.select(conn, outFile, selectString, table);
			if (!dumpOk) {
					log.error("executeProgramDump: Fehler beim Export : "+tempIDTable);
					return false;
			}
			
			File fertigFile = new File(outFile+".fertig");
			try {
				fertigFile.createNewFile();
			} catch (IOException e) {
				log.error("Fehler beim Erstellen der Synchronisationsdatei "
						+ dumpfileName+".fertig" + " fuer " + "Sicherungsdatei: " + e.getMessage());
				dumpOk = false;
			}
			
			idx++;
			// The current batch must be moved from 1 to 2 before the next batch is marked.
			// Otherwise the next SELECT would see the old rows again and write them twice.
			dumpOk = executeSQL(sqlUpdateExported,conn);
			if (!dumpOk) {
					log.error("executeProgramDump: konnte exportierte Saetze nicht markieren : "+tempIDTable);
					return false;
			}
			// The count uses the rows marked for this batch, not the rows the selector actually
			// wrote.
			exportedRows += rowsToExport;
			log.info("Sicherung Tabelle <" + table + ">: " + exportedRows + " Datensaetze exportiert.");
			rowsToExport = updateTempIDTableToExport(conn,tempIDTable,tableLimit);
		}
		return dumpOk;
	 }


	/**
	 * Führt einen Dump in Teilen durch, in dem für jeden Offset ein
	 * Select mit SQL-Limit in eine eigene Datei exportiert wird.
	 * @param conn
	 * @param dumpfileName
	 * @param selectString
	 * @param table
	 * @param anzahlSelect
	 * @return
	 */
	 private boolean executeProgramDumpBySQLLimit(Connection conn,String dumpfileName, String selectString, String table,String anzahlSelect) {

		boolean dumpOk = true;
		// countResult returns -1 on error. The while condition then never holds, so no file is
		// written and dumpOk stays true.
		int anzahlZeilen = countResult(conn, anzahlSelect);
		int tableLimit = dbLimit.getSqlLimitFromKonfiguration(dbName,table);
		if (tableLimit<1) {
			tableLimit = dbLimit.getDatabaseSQLLimit();
		}
		MySQLSelectIntoOutfile selector = new MySQLSelectIntoOutfile();
		
		int idx = 1;
		int offset = 0;
		// The count is taken once, up front, so rows inserted during the dump past that count are
		// not exported. For example, 25000 rows with a limit of 10000 give three files, .1 to .3,
		// at offsets 0, 10000 and 20000.
		while (offset < anzahlZeilen ) {
			String outFile =dumpfileName + '.' + idx ;
			// Paging by LIMIT offset without ORDER BY relies on the server returning rows in a
			// stable order between batches.
			String selectStringMitOffset = selectString + " LIMIT " + offset + " ," + tableLimit;
			log.test(selectStringMitOffset);
			offset = offset + tableLimit;
			// Only the last batch's result survives in dumpOk, and a .fertig file is still created
			// after a failed select. Readers must not take a .fertig file as proof of success
			// here.
			dumpOk = selector.select(conn, outFile, selectStringMitOffset, table);
			File fertigFile = new File(outFile + ".fertig");
			try {
				fertigFile.createNewFile();
			} catch (IOException e) {
				log.error("Fehler beim Erstellen der Synchronisationsdatei "
						+ dumpfileName+".fertig" + " fuer " + "Sicherungsdatei: " + e.getMessage());
				dumpOk = false;
			}
			idx++;
			
		}

		return dumpOk;
	}

	/**
	 * Aktualisiert die Teilsicherungs-Datenbanktabelle um 
	 * diese vor dem Sichern in Batches zu unterteilen.
	 * @param conn Connection
	 * @param tempIDTable teilsicherungstabelle	
	 * @param sqlLimit      Anzahl an Datensätzen die in einer Charge zum 
	 *                      Sichern aktualisiert werden sollen 
	 * @return die Anzahl an zu exportierenden Datensätze oder im Fehlerfall -1
	 */
	private int updateTempIDTableToExport(Connection conn,String tempIDTable,int sqlLimit) 
	{

		int     updatedRows = -1;
		String  sqlUpdate   = new StringBuilder().append("UPDATE ")
			.append (tempIDTable).append(" SET STATUS = 1 ")
			.append(" WHERE STATUS = 0 LIMIT ").append(sqlLimit).toString();

		Statement stmt = null;

		try {

			stmt = conn.createStatement();
			updatedRows = stmt.executeUpdate(sqlUpdate);

		} catch (SQLException e) {
			log.error("updateTmpIDTableToExport: Fehler beim Ausfuehren eines Statements :" + sqlUpdate);
			log.error("Message: " + e.getMessage());
			updatedRows = -1;
		} finally {
			try {
				if (stmt != null && !conn.isClosed()) stmt.close();
			} catch (SQLException e) { }
		}
		return updatedRows;
	}

	/**
	 * Führt einen Dump über die Datenbank durch, in dem
	 * ein PreparedStatement mit den Parametern Outfilename und Offset für das SQL-Limit ausgeführt wird.
	 */
	private boolean dumpByDatabase(Connection conn, String dumpfileName, String selectString, String table, String anzahlSelect) 
	{

		boolean dumpOk = true;
		int anzahlZeilen = countResult(conn, anzahlSelect);
		int tableLimit = dbLimit.getSqlLimitFromKonfiguration(dbName,table);
		if (tableLimit<1) {
			tableLimit = dbLimit.getDatabaseSQLLimit();
		}
		// The first placeholder is the outfile name; it is bound at index 1, which assumes
		// selectString contains an INTO OUTFILE ? clause before the LIMIT.
		selectString = selectString + " LIMIT ? ," + tableLimit;
		PreparedStatement pstmt = null;
		ResultSet res = null;
		try {
			pstmt = conn.prepareStatement(selectString);

			int idx = 1;
			int offset = 0;
			while (offset < anzahlZeilen) {
				pstmt.setString(1, dumpfileName + '.' + idx);

				pstmt.setInt(2, offset);
				log.test(selectString);
				offset = offset + tableLimit;
				pstmt.execute();
				File fertigFile = new File(dumpfileName + '.' + idx	+ ".fertig");
				try {
					fertigFile.createNewFile();
				} catch (IOException e) {
					log.error("Fehler beim Erstellen der Synchronisationsdatei "
							+ dumpfileName + ".fertig" + " fuer " + "Sicherungsdatei: " + e.getMessage());
				}
				idx++;
			}
		} catch (SQLException e) {
			log.error("executeSelectAllIntoDumpfile: " + e.getMessage());
			dumpOk = false;
		} finally {

			try {
				if (res != null && !conn.isClosed()) res.close();
			} catch (SQLException e) {}

			try {
				if (pstmt != null && !conn.isClosed()) pstmt.close();
			} catch (SQLException e) {}
			pstmt = null;
			res = null;

		}
		return dumpOk;
	}
	
	/**
	 * Fuehrt SQL-Statements aus
	 * @param statements
	 * @param conn
	 * @return
	 */
	protected boolean executeSQL(String[] statements,Connection conn) 
	{
		boolean execOk = false;
		Statement stmt = null;
		// i is kept outside the loop so that the error log names the statement that failed.
		int i=0;
		try {
			
			stmt = conn.createStatement();
			for (i=0;i<statements.length;i++) {
				stmt.execute(statements[i]);
			}
			execOk = true;
		} catch (SQLException e) {
			log.error("Fehler beim Ausfuehren eines Statements :"+statements[i]);
			log.error("Message: "+e.getMessage());
			execOk = false;
		} finally {
			
			try {
				if (stmt != null && !conn.isClosed()) stmt.close();
			} catch (SQLException e) { }
		}
		return execOk;
	}
	
	/**
	 * Fuehrt SQL-Statemen aus
	 * @param statement
	 * @param conn
	 * @return
	 */
	protected boolean executeSQL(String statement,Connection conn) 
	{
		boolean execOk = false;
		Statement stmt = null;
		try {
			
			stmt = conn.createStatement();
			stmt.execute(statement);
			execOk = true;
		} catch (SQLException e) {
			log.error("Fehler beim Ausfuehren eines Statements :"+statement);
			log.error("Message: "+e.getMessage());
			execOk = false;
		} finally {
			
			try {
				if (stmt != null && !conn.isClosed()) stmt.close();
			} catch (SQLException e) { }
		}
		return execOk;
	}
	
	protected int selectInt(String statement,Connection conn) 
	{
		// Returns -1 on error or when there is no row, which cannot be told apart from a stored
		// value of -1.
		int execOk = -1;
		Statement stmt = null;
		ResultSet res = null;
		try {
			
			stmt = conn.createStatement();
			res = stmt.executeQuery(statement);
			if (res.next())
				execOk = res.getInt(1);
		} catch (SQLException e) {
			log.error("Fehler beim Ausfuehren eines Statements :"+statement);
			log.error("Message: "+e.getMessage());
			execOk = -1;
		} finally {
			
			try {
				if (res != null && !conn.isClosed()) res.close();
				if (stmt != null && !conn.isClosed()) stmt.close();
			} catch (SQLException e) { }
		}
		return execOk;
	}
	
	protected String selectString(String statement,Connection conn) 
	{
		String execOk = null;
		Statement stmt = null;
		ResultSet res = null;
		try {
			
			stmt = conn.createStatement();
			res = stmt.executeQuery(statement);
			if (res.next())
				execOk = res.getString(1);
		} catch (SQLException e) {
			log.error("selectString: Fehler beim Ausfuehren eines Statements :"+statement);
			log.error("Message: "+e.getMessage());
			execOk = null;
		} finally {
			
			try {
				if (res != null && !conn.isClosed()) res.close();
				if (stmt != null && !conn.isClosed()) stmt.close();
			} catch (SQLException e) { }
		}
		return execOk;
	}
}

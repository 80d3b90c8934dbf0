/*
 * Holds the settings for one recovery run. These are the recovery type, the directories and backup
 * identifier, the values that select a statistics or address-stock recovery, and per-database
 * details kept in maps keyed by database name. Callers register each database name in the list and
 * put its host, port, admin user, data structure, resource directory, table list and idev name
 * into the matching maps. The getters look values up by that name and return null for an unknown
 * or null name. Each add method returns whether it accepted the value; for host, port and admin
 * user that answer depends on the recovery type, so setRecoverTyp must come first.
 */
package de.talnedex.sis.idev.res.recover.config;

import de.talnedex.sis.idev.res.recover.util.BackupFile;

import java.util.ArrayList;
import java.util.HashMap;

public class RecoveryConfiguration {

  /**
   * Recovery types that the writer compares to pick the backup element. recoverTyp starts at -1,
   * which matches none of them.
   */
  public static final byte RECOVER_TYP_FULL = 1;
  public static final byte RECOVER_TYP_FULL_TABLES = 10;
  public static final byte RECOVER_TYP_STATISTICS = 20;
  public static final byte RECOVER_TYP_ADRESSBESTAND = 25;
  public static final byte RECOVER_TYP_TABLE = 30;

  /**
   * Property-file codes handed to BackupFile to get a source and a target file name.
   */
  public static final byte PROPERTY_FILE_AUTHDB = 15;

  public static final byte PROPERTY_FILE_REGDB = 25;

  public static final byte PROPERTY_FILE_MVSERVER = 35;

  public static final byte PROPERTY_FILE_REGDBAPP = 45;

  public static final byte PROPERTY_FILE_MIKROZENSUS = 55;

  public static final String AUTHDB = "AuthDB";
  public static final String REGDB = "RegDB";
  public static final String MLSDB = "mlsdb";
  public static final String MIKROZENSUSDB = "mikrozensus";

  private String backupDir = null;
  private String recoverDir = null;
  private byte recoverTyp = -1;
  private String sicherung = null;
  private String statistikID = null;
  private String amt = null;
  private String quellreferenzID = null;
  /**
   * Database names in the order they were added. Duplicates are kept, and the writer prints one
   * datenbank element per entry.
   */
  private ArrayList databases = new ArrayList();
  private HashMap idevDBNamen = new HashMap();
  private HashMap databaseHost = new HashMap();
  private HashMap databasePort = new HashMap();
  /**
   * Maps a database name to a two-element array holding the admin user name and the password.
   */
  private HashMap databaseAdminUser = new HashMap();
  private HashMap datastructures = new HashMap();
  private HashMap resourceDirectories = new HashMap();
  private HashMap tables = new HashMap();
  private ArrayList backupFiles = new ArrayList();
  /**
   * Cached property-file subdirectory. It stays null until it is set or first requested.
   */
  private String fileSubdir = null;

  /**
   * @return the backupDir
   */
  public String getBackupDir() {
    return backupDir;
  }

  /**
   * @param backupDir
   *          the backupDir to set
   */
  public void setBackupDir(String backupDir) {
    this.backupDir = backupDir;
  }

  /**
   * @return the recoverTyp
   */
  public byte getRecoverTyp() {
    return recoverTyp;
  }

  /**
   * @param recoverTyp
   *          the recoverTyp to set
   */
  public void setRecoverTyp(byte recoverTyp) {
    this.recoverTyp = recoverTyp;
  }

  public ArrayList getDatabases() {
    return databases;
  }
  /**
   * Returns the stored array itself: index 0 is the user and index 1 the password, which may be
   * null.
   */
  public String[] getDatabaseAdminUser(String database) {
    if (databaseAdminUser != null && database != null && databaseAdminUser.containsKey(database)) {
      return ((String[]) databaseAdminUser.get(database));
    }
    return null;
  }

  public String getDatabaseHost(String database) {
    if (databaseHost != null && database != null && databaseHost.containsKey(database)) {
      return ((String) databaseHost.get(database));
    }
    return null;
  }
  public String getDatabasePort(String database) {
    if (databasePort != null && database != null && databasePort.containsKey(database)) {
      return ((String) databasePort.get(database));
    }
    return null;
  }
  

  public String getDatastructure(String database) {
    if (datastructures != null && database != null && datastructures.containsKey(database)) {
      return ((String) datastructures.get(database));
    }
    return null;
  }
  public String getRessourceDirectory(String database) {
    if (resourceDirectories != null && database != null && resourceDirectories.containsKey(database)) {
      return ((String) resourceDirectories.get(database));
    }
    return null;
  }
  public ArrayList getTables(String database) {
    if (tables != null && database != null && tables.containsKey(database)) {
      return ((ArrayList) tables.get(database));
    }
    return null;
  }

  public String getIDEVName(String database) {
    if (idevDBNamen != null && database != null && idevDBNamen.containsKey(database)) {
      return ((String) idevDBNamen.get(database));
    }
    return null;
  }

  /**
   * A null or empty user is not stored, but this counts as failure only for RECOVER_TYP_FULL. With
   * type -1 or any other type the call returns true without storing anything. A second call for
   * the same database replaces the earlier pair.
   */
  public boolean addDatabaseAdminUser(String databaseName, String dbAdminUser, String dbAdminPass) {
    boolean addOK = true;
    if (dbAdminUser != null && dbAdminUser.length() > 0) {
      databaseAdminUser.put(databaseName, new String[] { dbAdminUser, dbAdminPass });
    } else {
      if (recoverTyp == RECOVER_TYP_FULL) {
        addOK = false;
      }
    }
    return addOK;
  }
  /**
   * Null or empty names are rejected, and a name that is already present is added again.
   */
  public boolean addDatabase(String databaseName) {
    boolean addOK = true;
    if (databaseName != null && databaseName.length() > 0) {
      databases.add(databaseName);
    } else {
      addOK = false;
    }
    return addOK;
  }

  /**
   * Unlike host and port, an empty data structure is rejected for every recovery type. The same
   * holds for empty idev names and resource directories below.
   */
  public boolean addDatastructures(String databaseName, String datastructure) {
    boolean addOK = true;
    if (datastructure != null && datastructure.length() > 0) {
      datastructures.put(databaseName, datastructure);
    } else {
      addOK = false;
    }
    return addOK;
  }

  /**
   * Follows the same rule as the admin user: a missing host fails only for a full recovery and is
   * accepted without storing for every other type.
   */
  public boolean addDatabaseHost(String databaseName, String host) {
    boolean addOK = true;
    if (host != null && host.length() > 0) {
      databaseHost.put(databaseName, host);
    } else {
      if (recoverTyp == RECOVER_TYP_FULL) {
        addOK = false;
      }
    }
    return addOK;
  }
  

  public boolean addDatabasePort(String databaseName, String port) {
    boolean addOK = true;
    if (port != null && port.length() > 0) {
      databasePort.put(databaseName, port);
    } else {
      if (recoverTyp == RECOVER_TYP_FULL) {
        addOK = false;
      }
    }
    return addOK;
  }
  

  public boolean addIDEVName(String databaseName, String idevName) {
    boolean addOK = true;
    if (idevName != null && idevName.length() > 0) {
      idevDBNamen.put(databaseName, idevName);
    } else {
      addOK = false;
    }
    return addOK;
  }
  
  

	public boolean addResourceDirectory(String databaseName, String ressourceDirectory) {
	    boolean addOK = true;
	    if (ressourceDirectory != null && ressourceDirectory.length() > 0) {
	      resourceDirectories.put(databaseName, ressourceDirectory);
	    } else {
	        addOK = false;
	    }
	    return addOK;
	  }
	  
	  /**
	   * Stores the list reference itself. An empty list is accepted; only null is refused.
	   */
	  public boolean addTables(String databaseName, ArrayList tableList) {
	    boolean addOK = true;
	    if (tableList != null) {
	      tables.put(databaseName, tableList);
	    } else {
	        addOK = false;
	    }
	    return addOK;
	  }

  /**
   * @return the propertyFileSubdir
   */
  public String getPropertyFileSubdir() {
    // Created once through BackupFile and then reused, so every backup file added later and the
    // writer's files element share the same subdirectory.
    if (fileSubdir == null) {
      BackupFile backupFile = new BackupFile();
      fileSubdir = backupFile.createPropertyFileSubdir();
    }
    return fileSubdir;
  }

  /**
   * @param propertyFileSubdir
   *          the propertyFileSubdir to set
   */
  public void setPropertyFileSubdir(String propertyFileSubdir) {
    this.fileSubdir = propertyFileSubdir;
  }

  /**
   * @return the backupFiles
   */
  public ArrayList getBackupFiles() {
    return backupFiles;
  }

  public void addBackupFile(byte typ) {
    BackupFile backupFile = new BackupFile();

    // The source name is the subdirectory, then '/', then the file name BackupFile gives for the
    // code. For subdir s and name n it becomes s/n. The target name comes from the same code.
    backupFile.setSourceName(getPropertyFileSubdir() + '/' + backupFile.getPropertyFileName(typ));
    backupFile.setTargetFileName(backupFile.getPropertyTargetFileName(typ));

    backupFiles.add(backupFile);
  }
  /**
   * Null files are skipped, not added to the list.
   */
  public void addBackupFile(BackupFile backupFile) {
    if (backupFile != null) {
      backupFiles.add(backupFile);
    }
  }

  /**
   * Uses a short-lived BackupFile only to turn the code into a file name.
   */
  public String getPropertyFileName(byte propertyFileType) {
    BackupFile backupFile = new BackupFile();
    return backupFile.getPropertyFileName(propertyFileType);
  }

  /**
   * @return the amt
   */
  public String getAmt() {
    return amt;
  }

  /**
   * @param amt
   *          the amt to set
   */
  public void setAmt(String amt) {
    this.amt = amt;
  }

  /**
   * @return the statistikID
   */
  public String getStatistikID() {
    return statistikID;
  }

  /**
   * @param statistikID
   *          the statistikID to set
   */
  public void setStatistikID(String statistikID) {
    this.statistikID = statistikID;
  }

  /**
   * @return the sicherung
   */
  public String getSicherung() {
    return sicherung;
  }

  /**
   * @param sicherung
   *          the sicherung to set
   */
  public void setSicherung(String sicherung) {
    this.sicherung = sicherung;
  }

  /**
   * @return the quellreferenzID
   */
  public String getQuellreferenzID() {
    return quellreferenzID;
  }

  /**
   * @param quellreferenzID
   *          the quellreferenzID to set
   */
  public void setQuellreferenzID(String quellreferenzID) {
    this.quellreferenzID = quellreferenzID;
  }

  /**
   * @return the recoverDir
   */
  public String getRecoverDir() {
    return recoverDir;
  }

  /**
   * @param recoverDir
   *          the recoverDir to set
   */
  public void setRecoverDir(String recoverDir) {
    this.recoverDir = recoverDir;
  }
}

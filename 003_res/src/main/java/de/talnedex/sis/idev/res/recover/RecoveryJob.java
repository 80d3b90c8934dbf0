package de.talnedex.sis.idev.res.recover;

import de.talnedex.sis.idev.res.job.AbstractJob;
import de.talnedex.sis.idev.res.job.JobContext;
import de.talnedex.sis.idev.res.job.JobException;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.idev.res.recover.config.RecoveryConfiguration;
import de.talnedex.sis.idev.res.recover.config.RecoveryConfigurationReader;

import java.io.File;

/**
 * Job zum Recovery eines gesicherten Datenbestands.
 * 
 */
public class RecoveryJob extends AbstractJob {

  /**
   * Logger
   */
  private LoggerIfc logger = Logger.getInstance().getLogger(RecoveryJob.class);
  
  /**
   * Flag der Programmsteuerung
   */
  private boolean systemIstGesperrt = true;

  /** 
   * Programmverzeichnis, wird an das FullRecovery weitergegeben
   */
  private String idevProgramDir = null;

  /**
   * Recovery durchfuehren
   * @param jobContext Context in dem alle benoetigten Parameter uebergeben wird.
   */
  public void processJob(JobContext jobContext) throws JobException {

	/*
	 * Parameter fuer das Recovery aus dem Kontext holen
	 */
    String backupDir = (String) jobContext.getParameter("backupDir");
    // A null or empty backupDir is rejected before anything is read or deleted, because every
    // later path is built from it.
    if ((backupDir == null) || (backupDir.length() <= 0)) {
      throw new JobException("Der erforderliche JobContext-Parameter backupDir wurde nicht gesetzt.");
    }
    // A trailing separator is added so the config file name below can be appended directly, e.g.
    // "/data/bak" plus "k.xml" gives "/data/bak/k.xml".
    if ( (!backupDir.endsWith("\\")) && (!backupDir.endsWith("/"))  ){
    	backupDir = backupDir + "/";
    }

    /*
     * Der Dateiname (!) der Konfigurationsdatei 
     */
    String recoveryConfigurationFile = null;
    // konfigFile is a bare file name that is always resolved inside backupDir, never on its own.
    String konfigFile = (String) jobContext.getParameter("konfigFile");
    if ( (konfigFile !=null) && (konfigFile.length()>0)  ){
    	recoveryConfigurationFile = backupDir + konfigFile;
    }else{
    	throw new JobException("Der erforderliche JobContext-Parameter konfigFile wurde nicht gesetzt.");	
    }
    
    /*
     * Besonderes Verzeichnis fuer Recoverydateien
     */
    String specialRecoverSourceDir = (String) jobContext.getParameter("specialSourceDir");
    // An empty special directory is folded to null so startRecovery needs only the null check to
    // keep the configured directory.
    if ((specialRecoverSourceDir == null) || (specialRecoverSourceDir.length() <= 0)) {
    	specialRecoverSourceDir = null;
  	  } else if ( (!specialRecoverSourceDir.endsWith("\\")) && (!specialRecoverSourceDir.endsWith("/"))  ){
    	specialRecoverSourceDir += "/";
    }
    
    /*
     * Verwende den Datenbanknamen als Unterverzeichnis fuer die Quellen
     */
    boolean useDBNameForSources = false;
	String useDBNameString = (String) jobContext.getParameter("usedbname_subdir");
	// Only the exact lowercase string "true" turns this on; "TRUE" or "yes" leave it false.
	if ( (useDBNameString !=null) && (useDBNameString.equals("true"))   ){
		useDBNameForSources = true;
	}
    
    /*
     * Sollen die Recoveryverzeichnisse nach dem Recovery geloescht werden?
     */
    boolean deleteBackuDir = false;
    String deleteBackuDirString = (String) jobContext.getParameter("deleteFiles");
    // Same exact "true" match as above; any other value keeps the backup directory on disk.
    if ( (deleteBackuDirString !=null) && (deleteBackuDirString.equals("true"))   ){
    	deleteBackuDir = true;
    }
    
    startRecovery(backupDir, specialRecoverSourceDir, recoveryConfigurationFile, useDBNameForSources, deleteBackuDir);
  }

  /**
   * Ermittelt die Art des Recoverys und ruft diese auf.
   * @param recoverDir Ort der Recovery-Dateien
   * @param specialRecoverSourceDir gesondertes Verzeichnis der Wiederherstellungsdateien oder <code>null</code>
   * @param recoveryConfigurationFile Pfad der Konfigurationsdatei
   * @param useDBNameForSources <code>true</code>, wenn der Datenbankname als Unterverzeichnis verwendet wird
   * @param deleteBackupFiles <code>true</code>, wenn das Verzeichnis recoverDir nach dem Recovery geloescht werden soll
   */
  private void startRecovery(String recoverDir, String specialRecoverSourceDir, String recoveryConfigurationFile, boolean useDBNameForSources,
        boolean deleteBackupFiles) throws JobException {
    // Stays null only when an exception below leaves the method, so it is never dereferenced while
    // null.
    AbstractRecovery abstractRecovery = null;  

    /*
     * Konfigurationsdatei lesen
     */
    RecoveryConfiguration config = null;
    try {
      // Any failure while reading the configuration becomes a JobException, and the original cause
      // and message are not passed on.
      config = new RecoveryConfigurationReader().readRecoveryConfiguration(recoverDir, recoveryConfigurationFile);
    } catch (Exception e) {
      throw new JobException("Fehler beim Lesen der RecoveryConfiguration.");
    }
    
    /*
     * Verzeichnis bestimmen
     */
    if ( (specialRecoverSourceDir != null) && (specialRecoverSourceDir.length()>0)  ){
    	logger.debug("Lese Wiederherstellungsdateien aus gesondertem Verzeichnis:" + specialRecoverSourceDir);
    	// This overrides the backup directory taken from the configuration file; the recover
    	// directory set below is still backupDir.
    	config.setBackupDir(specialRecoverSourceDir);
    }
    
    /*
     * Typ der Sicherung ermitteln 
     */
    byte recoverTyp = config.getRecoverTyp();
    config.setRecoverDir(recoverDir);
    
    
    /*
     * Recovery-Typ ueberpruefen
     */
    if (recoverTyp <= 0) {
      String errorString = "Der Typ der Wiederherstellung konnte nicht festgestellt werden. Beende Recovery.";
      logger.error(errorString);
      throw new JobException(errorString);
    }

    /*
     * Passendes Recovery ermitteln
     */
    if ((recoverTyp == RecoveryConfiguration.RECOVER_TYP_FULL) || (recoverTyp == RecoveryConfiguration.RECOVER_TYP_FULL_TABLES)) {
      logger.info("Erstelle FullRecovery.");
      abstractRecovery = new FullRecovery();
      ((FullRecovery)abstractRecovery).setSystemIstGesperrt(systemIstGesperrt);
      ((FullRecovery)abstractRecovery).setIdevProgramDir(idevProgramDir);
      
    } else if (recoverTyp == RecoveryConfiguration.RECOVER_TYP_STATISTICS) {
      logger.info("Erstelle StatisticsRecovery.");
      abstractRecovery = new StatisticsRecovery();
    } else if (recoverTyp == RecoveryConfiguration.RECOVER_TYP_TABLE) {
      logger.info("Erstelle TableRecovery.");
      abstractRecovery = new TableRecovery();
    } else if (recoverTyp == RecoveryConfiguration.RECOVER_TYP_ADRESSBESTAND) { 
      logger.info("Erstelle AdressbestandRecovery.");
      abstractRecovery = new AdressbestandRecovery();
    } else {
      String errorString = "Der ermittelte Typ der Wiederherstellung ist ungueltig Beende Recovery.";
      logger.error(errorString);
      throw new JobException(errorString);
    }

    // Applied to every recovery type, after the type-specific setup above.
    abstractRecovery.setUseDBNameForSources(useDBNameForSources);
    
    boolean recoveryErfolgreich = false;
    try {
      if (!abstractRecovery.executeRecovery(config)) {
        throw new JobException("Die Wiederherstellung ist fehlgeschlagen.");
      }
      recoveryErfolgreich = true;
    } finally {
      // Runs in finally, but with deleteFiles set the directory is removed only after a
      // successful recovery.
      if (deleteBackupFiles && recoveryErfolgreich) {
        logger.info("Loesche Recovery-Verzeichnis: " + recoverDir);
        deleteBackupDirectory(recoverDir);
      }
    }
    // Not reached if executeRecovery throws; the exception still propagates and the directory is
    // kept.
    logger.info("Wiederherstellung abgeschlossen");
    
  }

  /**
   * Recoverydateien loeschen
   * 
   * @param recoverDir
   */
  private void deleteBackupDirectory(String recoverDir) { 
    // Deletes depth first: files and subdirectories are removed before the directory itself, since
    // a non-empty directory cannot be deleted.
    try {
      File backupFile = new File(recoverDir);
      File[] filesInDir = backupFile.listFiles();
      // listFiles returns null for a path that is not a directory or cannot be read; then only the
      // final delete is tried.
      if (filesInDir != null) {
        for (int i = 0; i < filesInDir.length; i++) {
          if (!filesInDir[i].isDirectory()) {
            // The boolean result of delete is ignored, so files that cannot be deleted stay
            // without any log entry.
            filesInDir[i].delete();
          } else {
            deleteBackupDirectory(filesInDir[i].getAbsolutePath());
          }
        }
      }
      backupFile.delete();
    } catch (Exception e) {
      // Errors are logged and swallowed so cleanup never replaces the outcome of the recovery.
      logger.error("Fehler beim Loeschen des Recovery-Verzeichnis:" + e.getMessage());
    }
  }

  /**
   * Setzt Flag der Systemsteuerung
   * @param systemIstGesperrt
   */
  public void setSystemIstGesperrt(boolean systemIstGesperrt) {
    // Only passed on when a FullRecovery is created; the other recovery types never see it.
    this.systemIstGesperrt = systemIstGesperrt;
   }

  /**
   * Liefert das Programmverzeichnis
   * @return idevProgramDir
   */
  public String getIdevProgramDir() {
	return idevProgramDir;
  }

  /**
   * Setzt das Programmverzeichnis
   * @param idevProgramDir
   */
  public void setIdevProgramDir(String idevProgramDir) {
	this.idevProgramDir = idevProgramDir;
  }
}

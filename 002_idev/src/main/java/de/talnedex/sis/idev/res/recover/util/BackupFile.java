package de.talnedex.sis.idev.res.recover.util;

import de.talnedex.sis.idev.res.data.db.crypt.DBPropertiesCryptHandler;
import de.talnedex.sis.idev.res.db.ConnectionManager;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.idev.res.recover.config.RecoveryConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.crypto.Cipher;

public class BackupFile {
    
	private LoggerIfc log = Logger.getInstance ().getLogger (BackupFile.class);
	
    private String sourceName = null;
    private String targetFileName = null;
    private boolean doBackup = true;

    // ---- Property Dateien
    private final String FILENAME_AUTHDB_PROPERTY = "AuthDB.properties";
    private final String FILENAME_REGDB_PROPERTY = "RegDB.properties";
    private final String FILENAME_MVSERVER_PROPERTY = "mvserver.properties";
    private final String FILENAME_REGDBAPP_PROPERTY = "MStatRegDB.ini";
    private final String FILENAME_MIKROZENSUS_PROPERTY = "config.properties";
    
    //----- Pfad der Property Dateien
    private final String FILE_AUTHDB_PROPERTY       = "tomcat/shared/classes/AuthDB.properties";
    private final String FILE_REGDB_PROPERTY        = "tomcat/shared/classes/RegDB.properties"; 
    private final String FILE_MVSERVER_PROPERTY     = "mls_server/mvserver.properties";
    private final String FILE_REGDBAPP_PROPERTY     = "regdbapp/MStatRegDB.ini";
    private final String FILE_MIKROZENSUS_PROPERTY  = "tomcat/internalwebapps/mikrozensus/WEB-INF/classes/config.properties";
    
    /**
     * Standard Verzeichnis fuer Dateien zum 
     * spaeteren Sichern/Restoren
     */
    public static final String DEFAULT_FILE_DIR = "files";    
    
    public boolean isDoBackup ()
    {
        return this.doBackup;
    }

    /**
     * Wenn ein Backup der wiederhergestellten Datei erzeugt werden soll oder nicht.
     * Wenn die Datei nicht existiert, wird ein solches Backup nicht erzeugt
     * 
     * @param doBackupString - der String kann "true" oder "false" sein
     */
    public void setDoBackup (String doBackupString)
    {
        // Only the exact string "false" turns backups off; anything else that is not empty, such
        // as "no" or "FALSE", turns them on. A null or empty value leaves the current setting
        // unchanged.
        if (doBackupString != null && doBackupString.length () > 0) {
            if (doBackupString.equals ("false")) {
                this.doBackup = false;
            }
            else {
                this.doBackup = true;
            }
        }
        else {
        	this.log.error ("setDoBackup: kein Wert angegeben.");
        }
    }

    /**
     * Name der Sicherungsdatei
     */
    public String getSourceName ()
    {
        return this.sourceName;
    }   
    
    /**
     * Name der Sicherungsdatei
     */
    public void setSourceName (String sourceName)
    {
        // A null or empty name is only logged, and the previous value stays in place.
        if (sourceName != null && sourceName.length () > 0){
            this.sourceName = sourceName;
        }
        else {
        	this.log.error ("setSourceName: kein Wert angegeben.");
        } 
    }

    /**
     * Name der Datei im Programmverzeichnis
     */
    public String getTargetFileName ()
    {
        return this.targetFileName;
    }

    /**
     * Eindeutiges Verzeichnis fuer dieses Backup, falls die Property Dateien gesichert werden sollen.
     * Der Name beginnt mit DEFAULT_FILE_DIR, gefolgt von "_" und dem aktuellen Zeitstempel
     * @return Verzeichnisname
     */
    public String createPropertyFileSubdir() 
    {
    	// Second resolution: two calls within the same second return the same name, e.g.
    	// "files_20240101123045".
    	SimpleDateFormat sdf = new SimpleDateFormat ("yyyyMMddHHmmss");
    	String fileSubdir = DEFAULT_FILE_DIR + "_" + sdf.format (new Date ());
    	
    	return fileSubdir;
    }
    
    /**
     * Relativer Name der Datei im Programmverzeichnis
     * Der Pfad ist relativ zum Programmverzeichnis der idev Anwendung
     */
    public void setTargetFileName (String targetFileName)
    {
        if (targetFileName != null && targetFileName.length () > 0){
            this.targetFileName = targetFileName;
        }
        else {
        	this.log.error ("setTargetFileName: kein Wert angegeben.");
        } 
    }

    /**
     * Dateinamen zurueckgeben
     * @param propertyFileType - Typ der Property Datei
     * @return Dateiname
     */
	public String getPropertyFileName(byte propertyFileType) {
		
		String fileName = null;
		
		// The type codes 15, 25, 35, 45 and 55 must be the same as in getPropertyTargetFileName;
		// any other value returns null.
		if (propertyFileType == RecoveryConfiguration.PROPERTY_FILE_AUTHDB){
			fileName = this.FILENAME_AUTHDB_PROPERTY;
		}
		else if (propertyFileType == RecoveryConfiguration.PROPERTY_FILE_REGDB){
			fileName = this.FILENAME_REGDB_PROPERTY;
		}
		else if (propertyFileType == RecoveryConfiguration.PROPERTY_FILE_MVSERVER){
			fileName = this.FILENAME_MVSERVER_PROPERTY;
		}
		else if (propertyFileType == RecoveryConfiguration.PROPERTY_FILE_REGDBAPP){
			fileName = this.FILENAME_REGDBAPP_PROPERTY;
		}
		else if (propertyFileType == RecoveryConfiguration.PROPERTY_FILE_MIKROZENSUS){
			fileName = this.FILENAME_MIKROZENSUS_PROPERTY;
		}
		
		return fileName;
	}	    
			
    /**
     * Relativer Dateiname 
     * @param propertyFileType - Typ der Property Datei
     * @return Dateiname
     */
	public String getPropertyTargetFileName(byte propertyFileType) {
		
		String fileName = null;
				
		// A null result here becomes part of the path "…/null" in getDatabaseUserFromPropertyFile,
		// so callers must only pass the codes listed.
		if (propertyFileType == RecoveryConfiguration.PROPERTY_FILE_AUTHDB){
			fileName = this.FILE_AUTHDB_PROPERTY;
		}
		else if (propertyFileType == RecoveryConfiguration.PROPERTY_FILE_REGDB){
			fileName = this.FILE_REGDB_PROPERTY;
		}
		else if (propertyFileType == RecoveryConfiguration.PROPERTY_FILE_MVSERVER){
			fileName = this.FILE_MVSERVER_PROPERTY;
		}
		else if (propertyFileType == RecoveryConfiguration.PROPERTY_FILE_REGDBAPP){
			fileName = this.FILE_REGDBAPP_PROPERTY;
		}
		else if (propertyFileType == RecoveryConfiguration.PROPERTY_FILE_MIKROZENSUS){
			fileName = this.FILE_MIKROZENSUS_PROPERTY;
		}	
				
		return fileName;
	}

	
	/**
	 * Liste der relativen Dateinamen zurueckgeben, die gesichert werden muessen 
	 * @return relative Dateinamen
	 */
    public String[] getFilesForSicherungIntern(){
    	
    	// The AuthDB file is returned by getFilesForSicherungExtern instead, so each file is
    	// listed in only one of the two arrays.
    	String[] fileNames = {this.FILE_MIKROZENSUS_PROPERTY, this.FILE_MVSERVER_PROPERTY, this.FILE_REGDB_PROPERTY, this.FILE_REGDBAPP_PROPERTY};    	
        
        return fileNames;
    }

	/**
	 * Liste der relativen Dateinamen zurueckgeben, die gesichert werden muessen 
	 * @return relative Dateinamen
	 */
    public String[] getFilesForSicherungExtern(){
    	
    	String[] fileNames = {this.FILE_AUTHDB_PROPERTY};    	
        
        return fileNames;
    }
    
 
    /**
     * Die Sicherungsdatei im Programmverzeichnis wiederherstellen
     * wenn ein Backup gemacht werden soll, wird die zu ueberschreibende Datei zunaechst umbenannt:
     * from: targetFileName, to: targetFileName.backup_yyyyMMdd_HHmm
     *
     * Wenn die vorhandene Datei kein schreibrecht besitzt, wird die Datei ins recoverDir gelegt, damit der 
     * Admin diese per Hand kopieren kann
     * 
     * Wenn die Datei nicht existiert, wird die Datei im recoverieren, es wird kein Backup erzeugt
     * 
     * @param recoverySourceDir Verzeichnis der Datei die wiederhergestellt werden soll
     * @param programDir Verzeichnis vom server
     * @param recoverDir Verzeichnis wohin die angeforderte Datei kopiert werden soll, wenn aktuelle Datei nicht schreibar war
     * @return true bei Erfolg
     */
    public boolean executeRecovery (String recoverySourceDir, String programDir, String recoverDir)
    {
        boolean ok = false;
        
        if (programDir == null) {
        	this.log.error ("Die Datei kann nicht wiederhergestellt werden. Es wurde kein Programmverzeichnis angegeben.");
        	return false;
        }
            
        // The minute resolution means two recoveries of the same file within one minute produce
        // the same backup name, and renameTo may then fail.
        SimpleDateFormat sdf = new SimpleDateFormat ("yyyyMMdd_HHmm");
        
        String backupDateString = sdf.format (new Date ());
        File targetFile = new File (programDir, this.targetFileName);
        File sourceFile = null;
        
        if (recoverySourceDir != null) {
            
            // A separator is appended only when missing, e.g. "C:\\rec" becomes "C:\\rec/" and
            // "/rec/" stays as is; backslashes are then turned into slashes.
            if (!recoverySourceDir.endsWith ("/") && !recoverySourceDir.endsWith ("\\")){
                recoverySourceDir += '/';
            }
            String sourceFileName = recoverySourceDir + this.sourceName;
            sourceFileName = sourceFileName.replaceAll ("\\\\", "/");
            
            sourceFile = new File (sourceFileName);
                  
            if (sourceFile.exists () && sourceFile.canRead ()) {
            	
            	File targetDir = targetFile.getParentFile ();
            	if (targetFile.exists ()){
                	//wenn die aktuelle Datei nicht schreibbar ist, wird sie zur manuellen Wiederherstellung abgelegt
	                if (targetFile.canWrite () ) {
	                    // The backup must be created before copying: createBackupFile renames the
	                    // existing target away, and copying first would overwrite the data it is
	                    // meant to keep.
	                    ok = createBackupFile (backupDateString, programDir);
	                    // The copy is only done after a successful backup rename, and ok then
	                    // reflects the result of the copy.
	                    if (ok) {
	                        ok = copyFile (sourceFile, targetFile);
	                    }
	                }
	                else {
	                	ok = copyForManuellRecovery (sourceFile, targetFile, recoverDir);
	                }
                } 
            	else {
	            		//Datei existiert nicht im Zielverzeichnis
	                    //erstmal Verzeichnis erzeugen  	
	                   try{
	                		
	                	    if (!targetDir.exists ()) {
	                	       targetDir.mkdirs ();
	                	    }
	                	} 
	                	catch (Exception e) {
	                		this.log.error ("executeRecovery: Fehler beim Kopieren Property-datei " +  targetFile.getAbsolutePath () + ". Das Verzeichnis konnte nicht erstellt werden");
	                	}
	                	
	                	// If mkdirs failed, the directory is still not writable and the file is
	                	// placed for manual recovery instead.
	                	if (targetDir.canWrite ( )) {
	                        // The target does not exist, so there is nothing to back up.
	                        ok = copyFile (sourceFile, targetFile);
	                	}
	                	else {
	                		ok = copyForManuellRecovery (sourceFile, targetFile, recoverDir);
	                	}
	            }
            }
            else {
                this.log.error ("executeRecovery: kann Datei nicht kopieren - Quelldatei existiert nicht: "+sourceFile.getAbsolutePath ());
                ok = false;
            }
        }
        else {
            this.log.error ("executeRecovery: kann Datei nicht kopieren - kein Quellverzeichnis angegeben.");
            ok = false;
        }
        
        return ok;
    }

    /**
     * Kopiert die Datei in das Verzeichnis recoverDir + "_manuell", wenn die Zieldatei nicht 
     * geschrieben werden kann, damit sie von Hand wiederhergestellt werden kann.
     * 
     * @param sourceFile
     * @param targetFile
     * @param recoverDir
     * @return true wenn der gesamte Prozess erfolgreich war
     */
    private boolean copyForManuellRecovery (File sourceFile, File targetFile, String recoverDir) 
    {
    	boolean copyOK = false;

    	if (recoverDir.endsWith ("/") || recoverDir.endsWith ("\\")){
    		recoverDir = recoverDir.substring (0, recoverDir.length ()-1);
    	}
    	recoverDir = recoverDir + "_manuell/";

    	//	Verzeichnis erzeugen, falls noetig
		File recoverDirFile = new File (recoverDir);
		if (! recoverDirFile.exists ()) {
			// mkdir creates a single level only; if the parent of recoverDir is missing the copy
			// below fails with FileNotFoundException and returns false.
			recoverDirFile.mkdir ();
		}
    	
		//Name der Zieldatei alleine feststellen
		File target = new File (this.targetFileName);
		
		File alternativTargetFile = new File (recoverDir + target.getName ());
		
		this.log.info ("**********************************************************");
		this.log.info ("* Eine Property-Datei konnte aufgrund fehlender Schreibrechte nicht ins Zielverzeichnis kopieren.");
		this.log.info ("* Bitte kopieren Sie die Datei manuell oder loeschen Sie die Datei");
		this.log.info ("* Wiederherstellungsdatei: " + alternativTargetFile.getAbsolutePath () );
		this.log.info ("* Ziel: " + targetFile.getAbsolutePath () );
		this.log.info ("**********************************************************");

		copyOK = this.copyFile (sourceFile, alternativTargetFile);		
			
    	return copyOK;
    }
    
    
    private boolean createBackupFile (String backupdate, String programDir)
    {
        // With doBackup false no rename is done and the result is true, so the existing target is
        // simply overwritten by the copy.
        if (this.doBackup == true) {
            File targetFile = new File (programDir, this.targetFileName);
            if (targetFile.exists () && targetFile.canRead ()) {
                // The backup name is targetFileName plus ".backup_" plus the date, e.g.
                // "RegDB.properties.backup_20240101_1230". renameTo returns false instead of
                // throwing if the rename is not possible.
                boolean ok = targetFile.renameTo (new File (programDir, this.targetFileName + ".backup_" + backupdate));

                if (! ok) {
                	this.log.error ("createBackupFile: Anlegen der Backup-Datei fehlgeschlagen." + targetFile.getAbsolutePath ());
                } 

                return ok;
            }
            else {
                this.log.error ("createBackupFile: Kann Backup nicht erstellen - Datei existiert nicht oder ist nicht lesbar:"+programDir + this.targetFileName);
            }

            return false;
        }
        return true;
    }

    
    /**
     * Datei von Quelle nach Ziel kopieren
     *
     * @param oldFile Source des Files
     * @param newFile Ziel der kopierten Datei
     * @return true bei Erfolg, false bei Misserfolg
     */
    private boolean copyFile (File oldFile, File newFile)
    {
    	this.log.info ("copyFile: Kopiere Datei "+oldFile.getAbsolutePath ()+" nach "+newFile.getAbsolutePath ());	
    	
        boolean copy = false;
        FileInputStream in = null;
        FileOutputStream out = null;

        try {
            in = new FileInputStream (oldFile);

            out = new FileOutputStream (newFile);

            // Both streams are local to this call, so these locks are never contended by other
            // threads.
            synchronized (in) {
                synchronized (out) {
                    byte [] buffer = new byte [4096];
                    int bytesread = 0;

                    while ((bytesread = in.read (buffer)) != -1) {
                        out.write (buffer, 0, bytesread);
                    }
                }
            }
            // Closing the input can fail without affecting the copied data, so that failure is
            // ignored; a failure closing the output goes to the IOException handler and makes the
            // result false.
            try {
                in.close ();
                in = null;
            }
            catch (IOException e) {
            }
            
            out.close ();
            out = null;
            copy = true;
        }
        catch (FileNotFoundException e) {
        	this.log.error ("Konnte Datei nicht kopieren: "+ e.getMessage ());
            copy = false;
        }
        catch (IOException e) {
        	this.log.error ("Konnte Datei nicht kopieren: "+ e.getMessage ());
            copy = false;
        } 
        finally { //um alle Eventualitaeten abzudecken
            // The streams are set to null after a normal close, so this only closes them after an
            // exception.
            if (in != null) {
                try {
                    in.close ();
                }
                catch (Exception e) {
                }
            }
            if (out != null) {
                try {
                    out.close ();
                }
                catch (Exception e) {
                }
            }
        }
        return copy;
    }

	/**
	 * Fragt die Propertydateien des Programms nach den Datenbankzugriffsdaten ab.  
	 * @param database Datenbankname - aktueller Wert in Property
	 * @param idevProgramDir
	 * @return String-Array als Ergebnis (user, password, url).  
	 */
	public String[] getDatabaseUserFromPropertyFile(String database, String idevProgramDir) {
		
		String[] userPass = null;	
		
		//Datenbank Username/Password in Propertydatei vom idev suchen
		if (idevProgramDir == null || idevProgramDir.length () < 1){
			this.log.error ("getDatabaseUser: IDEV-Programmverzeichnis ist nicht verfuegbar");
			return userPass;
		}
		
    	if (! idevProgramDir.endsWith ("/") && ! idevProgramDir.endsWith ("\\")){
    		idevProgramDir = idevProgramDir + "/";
    	}			
		
		String propertyFile = null;
		// database must not be null. The MStatRegDB.ini file (code 45) is never read here; unknown
		// names give null.
		if (database.equals ("AuthDB")) {
			propertyFile = idevProgramDir + this.getPropertyTargetFileName (RecoveryConfiguration.PROPERTY_FILE_AUTHDB);
			userPass = this.getUserPasswordFromIDEVPropertyFile (propertyFile, database);
			  
		}
		else if (database.equals ("RegDB"))	{
			propertyFile = idevProgramDir + this.getPropertyTargetFileName (RecoveryConfiguration.PROPERTY_FILE_REGDB);
			userPass = this.getUserPasswordFromIDEVPropertyFile (propertyFile, database);	
		}
		else if (database.equals ("mlsdb")) {
			propertyFile = idevProgramDir + this.getPropertyTargetFileName (RecoveryConfiguration.PROPERTY_FILE_MVSERVER);
			userPass = this.getUserPasswordFromIDEVPropertyFile (propertyFile, database);
		}
		else if (database.equals ("mikrozensus")) {
			propertyFile = idevProgramDir + this.getPropertyTargetFileName (RecoveryConfiguration.PROPERTY_FILE_MIKROZENSUS);
			userPass = this.getUserPasswordFromIDEVPropertyFile (propertyFile, database);
		}			
		else {
			this.log.error ("getDatabaseUser ungueltige Datenbank angegeben");
			return null;
		}    			
		return userPass;		
	}	

	
	/**
	 * Parst die angegebene Propertydatei und holt Passwort, User, URL der Datenbank.
	 * Es wird mindestens der User verlangt.
	 * 
	 * @param propertyFile Propertydatei fuer das Programm
	 * @param dbName Name der Datenbank 
	 * @return String-Array: user, password, url oder null falls ein Fehler aufgetreten ist
	 */
    private String[] getUserPasswordFromIDEVPropertyFile (String propertyFile, String dbName) 
    {
        String[] userPass = null;

        File file = new File (propertyFile);

        if (file.exists () && file.canRead ()) {
            Properties resource = null;
            FileInputStream fIn = null;

            try {
                fIn = new FileInputStream (file);
                resource = new Properties ();
                resource.load (fIn);

                boolean isEncryptedPasswort = true;
                String isEncryptedString = null;
                
                String dbUser = null;
                String dbPasswort = null;
                String dbUrl = null;       

                // An unknown dbName leaves dbUser null and makes the method return null.
                if (dbName.equals ("mikrozensus")) {
                	dbUser = resource.getProperty ("mikrozensusdbuser");
                	dbPasswort = resource.getProperty ("mikrozensusdbpassword");
                	dbUrl = resource.getProperty ("mikrozensusdbserver");
            		isEncryptedString = resource.getProperty ("isEncryptedPasswort");
                }
                else if (dbName.equals ("mlsdb"))
                {
                	dbUser = resource.getProperty ("mls.db_user");
                	dbPasswort = resource.getProperty ("mls.db_password");
                	dbUrl = resource.getProperty ("mls.db_url");
            		isEncryptedString = resource.getProperty ("mls.db_password_encrypted");
                }
                else if (dbName.equals ("AuthDB") ||
                          dbName.equals ("RegDB"))
                {
                	dbUser = resource.getProperty ("dbUser");
                	dbPasswort = resource.getProperty ("dbPasswort");
                	// The URL is not read for AuthDB and RegDB, so the third array element is
                	// always null for them.
                	dbUrl = null;  //wird nicht benoetigt
            		isEncryptedString = resource.getProperty ("isEncryptedPasswort");
                }

                // Only the exact string "false" turns decryption off; a missing key or any other
                // value, such as "FALSE", keeps it on.
                if (isEncryptedString != null && isEncryptedString.equals ("false")) { //ist default auf true gesetzt 
                	isEncryptedPasswort = false;
                }
                
	            // A missing user makes the whole result null, while a missing password or URL is
	            // allowed and returned as null.
	            if (dbUser == null)
	            {
	                // This logs under the ConnectionManager category so the message shows up with
	                // connection errors.
	                LoggerIfc log = Logger.getInstance().getLogger (ConnectionManager.class); //wie im ConnectionManager
                    log.error ("Fehler in lesen der Datenbankzugriffsinformationen: Fehler beim Lesen der Propertydatei: "+propertyFile);

                    return null;
	            } 
                
	            else if (isEncryptedPasswort)
	            {
		            //entschluesseln
		            DBPropertiesCryptHandler cryptHandler = new DBPropertiesCryptHandler ();
                    Cipher decryptCipher = cryptHandler.getCipherForPasswordDecryption ();
                    
                    if (decryptCipher == null) {
                        this.log.error ("Fehler in getUserPasswordFromIDEVPropertyFile: Cipher fuer Passwortentschluesselung konnte nicht erzeugt werden. Propertydatei: "+propertyFile);
                        return null;
                    }
                    
                    // An empty or missing password is returned without decryption.
                    if (dbPasswort != null && dbPasswort.length () > 0) //nur entschluesseln, wenn der Eintrag im File nicht null bzw "" war
                    {
	                    dbPasswort = cryptHandler.decryptPassword (dbPasswort, decryptCipher);
                    }
	            }
	            
	            // The order user, password, url is the contract of
	            // getDatabaseUserFromPropertyFile.
	            userPass = new String [] {dbUser, dbPasswort, dbUrl}; 
            }
            catch (Exception e) {
                // Any load or decryption error is logged and makes the result null instead of
                // being thrown.
                this.log.error ("Fehler beim Lesen der Propertydatei: "+ propertyFile + " Message: "+e.getMessage (), e);
                return null;
            } 
            finally {
                if (fIn != null) {
                    try {
                        fIn.close ();
                    }
                    catch (Exception e) {
                    }
                }
            }
        }
        else {
            this.log.error ("Die Property-Datei fuer den Datenbankzugriff kann nicht gelesen werden! "+propertyFile);
            return null;
        }
        return userPass;
    }    
   
}

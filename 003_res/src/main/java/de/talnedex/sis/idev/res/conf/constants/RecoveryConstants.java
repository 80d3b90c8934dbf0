/*
 * Gathers the recovery servlet path, the parameter and action names sent to it, the status and
 * message keys, the two recovery file names and the keys of the recovery settings.
 */
package de.talnedex.sis.idev.res.conf.constants;

public class RecoveryConstants
{
	public static final String ADMINDAEMON_RECOVERY_SERVLET_URL  = "/admindaemon/recover";
	
	public static final String DATABASE_SUBDIR 			= "database";
	public static final String PARAM_RECOVER_ACTION        = "action";
	public static final String ACTION_START_RECOVER        = "start_recover";
	public static final String ACTION_WARTUNG_WARNUNG      = "wartungWarnung";
	public static final String PARAM_RECOVER_DATE          = "recover_date";

	/**
	 * The STATUS key carries either ERROR or OK; compare against these exact upper-case strings.
	 */
	public static final String ADMINDAEMON_RECOVER_PARAM_STATUS		 = "STATUS";
	public static final String ADMINDAEMON_RECOVER_STATUS_ERROR	     = "ERROR";
	public static final String ADMINDAEMON_RECOVER_STATUS_OK 	     = "OK";
	
	public static final String ADMINDAEMON_RECOVER_MESSAGE           = "MESSAGE";
	
	public static final String RECOVERY_FILE_NAME_EXT                = "idev_recovery_ext.xml";
	public static final String RECOVERY_FILE_NAME_INT                = "idev_recovery_int.xml";
	
	/**
	 * Keys of the recovery settings; they are plain names and separate from the request parameters
	 * above.
	 */
	public static final String RECOVER_DATE							   = "recoverDateString";
	public static final String RECOVER_BACKUP_DIR					   = "backupDir";
	public static final String RECOVER_USEDBNAME_SUBDIR			 	   = "usedbname_subdir";
	public static final String RECOVER_SPECIAL_SOURCE_DIR			   = "specialSourceDir";
	public static final String RECOVER_KONFIG_FILE             		   = "konfigFile";
	public static final String RECOVER_DELETE_BACKUP_DIR	       	   = "deleteFiles";
}

/*
 * Holds the paths of the admin daemon and key archive servlets, the names of their query
 * parameters and action values, the keys of the system status values, the charset for the servlet
 * interface and the default root path. Each servlet path is a complete literal that repeats the
 * prefix held in ADMINDAEMON_PATH instead of building on it, so moving the daemon means editing
 * every one of them.
 */
package de.talnedex.sis.idev.res.conf.constants;

public class WebAppConstants
{
	// CHARSET used on servlet/process interface
	public static final String EXT_PROCESS_CHARSET = "UTF-8";
	
	/**
	 * This path sits under /keys/, not under the admin daemon prefix the others share.
	 */
	public static final String KEY_ARCHIV_RECEIVE_SREVLET_URL    = "/keys/keyarchivereceiverservlet";

	
	public  static final String ADMINDAEMON_PATH                      	= "/admindaemon/";
	
	/**
	 * The path already ends in ?timestamp=, so the value is appended directly and any further
	 * parameter such as offset or action must be joined with &; for a value 42 the start is
	 * /admindaemon/archivempfangsservlet?timestamp=42.
	 */
	public static final String ADMINDAEMON_ARCHIV_EMPFANGS_SERVLET_URL   = "/admindaemon/archivempfangsservlet?timestamp=";

	public static final String ADMINDAEMON_PROTOKOLL_SERVLET_URL   = "/admindaemon/protokollabfrage";
	public static final String ADMINDAEMON_IMPORTDATEI_SERVLET_URL = "/admindaemon/importdatei";
	public static final String ADMINDAEMON_PUBLISH_SERVLET_URL     = "/admindaemon/publish";
	public static final String ADMINDAEMON_CLEANUP_SERVLET_URL     = "/admindaemon/cleanup";
    public static final String ADMINDAEMON_SYSTEM_STATUS_SERVLET_URL     = "/admindaemon/status";
	public static final String ADMINDAEMON_IMPORTDATEI_TABLE_PARAM = "table";
	public static final String ADMINDAEMON_IMPORTDATEI_STATUS      = "import_status";
	public static final String ADMINDAEMON_CLEANUP_STATUS = "cleanup_status";
	
	public static final String ADMINDAEMON_ARCHIV_EMPFANGS_SERVLET_OFFSET_PARAM = "offset";
	public static final String ADMINDAEMON_ARCHIV_EMPFANGS_SERVLET_ACTION_PARAM = "action";
	/**
	 * delta and final are the two values of the action parameter.
	 */
	public static final String ADMINDAEMON_ARCHIV_EMPFANGS_SERVLET_ACTION_DELTA = "delta";
	public static final String ADMINDAEMON_ARCHIV_EMPFANGS_SERVLET_ACTION_FINAL = "final";
	public  static final String ADMINDAEMON_PROTOKOLL_FETCH_SIZE_PARAM = "size";
	
	public  static final String ADMINDAEMON_PROTOKOLL_FILE_IDEV_PARAM = "idev";
	public  static final String ADMINDAEMON_PROTOKOLL_FILE_SERVER_PARAM = "server";
	public  static final String ADMINDAEMON_PROTOKOLL_FILE_DB_PARAM = "db";
	
	public  static final String ADMINDAEMON_DATEITRANSFER_SUBDIR = "subdir";
	
	/**
	 * Keys of the system status values; memory, connection and session figures come in related
	 * groups such as total, free and in use.
	 */
	public static final String SYSTEM_STATUS_ACTION_DURATION_MEAN = "actionDurationMean";
	public static final String SYSTEM_STATUS_ACTION_DURATION_DELTA = "actionDurationDelta";
	public static final String SYSTEM_STATUS_ACTION_COUNT = "actionCount";
	
	public static final String SYSTEM_STATUS_MAX_SESSIONS_ALLOWED  = "maxSessionsAllowed";
	public static final String SYSTEM_STATUS_SESSION_COUNT 		    = "sessionCount";
	public static final String SYSTEM_STATUS_SESSION_COUNT_DELTA	= "sessionCountDelta";
	
	public static final String SYSTEM_STATUS_MAX_DB_CONNECTIONS_ALLOWED		 = "maxDbConnectionsAllowed";
	public static final String SYSTEM_STATUS_USED_DB_CONNECTION_COUNT 		 = "usedDbConnectionCount";
	public static final String SYSTEM_STATUS_FREE_DB_CONNECTION_COUNT		 = "freeDbConnectionCount";
	
	public static final String SYSTEM_STATUS_TOTAL_MEMORY 		 			 = "totalMemory";
	public static final String SYSTEM_STATUS_FREE_MEMORY 		 			 = "freeMemory";
	public static final String SYSTEM_STATUS_MEMORY_IN_USE		 			 = "memoryInUse";
	
	public static final String SYSTEM_STATUS_MAX_BLOCKED_LOGINS  = "maxBlockedLogins";
	public static final String SYSTEM_STATUS_BLOCKED_LOGINS_COUNT  = "blockedLoginsCount";
	
	public static final String SYSTEM_STATUS_ARCHIVE_COUNT  = "archiveCount";
	public static final String SYSTEM_STATUS_CURRENT_ARCHIVE_NAME = "currentArchiveName";
	public static final String SYSTEM_STATUS_CURRENT_ARCHIVE_SIZE = "currentArchiveSize";
	
	public static final String SYSTEM_STATUS_TRANSFERABLE_FILE_COUNT = "transferableFileCount";
	public static final String SYSTEM_STATUS_INT_IMPORT_FILE_COUNT = "int_importFileCount";
	public static final String SYSTEM_STATUS_INT_ERROR_FILE_COUNT = "int_errorFileCount";


	//TODO reicht das als Default ??
	public final static String IDEV_ROOT_PATH = "idev/OnlineMeldung";
	
}

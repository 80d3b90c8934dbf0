/*
 * Carries named parameters into a job: callers put values under the public key constants, and each
 * job reads the keys it needs through getParameter. Keys and values are plain Objects held in a
 * HashMap, so the reading job casts each value itself. For example, CompressJob expects Strings
 * under the COMPRESSJOB keys, and DeleteDirectoryJob expects a File under
 * DELETEDIRECTORYJOB_DIRECTORY. A missing key reads as null, and jobs treat that as a missing
 * parameter.
 */
package de.talnedex.sis.idev.res.job;

import java.util.HashMap;
import java.util.Map;

public class JobContext
{


    public static final String DB_JOB_CONNECTION = "db_job_connection";
    public static final String DB_JOB_EXPORT_TARGETDIRPATH = "db_job_export_targetdirpath";
    public static final String DB_JOB_IMPORT_SOURCEDIRPATH = "db_job_import_sourcedirpath";
    public static final String DB_JOB_WEBDIRPATH = "db_job_webdirpath";
    public static final String DB_JOB_FORMDIRPATH = "db_job_formdirpath";
    public static final String DB_JOB_ABLAGEDIRPATH = "db_job_ablagedirpath";
    public static final String DB_JOB_CONFIRM_ABLAGE_DIR = "db_job_confirm_ablage_dir";
    
    /**
     * Some constants are keys; others are the allowed values for a key, such as
     * FREIGABE_MELDERECHTE_JA/NEIN for FREIGABE_MELDERECHTE and
     * PROTOKOLL_SERVER_INTERN/EXTERN/BEIDE for PROTOKOLL_SERVER.
     */
    public static final String DBXMLREADER_INTERN_EXTERN_FLAG = "internExtern";
    public static final String DBXMLREADER_IS_ARCHIV_DATEI = "DBXMLREADRE_IS_ARCHIV_DATEI";
       
    public static final String ARCHIV_WIEDERHERSTELLUNG_TABLE_NAME = "archiv_wiederherstellung_table_name";
    public static final String ARCHIV_WIEDERHERSTELLUNG_EXTRACT_DIR = "archiv_wiederherstellung_extract_dir";
    public static final String ARCHIV_WIEDERHERSTELLUNG_ARCHIV_DATEI = "archiv_wiederherstellung_archiv_datei";
    public static final String ARCHIV_WIEDERHERSTELLUNG_INSERTED_DIR = "archiv_wiederherstellung_inserted_dir";

    /**
     * CompressJob requires both keys to hold non-empty Strings. It appends a separator to the
     * source path if needed, and creates the parent directory of the target file if that directory
     * is missing.
     */
    public static final String COMPRESSJOB_SOURCEDIRPATH        = "compressjob_sourcedirpath";
    public static final String COMPRESSJOB_TARGETFILEPATH       = "compressjob_targetfilepath";

    public static final String ARCHIVETRANSFER_FILEPATH           = "archivetransfer_filepath";
    public static final String ARCHIVETRANSFER_TARGETSERVLET_URL  = "archivetransfer_targetservlet_url";

    public static final String DATEITRANSFER_TARGETDIRPATH = "dateitransfer_targetdirpath";
    public static final String DATEITRANSFER_EXTSERVER_URL = "dateitransfer_extserver_url";
    public static final String DATEITRANSFER_EXT_SUBDIR = "dateitransfer_ext_subdir";
    
    public static final String DECRYPTJOB_MAINDIRPATH             = "decryptjob_maindirpath";
    public static final String DOWNLOADBEREITSTELLUNGSJOB_ENV     = "downloadbereitstellungsjob_env";
    public static final String DOWNLOADBEREITSTELLUNGSJOB_TARGET_DIR     = "downloadbereitstellungsjob_target_dir";
    public static final String MELDERKTODATEIJOB_ENV     = "melderktodateijob_env";
    public static final String MELDERKTODATEIJOB_TEMPDIR = "melderktodateijob_tempdir";
    public static final String UNZIPJOB_JARFILE_TIMESTAMP        = "unzipjob_jarfile_timestamp";
    public static final String UNZIPJOB_WORKINGDIRPATH        = "unzipjob_workingdirpath";
    
    public static final String FREIGABE_STATISTIK_ID  = "freigabe_statistik_id";
    public static final String FREIGABE_AMT           = "freigabe_amt";
    public static final String FREIGABE_BZR           = "freigabe_bzr";
    public static final String FREIGABE_MELDER_ID     = "freigabe_melder_id";
    public static final String FREIGABE_FIRMEN_ID     = "freigabe_firmen_id";
    
    public static final String FREIGABE_MELDERECHTE = "freigabe_melderechte";
    /**
     * These are values stored under FREIGABE_MELDERECHTE, not keys; the stored String is compared
     * against them.
     */
    public static final String FREIGABE_MELDERECHTE_JA = "ja";
    public static final String FREIGABE_MELDERECHTE_NEIN = "nein";
    
    
    
    /**
     * The value must be a java.io.File. DeleteDirectoryJob casts it directly, so any other type
     * fails with a ClassCastException.
     */
    public static final String DELETEDIRECTORYJOB_DIRECTORY = "deletedirectoryjob_directory";
            
    

    public static final String PROTOKOLL_SIZE = "size";
    public static final String PROTOKOLL_SERVER = "server";
    public static final String PROTOKOLL_SERVER_INTERN = "int";
    public static final String PROTOKOLL_SERVER_EXTERN = "ext";
    public static final String PROTOKOLL_SERVER_BEIDE = "both";
    public static final String PROTOKOLL_PATH_INTERN = "log_path_int";
    public static final String PROTOKOLL_SERVER_PATH_INTERN = "log_server_path_int";
    public static final String PROTOKOLL_SERVLET_URL = "servlet_url";
    /**
     * PROTOKOLL_RESPONSE and FORMULAR_RESPONSE both equal "response", so they address the same map
     * entry and overwrite each other.
     */
    public static final String PROTOKOLL_RESPONSE = "response";
    public static final String PROTOKOLL_FILE_IDEV = "file_idev";
    public static final String PROTOKOLL_FILE_SERVER = "file_server";
    public static final String PROTOKOLL_FILE_DB = "file_db";

    public static final String OLDER_THAN_HOURS = "older_than_hours";

    public static final String FORMULAR_ID = "form_id";
    public static final String FORMULAR_VERSION = "form_version";
    public static final String FORMULAR_TYP = "form_typ";
    public static final String FORMULAR_RESPONSE = "response";
    public static final String FORMULAR_ID_VORHANDEN = "form_id_vorhanden";
    public static final String FORMULAR_ID_FREI = "form_id_frei";
    public static final String FORMULAR_TITEL = "form_titel";
    public static final String SP_ERHEBUNG_KEY = "sp_erhebung_key";
    public static final String FORMULAR_DATEI = "form_datei";
    public static final String FORMULAR_RESSOURCEN_DATEI = "form_res_datei";
    public static final String IMPORTDATEI_TABLE_NAME = "importdatei_table_name";
    public static final String IMPORTDATEI_SERVLET_URL = "importdatei_servlet_url";
    public static final String KENNUNG = "kennung";
    public static final String PASSWORT = "passwort";

    // servlet_url und "response" sind schon vorhanden

    public static final String CLEAN_SERVLET_URL = "importdatei_servlet_url";    // same as importdatei.....


    public static final String MELDUNG_TICKET = "meldung_ticket";


    public static final String MELDUNGSARCHIV_SOURCEDIRPATH = "int_meldungsarchiv_sourcedirpath";
    public static final String INT_WEB_INTERN_URL = "int_web_intern_url";

 
    public static final String STATISTIK_ID = "statistik_id";
    public static final String AMT_ID = "amt_id";
    public static final String STATUS = "status";
    
    

    /**
     * Map containing the parameters
     */
    private Map<Object, Object> parameterMap = null;


    /**
     * Constructor
     */
    public JobContext()
    {
        // HashMap is unsynchronized, so concurrent setParameter calls on one context from several
        // threads need outside locking.
        parameterMap = new HashMap<Object, Object>();
    }


    /**
     * Get an parameter from the JobContext
     *
     * @param parameter     Key for the parameter
     * @return parameter
     */
    public Object getParameter(Object parameter) {
        // Lookup uses equals and hashCode, so an equal String works as well as the constant
        // itself; an absent key and a stored null both return null.
        return parameterMap.get(parameter);
    }


    /**
     * Set a parameter for the JobContext
     *
     * @param paramKey     Key for the parameter map
     * @param value        Parameter which must be set in the JobContext
     */
    public void setParameter(Object paramKey, Object value)
    {
        // Putting an existing key replaces its earlier value; null keys and values are accepted by
        // HashMap.
        parameterMap.put(paramKey, value);
    }


}

package de.talnedex.sis.idev.res.conf.constants;

/**
 * Enthaelte Extension, die von Java zur Speicherung der Servlets und
 * Properties-Dateien benoetigt werden.
 */
public class FileConstants {

	/** Extension fuer eine fertige Datei: .fertig. */
	public static final String FERTIG_POSTFIX = ".fertig";

	/**
	 * Extension fuer eine Antwort-Datei nach dem Server-Upload: .wci
	 */
	public static final String WCI_POSTFIX = ".wci";

	/**
	 * Extension fuer eine Antwort-Datei: .wcr
	 */
	public static final String WCR_POSTFIX = ".wcr";

	/** Extension fuer eine JAR-Datei: .jar. */
	public static final String JAR_POSTFIX = ".jar";

	/** Extension fuer eine XML-Datei: .xml. */
	public static final String XML_POSTFIX = ".xml";

	/** Extension fuer eine Template-Datei: .tpl. */
	public static final String TEMPLATE_POSTFIX = ".tpl";

	/** Extension fuer eine Steuerdatei im XML-Format: .st.xml */
	public static final String STEUER_POSTFIX = ".st.xml";

	/** Extension fuer eine Datendatei im flachen (Komma-Trennung) Format: .dat. */
	public static final String DATA_POSTFIX = ".dat";

	/** Extension fuer eine Klassendatei: .class. */
	public static final String CLASS_POSTFIX = ".class";

	/** Extension fuer eine Properties-Datei: .properties. */
	public static final String PROPERTIES_POSTFIX = ".properties";

	/** Extension fuer ein Javascript-File: .js. */
	public static final String JAVASCRIPT_POSTFIX = ".js";

	/** Extension einer IDC-Datei: .idc. */
	public static final String IDC_POSTFIX = ".idc";

	/** Standardverzeichnis fuer eingelieferte Meldungen: inserted. */
	public static final String INSERTED_DIR = "inserted";

	/** Standardverzeichnis fuer empfangene Meldungen: receive. */
	public static final String RECEIVE_DIR = "receive";

	/**
	 * Standardverzeichnis fuer Serverlaufwerk fuer fehlerhafte Meldungen:
	 * error.
	 */
	public static final String ERROR_DIR = "error";

	/** Standardverzeichnis fuer archivierte Meldungen: archive. */
	public static final String ARCHIVE_DIR = "archive";

	/** Standardverzeichnis fuer verschluesselte Meldungen: crypt. */
	public static final String CRYPT_DIR = "crypt";

	/** Extension fuer die zu Meldungs-zAdressdaten-Beziehungen: .idev. */
	public static final String IDEV_POSTFIX = ".idev";

	/**
	 * Groesse des Buffers zur Uebertragung der Dateien
	 */
	public static final int TRANSFER_BUFFER_SIZE = 4096;

	/**
	 * Anzahl der Lese-/Schreibvorgaenge nach denen eine Transaktion in der
	 * DB-Funktion "writeBatchUploadFile" durchgefuehrt wird.
	 */
	public static final int TRANSFER_BUFFER_COUNT = 256;


	/**
	 * Anzahl der zu schreibenen Daten in der DB-Funktion
	 * "writeBatchUploadFile" nach dem durchgefuehrt werden einer Transaktion in
	 * der DB-Funktion "writeBatchUploadFile". Muss ein Vielfaches von
	 * TRANSFER_BUFFER_SIZE
	 */
	public static final long TRANSFER_PACHAGE_SIZE = (long) TRANSFER_BUFFER_COUNT
			* (long) TRANSFER_BUFFER_SIZE;
}

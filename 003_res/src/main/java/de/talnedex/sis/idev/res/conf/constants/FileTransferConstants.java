package de.talnedex.sis.idev.res.conf.constants;

/**
 * Enthaelt Konstanten, die zur Uebertragung der Daten genutz werden.
 */
public class FileTransferConstants {

	/** Parameter mit dem Kommando: action. */
	public static final String PARAM_TRANSFER_ACTION = "action";

	/** Parameter mit dem Offset: offset. */
	public static final String PARAM_TRANSFER_OFFSET = "offset";

	/** Parameter mit dem Name des Unterverzeichnisses (bei Sicherungen): subdir. */
	public static final String PARAM_TRANSFER_SUBDIR = "subdir";

	/** Parameter mit dem Namen der Datei: filename. */
	public static final String PARAM_TRANSFER_FILENAME = "filename";

	// Kommandos

	/** Mittlerer Deltablock: delta. */
	public static final String ACTION_TRANSFER_DELTA = "delta";

	/** Letzter Deltablock: final. */
	public static final String ACTION_TRANSFER_FINAL = "final";

}

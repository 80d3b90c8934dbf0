package de.talnedex.sis.idev.res.data.sync;

import java.sql.Connection;

/**
 * Lifecycle of one export: prepareExport, transfer using getExportQuery, commitChangesExported
 * only after success, and close in every case.
 */
public interface ExportController {

	/**
	 * Liefert den Namen der Tabelle, die uebertragen wird.
	 */
	public String getTableName();

	/**
	 * Liefert den Funktionsnamen fuer die Import-Funktion auf der Zielseite.
	 */
	public String getFunction();

	/**
	 * Liefert die Datenbank-Verbindung, die fuer den Export verwendet werden soll.
	 */
	public Connection getConnection();

	/**
	 * Liefert das Select zur Uebertragung der Daten.
	 */
	public String getExportQuery();

	/**
	 * Bereitet den eigentlichen Export vor.
	 * 
	 * @return Liefert true, falls ein Export noetig ist, d.h. Daten zu uebertragen
	 *         sind.
	 */
	public boolean prepareExport() throws Exception;

	/**
	 * Wird nach dem Export aufgerufen. Muss das beinhalten, was nach dem Export der
	 * Daten zu tun ist, z.B. Datensaetze aus den Aenderungstabellen loeschen.
	 */
	public void commitChangesExported() throws Exception;

	/**
	 * Opeationen, die am Ende der Aufgabe in jedem Fall auszufuehren sind.
	 */
	public void close();
}

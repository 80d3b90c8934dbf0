package de.talnedex.sis.idev.intern.actions.util;

import java.io.IOException;
import java.util.Properties;

import org.apache.http.HttpResponse;

/**
 * Diese Klasse stellt die Methoden zum Aufruf des Dienstes
 * <i>interneablaeufe/freigabe</i> bereit. Die Parameter, die zur Ausführung der
 * Dienste notwendig sind, verbergen sich für den Benutzer der Klasse hinter
 * Methoden-Parametern. Ebeso werden die Antworten des Servers als Objekte
 * vom Typ {@link FreigabeStatus} zurückgegeben.
 */
public class FreigabeDienst extends Dienst {
	/** Repräsentiert die Konstante für den Server Intern. */
	public static final int SERVER_INTERN = 0;
	
	/** Repräsentiert die Konstante für den Server Extern. */
	public static final int SERVER_EXTERN = 1;
	
	/** Repräsentiert die Konstante für beide Server. */
	public static final int SERVER_BEIDE = 2;
	
	/** Definiert den Namen des Dienstes (interneablaeufe/freigabe). */
	public static final String SERVICE = "interneablaeufe/freigabe";
	
	/**
	 * Initialisiert den Dienst.
	 * 
	 * @param kennung Kennung eines Benutzers, der zur Nutzung des Dienstes
	 *		  berechtigt ist. Es muss sich um einen Server-Benutzer und nicht
	 *		  um einen FV-Benutzer handeln.
	 * @param passwort Passwort des Benutzers.
	 */
	public FreigabeDienst(String kennung, String passwort) {
		// The cast picks the (host, kennung, passwort) constructor; a bare null would be ambiguous
		// between the String overloads.
		this((String) null, kennung, passwort);
	}
	
	/**
	 * Initialisiert den Dienst.
	 * 
	 * @param host Host, auf dem sich die Webapp befindet.
	 * @param kennung Kennung eines Benutzers, der zur Nutzung des Dienstes
	 *		  berechtigt ist. Es muss sich um einen Server-Benutzer und nicht
	 *		  um einen FV-Benutzer handeln.
	 * @param passwort Passwort des Benutzers.
	 */
	public FreigabeDienst(String host, String kennung, String passwort) {
		// A null port is passed on to Dienst, which decides how a missing port is handled.
		this(host, null, kennung, passwort);
	}
	
	/**
	 * Initialisiert den Dienst.
	 * 
	 * @param host Host, auf dem sich die Webapp befindet.
	 * @param port Port, unter dem die Webapp erreichbar ist.
	 * @param kennung Kennung eines Benutzers, der zur Nutzung des Dienstes
	 *		  berechtigt ist. Es muss sich um einen Server-Benutzer und nicht
	 *		  um einen FV-Benutzer handeln.
	 * @param passwort Passwort des Benutzers.
	 */
	public FreigabeDienst(String host, String port, String kennung,
			String passwort) {
		super(host, port, SERVICE, kennung, passwort);
	}
	
	/**
	 * Schaltet die Elektronische Übermittlung für eine
	 * Erhebung/Statistik/Berichtszeitraum frei.
	 * 
	 * @param statistikID Primärschlüssel (SP_STATISTIK_KEY) der Erhebung in der
	 * 					  Tabelle INFO_ERHEBUNG/TEMP_INFO_ERHEBUNG.
	 * @param amt Amtskennziffer.
	 * @param bzr Berichtszeitraum, z. B. '2008-01' für Monat Januar 2008.
	 * @return Antwort des Servers (wird weiterverarbeitet mit
	 *		   {@link FreigabeStatus#getMeldung()}).
	 */
	public FreigabeStatus freigebenErhebung(String statistikID, String amt,
			String bzr) {
		Properties parameter = new Properties();
		parameter.put("aktion", "freigabe_erhebung_statistik_amt_bzr");
		// Properties rejects null values, so each argument put here must be non-null.
		parameter.put("freigabe_statistik_id", statistikID);
		parameter.put("freigabe_amt", amt);
		parameter.put("freigabe_bzr", bzr);
		return ausfuehren(parameter);
	}
	
	/**
	 * Schaltet die Elektronische Übermittlung für alle Erhebungen einer
	 * Statistik für einen Berichtszeitraum frei.
	 * 
	 * @param statistikID Primärschlüssel (SP_STATISTIK_KEY) der Erhebung in der
	 * 					  Tabelle INFO_ERHEBUNG/TEMP_INFO_ERHEBUNG.
	 * @param bzr Berichtszeitraum, z. B. '2008-01' für Monat Januar 2008.
	 * @return Antwort des Servers (wird weiterverarbeitet mit
	 *		   {@link FreigabeStatus#getMeldung()}).
	 */
	public FreigabeStatus freigebenAlleErhebungenBzr(String statistikID,
			String bzr) {
		Properties parameter = new Properties();
		parameter.put("aktion", "freigabe_alle_erhebungen_statistik_bzr");
		parameter.put("freigabe_statistik_id", statistikID);
		parameter.put("freigabe_bzr", bzr);
		return ausfuehren(parameter);
	}
	
	/**
	 * Schaltet die Elektronische Übermittlung für alle Erhebungen einer
	 * Statistik für eine bestimmte Amtskennziffer frei.
	 * 
	 * @param statistikID Primärschlüssel (SP_STATISTIK_KEY) der Erhebung in der
	 * 					  Tabelle INFO_ERHEBUNG/TEMP_INFO_ERHEBUNG.
	 * @param amt Amtskennziffer ('00', '01' bis '16').
	 * @return Antwort des Servers (wird weiterverarbeitet mit
	 *		   {@link FreigabeStatus#getMeldung()}).
	 */
	public FreigabeStatus freigebenAlleErhebungenAmt(String statistikID,
			String amt) {
		Properties parameter = new Properties();
		parameter.put("aktion", "freigabe_alle_erhebungen_statistik_amt");
		parameter.put("freigabe_statistik_id", statistikID);
		parameter.put("freigabe_amt", amt);
		return ausfuehren(parameter);
	}
	
	/**
	 * Schaltet die Elektronische Übermittlung für alle Erhebungen einer
	 * Statistik frei.
	 * 
	 * @param statistikID Primärschlüssel (SP_STATISTIK_KEY) der Erhebung in der
	 * 					  Tabelle INFO_ERHEBUNG/TEMP_INFO_ERHEBUNG.
	 * @return Antwort des Servers (wird weiterverarbeitet mit
	 *		   {@link FreigabeStatus#getMeldung()}).
	 */
	public FreigabeStatus freigebenAlleErhebungen(String statistikID) {
		Properties parameter = new Properties();
		parameter.put("aktion", "freigabe_alle_erhebungen_statistik");
		parameter.put("freigabe_statistik_id", statistikID);
		return ausfuehren(parameter);
	}
	
	/**
	 * Gibt eine Statistik für ein Amt mit allen Melderechten frei.
	 * 
	 * @param statistikID Primärschlüssel (SP_STATISTIK_KEY) der Erhebung in der
	 * 					  Tabelle INFO_ERHEBUNG/TEMP_INFO_ERHEBUNG.
	 * @param amt Amtskennziffer ('00', '01' bis '16').
	 * @return Antwort des Servers (wird weiterverarbeitet mit
	 *		   {@link FreigabeStatus#getMeldung()}).
	 */
	public FreigabeStatus freigebenStatistik(String statistikID, String amt) {
		return freigebenStatistik(statistikID, amt, true);
	}
	
	/**
	 * Gibt eine Statistik für ein Amt frei.
	 * 
	 * @param statistikID Primärschlüssel (SP_STATISTIK_KEY) der Erhebung in der
	 * 					  Tabelle INFO_ERHEBUNG/TEMP_INFO_ERHEBUNG.
	 * @param amt Amtskennziffer ('00', '01' bis '16').
	 * @param mitAllenMelderechten alle Melderechte der Erhebung mit übertragen
	 *							   (true oder false).
	 * @return Antwort des Servers (wird weiterverarbeitet mit
	 *		   {@link FreigabeStatus#getMeldung()}).
	 */
	public FreigabeStatus freigebenStatistik(String statistikID, String amt,
			boolean mitAllenMelderechten) {
		Properties parameter = new Properties();
		parameter.put("aktion", "freigabe_statistik_amt");
		parameter.put("freigabe_statistik_id", statistikID);
		parameter.put("freigabe_amt", amt);
		
		// The flag is sent only to turn rights off; when it is absent, all reporting rights are
		// transferred.
		if (!mitAllenMelderechten) {
			parameter.put("freigabe_melderechte", "nein");
		}
		
		return ausfuehren(parameter);
	}
	
	/**
	 * Gibt eine Statistik für alle Ämter mit allen Melderechten frei.
	 * 
	 * @param statistikID Primärschlüssel (SP_STATISTIK_KEY) der Erhebung in der
	 * 					  Tabelle INFO_ERHEBUNG/TEMP_INFO_ERHEBUNG.
	 * @return Antwort des Servers (wird weiterverarbeitet mit
	 *		   {@link FreigabeStatus#getMeldung()}).
	 */
	public FreigabeStatus freigebenStatistik(String statistikID) {
		return freigebenStatistik(statistikID, true);
	}
	
	/**
	 * Gibt eine Statistik für alle Ämter frei.
	 * 
	 * @param statistikID Primärschlüssel (SP_STATISTIK_KEY) der Erhebung in der
	 * 					  Tabelle INFO_ERHEBUNG/TEMP_INFO_ERHEBUNG.
	 * @param mitAllenMelderechten alle Melderechte der Erhebung mit übertragen
	 *							   (true oder false).
	 * @return Antwort des Servers (wird weiterverarbeitet mit
	 *		   {@link FreigabeStatus#getMeldung()}).
	 */
	public FreigabeStatus freigebenStatistik(String statistikID,
			boolean mitAllenMelderechten) {
		Properties parameter = new Properties();
		parameter.put("aktion", "freigabe_statistik_alle_aemter");
		parameter.put("freigabe_statistik_id", statistikID);
		
		// The flag is sent only to turn rights off; when it is absent, all reporting rights are
		// transferred.
		if (!mitAllenMelderechten) {
			parameter.put("freigabe_melderechte", "nein");
		}
		
		return ausfuehren(parameter);
	}
	
	/**
	 * Schaltet die Melderechte und Templates für einen Melder für eine Erhebung
	 * in einem Amt frei.
	 * 
	 * @param statistikID Primärschlüssel (SP_STATISTIK_KEY) der Erhebung in der
	 * 					  Tabelle INFO_ERHEBUNG/TEMP_INFO_ERHEBUNG.
	 * @param amt Amtskennziffer ('00', '01' bis '16').
	 * @param melder Amtsinterne ID für einen Melder.
	 * @return Antwort des Servers (wird weiterverarbeitet mit
	 *		   {@link FreigabeStatus#getMeldung()}).
	 */
	public FreigabeStatus freigebenStatistikMelder(String statistikID,
			String amt, String melder) {
		Properties parameter = new Properties();
		// This uses the same action as the Melder-Firma and Firma variants; the server tells them
		// apart by which of freigabe_melder_id and freigabe_firmen_id are present.
		parameter.put("aktion", "freigabe_statistik_amt_melder_firma");
		parameter.put("freigabe_statistik_id", statistikID);
		parameter.put("freigabe_amt", amt);
		parameter.put("freigabe_melder_id", melder);
		return ausfuehren(parameter);
	}
	
	/**
	 * Schaltet die Melderechte und Templates für einen Melder für eine Erhebung
	 * in einem Amt frei.
	 * 
	 * @param statistikID Primärschlüssel (SP_STATISTIK_KEY) der Erhebung in der
	 * 					  Tabelle INFO_ERHEBUNG/TEMP_INFO_ERHEBUNG.
	 * @param amt Amtskennziffer ('00', '01' bis '16').
	 * @param melder Amtsinterne ID für einen Melder.
	 * @param firma Firmennummer einer Firma, die für den Melder Daten übermitteln
	 * 				darf.
	 * @return Antwort des Servers (wird weiterverarbeitet mit
	 *		   {@link FreigabeStatus#getMeldung()}).
	 */
	public FreigabeStatus freigebenStatistikMelderFirma(String statistikID,
			String amt, String melder, String firma) {
		Properties parameter = new Properties();
		parameter.put("aktion", "freigabe_statistik_amt_melder_firma");
		parameter.put("freigabe_statistik_id", statistikID);
		parameter.put("freigabe_amt", amt);
		parameter.put("freigabe_melder_id", melder);
		parameter.put("freigabe_firmen_id", firma);
		return ausfuehren(parameter);
	}
	
	/**
	 * Schaltet eine Firma für die Lieferung der Daten für alle Melder des
	 * eingestellten Amtes zur Erhebung frei.
	 * 
	 * @param statistikID Primärschlüssel (SP_STATISTIK_KEY) der Erhebung in der
	 * 					  Tabelle INFO_ERHEBUNG/TEMP_INFO_ERHEBUNG.
	 * @param amt Amtskennziffer ('00', '01' bis '16').
	 * @param firma Firmennummer einer Firma, die für den Melder Daten übermitteln
	 * 				darf.
	 * @return Antwort des Servers (wird weiterverarbeitet mit
	 *		   {@link FreigabeStatus#getMeldung()}).
	 */
	public FreigabeStatus freigebenStatistikFirma(String statistikID,
			String amt, String firma) {
		Properties parameter = new Properties();
		// The melder id is left out here, which the shared action takes to mean all reporting
		// parties of the office.
		parameter.put("aktion", "freigabe_statistik_amt_melder_firma");
		parameter.put("freigabe_statistik_id", statistikID);
		parameter.put("freigabe_amt", amt);
		parameter.put("freigabe_firmen_id", firma);
		return ausfuehren(parameter);
	}
	
	/**
	 * Löscht alle Formular-Dateien im Server-Verzeichnis.
	 * 
	 * @return Antwort des Servers (wird weiterverarbeitet mit
	 *		   {@link FreigabeStatus#getMeldung()}).
	 */
	public FreigabeStatus loeschenFormulare() {
		Properties parameter = new Properties();
		// Without older_than_hours the request covers every form file.
		parameter.put("aktion", "delete_formular");
		return ausfuehren(parameter);
	}
	
	/**
	 * Löscht alle Formular-Dateien im Server-Verzeichnis, die älter als der
	 * angegebene Wert in Stunden sind.
	 * 
	 * @param aelterAlsStunden älter als Stunden
	 * @return Antwort des Servers (wird weiterverarbeitet mit
	 *		   {@link FreigabeStatus#getMeldung()}).
	 */
	public FreigabeStatus loeschenFormulare(int aelterAlsStunden) {
		Properties parameter = new Properties();
		parameter.put("aktion", "delete_formular");
		// The hour count is sent as decimal text, for example 48 becomes "48".
		parameter.put("older_than_hours", String.valueOf(aelterAlsStunden));
		return ausfuehren(parameter);
	}
	
	/**
	 * Shared by every public call. An IOException never escapes: it becomes a STATUS_FEHLER object
	 * whose text names the exception class, so callers only need to inspect the returned
	 * FreigabeStatus.
	 */
	private FreigabeStatus ausfuehren(Properties parameter) {
		FreigabeStatus freigabeStatus = null;
		
		try {
			freigabeStatus = execute(parameter,
					new ResponseHandler<FreigabeStatus>() {
				public FreigabeStatus handleResponse(HttpResponse response)
						throws IOException {
					// Starts at STATUS_FEHLER, so a missing, empty or unknown XX_STATUS header
					// counts as an error; only OK and WARNUNG lift it.
					int status = FreigabeStatus.STATUS_FEHLER;
					String statusHTTP = getResponseHeaderValue(response, "XX_STATUS");
					if (statusHTTP != null && statusHTTP.length() > 0) {
						if (statusHTTP.equals("OK")) {
							status = FreigabeStatus.STATUS_OK;
						} else if (statusHTTP.equals("WARNUNG")) {
							status = FreigabeStatus.STATUS_WARNUNG;
						}
					}
					
					// The body is kept for every status, so warnings and errors carry the server's
					// text.
					return new FreigabeStatus(status,
							getResponseBodyAsString(response));
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
			// The cause's message is preferred; the fallback order is cause, then the exception's
			// own message, then the class name alone.
			if (e.getCause() != null && e.getCause().getMessage() != null) {
				freigabeStatus = new FreigabeStatus(FreigabeStatus.STATUS_FEHLER,
						e.getCause().getClass().getName() + ": " + e.getCause().getMessage());
			} else if (e.getMessage() != null) {
				freigabeStatus = new FreigabeStatus(FreigabeStatus.STATUS_FEHLER,
						e.getClass().getName() + ": " + e.getMessage());
			} else {
				freigabeStatus = new FreigabeStatus(FreigabeStatus.STATUS_FEHLER,
						e.getClass().getName());
			}
		}
		
		return freigabeStatus;
	}

}

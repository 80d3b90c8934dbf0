package de.talnedex.sis.idev.res.conf.constants;

/**
 *         Konstanten, die sich auf die Seitenbezeichnungen beziehen.
 */
public interface PageConstants {

	/** Name der Login-JSP: Login.jsp. */
	public final static String JSP_LOGIN = "Login.jsp";

	/**
	 * Name der JSP zur Anzeige von verschidenen Statistik-Aemtern fuer Menue
	 * -Formulare default_: FormularAuswahl.jsp.
	 */
	public final static String JSP_STATISTIK_AMT_AUSWAHL = "FormularAuswahl.jsp";
	
	/**
	 * Name der JSP zur Anzeige von verschidenen Statistik-Aemtern fuer Menue
	 * -Formulare register: StatistikAmtAuswahlRegister.jsp.
	 */
	public final static String JSP_STATISTIK_AMT_AUSWAHL_REGISTER = "StatistikAmtAuswahlRegister.jsp";

	/**
	 * Name der JSP zum Anzeigen von InfoSeiten vor dem Einlogen:
	 * StatistikHilfeAuswahl.jsp.
	 */
	public final static String JSP_STATISTIK_HILFE_AUSWAHL = "StatistikHilfeAuswahl.jsp";

	/**
	 * Name der JSP zur Anzeige von verschidenen Aemtern fuer Menue -Formulare:
	 * FormularAuswahl.jsp.
	 */
	public final static String JSP_FORMULAR_AUSWAHL = "FormularAuswahl.jsp";

	/**
	 * Name der JSP zur Anzeige von verschiedenen Aemtern fuer das Portal:
	 * ProfilAuswahl.jsp
	 */
	public final static String JSP_PORFIL_AUSWAHL = "ProfilAuswahl.jsp";

	/**
	 * Name der JSP zum Anzeigen des Formularmenues: FormularMenue.jsp.
	 */
	public final static String JSP_FORMULAR_MENUE = "FormularMenue.jsp";

	/**
	 * Name der JSP zum Editieren des Filters: EditFilter.jsp.
	 */
	public final static String JSP_EDIT_FILTER = "filter/EditFilter.jsp";

	/**
	 * Name der JSP zum Filter Laden: FilterDateiLaden.jsp.
	 */
	public final static String JSP_FILTER_DATEI_LADEN = "filter/FilterDateiLaden.jsp";

	/**
	 * Name der JSP zum Laden eines Formulars: FormularLaden.jsp.
	 */
	public final static String JSP_FORMULAR_LADEN = "FormularLaden.jsp";

	/**
	 * Name der JSP zum Anzeigen der Anfrage nach dem Formular in der Liste
	 * (Erfindernummer): AnfrageLaden.jsp.
	 */
	public final static String JSP_ANFRAGE_LADEN = "AnfrageLaden.jsp";

	/**
	 * Name der JSP zum Auswaehlen des Meldungsempfaengers: MelderAuswahl.jsp.
	 */
	public final static String JSP_MELDER_AUSWAHL = "MelderAuswahl.jsp";

	/**
	 * Name der JSP zum Wechseln des Melders: MelderWechseln.jsp.
	 */
	public final static String JSP_MELDER_WECHSELN = "MelderWechseln.jsp";
	
	/**
	 * Name der JSP fuer die Registrierungsseite: RegistrierungStatistik.jsp.
	 */
	public final static String JSP_REGISTRIEREN_STATISTIK = "RegistrierungStatistik.jsp";

	/**
	 * Name der JSP fuer den Erinnerungsservice: ErinnerungsService.jsp
	 */
	public final static String JSP_ERINNERUNGSSERVICE = "ErinnerungsService.jsp";

	/**
	 * Name der JSP fuer das Loeschen des Melderechts: MelderechtLoeschen.jsp
	 */
	public final static String JSP_MELDERECHTLOESCHEN = "MelderechtLoeschen.jsp";

	/**
	 * Name der JSP fuer die Eingabe des aktuelle Passworts: Passwortabfrage.jsp
	 */
	public final static String JSP_PASSWORTABFRAGE = "Passwortabfrage.jsp";

	/**
	 * Name der Meldeliste: meldeliste.jsp.
	 */
	public final static String JSP_MELDUNGSLISTE = "meldeliste/meldeliste.jsp";

	/**
	 * Name der JSP fuer den Meldungsupload: MeldungUpload.jsp.
	 */
	public final static String JSP_MELDUNG_UPLOAD = "MeldungUpload.jsp";

	/**
	 * Name der JSP fuer den Spracheauswahl: Sprachewechseln.jsp.
	 */
	public final static String JSP_SPRACH_AUSWAHL = "Sprachewechseln.jsp";

	/**
	 * Name der JSP fuer die InfoSeite: InfoSeite.jsp.
	 */
	public final static String JSP_INFO = "InfoSeite.jsp";
	
	/**
	 * Name der JSP fuer die InfoSeite ohne Session: InfoSeiteOhneSession.jsp.
	 */
	public final static String JSP_INFO_OHNE_SESSION = "InfoSeiteOhneSession.jsp";

	/**
	 * Name der JSP fuer die InfoSeite bei der Registrierung:
	 * InfoSeiteRegistrierung.jsp.
	 */
	public final static String JSP_INFO_REGISTRIERUNG = "InfoSeiteRegistrierung.jsp";

	/**
	 * Name der JSP fuer die Portal-Infoseite: BatchInfo.jsp
	 */
	public final static String JSP_BATCH_INFO = "BatchInfo.jsp";

	/**
	 * Name der JSP fuer die Vorschlagsauswahl: VorschlagAuswahl.jsp.
	 */
	public final static String JSP_VORSCHLAG_AUSWAHL = "VorschlagAuswahl.jsp";

	/**
	 * Name der HTML fuer die Wartungsseite:wartung.html.
	 */
	public final static String HTML_WARTUNG = "wartung.html";
}

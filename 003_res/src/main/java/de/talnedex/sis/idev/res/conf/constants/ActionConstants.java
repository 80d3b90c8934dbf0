package de.talnedex.sis.idev.res.conf.constants;

/**
 *         Enthaelt Konstanten, die zur Schluesselung der Aktionen verwendet
 *         werden. Beginnen diese Konstanten mit dem String FORM_, sind
 *         Aktionen, die auf einem Formular ausgefuehrt werden koennen. Bei
 *         allgemeinen Aktionen hat die Konstante den Wert der
 *         Aktions-Benennung. Alle Aktionen werden dadurch vereindeutigt, das
 *         sie mit einem spezifischen Praefix versehen werden.
 */
public interface ActionConstants {
    /**
     * Unter diesem Schluessel wird die Aktion hinterlegt: aktion.
     */
    public static final String  AKTION                           = "aktion";

    /**
     * Aktion fuer Mehrbenutzer-Modus -> 1.Registrieren
     */
    /** aufgerufene Aktion zum Einloggen in IDEV: login. */
    public static final String  AKTION_LOGIN                     = "login";
    /** aufgerufene Aktion zum Gastlogin: login_guest. */
    public static final String  AKTION_LOGIN_GUEST               = "login_guest";
    /** aufgerufene Aktion zum Ausgeloggen von IDEV: logout. */
    public static final String  AKTION_LOGOUT                    = "logout";
    /** aufgerufene Aktion zum Wiederholen der Eingaben nach Fehleingabe: retype_pass. */
    public static final String  AKTION_RETYPE_PASS               = "retype_pass";
    /** aufgerufene Aktion zum Anzeigen der Login-Seite: show_login. */
    public static final String  AKTION_SHOW_LOGIN                = "show_login";
    /** aufgerufene Aktion bei Sessiontimeout: session_expired. */
    public static final String  AKTION_SESSION_EXPIRED           = "session_expired";
    /** aufgerufene Aktion bei Sessionreaktivierung: recover_session. */
    public static final String  AKTION_RECOVER_SESSION           = "recover_session";
    /** aufgerufene Aktion Passwortreset: pwreset. */
    public static final String  AKTION_PASSWORD_RESET            = "pwreset";
    /** aufgerufene Aktion Passwortwechsel: pwreset_pwaendern. */
    public static final String  AKTION_PASSWORD_RESET_CHANGE_PASSWORD = "pwreset_pwaendern";

    /**
     * Aktion fuer allg. Mehrbenutzer-Modus -> 2. Allgemein
     */
    /** aufgerufene Aktion zum Wechseln der Spracheinstellung: change_lang. */
    public static final String  AKTION_CHANGE_LANGUAGE           = "change_lang";

    /** aufgerufene Aktion zum Wechseln der Spracheinstellung bei Passwortreset: pwreset_change_lang. */
    public static final String  AKTION_PASSWORD_RESET_CHANGE_LANGUAGE = "pwreset_change_lang";

    /** aufgerufene Aktion zum Anzeigen der uebersetzten Sprachbezeichnungen: show_lang. */
    public static final String  AKTION_SHOW_LANGUAGE             = "show_lang";
    /** aufgerufene Aktion zum Anzeigen der verfuegbaren Instanzen: show_inst. */
    public static final String  AKTION_SHOW_INSTANCES            = "show_inst";
    /** aufgerufene Aktion zum Wechseln der Instanz: change_inst. */
    public static final String  AKTION_CHANGE_INSTANCE           = "change_inst";
    /** aufgerufene Aktion zum Anzeigen der Hilfeseite fuer das Passwort Homepage-Zugang: show_pass_help. */
    public static final String  AKTION_SHOW_PASS_HELP            = "show_pass_help";
    /** aufgerufene Aktion zum Anzeigen der images bei dem multiuser-mode: after_login. */
    public static final String  AKTION_AFTER_LOGIN                    = "after_login";

    /**
     * Aktion fuer Ueberpruefungen -> 3. Eingabeformulare
     */
    /**
     * Praefix, mit dem alle Aktionen versehen werden, die mit einem
     * Eingabeformular bzw. einer Sicherung verbunden sind: form_.
     */
    public static final String  AKTION_FORM                      = "form_";
    /** aufgerufene Aktion zum Anzeigen eines Eingabeformulars: form_anzeigen. */
    public static final String  AKTION_FORM_ANZEIGEN             = AKTION_FORM
                                                                         + "anzeigen";
    /** aufgerufene Aktion zum Auswaehlen eines Eingabeformulars fuer Satz anlegen: form_anzeigen_select. */
    public static final String  AKTION_FORM_ANZEIGEN_SELECT      = AKTION_FORM
                                                                         + "anzeigen_select";
    /** aufgerufene Aktion zum Revert auf ein Backup leeres Eingabeformular fuer Anlegen ' form_anzeigen_revert'. */
    public static final String  AKTION_FORM_ANZEIGEN_REVERT      = AKTION_FORM
                                                                         + "anzeigen_revert";
    /** Backups fuer Anlegen eines Eingabeformulars sind entbehrlich. */
    public static final String  AKTION_FORM_ANZEIGEN_DISCARD_BACKUP = AKTION_FORM
            + "anzeigen_discard_backup";
    /** aufgerufene Aktion zum Anzeigen eines Eingabeformulars: form_anzeigenext. */
    public static final String  AKTION_FORM_ANZEIGEN_EXT         = AKTION_FORM
                                                                         + "anzeigenext";
    /**
     * aufgerufene Aktion zum Anzeigen eines Eingabeformulars beim Wechseln des
     * Zeitraums bei Paesse: form_back_pass
     */
    public static final String  AKTION_PASS_FORM_BACK            = AKTION_FORM
                                                                     + "back_pass";
    /** aufgerufene Aktion zum Anzeigen der Eintragsauswahl durch Verzweigung " form_prev_auswahl". */
    public static final String  AKTION_FORM_PREV_AUSWAHL         = AKTION_FORM
                                                                     + "prev_auswahl";
    /** aufgerufene Aktion zum Anzeigen des Vorgaengerformulars "form_back". */
    public static final String  AKTION_FORM_BACK                 = AKTION_FORM
                                                                     + "back";

    /** aufgerufene Aktion zum Bearbeiten eines Eingabeformulars: form_aktion. */
    public static final String  AKTION_FORM_AKTION               = AKTION_FORM
                                                                         + "aktion";
    /** aufgerufene Aktion zum Speichern eines Eingabeformulars: form_senden. */
    public static final String  AKTION_FORM_SENDEN               = AKTION_FORM
                                                                         + "senden";
    /**
     * aufgerufene Aktion zum Speichern eines Eingabeformulars fuer den
     * Bildubertrag: form_senden_fortsetzen.
     */
    public static final String  AKTION_FORM_SENDEN_FORTSETZEN    = AKTION_FORM
                                                                         + "senden_fortsetzen";
    /** aufgerufene Aktion zum Pruefen eines Eingabeformulars: form_pruefen. */
    public static final String  AKTION_FORM_PRUEFEN              = AKTION_FORM
                                                                         + "pruefen";
    /** aufgerufene Aktion zum Beenden eines Eingabeformulars: form_beenden. */
    public static final String  AKTION_FORM_BEENDEN              = AKTION_FORM
                                                                         + "beenden";
    /** aufgerufene Aktion zum Zurcksetzen eines Eingabeformulars: form_zuruecksetzen. */
    public static final String  AKTION_FORM_ZURUECKSETZEN        = AKTION_FORM
                                                                     + "zuruecksetzen";
    /** aufgerufene Aktion zum Hochladen einer Datei (mit Anhaengen): form_dateisenden. */
    public static final String  AKTION_DATEI_SENDEN              = AKTION_FORM
                                                                     + "dateisenden";
    /** aufgerufene Aktion zum Korrigieren eines Eingabeformulars: form_korrigieren. */
    public static final String  AKTION_FORM_KORR                 = AKTION_FORM
                                                                         + "korrigieren";

    /** aufgerufene Aktion zum Bestaetigen eines Eingabeformulars: form_bestaetigen. */
    public static final String  AKTION_FORM_BEST                 = AKTION_FORM
                                                                         + "bestaetigen";
    /** aufgerufene Aktion zum Anzeigen des letzten Eingabeformulars: form_last. */
    public static final String  AKTION_FORM_LAST                 = AKTION_FORM
                                                                         + "last";

    // Druckaktion
    /** aufgerufene Aktion zum Drucken eines Eingabeformulars: drucken. */
    public static final String  AKTION_DRUCKEN                   = "drucken";

    /** aufgerufene Aktion zum Sichern der Ansicht als Dokument "form_sichern_ansicht_dokument". */
    public static final String  AKTION_SICHERN_ANSICHT_DOKUMENT  = AKTION_FORM + "sichern_ansicht_dokument";

    /** aufgerufene Aktion zum Sichern der Quittung als Dokument "form_sichern_quittung_dokument". */
    public static final String  AKTION_SICHERN_QUITTUNG_DOKUMENT = AKTION_FORM + "sichern_quittung_dokument";

    /**
     * Aktion fuer Ueberpruefungen -> 4. Vorschlag
     */
    /** aufgerufene Aktion nach Wahl einer Auswahloption: vorschlag_eingabe. */
    public static final String  AKTION_VORSCHLAG_EINGABE         = "vorschlag_eingabe";
    /**
     * aufgerufene Aktion nach Wahl eines Klassifizierungsservices:
     * klassservice.
     */
    public static final String  AKTION_KLASSSERVICE              = "klassservice";

    /**
     * Aktion fuer Ueberpruefungen -> 5. Sicherungen
     */
    /** Aktion zum Sichern eines Formulars: form_sichern. */
    public static final String  AKTION_SICHERN                   = AKTION_FORM
                                                                         + "sichern";
    /** Aktion zum lokalen Sichern eines Formulars: form_lokal_sichern. */
    public static final String  AKTION_SICHERN_LOKAL             = AKTION_FORM
                                                                         + "lokal_sichern";
    /** Aktion zum Exportieren eines Formulars als CSV-Datei im Download-Verzeichnis: form_export_csv. */
    public static final String  AKTION_EXPORT_CSV                    = AKTION_FORM
                                                                         + "export_csv";
    /** Aktion zum Hochladen einer Formularsicherung: form_lade_datei. */
    public static final String  AKTION_LADEN_SICHERUNG           = AKTION_FORM
                                                                         + "lade_datei";
    /**
     * Aktion zum lokalen Laden einer Formularsicherung: form_lade_datei_lokal.
     */
    public static final String  AKTION_LADEN_SICHERUNG_LOKAL     = AKTION_FORM
                                                                         + "lade_datei_lokal";
    /** aufgerufene Aktion zum Sichern eines Datensatzinhalts als Muster: form_sichern_muster. */
    public static final String  AKTION_SICHERN_MUSTER            = AKTION_FORM
                                                                         + "sichern_muster";
    /** aufgerufene Aktion zum Laden eines Datensatzinhalts als Muster: form_lade_muster. */
    public static final String  AKTION_LADEN_MUSTER              = AKTION_FORM
                                                                         + "lade_muster";
    /** aufgerufene Aktion zum Sichern mehrerer Datensaetze als ein Satzmuster: form_sichern_satzmuster. */
    public static final String  AKTION_SICHERN_SATZ_MUSTER       = AKTION_FORM
                                                                         + "sichern_satzmuster";
    /** aufgerufene Aktion zum Laden mehrerer Datensaetze als Satzmuster: form_laden_satzmuster. */
    public static final String  AKTION_LADEN_SATZ_MUSTER         = AKTION_FORM
                                                                         + "laden_satzmuster";
    /** aufgerufene Aktion zum Loeschen mehrerer Datensaetze eines Satzmusters: form_loeschen_satzmuster. */
    public static final String  AKTION_LOESCHEN_SATZ_MUSTER      = AKTION_FORM
                                                                         + "loeschen_satzmuster";
    /**
     * aufgerufene Aktion zum Anlegen mehrerer Datensaetze anhand eines
     * Satzmusters: form_neu_muster.
     */
    public static final String  AKTION_SATZ_NEU_MUSTER           = AKTION_FORM
                                                                         + "neu_muster";

    /**
     * aufgerufene Aktion zum Anzeigen des Dialoges zum Suchen von zu
     * uebertragenden Ersteller-muss-erneut-ausfuellen-Formularen:
     * anzeigeDateiauswahl
     */
    public static final String  AKTION_ANZEIGE_DATEIAUSWAHL      = "anzeigeDateiauswahl";
    /**
     * aufgerufene Aktion zum Anzeigen des Dialoges zum Ausfuellen eines
     * Ersteller-muss-erneut-ausfuellen-Formulars: dateidownload
     */
    public static final String  AKTION_DATEI_DOWNLOAD            = "dateidownload";
    /**
     * aufgerufene Aktion zum erneuten Ausfuellen eines
     * Ersteller-muss-erneut-ausfuellen-Formulars: form_erneut_ausfuellen
     */
    public static final String  AKTION_ERNEUT_AUSFUELLEN         = AKTION_FORM + "erneut_ausfuellen";
    /**
     * aufgerufene Aktion zum Anzeigen des Dialoges zum Hochladen mehrerer
     * Satzinhalte: meldung_upload
     */
    public static final String  AKTION_MELDUNG_UPLOAD            = "meldung_upload";
    /** aufgerufene Aktion zum Download der Commadateien: filter_download */
    public static final String  AKTION_FILTER_DOWNLOAD           = "filter_download";
    /** aufgerufene Aktion zum Erzeugen des Filters: form_create_filter */
    public static final String  AKTION_CREATE_FILTER             = AKTION_FORM + "create_filter";
    /** aufgerufene Aktion zum Anzeigen des Filter-Formulars: form_filter */
    public static final String  AKTION_FILTER_FORM               = AKTION_FORM + "filter";
    /** aufgerufene Aktion zum Anzeigen des vorherigen Filter-Formulars: form_back_filter */
    public static final String  AKTION_FILTER_FORM_BACK          = AKTION_FORM + "back_filter";
    /** aufgerufene Aktion zum Anlegen eines neuen Filters: form_add_filter */
    public static final String  AKTION_FILTER_NEU                = AKTION_FORM + "add_filter";
    /**
     * aufgerufene Aktion zum Loeschen des Steuerdateifilter.
     */
    public static final String  AKTION_DELETE_FILTER             = AKTION_FORM + "delete_filter";
    /**
     * aufgerufene Aktion zum Editieren des Steuerdateifilter.
     */
    public static final String  AKTION_EDIT_FILTER               = AKTION_FORM + "edit_filter";
    /**
     * aufgerufene Aktion zum Kopieren des Steuerdateifilter.
     */
    public static final String  AKTION_COPY_FILTER               = AKTION_FORM + "copy_filter";
    /**
     * aufgerufene Aktion zum Speichern des Steuerdateifilter.
     */
    public static final String  AKTION_SAVE_FILTER               = AKTION_FORM + "save_filter";
    /**
     * aufgerufene Aktion im FilterService: form_filter_aktion.
     */
    public static final String  AKTION_FILTER_FORM_AKTION        = AKTION_FORM + "filter_aktion";
    /**
     * aufgerufene Aktion fuer das Hinzufuegen einer Satzart: form_add_satzart.
     */
    public static final String  AKTION_FILTER_SATZART_NEU        = AKTION_FORM + "add_satzart";
    /**
     * aufgerufene Aktion fuer das Loeschen einer Satzart: form_del_satzart.
     */
    public static final String  AKTION_FILTER_SATZART_LOESCHEN   = AKTION_FORM + "del_satzart";
    /**
     * aufgerufene Aktion fuer das Anzeigen des Formulars einer Satzart:
     * form_show_satzart.
     */
    public static final String  AKTION_FILTER_SATZART_FORM       = AKTION_FORM + "show_satzart";
    /**
     * aufgerufene Aktion fuer das Berechnen einer Position im Filter:
     * form_comp_pos.
     */
    public static final String  AKTION_FILTER_BERECHNEN_POSITIONEN = AKTION_FORM + "comp_pos";
    /**
     * aufgerufene Aktion fuer das Anzeigen des Formulars Filterdaten
     * ueberpruefen: form_check_filter.
     */
    public static final String  AKTION_FILTER_CHECK              = AKTION_FORM + "check_filter";
    /**
     * aufgerufene Aktion fuer das Laden einer Datei mit Hilfe eines Filters:
     * form_load_by_filter.
     */
    public static final String  AKTION_LADEN_DATEI_FILTER        = AKTION_FORM + "load_by_filter";

    /** Aktion zum Import eines externen Filter: form_filter_import */
    public static final String  AKTION_FILTER_IMPORT             = AKTION_FORM + "filter_import";

    /** Aktion zum Import eines externen Filter in direktem Upload */
    public static final String  AKTION_FILTER_DIREKT_IMPORT      = AKTION_FORM + "filter_direkt_import";

    /**
     * Aktion fuer Ueberpruefungen -> 7. Satzverwaltung
     */
    /** aufgerufene Aktion zur Satzverwaltung: satz. */
    public static final String  AKTION_SATZ                      = "satz";
    /** aufgerufene Aktion zum Hinzufuegen eines Datensatzes: satzHinzufuegen. */
    public static final String  AKTION_SATZ_HINZUFUEGEN          = "satzHinzufuegen";
    /** aufgerufene Aktion zum Kopieren eines Datensatzes: satzKopieren. */
    public static final String  AKTION_SATZ_KOPIEREN             = "satzKopieren";
    /** aufgerufene Aktion zum Loeschen eines Datensatzes: satzLoeschen. */
    public static final String  AKTION_SATZ_LOESCHEN             = "satzLoeschen";
    /** aufgerufene Aktion zum Anzeigen eines Datensatzes: satzAnzeigen. */
    public static final String  AKTION_SATZ_ANZEIGEN             = "satzAnzeigen";
    /** aufgerufene Aktion zum Bearbeiten eines Datensatzes: satzBearbeiten. */
    public static final String  AKTION_SATZ_BEARBEITEN           = "satzBearbeiten";

    /** aufgerufene Aktion zum Speichern eines Templates: form_template_sichern. */
    public static final String  AKTION_SICHERN_TEMPLATE          = AKTION_FORM
            + "template_sichern";
    /** aufgerufene Aktion zum Laden eines Templates: form_lade_template. */
    public static final String  AKTION_LADEN_TEMPLATE            = AKTION_FORM
            + "lade_template";
    /** aufgerufene Aktion zum Loeschen eines Templates: form_loeschen_template. */
    public static final String  AKTION_LOESCHEN_TEMPLATE         = AKTION_FORM
            + "loeschen_template";

    /** aufgerufene Aktion zum Sichern des Archivs */
    public static final String  AKTION_SICHERN_ARCHIV            = AKTION_FORM
            + "archiv_sichern";

    /** aufgerufene Aktion zur Auswahl des zu ladenden oder zu loeschenden Arhivs. */
    public static final String  AKTION_AUSWAEHLEN_ARCHIV         = AKTION_FORM
            + "archiv_auswaehlen";
    /**
     * aufgerufene Aktion zum Laden einer Satzart aus einem zuvor ausgewaehlten
     * Archiv.
     */
    public static final String  AKTION_LADEN_ARCHIV              = AKTION_FORM
            + "archiv_laden";

    /** aufgerufene Aktion fuer das Format der Schnittstelle. */
    public static final String  AKTION_SCHNITTSTELLEN_FORMAT     = AKTION_FORM
            + "schnittstelle";

    /** Auswaehlen einer Name-Wert-Sicherungsdatei. */
    public static final String  AKTION_AUSWAEHLEN_NAME_WERT      = AKTION_FORM
            + "name_wert_auswaehlen";
    /** Laden einer Name-Wert-Sicherungsdatei. */
    public static final String  AKTION_LADEN_NAME_WERT           = AKTION_FORM
            + "name_wert_laden";

    /**
     * Aktion fuer Mehrbenutzer-Modus -> 9. Portallogin: aehnlich zu 1.
     * Registrierung aber ohne E-Mail-Adresse
     */
    /** aufgerufene Aktion f. d. Sammelupload im Portal: 'batch_upload' */
    public static final String  AKTION_BATCH_UPLOAD              = "batch_upload";
    /** aufgerufene Aktion f. d. Download in d. Massendatenubertragung: 'batch_download' */
    public static final String  AKTION_BATCH_DOWNLOAD            = "batch_download";
    /** aufgerufene Aktion, um alle noch zu bearbeitenden Batch-Vorgaenge von Servern abzuholen: 'get_batch_download_info' */
    public static final String  AKTION_GET_BATCH_DOWNLOAD_INFO   = "get_batch_download_info";
    /** aufgerufene Aktion f. d. Melden */
    public static final String  AKTION_BATCH_MELDUNG             = "batch_meldung";
    /** aufgerufene Aktion f. d Login im Portalmodus */
    public static final String  AKTION_PORTAL_LOGIN              = "portalLogin";
    /** Aktion f. d Melden im Portalmodus */
    public static final String  AKTION_PORTAL_MELDEN             = "portalMelden";

    /** Aktion zur Ermittlung aller gefundenen Quellreferenzen: list_quellref_int */
    public static final String  AKTION_LIST_QUELL_REF_INT        = "list_quellref_int";

    /** Aktion zum Batchupload BDE in Applet */
    public static final String  AKTION_BATCH_UPLOAD_CHECKSUM     = "batch_upload_checksum";

    /** Aktion zum Batch-Download ohne BZR */
    public static final String  AKTION_BATCH_DOWNLOAD_NOBZR      = "batch_download_nobzr";

    /** Aktion zum Anzeigen der Erfolgsmeldung fuer Download */
    public static final String  AKTION_BATCH_DOWNLOAD_SUCCESS    = "batch_download_success";

    /**
     * Aktion fuer Aufruf der Statistikhilfe: statistik_hilfe
     */
    /** aufgerufene Aktion f. a. Auswahl d. Statistiken: statistik_hilfe */
    public static final String  AKTION_STATISTIK_HILFE_AUSWAHL   = "statistik_hilfe";

    /** Aktion f. d. Aufruf des Statistikformulars zur HTML-Hilfeerzeugung: statistik_hilfe_int */
    public static final String  AKTION_STATISTIK_HILFE_INT       = "statistik_hilfe_int";

    /** Aktion fuer Profil anzeigen */
    public static final String  AKTION_PROFIL                    = "profil";

    /**
     * Aktion fuer sonstige Aktionen auf Formularen
     */
    /**
     * Der Schalter, der alle weiteren Formularaktionen enthaelt:
     * weitereformularaktionen
     */
    public static final String  AKTION_WEITERE_FORMULAR_AKTIONEN = "weitereformularaktionen";

    /**
     * Aktion fuer Melderkonto
     */
    public static final String  AKTION_MELDERKONTO               = "melderkonto";

    // -->statistisches Amt setzen
    /**
     * Speichern des ausgesuchten ASU ->Aktion fuer Ansicht Melderstammdaten
     * (da eigenes Menu): mkdstatamt
     */
    public static final String  AKTION_MDK_STATISTIKAMT          = "mkdstatamt";

    // ---> Konstanten fuer ProtokollService
    /** Pagesize fuer Berichtsprotokolle: mkdpagesize */
    public static final String  AKTION_MDK_PAGESIZE              = "mkdpagesize";
    /** Protokolldateien durchsuchen: mdkProtokoll */
    public static final String  AKTION_MDK_PROTOKOLL             = "mdkProtokoll";
    /** Protokolldateien zum Download: mdkProtAnzeigen */
    public static final String  AKTION_MDK_PROTOKOLLANZEIGEN     = "mdkProtAnzeigen";

    // ---> Konstanten fuer ArchivService
    /** Auflisten archivierter Saetze: mdkarchivsanzeigen */
    public static final String  AKTION_MDK_ARCHIV_ANZEIGEN       = "mdkarchivsanzeigen";
    /** Archivanforderung/rueckruf: mdkarchivanfordern */
    public static final String  AKTION_MDK_ARCHIV_ANFORDERN      = "mdkarchivanfordern";

    // ---> Konstanten fuer ReplaceService
    /** Datensatz ersetzen: mdkersetzen */
    public static final String  AKTION_MDK_ERSETZEN              = "mdkersetzen";

    // ---> Konstanten fuer StornoService
    /** Datensatz stornieren: mdkstorno */
    public static final String  AKTION_MDK_STORNIEREN            = "mdkstorno";
    /** Stornierung bestaetigen: mdkstornobest */
    public static final String  AKTION_MDK_STORNO_BEST           = "mdkstornobest";

    // ---> Konstanten fuer Berichtigungen
    /** Datensatz berichtigen: mdkberichtigen */
    public static final String  AKTION_MDK_BERICHTIGEN           = "mdkberichtigen";

    /** Archivdaten laden: mdkarchivladen */
    public static final String  AKTION_MDK_ARCHIV_LADEN          = "mdkarchivladen";
    /** Auswahl (ersetzen etc.): mdkSingleSelection */
    public static final String  AKTION_MDK_SINGLE_SELECTION      = "mdkSingleSelection";

    /** aufgerufene Aktion zum Anzeigen der Passworteingabe: pwform. */
    public static final String  AKTION_PASSWORT_FORM             = "pwform";

    /** aufgerufene Aktion zum Wechseln des Passworts: pwaendern. */
    public static final String  AKTION_PASSWORTAENDERN           = "pwaendern";
    /** aufgerufene Aktion zum Speichern von Daten, die in der Tabelle RESET_Passwort abgelegt werden: pw_reset_daten_speichern. */
    public static final String  AKTION_PASSWORT_RESET_DATEN_SPEICHERN = "pw_reset_daten_speichern";
    /** aufgerufene Aktion zum Aendern der Benutzerdaten z.B. E-Mail-Adresse: pw_daten_aendern. */
    public static final String  AKTION_PASSWORT_DATEN_AENDERN    = "pw_daten_aendern";
    /** aufgerufene Aktion zum Zusammenfuehren: zusammenfuehren. */
    public static final String  AKTION_ZUSAMMENFUEHREN           = "zusammenfuehren";
    /** aufgerufene Aktion zum Anzeigen der Eingabeform fuer Zusammenfuehren: zusammenfform. */
    public static final String  AKTION_ZUSAMMENFUEHREN_FORM      = "zusammenfform";
    /** aufgerufene Aktion zum Bearbeiten der Eingabeform fuer Zusammenfuehren: zusammenfanzeigen. */
    public static final String  AKTION_ZUSAMMENFUEHREN_ANZEIGEN  = "zusammenfanzeigen";
    /** aufgerufene Aktion zum Bearbeiten der Eingabeform fuer Zusammenfuehren: zusammenfwechseln. */
    public static final String  AKTION_ZUSAMMENFUEHREN_WECHSELN  = "zusammenfwechseln";
    /** aufgerufene Aktion zum Bearbeiten der Eingabeform fuer Zusammenfuehren: zusammengevonanzeigen. */
    public static final String  AKTION_ZUSAMMENGEFVON_ANZEIGEN  = "zusammengevonanzeigen";
    /** aufgerufene Aktion zum Deaktivieren einer Meldereinheit */
    public static final String  AKTION_ZUSAMMENFUEHREN_DEAKTIV  = "zusammenfdeaktiv";
    /** aufgerufene Aktion zum Deaktivieren einer Meldereinheit */
    public static final String  AKTION_ZUSAMMENGEVON_DEAKTIV     = "zusammengefvondeaktiv";

    /** aufgerufene Aktion zum Anzeigen der Eingabeform fuer Deaktivieren einer Meldereinheit */
    public static final String  AKTION_ZUSAMMENFUEHREN_DEAKTIV_FORM      = "zusammenfdeaktivform";

    /** aufgerufene Aktion zum Anzeigen der Eingabeform fuer Deaktivieren einer Meldereinheit */
    public static final String  AKTION_ZUSAMMENGEVON_DEAKTIV_FORM      = "zusammengevondeaktivform";

    /**
     * Aktion fuer BPFL Adressservice
     */

    /** aufgerufene Aktion zum Anzeigen und Aendern der BPFL-Adresse: adresse. */
    public static final String  AKTION_ADRESSE_FORM              = "adresse";
    /** aufgerufene Aktion zum Anzeigen und Aendern der BPFL-Adresse: adresse_select. */
    public static final String  AKTION_ADRESSE_FORM_SELECT       = "adresse_select";
    /** Rueckkehr zur letzten Benutzeraktion. */
    public static final String  AKTION_ADRESSE_FORM_REVERT       = "adresse_revert";
    /** aufgerufene Aktion zum Ausfuehren der Bpfl-Adressaenderung: adresse_aktion. */
    public static final String  AKTION_ADRESSE_FORM_AKTION       = "adresse_aktion";
    /** aufgerufene Aktion zum Speichern der BPFL-Adresse: adresse_senden. */
    public static final String  AKTION_ADRESSE_SENDEN            = "adresse_senden";
    /** aufgerufene Aktion zum Zuruecksetzen der BPFL-Adresse: adresse_zuruecksetzen. */
    public static final String  AKTION_ADRESSE_ZURUECKSETZEN     = "adresse_zuruecksetzen";
    /** aufgerufene Aktion zum Bestaetigen der BPFL-Adresse: adresse_bestaetigen. */
    public static final String  AKTION_ADRESSE_BEST              = "adresse_bestaetigen";
    /** aufgerufene Aktion zum Korrigieren der BPFL-Adresse: adresse_korrigieren. */
    public static final String  AKTION_ADRESSE_KORR              = "adresse_korrigieren";

    /** aufgerufene Aktion zum Drucken der BPFL-Adresse: adressedrucken. */
    public static final String  AKTION_ADRESSE_DRUCK             = "adressedrucken";

    /**
     * Aktion fuer Meldereinheiten Adressservice
     */

    /** aufgerufene Aktion zum Anzeigen und Aendern der Meldereinheiten-Adresse: adresse. */
    public static final String  AKTION_MELDERADRESSE_FORM        = "adresse";
    /** aufgerufene Aktion zum Bestaetigen der Meldereinheiten-Adresse: adresse_bestaetigen. */
    public static final String  AKTION_MELDERADRESSE_BEST        = "adresse_bestaetigen";

    /**
     * Aktion fuer BPFL Adressservice
     */

    /** aufgerufene Aktion zum Anzeigen und Aendern der zustaendigen Stelle: adresse. */
    public static final String  AKTION_BPFLADRESSE_FORM          = "adresse";

    /**
     * Aktion zum wechseln des Meldungsservicen
     */
    /** aufgerufene Aktion zum Anzeigen der Maske zum Wechseln des Melders: melderwechselnform. */
    public static final String  AKTION_MELDER_WECHSELN_FORM      = "melderwechselnform";
    /** aufgerufene Aktion zum Wechsel des Melders */
    public static final String  AKTION_MELDER_WECHSELN           = "melderwechseln";

    /**
     * aufgerufene Aktion zum Zurueckkehren von der Anlegen-Maske im Menue
     * Registrieren: reg_neu_form
     */
    public static final String  AKTION_REG_FORM                  = "reg_neu_form";
    /**
     * aufgerufene Aktion fuer den direkten Sprung in den Registrier-Dialog:
     * reg_neu_form_direkt
     */
    public static final String  AKTION_REG_FORM_DIREKT           = "reg_neu_form_direkt";
    /** aufgerufene Aktion fuer Registrierung: reg_neu_form_select. */
    public static final String  AKTION_REG_FORM_SELECT           = "reg_neu_form_select";
    /** Rueckkehr zur letzten Benutzeraktion: reg_neu_form_revert. */
    public static final String  AKTION_REG_FORM_REVERT           = "reg_neu_form_revert";
    /** aufgerufene Aktion zum Randhintergrund beim Registrieren weg nehmen: reg_neu_aktion. */
    public static final String  AKTION_REG_FORM_AKTION           = "reg_neu_aktion";
    /** aufgerufene Aktion zum Speichern des Registrierungsantrages: reg_neu_senden. */
    public static final String  AKTION_REG_SENDEN                = "reg_neu_senden";
    /** aufgerufene Aktion zum Zuruecksetzen des Registrierungsantrages: reg_neu_zuruecksetzen. */
    public static final String  AKTION_REG_ZURUECKSETZEN         = "reg_neu_zuruecksetzen";
    /** aufgerufene Aktion zum Korrigieren des Registrierungsantrages: reg_neu_korrigieren. */
    public static final String  AKTION_REG_KORR                  = "reg_neu_korrigieren";
    /** aufgerufene Aktion zum Bestaetigen des Registrierungsantrages: reg_neu_bestaetigen. */
    public static final String  AKTION_REG_BEST                  = "reg_neu_bestaetigen";

    /** aufgerufene Aktion zum Aufrufen des Formulars fuer mehrere Registrierungen desselben Meldeablaufs: reg_weitere_form. */
    public static final String  AKTION_REG_WEITERE_FORM           = "reg_weitere_form";
    /** aufgerufene Aktion zum Absenden des Formulars fuer mehrere Registrierungen desselben Meldeablaufs: reg_weitere_senden. */
    public static final String  AKTION_REG_WEITERE_SENDEN        = "reg_weitere_senden";

    /** aufgerufene Aktion zum Aendern der Statistikdaten fuer Erweiterung im Menue Registrieren: aend_form. */
    public static final String  AKTION_AEND_FORM                 = "aend_form";
    /** aufgerufene Aktion zum Speichern des Aenderungsantrages: aend_senden. */
    public static final String  AKTION_AEND_SENDEN               = "aend_senden";
    /** aufgerufene Aktion zum Korrigieren des Aenderungsantrages: aend_korrigieren. */
    public static final String  AKTION_AEND_KORR                 = "aend_korrigieren";

    /** aufgerufene Aktion zum Bestaetigen des Aenderungsantrages: aend_bestaetigen. */
    public static final String  AKTION_AEND_BEST                 = "aend_bestaetigen";
    /** aufgerufene Aktion zum Anzeigen des Formulars zur Firmenerweiterung: reg_erweit_firma_form. */
    public static final String  AKTION_ERWEIT_FIRMA_FORM = "reg_erweit_firma_form";
    /** aufgerufene Aktion zur Auswahl im Formular zur Firmenerweiterung: reg_erweit_firma_form_select. */
    public static final String  AKTION_ERWEIT_FIRMA_FORM_SELECT = "reg_erweit_firma_form_select";
    /** Rueckkehr zur letzten Benutzeraktion. */
    public static final String  AKTION_ERWEIT_FIRMA_FORM_REVERT = "reg_erweit_firma_form_revert";
    /** aufgerufene Aktion zum Randhintergrund beim Registrieren weg nehmen: reg_erweit_firma_form_aktion. */
    public static final String AKTION_ERWEIT_FIRMA_FORM_AKTION = "reg_erweit_firma_form_aktion";
    /** aufgerufene Aktion zum Speichern des Registrierungsantrages: reg_erweit_firma_senden. */
    public static final String  AKTION_ERWEIT_FIRMA_SENDEN = "reg_erweit_firma_senden";
    /** aufgerufene Aktion zum Zuruecksetzen des Registrierungsantrages: reg_erweit_firma_zuruecksetzen. */
    public static final String  AKTION_ERWEIT_FIRMA_ZURUECKSETZEN = "reg_erweit_firma_zuruecksetzen";
    /** aufgerufene Aktion zum Korrigieren des Registrierungsantrages: reg_erweit_firma_korrigieren. */
    public static final String  AKTION_ERWEIT_FIRMA_KORR = "reg_erweit_firma_korrigieren";
    /** aufgerufene Aktion zum Bestaetigen des Registrierungsantrages: reg_erweit_firma_bestaetigen. */
    public static final String  AKTION_ERWEIT_FIRMA_BEST = "reg_erweit_firma_bestaetigen";

    /** Aktion zum Anzeigen lassen der Loesch-Statistik-Maske. */
    public static final String  AKTION_SHOW_LOESCH_STATISTIK     = "show_loesch_statistik";
    /** Aktion zum Loeschen der Statistik. */
    public static final String  AKTION_LOESCH_STATISTIK          = "loesch_statistik";
    /** Aktion zum Anzeigen lassen der Loesch-Firma-Maske. */
    public static final String  AKTION_SHOW_LOESCH_FIRMA         = "show_loesch_firma";
    /** Aktion zum Loeschen der Firma. */
    public static final String  AKTION_LOESCH_FIRMA              = "loesch_firma";

    /** aufgerufene Aktion in der Ueberpruefungsseite des Erinnerungsservice: erinnerung_form. */
    public static final String  AKTION_FORM_ERINNERUNG           = "erinnerung_form";
    /** aufgerufene Aktion fuer das Absenden des Erinnerungsservice: erinnerung_senden. */
    public static final String  AKTION_SENDEN_ERINNERUNG         = "erinnerung_senden";

    /** aufgerufene Aktion fuer Logn-Show-Meldung: login_show_meldung */
    public static final String  AKTION_LOGIN_SHOW_MELDUNG         = "login_show_meldung";

    /** Aktion zum Nachladen der Sprachen. */
    public static final String  AKTION_SERVICE_RELODAD_LANG = "service_reload_lang";

    /** Aktion zum Erstellen der Sessions. */
    public static final String  AKTION_CREATE_SESSION = "create_session";

}

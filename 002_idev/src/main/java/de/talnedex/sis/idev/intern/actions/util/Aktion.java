/*
 * A typed set of every action the portal knows, built as a class with public constants instead of
 * an enum. Each constant is created through the private constructor, which appends it to the
 * static list ALL_ACTIONS, so getAllValues returns the actions in declaration order. Identity
 * rests on the id string: toString returns it, and equals and hashCode compare only it. The name
 * is a readable German description. Because the list is initialised above the constants, it
 * already exists when each constant registers itself during class initialisation.
 */
package de.talnedex.sis.idev.intern.actions.util;

import java.util.List;
import java.util.Vector;

/**
 * Enthält alle Aktionen, die das Erhebungsportal kennt.
 * <p>
 * Diese sind nicht nur die Formularaktionen.
 */
public class Aktion
{
  /**
   * Identifier compared by equals and hashCode, and returned by toString; every constant sets it
   * from a string literal, so it is never null for them.
   */
  private String id;
  private String name;

  /**
   * Must stay declared before the constants, because static fields initialise in textual order. If
   * it came later, the constructor would call add on a still-null field and class initialisation
   * would fail with a NullPointerException. Vector's methods are synchronised.
   */
  private static List<Aktion> ALL_ACTIONS = new Vector<Aktion>();

  /**
   * Copies the list into a new array sized to its current length, so changing the returned array
   * does not alter the list. The order is declaration order: SHOW_LOGIN comes first and
   * ERWEIT_FIRMA_BEST last. The list is complete once class initialisation has finished, since
   * only the constants here call the constructor.
   */
  public static Aktion[] getAllValues()
  {
    // Passing an array of exactly the list size lets toArray fill and return that array instead of
    // allocating another one.
    return ALL_ACTIONS.toArray(new Aktion[ALL_ACTIONS.size()]);
  }

  // Einloggen
  public static final Aktion SHOW_LOGIN = new Aktion("show_login", "Loginseite anzeigen");
  public static final Aktion SHOW_PASS_HELP = new Aktion("show_pass_help", "Passwort-vergessen-Seite anzeigen");
  public static final Aktion LOGIN = new Aktion("login", "Login");
  public static final Aktion LOGIN_GUEST = new Aktion("login_guest", "Login als Gast");
  public static final Aktion PORTAL_LOGIN = new Aktion("portalLogin", "Login aus dem Erhebungsportal");
  public static final Aktion PORTAL_MELDEN =
    new Aktion("portalMelden", "Login aus dem Erhebungsportal mit gleichzeitiger Formularauswahl");

  public static final Aktion CREATE_SESSION =
    new Aktion("create_session", "Login für weitergeleitete Melder");

  public static final Aktion RETYPE_PASS =
    new Aktion("retype_pass", "Wiedereingabe des Passworts nach Neustart des Servers");

  public static final Aktion LOGOUT = new Aktion("logout", "Abmelden");
  public static final Aktion SESSION_EXPIRED = new Aktion("session_expired", "Abgelaufene Session abräumen");

  // Sprache
  public static final Aktion CHANGE_LANGUAGE = new Aktion("change_lang", "Sprache ändern");

  // Amt
  public static final Aktion CHANGE_INSTANCE = new Aktion("change_inst", "Anderes Amt auswählen");
  public static final Aktion STATISTIK_HILFE_AUSWAHL =
    new Aktion("statistik_hilfe", "Anzeigen der statistikspezifischen Hilfe");

  // Formular
  public static final Aktion FORM_ANZEIGEN = new Aktion("form_anzeigen", "Anfrageformular anzeigen");
  public static final Aktion FORM_ANZEIGEN_SELECT = new Aktion("form_anzeigen_select", "Formular auswählen");
  public static final Aktion FORM_ANZEIGEN_DISCARD_BACKUP =
    new Aktion("form_anzeigen_discard_backup", "Während der Formularauswahl automatische Sicherung verwerfen");
  public static final Aktion FORM_AKTION = new Aktion("form_aktion", "Formularaktion");
  public static final Aktion FORM_ZURUECKSETZEN = new Aktion("form_zuruecksetzen", "Zurücksetzen der Formulareingaben");
  public static final Aktion FORM_SENDEN = new Aktion("form_senden", "Formular senden");
  public static final Aktion FORM_SENDEN_FORTSETZEN =
    new Aktion("form_senden_fortsetzen", "Senden des Formulars mit Prüfhinweisen fortsetzen");
  public static final Aktion FORM_PRUEFEN = new Aktion("form_pruefen", "Formular prüfen");
  public static final Aktion FORM_KORR = new Aktion("form_korrigieren", "Formular korrigieren");
  public static final Aktion FORM_BEST = new Aktion("form_bestaetigen", "Formular bestätigen");
  public static final Aktion DRUCKEN = new Aktion("drucken", "Druckansicht anzeigen");
  public static final Aktion SICHERN_ANSICHT_DOKUMENT = new Aktion("form_sichern_ansicht_dokument", 
      "Ansicht als PDF herunterladen");
  public static final Aktion SICHERN_QUITTUNG_DOKUMENT = new Aktion("form_sichern_quittung_dokument", 
      "Quittung als PDF herunterladen");
  public static final Aktion ERNEUT_AUSFUELLEN = new Aktion("form_erneut_ausfuellen", "Formular erneut ausfüllen");
  public static final Aktion FORM_BEENDEN = new Aktion("form_beenden", "Formularbearbeitung abbrechen");

  // zusaetzliche Formularaktionen
  public static final Aktion SICHERN = new Aktion("form_sichern", "Formulareingaben sichern");
  public static final Aktion SICHERN_LOKAL = new Aktion("form_lokal_sichern", "Formulareingaben lokal sichern");
  public static final Aktion EXPORT_CSV = new Aktion("form_export_csv", "Formulareingaben im CSV-Format exportieren");
  public static final Aktion LADEN_SICHERUNG = new Aktion("form_lade_datei", "Lokale Sicherung laden");
  public static final Aktion SICHERN_TEMPLATE = new Aktion("form_template_sichern", "Formulareingaben serverseitig sichern");
  public static final Aktion LADEN_TEMPLATE = new Aktion("form_lade_template", "Serverseitige Sicherung laden");
  public static final Aktion LOESCHEN_TEMPLATE = new Aktion("form_loeschen_template", "Serverseitige Sicherung löschen");
  public static final Aktion SICHERN_ARCHIV = new Aktion("form_archiv_sichern", "Quittung archivieren");
  public static final Aktion LADEN_ARCHIV = new Aktion("form_archiv_laden", "Archivierte Quittung anzeigen");
  public static final Aktion SCHNITTSTELLEN_FORMAT =
    new Aktion("form_schnittstelle", "Schnittstellenformat speichern");
  public static final Aktion LADEN_NAME_WERT =
    new Aktion("form_name_wert_laden", "Schnittstellenformat-Datei laden");

  // Datei-Download aus dem Formular
  public static final Aktion DATEI_DOWNLOAD = new Aktion("dateidownload", "Download einer Datei aus dem Formular");

  // Importdefinitionen
  public static final Aktion CREATE_FILTER =
      new Aktion("form_create_filter", "Anzeigen der Seite mit Importdefinitionen");
  public static final Aktion DELETE_FILTER = new Aktion("form_delete_filter", "Importdefinition löschen");
  public static final Aktion EDIT_FILTER = new Aktion("form_edit_filter", "Importdefinition bearbeiten");
  public static final Aktion COPY_FILTER = new Aktion("form_copy_filter", "Importdefinition duplizieren");
  public static final Aktion SAVE_FILTER = new Aktion("form_save_filter", "Importdefinition speichern");
  public static final Aktion FILTER_FORM_AKTION = new Aktion("form_filter_aktion", "Importdefinitionsformularaktion");
  public static final Aktion FILTER_BERECHNEN_POSITIONEN = new Aktion("form_comp_pos", "Positionen berechnen");
  public static final Aktion FILTER_CHECK = new Aktion("form_check_filter", "Importdefinition prüfen");
  public static final Aktion LADEN_DATEI_FILTER =
    new Aktion("form_load_by_filter", "Dateimportformular anzeigen");
  public static final Aktion FILTER_IMPORT =
    new Aktion("form_filter_import", "Datei anhand der Importdefinition ins Formular importieren");
  public static final Aktion FILTER_DIREKT_IMPORT =
      new Aktion("form_filter_direkt_import", "Datei anhand der Importdefinition importieren und direkt senden");

  // Datenuebertragung ueber Dateien und Batch
  public static final Aktion BATCH_UPLOAD = new Aktion("batch_upload", "Batch-Upload");
  public static final Aktion BATCH_DOWNLOAD = new Aktion("batch_download", "Batch-Download");
  public static final Aktion GET_BATCH_DOWNLOAD_INFO = new Aktion("get_batch_download_info", "Liste der Download-Dateien im Batch anzeigen");
  public static final Aktion BATCH_MELDUNG = new Aktion("batch_meldung", "Batch-Upload über Browser");
  public static final Aktion LIST_QUELL_REF_INT =
    new Aktion("list_quellref_int", "Liste der Quellrefernz-INT über Mikrozensus");
  public static final Aktion BATCH_UPLOAD_CHECKSUM = new Aktion("batch_upload_checksum", "Mikrozensus-Upload");
  public static final Aktion BATCH_DOWNLOAD_NOBZR = new Aktion("batch_download_nobzr", "Mikrozenus-Download");
  public static final Aktion BATCH_DOWNLOAD_SUCCESS =
    new Aktion("batch_download_success", "Mikrozenus-Download mit Löschen der Vorbelegung");

  // Melderkonto
  public static final Aktion MELDERKONTO = new Aktion("melderkonto", "Melderkonto anzeigen");
  public static final Aktion MDK_STATISTIKAMT =
    new Aktion("mkdstatamt", "Statistik-Amt im Melderkonto auswählen");
  public static final Aktion MDK_ARCHIV_ANFORDERN =
    new Aktion("mdkarchivanfordern", "Archiv zum Melderkontoeintrag anfordern");
  public static final Aktion MDK_ARCHIV_ANZEIGEN =
    new Aktion("mdkarchivsanzeigen", "Archiv zum Melderkontoeintrag anzeigen");
  public static final Aktion MDK_ERSETZEN =
    new Aktion("mdkersetzen", "Meldunen aus Melderkonto ersetzen");
  public static final Aktion MDK_STORNIEREN =
    new Aktion("mdkstorno", "Meldungen aus Melderkonto stornieren");
  public static final Aktion MDK_BERICHTIGEN =
    new Aktion("mdkberichtigen", "Meldung aus Melderkonto berichtigen");

  // Profilfenster
  public static final Aktion PROFIL = new Aktion("profil", "Benutzeraktionen anzeigen");
  public static final Aktion PASSWORTAENDERN = new Aktion("pwaendern", "Passwortänderung");
  public static final Aktion PASSWORT_RESET =
    new Aktion("pwreset", "Automatisierte Passwortzurücksetzung durch Aufruf einer entsprechenden Ticket-URL starten");
  public static final Aktion PASSWORD_RESET_CHG_PW =
    new Aktion("pwreset_pwaendern", "Passwortänderung im Rahmen einer automatisierten Passwortzurücksetzung");
  public static final Aktion PASSWORT_RESET_CHG_LANG =
    new Aktion("pwreset_change_lang", "Sprache im Rahmen einer automatisierten Passwortzurücksetzung umstellen");
  public static final Aktion PASSWORT_RESET_DATEN_SPEICHERN = new Aktion("pw_reset_daten_speichern",
    "Kontaktdaten für die automatisierte Passwortzurücksetzung speichern");
  public static final Aktion PASSWORT_DATEN_SPEICHERN = new Aktion("pw_daten_aendern", "Passwortdaten speichern");
  public static final Aktion ZUSAMMENFUEHREN_FORM =
      new Aktion("zusammenfform", "Formular für die Melderzusammenführung anzeigen");
  public static final Aktion ZUSAMMENFUEHREN = new Aktion("zusammenfuehren", "Melder zusammenführen");
  public static final Aktion ZUSAMMENFUEHREN_ANZEIGEN =
      new Aktion("zusammenfanzeigen", "Zusamenführungen mit anderen Meldern anzeigen");
  public static final Aktion ZUSAMMENFUEHREN_DEAKTIV =
      new Aktion("zusammenfdeaktiv", "Zusamenführung mit einem anderen Melder deaktivieren");
  public static final Aktion ZUSAMMENGEVON_DEAKTIV =
      new Aktion("zusammengefvondeaktiv", "Zusamenführung von einem anderen Melder deaktivieren");
  public static final Aktion MELDER_WECHSELN_FORM =
      new Aktion("melderwechselnform", "Formular zum Melderwechseln anzeigen");
  public static final Aktion MELDER_WECHSELN = new Aktion("melderwechseln", "Melder wechseln");

  // Adressaenderungen im Profilfenster
  public static final Aktion ADRESSE_FORM_SELECT = new Aktion("adresse_select", "Adressformular auswählen");
  public static final Aktion ADRESSE_FORM_AKTION = new Aktion("adresse_aktion", "Adressformularaktion");
  public static final Aktion ADRESSE_SENDEN = new Aktion("adresse_senden", "Adressformular senden");
  public static final Aktion ADRESSE_ZURUECKSETZEN = new Aktion("adresse_zuruecksetzen", "Adressformular zurücksetzen");
  public static final Aktion ADRESSE_KORR = new Aktion("adresse_korrigieren", "Adressformular korrigieren");
  public static final Aktion ADRESSE_BEST =
    new Aktion("adresse_bestaetigen", "Adressänderungen bestätigen");

  // Registrierung
  public static final Aktion REG_FORM = new Aktion("reg_neu_form", "Melder-Registrierungsformular aufrufen");
  public static final Aktion REG_FORM_DIREKT =
    new Aktion("reg_neu_form_direkt", "Melder-Registrierungsformular direkt anzeigen");
  public static final Aktion REG_FORM_SELECT =
      new Aktion("reg_neu_form_select", "Melder-Registrierungsformular auswählen");
  public static final Aktion REG_FORM_AKTION = new Aktion("reg_neu_aktion", "Melder-Registrierungsformularaktion");
  public static final Aktion REG_SENDEN = new Aktion("reg_neu_senden", "Melder-Registrierung senden");
  public static final Aktion REG_ZURUECKSETZEN =
    new Aktion("reg_neu_zuruecksetzen", "Melder-Registrierung zurücksetzen");
  public static final Aktion REG_KORR = new Aktion("reg_neu_korrigieren", "Melder-Registrierung korrigieren");
  public static final Aktion REG_BEST = new Aktion("reg_neu_bestaetigen", "Melder-Registrierung bestätigen");

  public static final Aktion REG_WEITERE_FORM =
    new Aktion("reg_weitere_form", "Registrierung für weitere Statistik aufrufen");
  public static final Aktion REG_WEITERE_SENDEN =
    new Aktion("reg_weitere_senden", "Für weitere Statistik registrieren");

  // Weiteres Unternehmen
  public static final Aktion ERWEIT_FIRMA_FORM =
      new Aktion("reg_erweit_firma_form", "Seite für weiteres Unternehmen aufrufen");
  public static final Aktion LOESCH_FIRMA =
    new Aktion("loesch_firma", "Melderrecht für Unternehmen löschen");
  public static final Aktion ERWEIT_FIRMA_FORM_SELECT =
      new Aktion("reg_erweit_firma_form_select", "Registrierungsformular für weiteres Unternehmen auswählen");
  public static final Aktion ERWEIT_FIRMA_FORM_AKTION =
      new Aktion("reg_erweit_firma_form_aktion", "Registrierungsformularaktion für weiteres Unternehmen");
  public static final Aktion ERWEIT_FIRMA_SENDEN =
    new Aktion("reg_erweit_firma_senden", "Registrierung für weiteres Unternehmen senden");
  public static final Aktion ERWEIT_FIRMA_ZURUECKSETZEN =
    new Aktion("reg_erweit_firma_zuruecksetzen", "Registrierung für weiteres Unternehmen zurücksetzen");
  public static final Aktion ERWEIT_FIRMA_KORR =
    new Aktion("reg_erweit_firma_korrigieren", "Registrierung für weiteres Unternehmen korrigieren");
  public static final Aktion ERWEIT_FIRMA_BEST =
    new Aktion("reg_erweit_firma_bestaetigen", "Registrierung für weiteres Unternehmen bestätigen");

  /**
   * Private, so the constants below and above are the only instances, and creating one is the only
   * way an action enters getAllValues. The fields are assigned before registration, so the object
   * added to the list already carries its id and name.
   */
  private Aktion(String id, String name)
  {
    this.id = id;
    this.name = name;
    ALL_ACTIONS.add(this);
  }

  public String getId()
  {
    return id;
  }

  public String getName()
  {
    return name;
  }

  /**
   * Returns the id rather than the name, so string concatenation or logging of LOGIN yields
   * "login", not "Login".
   */
  @Override
  public String toString()
  {
    return id;
  }

  /**
   * Equal only to another object whose runtime class is exactly Aktion and whose id matches; null
   * yields false. Because getClass is checked rather than instanceof, LOGIN.equals("login") is
   * false even though the id text is the same.
   */
  @Override
  public boolean equals(Object obj)
  {
    boolean equal = false;
    if(obj != null)
    {
      if(Aktion.class.equals(obj.getClass()))
      {
        // The id is dereferenced without a null check, which holds for every constant here because
        // each is built with a literal id.
        if(this.getId().equals(((Aktion)obj).getId()))
          equal = true;
      }
    }
    return equal;
  }

  /**
   * Derived from the id alone, matching equals, so equal actions hash alike and can serve as
   * HashMap keys or HashSet members. For example, LOGIN hashes to "login".hashCode().
   */
  @Override
  public int hashCode()
  {
    return this.getId().hashCode();
  }
}

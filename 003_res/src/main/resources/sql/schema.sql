-- Tables of the RegDB (internal server) and AuthDB (external server) databases, one schema for both.
-- Columns, types, lengths and keys follow the gen/bean FeldMapper definitions; the *_daten tables
-- hold files in segments (BeanAbstractTableExtern), the *_ch tables the changes that
-- recover/regdb_trigger_create.sql records, the *_melder_zp_www tables the export time per melder
-- (data/sync). The code's SQL writes '' and zero dates into date columns, so the server runs with a
-- non-strict sql_mode (.ci/create-databases sets it).
-- adressen, ansprechpartner, firmen and melder get their ids from AUTO_INCREMENT (RegisterJob reads LAST_INSERT_ID()).

SET SESSION sql_mode = 'NO_ENGINE_SUBSTITUTION';

CREATE TABLE adressen (
  ADRESSEN_ID int(11) NOT NULL AUTO_INCREMENT,
  ROLLE varchar(255),
  MELDER_AENDERBAR varchar(10),
  STATUS varchar(10),
  DATEN mediumblob,
  DATEN_PFAD varchar(255),
  SACHBEARBEITER_ID int(11),
  AMT varchar(2),
  QUELL_REFERENZ_ID int(11),
  QUELL_REFERENZ_OF varchar(40),
  QUELL_REFERENZ_TYP varchar(20),
  ANREDE varchar(255),
  NAME varchar(255),
  NAME_ERGAENZUNG varchar(255),
  KURZTEXT varchar(255),
  ABTEILUNG varchar(255),
  STRASSE varchar(255),
  HAUSNUMMER varchar(255),
  POSTLEITZAHL varchar(255),
  ORT varchar(255),
  POSTFACH varchar(255),
  POSTFACH_PLZ varchar(255),
  POSTFACH_ORT varchar(255),
  LAND varchar(255),
  TELEFON varchar(255),
  FAX varchar(255),
  EMAIL varchar(255),
  ZUSATZ1 varchar(255),
  ZUSATZ2 varchar(255),
  ZUSATZ3 varchar(255),
  ZUSATZ4 varchar(255),
  ZUSATZ5 varchar(255),
  ZUSATZ6 varchar(255),
  ZUSATZ7 varchar(255),
  ZUSATZ8 varchar(255),
  ZUSATZ9 varchar(255),
  ZUSATZ10 varchar(255),
  URS1 varchar(255),
  URS2 varchar(255),
  URS3 varchar(255),
  URS4 varchar(255),
  URS5 varchar(255),
  URS6 varchar(255),
  URS7 varchar(255),
  AENDERUNG int(11),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_WWW datetime,
  ZEITPUNKT_FREMDEXPORT datetime,
  PRUEF_SUMME blob,
  PRIMARY KEY (ADRESSEN_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE aenderung (
  AENDERUNG_ID int(11) NOT NULL AUTO_INCREMENT,
  TYP varchar(20),
  AENDERUNGSART int(11),
  AMT varchar(2),
  STATISTIK_ID int(11),
  FIRMEN_ID int(11),
  ADRESSEN_ID int(11),
  ANSPRECHPARTNER_ID int(11),
  MELDER_ID int(11),
  QUELL_REFERENZ_OF varchar(40),
  DATUM datetime,
  FA_NAME varchar(255),
  FA_NAME_ERGAENZUNG varchar(255),
  FA_KURZTEXT varchar(255),
  ANREDE varchar(255),
  NAME varchar(255),
  NAME_ERGAENZUNG varchar(255),
  KURZTEXT varchar(255),
  ABTEILUNG varchar(255),
  STRASSE varchar(255),
  HAUSNUMMER varchar(255),
  POSTLEITZAHL varchar(255),
  ORT varchar(255),
  POSTFACH varchar(255),
  POSTFACH_PLZ varchar(255),
  POSTFACH_ORT varchar(255),
  LAND varchar(255),
  TELEFON varchar(255),
  FAX varchar(255),
  EMAIL varchar(255),
  ZUSATZ1 varchar(255),
  ZUSATZ2 varchar(255),
  ZUSATZ3 varchar(255),
  ZUSATZ4 varchar(255),
  ZUSATZ5 varchar(255),
  ZUSATZ6 varchar(255),
  ZUSATZ7 varchar(255),
  ZUSATZ8 varchar(255),
  ZUSATZ9 varchar(255),
  ZUSATZ10 varchar(255),
  URS1 varchar(255),
  URS2 varchar(255),
  URS3 varchar(255),
  URS4 varchar(255),
  URS5 varchar(255),
  URS6 varchar(255),
  URS7 varchar(255),
  AN_ANREDE varchar(255),
  AN_NAME varchar(255),
  AN_VORNAME varchar(100),
  AN_ABTEILUNG varchar(255),
  AN_TELEFON varchar(255),
  AN_MOBIL varchar(255),
  AN_FAX varchar(255),
  AN_EMAIL varchar(255),
  BEMERKUNGEN varchar(255),
  SACHBEARBEITER_ID int(11),
  STATUS varchar(10),
  STATUS_EXPORT_AENDERUNG int(11),
  STATUS_DIREKTEINTRAG int(11),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_EXPORT datetime,
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_WWW datetime,
  PRIMARY KEY (AENDERUNG_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE amt (
  AMT varchar(2) NOT NULL,
  BEZEICHNUNG varchar(255),
  AMT_NAME varchar(255),
  SB_FA int(11),
  SB_IT int(11),
  KOMMENTAR varchar(255),
  START_URL varchar(255),
  STATUS varchar(255),
  SPERRE_INFO varchar(255),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_WWW datetime,
  LOGO_URL varchar(255),
  LOGO_LANG_URL varchar(255),
  LOGO_GROSS_URL varchar(255),
  TEXT_URL varchar(255),
  GAST_KENNUNG varchar(255),
  GAST_PASSWORT varchar(255),
  EXTERNE_FREIGABE varchar(1),
  PRUEF_SUMME blob,
  PRIMARY KEY (AMT)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE ansprechpartner (
  ANSPRECHPARTNER_ID int(11) NOT NULL AUTO_INCREMENT,
  ANREDE varchar(255),
  NAME varchar(255),
  VORNAME varchar(100),
  STATUS varchar(255),
  DATEN mediumblob,
  DATEN_PFAD varchar(255),
  ABTEILUNG varchar(255),
  TELEFON varchar(255),
  MOBIL varchar(255),
  FAX varchar(255),
  EMAIL varchar(255),
  SACHBEARBEITER_ID int(11),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_WWW datetime,
  ZEITPUNKT_FREMDEXPORT datetime,
  PRUEF_SUMME blob,
  PRIMARY KEY (ANSPRECHPARTNER_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE auto_pw_ruecksetzung (
  ID bigint(11) NOT NULL,
  STATUS varchar(255),
  PROZESS_STATUS varchar(255),
  STATUS_MELDUNG mediumtext,
  ZEITPUNKT_AENDERUNG datetime,
  PRIMARY KEY (ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE datei_verwaltung (
  DATEI_ID int(11) NOT NULL,
  SESSION_ID varchar(255),
  MELDER_ID int(11),
  NAME varchar(255) NOT NULL,
  STATUS varchar(255),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  PRIMARY KEY (DATEI_ID, NAME)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE dateien (
  DATEI_ID int(11),
  STATISTIK_ID int(11),
  AMT varchar(2),
  BZR varchar(20),
  SEQUENZ_KUERZEL varchar(255),
  SATZ_ID int(11),
  SATZ_TYP varchar(20),
  IN_SATZ int(11),
  XML_BLOB mediumblob,
  PRUEFERGEBNIS varchar(10),
  STATUS varchar(255),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE downloadinfo (
  DOWNLOAD_ID int(11) NOT NULL AUTO_INCREMENT,
  AMT varchar(2),
  STATISTIK_ID int(11),
  FIRMEN_ID int(11),
  MELDER_ID int(11),
  QUELL_REFERENZ_OF varchar(40),
  QUELL_REFERENZ_INT varchar(40),
  BZR varchar(20),
  DATEI varchar(20),
  DATUM datetime,
  STATUS varchar(10),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_WWW datetime,
  PRUEF_SUMME blob,
  PRIMARY KEY (DOWNLOAD_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE erhebung (
  STATISTIK_ID int(11) NOT NULL,
  AMT varchar(2) NOT NULL,
  BZR varchar(20) NOT NULL,
  AUF_BZR varchar(20),
  ERSTER_MELDUNGSTERMIN varchar(255),
  LETZTER_MELDUNGSTERMIN varchar(255),
  STATSPEZ_KEY varchar(255),
  FORMULAR_ID varchar(255),
  SB_GRUPPEN_ID int(11),
  URL_PFAD varchar(255),
  SERVLET_PFAD varchar(255),
  JSP_PFAD varchar(255),
  MELDEDATEN_PFAD varchar(255),
  PASSWD_PFAD varchar(255),
  VBDATEN_PFAD varchar(255),
  VORBELEGUNGSABHAENGIG varchar(10),
  SENDEN varchar(10),
  ZURUECKSETZEN varchar(10),
  PRUEFUNG varchar(10),
  LOKALSICHERUNG varchar(10),
  SERVERSICHERUNG varchar(10),
  ARCHIVIERUNG varchar(10),
  WEITERE_MELDUNG varchar(10),
  EXPORT_CSV varchar(10),
  UMFRAGE_URL varchar(255),
  UMFRAGE_FELD_NAME_AMT varchar(255),
  UMFRAGE_FELD_NAME_BZR varchar(255),
  UMFRAGE_FELD_NAME_ERHEBUNGS_ID varchar(255),
  UMFRAGE_FELD_NAME_QUELLREFERENZ_OF varchar(255),
  STATUS varchar(10),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_WWW datetime,
  ZEITPUNKT_FREMDEXPORT datetime,
  PRUEF_SUMME blob,
  PRIMARY KEY (STATISTIK_ID, AMT, BZR)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE filter (
  FILTER_ID int(11) NOT NULL,
  NAME varchar(255),
  TYP varchar(10),
  STATISTIK_ID int(11),
  AMT varchar(2),
  BZR varchar(20),
  MELDER_ID int(11),
  FIRMEN_ID int(11),
  DATEN mediumblob,
  DATEN_PFAD varchar(255),
  STATUS varchar(10),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_WWW datetime,
  PRUEF_SUMME blob,
  PRIMARY KEY (FILTER_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE firmen (
  FIRMEN_ID int(11) NOT NULL AUTO_INCREMENT,
  SACHBEARBEITER_ID int(11),
  ANSPRECHPARTNER_ID int(11),
  FIRMEN_IDENTIFIKATOR varchar(100),
  NAME varchar(255),
  NAME_ERGAENZUNG varchar(255),
  KURZTEXT varchar(255),
  STATUS varchar(255),
  KOMMENTAR varchar(255),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_WWW datetime,
  ZEITPUNKT_FREMDEXPORT datetime,
  PRUEF_SUMME blob,
  PRIMARY KEY (FIRMEN_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE firmen_adressen (
  FIRMEN_ID int(11) NOT NULL,
  ADRESSEN_ID int(11) NOT NULL,
  SACHBEARBEITER_ID int(11),
  STATUS varchar(10),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_WWW datetime,
  PRUEF_SUMME blob,
  PRIMARY KEY (FIRMEN_ID, ADRESSEN_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE formular (
  FORMULAR_ID varchar(255) NOT NULL,
  VERSION int(11) NOT NULL,
  FORMULAR_TITEL varchar(255),
  TYP varchar(255),
  ZEITPUNKT_FORMULAR datetime,
  SP_ERHEBUNG_KEY varchar(255),
  ZEITPUNKT_SP_ERHEBUNG datetime,
  SACHBEARBEITER_ID int(11),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_TEST datetime,
  ZEITPUNKT_WWW datetime,
  DATEN mediumblob,
  DATEN_PFAD varchar(255),
  RESSOURCEN mediumblob,
  STATUS varchar(10),
  PRUEF_SUMME blob,
  PRIMARY KEY (FORMULAR_ID, VERSION)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE htmltemplate (
  STATISTIK_ID int(11) NOT NULL,
  RESPCOUNTRY_ID int(11) NOT NULL,
  STATISTIK_NR varchar(10),
  TEMPLATE_URL varchar(255),
  PRINT_URL varchar(255),
  XML_URL varchar(255),
  PERIODSTART_ID varchar(6),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_EXPORT datetime,
  PRIMARY KEY (STATISTIK_ID, RESPCOUNTRY_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE job (
  JOB_ID int(11) NOT NULL AUTO_INCREMENT,
  ZEITPUNKT_START datetime,
  ZEITPUNKT_ENDE datetime,
  STATUS varchar(10),
  JOB_KLASSE varchar(100),
  JOB_NAME varchar(100),
  STATISTIK_ID int(11),
  AMT varchar(2),
  BZR varchar(20),
  ERGEBNIS_STATUS varchar(10),
  ERGEBNIS_INT int(11),
  LOG text,
  SACHBEARBEITER_ID int(11),
  PRIMARY KEY (JOB_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE konfiguration (
  KONFIGURATION_ID varchar(255) NOT NULL,
  WERT_STRING varchar(255),
  WERT_INT int(11),
  WERT_DATE datetime,
  WERT_BLOB blob,
  TYP varchar(10),
  STATUS varchar(10),
  SACHBEARBEITER_ID int(11),
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_WWW datetime,
  ZEITPUNKT_EINTRAG datetime,
  PRUEF_SUMME blob,
  PRIMARY KEY (KONFIGURATION_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE lauf (
  LAUF_ID int(11) NOT NULL AUTO_INCREMENT,
  STATISTIK_ID int(11),
  AMT varchar(2),
  TABELLE varchar(255),
  TYP varchar(255),
  ART varchar(255),
  STATUS varchar(255),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  PRIMARY KEY (LAUF_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE laufinfo (
  LAUF_INFO_ID int(11) NOT NULL AUTO_INCREMENT,
  LAUF_ID int(11),
  TYP varchar(255),
  SATZ mediumblob,
  INFO text,
  KORREKTUR_MOEGLICH varchar(10),
  ANZ_PARAMS_KORREKTUR int(11),
  KORREKTUR_INFO text,
  STATUS varchar(255),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  PRIMARY KEY (LAUF_INFO_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE log_melder_aktion (
  ZEITPUNKT bigint(11) NOT NULL,
  SESSION_ID varchar(255) NOT NULL,
  KENNUNG varchar(255) NOT NULL,
  AKTION varchar(255),
  DAUER bigint(11),
  STATUS int(11),
  ZUSATZINFO varchar(255),
  PRIMARY KEY (ZEITPUNKT, SESSION_ID, KENNUNG)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE log_server (
  TYPE varchar(255) NOT NULL,
  ZEITPUNKT bigint(11) NOT NULL,
  INFO varchar(255),
  PRIMARY KEY (TYPE, ZEITPUNKT)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE log_session (
  SESSION_ID varchar(255) NOT NULL,
  KENNUNG varchar(255),
  ZEITPUNKT_START bigint(11),
  ZEITPUNKT_ENDE bigint(11),
  LETZTE_AKTION varchar(255),
  STATUS varchar(255),
  ZEITPUNKT_LOESCH bigint(11),
  PRIMARY KEY (SESSION_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE meldeberechtigte (
  AMT varchar(2) NOT NULL,
  STATISTIK_ID int(11) NOT NULL,
  BZR varchar(20) NOT NULL,
  DATUM date NOT NULL,
  ANZAHL_MELDER int(11),
  ANZAHL_VB_MELDER int(11),
  PRIMARY KEY (AMT, STATISTIK_ID, BZR, DATUM)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE melder (
  MELDER_ID int(11) NOT NULL AUTO_INCREMENT,
  FIRMEN_ID int(11),
  KENNUNG varchar(20),
  SYSTEM_PASSWORT varchar(255),
  PASSWORT varchar(255),
  DATEN mediumblob,
  DATEN_PFAD varchar(255),
  PW_RUECKSETZUNG_EMAIL varchar(255),
  PW_RUECKSETZUNG_TELEFON varchar(255),
  PW_RUECKSETZUNG_FRAGE int(11),
  PW_RUECKSETZUNG_ANTWORT blob,
  PRIVATER_SCHLUESSEL blob,
  OEFFENTLICHER_SCHLUESSEL blob,
  PRIVATER_SCHLUESSEL_GESCHUETZT blob,
  OEFFENTLICHER_SCHLUESSEL_GESCHUETZT blob,
  PASSWORT_AENDERBAR varchar(10),
  PASSWORT_AENDERUNG varchar(10),
  ZUSAMMENFUEHRBAR varchar(10),
  BELEG_NR varchar(255),
  ADRESSEN_ID int(11),
  ANSPRECHPARTNER_ID int(11),
  SACHBEARBEITER_ID int(11),
  STATUS varchar(255),
  STATUS_VB varchar(255),
  STATUS_MK varchar(255),
  STATUS_WARTUNG varchar(255),
  KOMMENTAR varchar(255),
  ZEITPUNKT_REGISTRIERUNG datetime,
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_WWW datetime,
  ZEITPUNKT_VB datetime,
  ZEITPUNKT_MK datetime,
  ZEITPUNKT_ANSCHREIBEN datetime,
  ZEITPUNKT_FREMDEXPORT datetime,
  PRUEF_SUMME blob,
  PRIMARY KEY (MELDER_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE melder_mapping (
  MELDER_MAPPING_ID int(255) NOT NULL,
  PATTERN varchar(255),
  SERVER_URL varchar(255),
  SEQUENZ int(11),
  KOMMENTAR varchar(255),
  STATUS varchar(10),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_WWW datetime,
  PRUEF_SUMME blob,
  PRIMARY KEY (MELDER_MAPPING_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE melder_statistiken (
  MELDER_ID int(11) NOT NULL,
  STATISTIK_ID int(11) NOT NULL,
  AMT varchar(2) NOT NULL,
  FIRMEN_ID int(11) NOT NULL,
  ROLLE varchar(255),
  MELDERECHT_BZR varchar(255),
  STATUS varchar(255),
  ERINNERUNGSSERVICE varchar(10),
  KOMMENTAR varchar(255),
  IS_ADRESSEN_ID int(11),
  IS_GRUND varchar(255),
  IS_ZUSATZ_INFO varchar(255),
  IS_STATUS varchar(255),
  SACHBEARBEITER_ID int(11),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_WWW datetime,
  ZEITPUNKT_FREMDEXPORT datetime,
  ZEITPUNKT_IS_EXPORT datetime,
  PRUEF_SUMME blob,
  PRIMARY KEY (MELDER_ID, STATISTIK_ID, AMT, FIRMEN_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE melder_zusammenfuehrung (
  MELDER_ID int(11) NOT NULL,
  IDENT_MELDER_ID int(11) NOT NULL,
  PRIVATER_SCHLUESSEL_GESCHUETZT blob,
  OEFFENTLICHER_SCHLUESSEL_GESCHUETZT blob,
  STATUS varchar(10),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_DEAKTIVIERUNG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_WWW datetime,
  PRUEF_SUMME blob,
  PRIMARY KEY (MELDER_ID, IDENT_MELDER_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE melderkonto (
  MKTO_ID int(11) NOT NULL AUTO_INCREMENT,
  MELDUNG_ID int(11),
  DATUM datetime,
  MELDEART varchar(255),
  DATEI varchar(255),
  MELDER_ID int(11),
  FIRMEN_ID int(11),
  STATISTIK_ID int(11),
  AMT varchar(2),
  QUELL_REFERENZ_OF varchar(40),
  QUELL_REFERENZ_INT varchar(40),
  BZR varchar(20),
  TRANSFER_TICKET varchar(32),
  MKF1 varchar(255),
  MKF2 varchar(255),
  MKF3 varchar(255),
  MKF4 varchar(255),
  MKF5 varchar(255),
  MKF6 varchar(255),
  MKF7 varchar(255),
  MKF8 varchar(255),
  MKF9 varchar(255),
  MKF10 varchar(255),
  PROTOKOLL mediumblob,
  PROTOKOLL_PFAD varchar(255),
  DATEN mediumblob,
  DATEN_PFAD varchar(255),
  SACHBEARBEITER_ID int(11),
  ARCHIV_STATUS varchar(25),
  ARCHIV mediumblob,
  ARCHIV_PFAD varchar(255),
  STATUS varchar(10),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_EXPORT datetime,
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_WWW datetime,
  PRUEF_SUMME blob,
  PRIMARY KEY (MKTO_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE melderkonto_archiv_zeitpunkt (
  MKTO_ID int(11) NOT NULL AUTO_INCREMENT,
  ZEITPUNKT_Archiv datetime,
  PRIMARY KEY (MKTO_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE melderkonto_layout (
  STATISTIK_ID int(11) NOT NULL,
  AMT varchar(2) NOT NULL,
  DATUM_UEB varchar(255),
  DATUM_LEN int(3),
  DATUM_AUS varchar(10),
  DATUM_RHF int(3),
  DATEI_UEB varchar(255),
  DATEI_LEN int(3),
  DATEI_AUS varchar(10),
  DATEI_RHF int(3),
  FIRMA_UEB varchar(255),
  FIRMA_LEN int(3),
  FIRMA_AUS varchar(10),
  FIRMA_RHF int(3),
  QR_OF_UEB varchar(255),
  QR_OF_LEN int(3),
  QR_OF_AUS varchar(10),
  QR_OF_RHF int(3),
  QR_INT_UEB varchar(255),
  QR_INT_LEN int(3),
  QR_INT_AUS varchar(10),
  QR_INT_RHF int(3),
  BZR_UEB varchar(255),
  BZR_LEN int(3),
  BZR_AUS varchar(10),
  BZR_RHF int(3),
  TRTKT_UEB varchar(255),
  TRTKT_LEN int(3),
  TRTKT_AUS varchar(10),
  TRTKT_RHF int(3),
  L1UEB varchar(255),
  L1LEN int(3),
  L1AUS varchar(10),
  L1RHF int(3),
  L2UEB varchar(255),
  L2LEN int(3),
  L2AUS varchar(10),
  L2RHF int(3),
  L3UEB varchar(255),
  L3LEN int(3),
  L3AUS varchar(10),
  L3RHF int(3),
  L4UEB varchar(255),
  L4LEN int(3),
  L4AUS varchar(10),
  L4RHF int(3),
  L5UEB varchar(255),
  L5LEN int(3),
  L5AUS varchar(10),
  L5RHF int(3),
  L6UEB varchar(255),
  L6LEN int(3),
  L6AUS varchar(10),
  L6RHF int(3),
  L7UEB varchar(255),
  L7LEN int(3),
  L7AUS varchar(10),
  L7RHF int(3),
  L8UEB varchar(255),
  L8LEN int(3),
  L8AUS varchar(10),
  L8RHF int(3),
  L9UEB varchar(255),
  L9LEN int(3),
  L9AUS varchar(10),
  L9RHF int(3),
  L10UEB varchar(255),
  L10LEN int(3),
  L10AUS varchar(10),
  L10RHF int(3),
  ZSUEB varchar(255),
  ZSLEN int(3),
  ZSAUS varchar(10),
  ZSRHF int(3),
  DATEN mediumblob,
  DATEN_PFAD varchar(255),
  SACHBEARBEITER_ID int(11),
  STATUS varchar(10),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_WWW datetime,
  PRUEF_SUMME blob,
  PRIMARY KEY (STATISTIK_ID, AMT)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE meldung (
  MELDUNG_ID int(11) NOT NULL AUTO_INCREMENT,
  AMT varchar(2),
  STATISTIK_ID int(11),
  FIRMEN_ID int(11),
  MELDER_ID int(11),
  QUELL_REFERENZ_OF varchar(40),
  QUELL_REFERENZ_INT varchar(40),
  DATUM datetime,
  BZR varchar(20),
  TRANSFER_TICKET varchar(32),
  AUF_BZR varchar(20),
  MELDEART varchar(255),
  FORMULAR_ID varchar(255),
  FORMAT varchar(10),
  SPRACHE varchar(2),
  BARRIEREFREI varchar(1),
  BEMERKUNGEN varchar(255),
  FA_KOMMENTAR_EX varchar(255),
  KOMMENTAR varchar(255),
  DATEI_MELDER varchar(255),
  DATEI_SERVER varchar(255),
  DATEI_EXPORT varchar(255),
  STATUS varchar(10),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_WWW datetime,
  ZEITPUNKT_VERARB_EXPORT datetime,
  DATEN mediumblob,
  DATEN_PFAD varchar(255),
  ZEITPUNKT_AENDERUNG datetime,
  PRUEF_SUMME blob,
  PRIMARY KEY (MELDUNG_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE meldung_daten (
  MELDUNG_ID int(11) NOT NULL AUTO_INCREMENT,
  FELD_NAME varchar(255) NOT NULL,
  DATEN mediumblob,
  DATEI_NAME varchar(255),
  STATUS varchar(10),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_WWW datetime,
  SEGMENT int(11) NOT NULL,
  PRIMARY KEY (MELDUNG_ID, FELD_NAME, SEGMENT)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE meldung_historie (
  MELDUNG_ID int(11) NOT NULL,
  AMT varchar(2),
  STATISTIK_ID int(11),
  BZR varchar(20),
  MELDER_ID int(11),
  FIRMEN_ID int(11),
  MELDEART varchar(20),
  EINGANG_MELDUNG varchar(20),
  PRIMARY KEY (MELDUNG_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE pw_ruecksetzung (
  ID bigint(11) NOT NULL AUTO_INCREMENT,
  KENNUNG varchar(20),
  BERICHTSEINHEIT_ID varchar(255),
  AMT varchar(2),
  STATID varchar(4),
  FIRMA varchar(255),
  STRASSE varchar(255),
  HAUSNUMMER varchar(255),
  POSTLEITZAHL varchar(255),
  ORT varchar(255),
  ANSP_EMAIL varchar(255),
  ANSP_TELEFON varchar(255),
  ANSPRECHPARTNER varchar(255),
  STATUS varchar(255),
  STATUS_MELDUNG mediumtext,
  MELDER_ID bigint(11),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  PRIMARY KEY (ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE quell_referenz_verwaltung (
  QUELL_REFERENZ_ID int(11) NOT NULL AUTO_INCREMENT,
  STATISTIK_ID int(11),
  AMT varchar(2),
  QUELL_REFERENZ_KUERZEL varchar(20),
  QUELL_REFERENZ_OF_LAENGE int(11),
  QUELL_REFERENZ_OF_TYP varchar(10),
  SB int(11),
  IMPORT_RECHT int(11),
  SB_RECHT int(11),
  KOMMENTAR varchar(255),
  ADRESS_FORM_KUERZEL varchar(255),
  ADRESSEN_HERKUNFT varchar(255),
  ADRESSEN_BEARBEITUNG varchar(255),
  STATUS varchar(10),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_WWW datetime,
  PRIMARY KEY (QUELL_REFERENZ_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE registrierungen (
  REGISTRIERUNG_ID int(11) NOT NULL,
  STATISTIK_ID int(11),
  AMT varchar(20),
  MELDER_ID int(11),
  ANREDE varchar(255),
  NAME varchar(255),
  NAME_ERGAENZUNG varchar(255),
  KURZTEXT varchar(255),
  ABTEILUNG varchar(255),
  STRASSE varchar(255),
  HAUSNUMMER varchar(255),
  POSTLEITZAHL varchar(255),
  ORT varchar(255),
  POSTFACH varchar(255),
  POSTFACH_PLZ varchar(255),
  POSTFACH_ORT varchar(255),
  LAND varchar(255),
  TELEFON varchar(255),
  FAX varchar(255),
  EMAIL varchar(255),
  FIRMA_NAME varchar(255),
  FIRMA_NAME_ERGAENZUNG varchar(255),
  FIRMA_KURZTEXT varchar(255),
  AN_ANREDE varchar(255),
  AN_NAME varchar(255),
  AN_VORNAME varchar(100),
  AN_ABTEILUNG varchar(255),
  AN_TELEFON varchar(255),
  AN_MOBIL varchar(255),
  AN_FAX varchar(255),
  AN_EMAIL varchar(255),
  BEMERKUNGEN varchar(255),
  REGISTRIER_TYP varchar(255),
  DATUM datetime,
  STATUS varchar(10),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_EXPORT datetime,
  ZEITPUNKT_WWW datetime,
  PRIMARY KEY (REGISTRIERUNG_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE sachbearbeiter (
  SACHBEARBEITER_ID int(11) NOT NULL AUTO_INCREMENT,
  NAME varchar(100),
  VORNAME varchar(100),
  AMT varchar(2),
  ABTEILUNG varchar(255),
  TELEFON varchar(255),
  EMAIL varchar(255),
  KENNUNG varchar(255),
  PASSWORT varchar(255),
  STATUS varchar(255),
  ZEITPUNKT_EINTRAG datetime,
  PRIMARY KEY (SACHBEARBEITER_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE satzmuster (
  MUSTER_ID int(11) NOT NULL AUTO_INCREMENT,
  MELDER_ID int(11),
  FIRMEN_ID int(11),
  NAME varchar(255),
  STATISTIK_ID int(11),
  AMT varchar(2),
  BZR varchar(20),
  SEQUENZ_KUERZEL varchar(255),
  SATZ_TYP varchar(20),
  DATEN mediumblob,
  DATEN_PFAD varchar(255),
  PRUEFERGEBNIS varchar(10),
  STATUS varchar(255),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_WWW datetime,
  PRUEF_SUMME blob,
  PRIMARY KEY (MUSTER_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE sb_gruppen (
  SB_GRUPPEN_ID int(11) NOT NULL AUTO_INCREMENT,
  SB_GRUPPEN_NAME varchar(255),
  ADMINGRUPPEN_ID int(11),
  RECHTE varchar(20),
  ZEITPUNKT_EINTRAG datetime,
  PRIMARY KEY (SB_GRUPPEN_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE sb_gruppen_rechte_statistiken (
  SB_GRUPPEN_ID int(11) NOT NULL,
  STATISTIK_ID int(11) NOT NULL,
  AMT varchar(2) NOT NULL,
  RECHTE varchar(20) NOT NULL,
  ADMIN_ID int(11),
  ZEITPUNKT_EINTRAG datetime,
  PRIMARY KEY (SB_GRUPPEN_ID, STATISTIK_ID, AMT, RECHTE)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE sb_gruppen_zuordnung (
  SB_GRUPPEN_ID int(11) NOT NULL,
  SACHBEARBEITER_ID int(11) NOT NULL,
  ADMIN_ID int(11),
  ZEITPUNKT_EINTRAG datetime,
  PRIMARY KEY (SB_GRUPPEN_ID, SACHBEARBEITER_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE session (
  SESSION_ID varchar(255) NOT NULL,
  AMT varchar(20),
  STATISTIK_ID int(11),
  FIRMEN_ID int(11),
  MELDER_ID int(11),
  BZR varchar(20),
  STATUS varchar(255),
  MELDUNG_BLOB mediumblob,
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  PRIMARY KEY (SESSION_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE standardwerte (
  KONFIGURATION_ID varchar(11) NOT NULL,
  WERT varchar(11),
  KEY1 varchar(11) NOT NULL,
  KEY2 varchar(11) NOT NULL,
  KEY3 varchar(11) NOT NULL,
  SB_ID int(11) NOT NULL,
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  PRIMARY KEY (KONFIGURATION_ID, KEY1, KEY2, KEY3, SB_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE statistiken (
  STATISTIK_ID int(11) NOT NULL,
  BEZEICHNUNG varchar(255),
  KURZTEXT varchar(255),
  ARBEITSGEBIET varchar(20),
  EVAS varchar(20),
  STATID varchar(4),
  SB_FA int(11),
  SB_IT int(11),
  ANGEBOTSART varchar(255),
  PERIODIZITAET varchar(255),
  KOMMENTAR varchar(255),
  STATUS varchar(255),
  SB_GRUPPEN_ID int(11),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_WWW datetime,
  PRUEF_SUMME blob,
  PRIMARY KEY (STATISTIK_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE statistiken_amt (
  STATISTIK_ID int(11) NOT NULL,
  AMT varchar(2) NOT NULL,
  AMT_INTERN varchar(20),
  STAT_ONLINE_KEY varchar(20),
  SB_GRUPPEN_ID int(11),
  QUELL_REFERENZ_ID int(11),
  SB_FA int(11),
  SB_IT int(11),
  ARCHIV_ZEIT varchar(10),
  MELDERKONTO varchar(10),
  ERINNERUNGSSERVICE varchar(1),
  ARCHIV_SERVICE varchar(10),
  KORREKTUR varchar(10),
  ERSATZMELDUNG varchar(10),
  ERSATZMELDUNG_MEHRFACH varchar(10),
  STORNIERUNG varchar(10),
  KOMMENTAR varchar(255),
  STATUS varchar(255),
  REGISTRIERUNG varchar(1),
  REG_ERWEIT_STATISTIK varchar(1),
  REG_ERWEIT_FIRMA varchar(1),
  ADRESSE_BESTAETIGEN varchar(10),
  MAX_ANZAHL_VORLAGEN int(11),
  SPEICHERN varchar(10),
  SPEICHERN_AUTOMATISCH varchar(1),
  MELDUNG_AUFBEWAHREN varchar(1),
  SESSION_WIEDERHERSTELLEN varchar(10),
  DIREKT_IMPORT varchar(10),
  REG_FORM_KUERZEL varchar(255),
  REG_URL_TEXT varchar(255),
  KURZ_TEXT varchar(255),
  INFO_URL varchar(255),
  INFO_KUERZEL varchar(255),
  MELDE_HINWEIS varchar(255),
  REFERER_VERWENDEN varchar(1),
  REF_URL varchar(255),
  INTERNE_MELDUNGS_BEARBEITUNG varchar(255),
  ASP_FACHABT_NAME varchar(255),
  ASP_FACHABT_TELEFON varchar(255),
  ASP_FACHABT_EMAIL varchar(255),
  ASP_FACHABT_FAX varchar(255),
  ASP_FACHABT_INFOTEXT varchar(255),
  ASP_TECHNIK_NAME varchar(255),
  ASP_TECHNIK_TELEFON varchar(255),
  ASP_TECHNIK_EMAIL varchar(255),
  ASP_TECHNIK_FAX varchar(255),
  DARSTELLUNG varchar(25),
  DIREKTZUGANG varchar(10),
  UMFRAGE_LINK_TEXT varchar(255),
  UMFRAGE_TEXT varchar(255),
  MELDERKONTO_ARCHIV_ZEIT varchar(10),
  PASSWORT_AENDERUNG varchar(7),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_WWW datetime,
  PRUEF_SUMME blob,
  PRIMARY KEY (STATISTIK_ID, AMT)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE system_schluessel (
  SYSTEM_SCHLUESSEL_ID int(11) NOT NULL,
  PRIVATER_SCHLUESSEL blob,
  OEFFENTLICHER_SCHLUESSEL blob,
  ZEITPUNKT_EINTRAG datetime,
  PRIMARY KEY (SYSTEM_SCHLUESSEL_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE template (
  TEMPLATE_ID int(11) NOT NULL AUTO_INCREMENT,
  TEMPLATE_NAME varchar(20),
  STATISTIK_ID int(11),
  AMT varchar(20),
  FIRMEN_ID int(11),
  MELDER_ID int(11),
  BZR varchar(20),
  QUELL_REFERENZ_OF varchar(40),
  QUELL_REFERENZ_INT varchar(40),
  FORMULARNAME varchar(255),
  TYP varchar(9),
  STATUS varchar(10),
  DATEN mediumblob,
  DATEN_PFAD varchar(255),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_WWW datetime,
  PRIMARY KEY (TEMPLATE_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE transfer (
  STATISTIK_ID int(11) NOT NULL,
  AMT varchar(2) NOT NULL,
  AKTION varchar(40) NOT NULL,
  AENDERUNGSART int(11) NOT NULL,
  TRANSFERZIEL_ID int(11),
  SACHBEARBEITER_ID int(11),
  STATUS varchar(255),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  PRIMARY KEY (STATISTIK_ID, AMT, AKTION, AENDERUNGSART)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE transferziel (
  TRANSFERZIEL_ID int(11) NOT NULL,
  KONVERTER varchar(200),
  KONVERTER_OPTIONEN varchar(255),
  TRANSFER_FORM varchar(15),
  TRANSFER_PLATTFORM varchar(15),
  TRANSFER_HOST varchar(50),
  TRANSFER_USER varchar(50),
  TRANSFER_PASSWORT varchar(50),
  TRANSFER_ACCOUNT varchar(50),
  TRANSFER_ZIEL_VERZEICHNIS varchar(150),
  TRANSFER_MODUS varchar(15),
  TRANSFER_MAIL_EMPFAENGER varchar(255),
  TRANSFER_MAIL_ABSENDER varchar(255),
  TRANSFER_MAIL_BETREFF varchar(255),
  TRANSFER_MAIL_TEXT varchar(255),
  KOMMENTAR varchar(255),
  AENDERUNGS_EXPORT_SPALTEN varchar(255),
  SACHBEARBEITER_ID int(11),
  STATUS varchar(255),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  PRIMARY KEY (TRANSFERZIEL_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE version (
  VERSIONSNR varchar(20) NOT NULL,
  SB int(11),
  STATUS varchar(255),
  SPERRE_INFO varchar(255),
  ZEITPUNKT_ERSTELLUNG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  PRIMARY KEY (VERSIONSNR)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE vorbelegung_dateien (
  VORBELEGUNG_DATEIEN_ID int(11) NOT NULL,
  VERSION int(11),
  DATEN_PFAD varchar(255),
  AMT varchar(2),
  STATISTIK_ID int(11),
  BZR varchar(20),
  DATEN longblob,
  SCHLUESSEL blob,
  GROESSE bigint(11),
  STATUS varchar(10),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  PRIMARY KEY (VORBELEGUNG_DATEIEN_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE vorbelegung_verwaltung (
  VORBELEGUNG_ID int(11) NOT NULL,
  STATISTIK_ID int(11),
  AMT varchar(2),
  FIRMEN_ID int(11),
  MELDER_ID int(11),
  BZR varchar(20),
  QUELL_REFERENZ_OF varchar(40),
  QUELL_REFERENZ_INT varchar(40),
  FORMULARNAME varchar(255),
  VB_WERTE_INDX int(11),
  STATUS varchar(10),
  DATEN mediumblob,
  DATEN_PFAD varchar(255),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  ZEITPUNKT_WWW datetime,
  PRUEF_SUMME blob,
  PRIMARY KEY (VORBELEGUNG_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE vorbelegung_wert (
  VB_WERTE_INDX int(11) NOT NULL,
  FELD_NAME varchar(255) NOT NULL,
  FELD_INHALT varchar(255),
  PRIMARY KEY (VB_WERTE_INDX, FELD_NAME)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE adressen_ch (
  CHANGEID bigint(20) NOT NULL AUTO_INCREMENT,
  ZEITPUNKT datetime NOT NULL,
  ACTION varchar(255) NOT NULL,
  STATUS varchar(10) NOT NULL DEFAULT '',
  ADRESSEN_ID int(11) NOT NULL,
  PRIMARY KEY (CHANGEID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE ansprechpartner_ch (
  CHANGEID bigint(20) NOT NULL AUTO_INCREMENT,
  ZEITPUNKT datetime NOT NULL,
  ACTION varchar(255) NOT NULL,
  STATUS varchar(10) NOT NULL DEFAULT '',
  ANSPRECHPARTNER_ID int(11) NOT NULL,
  PRIMARY KEY (CHANGEID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE firmen_ch (
  CHANGEID bigint(20) NOT NULL AUTO_INCREMENT,
  ZEITPUNKT datetime NOT NULL,
  ACTION varchar(255) NOT NULL,
  STATUS varchar(10) NOT NULL DEFAULT '',
  FIRMEN_ID int(11) NOT NULL,
  PRIMARY KEY (CHANGEID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE filter_ch (
  CHANGEID bigint(20) NOT NULL AUTO_INCREMENT,
  ZEITPUNKT datetime NOT NULL,
  ACTION varchar(255) NOT NULL,
  STATUS varchar(10) NOT NULL DEFAULT '',
  FILTER_ID int(11) NOT NULL,
  PRIMARY KEY (CHANGEID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE melder_zusammenfuehrung_ch (
  CHANGEID bigint(20) NOT NULL AUTO_INCREMENT,
  ZEITPUNKT datetime NOT NULL,
  ACTION varchar(255) NOT NULL,
  STATUS varchar(10) NOT NULL DEFAULT '',
  MELDER_ID int(11) NOT NULL,
  IDENT_MELDER_ID int(11) NOT NULL,
  PRIMARY KEY (CHANGEID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE melderkonto_ch (
  CHANGEID bigint(20) NOT NULL AUTO_INCREMENT,
  ZEITPUNKT datetime NOT NULL,
  ACTION varchar(255) NOT NULL,
  STATUS varchar(10) NOT NULL DEFAULT '',
  MKTO_ID int(11) NOT NULL,
  PRIMARY KEY (CHANGEID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE satzmuster_ch (
  CHANGEID bigint(20) NOT NULL AUTO_INCREMENT,
  ZEITPUNKT datetime NOT NULL,
  ACTION varchar(255) NOT NULL,
  STATUS varchar(10) NOT NULL DEFAULT '',
  MUSTER_ID int(11) NOT NULL,
  PRIMARY KEY (CHANGEID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE template_ch (
  CHANGEID bigint(20) NOT NULL AUTO_INCREMENT,
  ZEITPUNKT datetime NOT NULL,
  ACTION varchar(255) NOT NULL,
  STATUS varchar(10) NOT NULL DEFAULT '',
  TEMPLATE_ID int(11) NOT NULL,
  PRIMARY KEY (CHANGEID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE vorbelegung_verwaltung_ch (
  CHANGEID bigint(20) NOT NULL AUTO_INCREMENT,
  ZEITPUNKT datetime NOT NULL,
  ACTION varchar(255) NOT NULL,
  STATUS varchar(10) NOT NULL DEFAULT '',
  VORBELEGUNG_ID int(11) NOT NULL,
  PRIMARY KEY (CHANGEID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE adressen_melder_zp_www (
  ADRESSEN_ID int(11) NOT NULL,
  MELDER_ID int(11) NOT NULL,
  ZEITPUNKT datetime NOT NULL,
  PRIMARY KEY (ADRESSEN_ID, MELDER_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE ansprechpartner_melder_zp_www (
  ANSPRECHPARTNER_ID int(11) NOT NULL,
  MELDER_ID int(11) NOT NULL,
  ZEITPUNKT datetime NOT NULL,
  PRIMARY KEY (ANSPRECHPARTNER_ID, MELDER_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE melderkonto_melder_zp_www (
  MKTO_ID int(11) NOT NULL,
  MELDER_ID int(11) NOT NULL,
  ZEITPUNKT datetime NOT NULL,
  PRIMARY KEY (MKTO_ID, MELDER_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE vorbelegung_verwaltung_melder_zp_www (
  VORBELEGUNG_ID int(11) NOT NULL,
  MELDER_ID int(11) NOT NULL,
  ZEITPUNKT datetime NOT NULL,
  PRIMARY KEY (VORBELEGUNG_ID, MELDER_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE adressen_daten (
  TABLE_ID int(11) NOT NULL,
  MELDER_ID int(11) NOT NULL,
  DATEN mediumblob,
  SEGMENT int(11) NOT NULL,
  STATUS varchar(10),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  PRIMARY KEY (TABLE_ID, MELDER_ID, SEGMENT)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE ansprechpartner_daten (
  TABLE_ID int(11) NOT NULL,
  MELDER_ID int(11) NOT NULL,
  DATEN mediumblob,
  SEGMENT int(11) NOT NULL,
  STATUS varchar(10),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  PRIMARY KEY (TABLE_ID, MELDER_ID, SEGMENT)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE melder_daten (
  TABLE_ID int(11) NOT NULL,
  MELDER_ID int(11) NOT NULL,
  DATEN mediumblob,
  SEGMENT int(11) NOT NULL,
  STATUS varchar(10),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  PRIMARY KEY (TABLE_ID, MELDER_ID, SEGMENT)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE melderkonto_daten (
  TABLE_ID int(11) NOT NULL,
  MELDER_ID int(11) NOT NULL,
  DATEN mediumblob,
  SEGMENT int(11) NOT NULL,
  STATUS varchar(10),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  PRIMARY KEY (TABLE_ID, MELDER_ID, SEGMENT)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE melderkonto_protokoll (
  TABLE_ID int(11) NOT NULL,
  MELDER_ID int(11) NOT NULL,
  DATEN mediumblob,
  SEGMENT int(11) NOT NULL,
  STATUS varchar(10),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  PRIMARY KEY (TABLE_ID, MELDER_ID, SEGMENT)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE melderkonto_archiv (
  TABLE_ID int(11) NOT NULL,
  MELDER_ID int(11) NOT NULL,
  DATEN mediumblob,
  SEGMENT int(11) NOT NULL,
  STATUS varchar(10),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  PRIMARY KEY (TABLE_ID, MELDER_ID, SEGMENT)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE satzmuster_daten (
  TABLE_ID int(11) NOT NULL,
  MELDER_ID int(11) NOT NULL,
  DATEN mediumblob,
  SEGMENT int(11) NOT NULL,
  STATUS varchar(10),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  PRIMARY KEY (TABLE_ID, MELDER_ID, SEGMENT)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE template_daten (
  TABLE_ID int(11) NOT NULL,
  MELDER_ID int(11) NOT NULL,
  DATEN mediumblob,
  SEGMENT int(11) NOT NULL,
  STATUS varchar(10),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  PRIMARY KEY (TABLE_ID, MELDER_ID, SEGMENT)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE vorbelegung_verwaltung_daten (
  TABLE_ID int(11) NOT NULL,
  MELDER_ID int(11) NOT NULL,
  DATEN mediumblob,
  SEGMENT int(11) NOT NULL,
  STATUS varchar(10),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  PRIMARY KEY (TABLE_ID, MELDER_ID, SEGMENT)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE filter_daten (
  TABLE_ID int(11) NOT NULL,
  MELDER_ID int(11) NOT NULL,
  DATEN mediumblob,
  SEGMENT int(11) NOT NULL,
  STATUS varchar(10),
  ZEITPUNKT_EINTRAG datetime,
  ZEITPUNKT_AENDERUNG datetime,
  PRIMARY KEY (TABLE_ID, MELDER_ID, SEGMENT)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- Seed rows: the version row (STATUS AKTIV, SPERRE locks the system) and the row limits of the backups
INSERT INTO version (VERSIONSNR, STATUS, SPERRE_INFO, ZEITPUNKT_ERSTELLUNG, ZEITPUNKT_AENDERUNG) VALUES ('4.6.4', 'AKTIV', '', NOW(), NOW());
INSERT INTO konfiguration (KONFIGURATION_ID, WERT_STRING, TYP, STATUS, ZEITPUNKT_EINTRAG, ZEITPUNKT_AENDERUNG) VALUES
  ('int_sicherung_zeilen_limit', '1500', 'string', 'AKTIV', NOW(), NOW()),
  ('ext_sicherung_zeilen_limit', '1500', 'string', 'AKTIV', NOW(), NOW());

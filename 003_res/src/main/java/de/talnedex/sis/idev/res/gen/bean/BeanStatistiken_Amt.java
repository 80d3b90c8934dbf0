package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Generated bean for one row of the table "statistiken_amt". Every accessor reads or writes the
 * field under its web name, so each key string below must match the setNameExtern value of its
 * mapping in buildFeldMapper.
 */
public class BeanStatistiken_Amt extends Bean
{

	/**
	 * One mapper is shared by all instances of this class. It stays null until the first call to
	 * getFeldMapperStatic builds it.
	 */
	private static FeldMapper feldMapper = null;

	
	/**
	 * The instance accessor hands out the shared static mapper, so every bean of this class sees
	 * the same field definitions.
	 */
	public FeldMapper getFeldMapper() {
		return getFeldMapperStatic(); 
	}
	
	/**
	 * The method is synchronized on the class, so concurrent first calls build the mapper only
	 * once. Without the lock, two threads could each see null and each run buildFeldMapper. Later
	 * calls return the cached instance without rebuilding it.
	 */
	public synchronized static FeldMapper getFeldMapperStatic() {
		// Lazy build on first use. Once set, the field is never reset to null in this class.
		if(feldMapper == null) {
			// buildFeldMapper is private and is called only from here, under the class lock.
			buildFeldMapper();
		}	
		return feldMapper;
	}

   /**
    * This only delegates to Bean. The prefix is passed through unchanged.
    */
   public void setDataModel(DataModelInterface dataModelInterface, String prefix)   {
     super.setDataModel(dataModelInterface, prefix );
   }
   

   /**
    * Key field, together with Amt. It is mapped as an integer of length 11 and references the
    * table "statistiken".
    */
   public String getStatistikID() { return getFeldValue("statistik_id");}
   public void setStatistikID(String value){ setFeld("statistik_id", value); }


   /**
    * Key field, together with StatistikID. It is a string of length 2 that references the table
    * "amt".
    */
   public String getAmt() { return getFeldValue("amt");}
   public void setAmt(String value){ setFeld("amt", value); }


   public String getAmtIntern() { return getFeldValue("amt_intern");}
   public void setAmtIntern(String value){ setFeld("amt_intern", value); }


   /**
    * This mapping is not visible externally (setVisibleExtern(false)).
    */
   public String getStatOnlineKey() { return getFeldValue("stat_online_key");}
   public void setStatOnlineKey(String value){ setFeld("stat_online_key", value); }


   /**
    * Not visible externally.
    */
   public String getSbGruppenID() { return getFeldValue("sb_gruppen_id");}
   public void setSbGruppenID(String value){ setFeld("sb_gruppen_id", value); }


   /**
    * Not visible externally.
    */
   public String getQuellReferenzID() { return getFeldValue("quell_referenz_id");}
   public void setQuellReferenzID(String value){ setFeld("quell_referenz_id", value); }


   /**
    * Not visible externally.
    */
   public String getSbFa() { return getFeldValue("sb_fa");}
   public void setSbFa(String value){ setFeld("sb_fa", value); }


   /**
    * Not visible externally.
    */
   public String getSbIt() { return getFeldValue("sb_it");}
   public void setSbIt(String value){ setFeld("sb_it", value); }


   /**
    * Not visible externally.
    */
   public String getArchivZeit() { return getFeldValue("archiv_zeit");}
   public void setArchivZeit(String value){ setFeld("archiv_zeit", value); }


   public String getMelderkonto() { return getFeldValue("melderkonto");}
   public void setMelderkonto(String value){ setFeld("melderkonto", value); }


   public String getErinnerungsService() { return getFeldValue("erinnerungs_service");}
   public void setErinnerungsService(String value){ setFeld("erinnerungs_service", value); }


   /**
    * The key is the literal "arhivService". It must stay identical to the setNameExtern value of
    * the ArchivService mapping, or reads and writes miss the field.
    */
   public String getArchivService() { return getFeldValue("arhivService");}
   public void setArchivService(String value){ setFeld("arhivService", value); }


   public String getKorrektur() { return getFeldValue("korrektur");}
   public void setKorrektur(String value){ setFeld("korrektur", value); }


   public String getErsatzmeldung() { return getFeldValue("ersatzmeldung");}
   public void setErsatzmeldung(String value){ setFeld("ersatzmeldung", value); }


   public String getErsatzmeldungMehrfach() { return getFeldValue("ersatzmeldungMehrfach");}
   public void setErsatzmeldungMehrfach(String value){ setFeld("ersatzmeldungMehrfach", value); }


   public String getStornierung() { return getFeldValue("stornierung");}
   public void setStornierung(String value){ setFeld("stornierung", value); }


   /**
    * Not visible externally. It is a string of length 255.
    */
   public String getKommentar() { return getFeldValue("kommentar");}
   public void setKommentar(String value){ setFeld("kommentar", value); }


   public String getStatus() { return getFeldValue("status");}
   public void setStatus(String value){ setFeld("status", value); }


   /**
    * Uses the web name "registrierung" of the Registrierung mapping.
    */
   public String getRegistrierung() { return getFeldValue("registrierung");}
   public void setRegistrierung(String value){ setFeld("registrierung", value); }


   /**
    * The key "reg_erweit_statistik" is the web name of the RegErweitStatistik mapping.
    */
   public String getRegErweitStatistik() { return getFeldValue("reg_erweit_statistik");}
   public void setRegErweitStatistik(String value){ setFeld("reg_erweit_statistik", value); }


   public String getRegErweitFirma() { return getFeldValue("reg_erweit_firma");}
   public void setRegErweitFirma(String value){ setFeld("reg_erweit_firma", value); }


   /**
    * The key begins with an uppercase "A" ("Adresse_bestaetigen") and must match setNameExtern
    * exactly as written.
    */
   public String getAdresseBestaetigen() { return getFeldValue("Adresse_bestaetigen");}
   public void setAdresseBestaetigen(String value){ setFeld("Adresse_bestaetigen", value); }


   public String getMaxAnzahlVorlagen() { return getFeldValue("max_anzahl_vorlagen");}
   public void setMaxAnzahlVorlagen(String value){ setFeld("max_anzahl_vorlagen", value); }


   public String getSpeichern() { return getFeldValue("speichern");}
   public void setSpeichern(String value){ setFeld("speichern", value); }


   /**
    * The web name "speichern_automatisch_sichern" differs from the DB name SPEICHERN_AUTOMATISCH.
    * Only the web name is used here.
    */
   public String getSpeichernAutomatisch() { return getFeldValue("speichern_automatisch_sichern");}
   public void setSpeichernAutomatisch(String value){ setFeld("speichern_automatisch_sichern", value); }


   public String getMeldungAufbewahren() { return getFeldValue("meldung_aufbewahren");}
   public void setMeldungAufbewahren(String value){ setFeld("meldung_aufbewahren", value); }


   public String getSessionWiederherstellen() { return getFeldValue("session_wiederherstellen");}
   public void setSessionWiederherstellen(String value){ setFeld("session_wiederherstellen", value); }


   public String getDirektImport() { return getFeldValue("direkt_import");}
   public void setDirektImport(String value){ setFeld("direkt_import", value); }


   public String getRegFormKuerzel() { return getFeldValue("reg_form_kuerzel");}
   public void setRegFormKuerzel(String value){ setFeld("reg_form_kuerzel", value); }


   public String getRegUrlText() { return getFeldValue("reg_url_text");}
   public void setRegUrlText(String value){ setFeld("reg_url_text", value); }


   public String getKurzText() { return getFeldValue("kurz_text");}
   public void setKurzText(String value){ setFeld("kurz_text", value); }


   public String getInfoUrl() { return getFeldValue("info_url");}
   public void setInfoUrl(String value){ setFeld("info_url", value); }


   public String getInfoKuerzel() { return getFeldValue("info_kuerzel");}
   public void setInfoKuerzel(String value){ setFeld("info_kuerzel", value); }


   public String getMeldeHinweis() { return getFeldValue("melde_hinweis");}
   public void setMeldeHinweis(String value){ setFeld("melde_hinweis", value); }


   public String getRefererVerwenden() { return getFeldValue("referer_verwenden");}
   public void setRefererVerwenden(String value){ setFeld("referer_verwenden", value); }


   public String getRefUrl() { return getFeldValue("ref_url");}
   public void setRefUrl(String value){ setFeld("ref_url", value); }


   /**
    * The web name is the short form "int_meld_bearb". Not visible externally.
    */
   public String getInterneMeldungsBearbeitung() { return getFeldValue("int_meld_bearb");}
   public void setInterneMeldungsBearbeitung(String value){ setFeld("int_meld_bearb", value); }


   public String getAspFachabtName() { return getFeldValue("aspFachabtName");}
   public void setAspFachabtName(String value){ setFeld("aspFachabtName", value); }


   public String getAspFachabtTelefon() { return getFeldValue("aspFachabtTelefon");}
   public void setAspFachabtTelefon(String value){ setFeld("aspFachabtTelefon", value); }


   public String getAspFachabtEmail() { return getFeldValue("aspFachabtEmail");}
   public void setAspFachabtEmail(String value){ setFeld("aspFachabtEmail", value); }


   public String getAspFachabtFax() { return getFeldValue("aspFachabtFax");}
   public void setAspFachabtFax(String value){ setFeld("aspFachabtFax", value); }


   public String getAspFachabtInfotext() { return getFeldValue("aspFachabtInfotext");}
   public void setAspFachabtInfotext(String value){ setFeld("aspFachabtInfotext", value); }


   public String getAspTechnikName() { return getFeldValue("aspTechnikName");}
   public void setAspTechnikName(String value){ setFeld("aspTechnikName", value); }


   public String getAspTechnikTelefon() { return getFeldValue("aspTechnikTelefon");}
   public void setAspTechnikTelefon(String value){ setFeld("aspTechnikTelefon", value); }


   public String getAspTechnikEmail() { return getFeldValue("aspTechnikEmail");}
   public void setAspTechnikEmail(String value){ setFeld("aspTechnikEmail", value); }


   public String getAspTechnikFax() { return getFeldValue("aspTechnikFax");}
   public void setAspTechnikFax(String value){ setFeld("aspTechnikFax", value); }


   public String getDarstellung() { return getFeldValue("darstellung");}
   public void setDarstellung(String value){ setFeld("darstellung", value); }


   public String getDirektzugang() { return getFeldValue("direktzugang");}
   public void setDirektzugang(String value){ setFeld("direktzugang", value); }


   public String getUmfrageLinkText() { return getFeldValue("umfrage_link_text");}
   public void setUmfrageLinkText(String value){ setFeld("umfrage_link_text", value); }


   public String getUmfrageText() { return getFeldValue("umfrage_text");}
   public void setUmfrageText(String value){ setFeld("umfrage_text", value); }


   /**
    * Not visible externally.
    */
   public String getMelderkontoArchivZeit() { return getFeldValue("melderkonto_archiv_zeit");}
   public void setMelderkontoArchivZeit(String value){ setFeld("melderkonto_archiv_zeit", value); }


   public String getPasswortAenderung() { return getFeldValue("passwort_aenderung");}
   public void setPasswortAenderung(String value){ setFeld("passwort_aenderung", value); }


   /**
    * The three Zeitpunkt fields are mapped with type "date". They are still passed in and out as
    * String here.
    */
   public String getZeitpunktEintrag() { return getFeldValue("zp_eintrag");}
   public void setZeitpunktEintrag(String value){ setFeld("zp_eintrag", value); }


   public String getZeitpunktAenderung() { return getFeldValue("zp_aenderung");}
   public void setZeitpunktAenderung(String value){ setFeld("zp_aenderung", value); }


   public String getZeitpunktWWW() { return getFeldValue("zp_www");}
   public void setZeitpunktWWW(String value){ setFeld("zp_www", value); }


   /**
    * Mapped as type "blob" and marked not visible internally. It is the only mapping in this table
    * with setVisibleIntern(false).
    */
   public String getPruefSumme() { return getFeldValue("pruef_summe");}
   public void setPruefSumme(String value){ setFeld("pruef_summe", value); }








   /**
    * Fills the shared mapper with one AdminFeldMapping per bean property, in declaration order.
    * The mapper is assigned to the static field before its mappings are added. The method runs
    * only under the class lock in getFeldMapperStatic, so no other caller can observe the partly
    * filled mapper.
    */
   private static void buildFeldMapper() {

      // Neue FeldMapper Instanz holen
      feldMapper = new FeldMapper();

      // die Properties setzen
      feldMapper.setName("Statistiken_Amt");

	  // Tabellen-Namen
      feldMapper.setTableName("statistiken_amt");

	  // Typ
      feldMapper.setTyp("admin");


      // A single variable is reused for every mapping. A fresh AdminFeldMapping is created before
      // each block, so no settings carry over between fields.
      AdminFeldMapping map = null;


      // Feld - Mapping: StatistikID
      map = new AdminFeldMapping();
      // Name, NameXml and the bean property name are kept identical for each field. NameExtern is
      // the key used by the accessors above.
      map.setName("StatistikID");  // Name des Feldes

      map.setNameExtern("statistik_id");   // Der Web-Name

      map.setNameXml("StatistikID"); // Der XML-Name

      // The DB names are upper-case column names in the table set by setTableName.
      map.setNameDb("STATISTIK_ID"); // Der DB-Name

      // der Datentyp
      map.setTyp("integer");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(11);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(true);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      // Only the two key fields, StatistikID and Amt, name a reference table. All other mappings
      // pass the text "null".
      map.setRefTable("statistiken");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      // Registration order follows the sequence of the blocks in this method.
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: Amt
      map = new AdminFeldMapping();
      map.setName("Amt");  // Name des Feldes

      map.setNameExtern("amt");   // Der Web-Name

      map.setNameXml("Amt"); // Der XML-Name

      map.setNameDb("AMT"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(2);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(true);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      // Amt references the table "amt". Its length of 2 limits the key value to two characters in
      // the database.
      map.setRefTable("amt");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: AmtIntern
      map = new AdminFeldMapping();
      map.setName("AmtIntern");  // Name des Feldes

      map.setNameExtern("amt_intern");   // Der Web-Name

      map.setNameXml("AmtIntern"); // Der XML-Name

      map.setNameDb("AMT_INTERN"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(20);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      // From here on, every mapping passes the string literal "null" as its reference table.
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: StatOnlineKey
      map = new AdminFeldMapping();
      map.setName("StatOnlineKey");  // Name des Feldes

      map.setNameExtern("stat_online_key");   // Der Web-Name

      map.setNameXml("StatOnlineKey"); // Der XML-Name

      map.setNameDb("STAT_ONLINE_KEY"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(20);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      // StatOnlineKey is the first mapping set to setVisibleExtern(false). SbGruppenID,
      // QuellReferenzID, SbFa, SbIt, ArchivZeit, Kommentar, InterneMeldungsBearbeitung and
      // MelderkontoArchivZeit are set the same way.
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(false);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: SbGruppenID
      map = new AdminFeldMapping();
      map.setName("SbGruppenID");  // Name des Feldes

      map.setNameExtern("sb_gruppen_id");   // Der Web-Name

      map.setNameXml("SbGruppenID"); // Der XML-Name

      map.setNameDb("SB_GRUPPEN_ID"); // Der DB-Name

      // der Datentyp
      map.setTyp("integer");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(11);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(false);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: QuellReferenzID
      map = new AdminFeldMapping();
      map.setName("QuellReferenzID");  // Name des Feldes

      map.setNameExtern("quell_referenz_id");   // Der Web-Name

      map.setNameXml("QuellReferenzID"); // Der XML-Name

      map.setNameDb("QUELL_REFERENZ_ID"); // Der DB-Name

      // der Datentyp
      map.setTyp("integer");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(11);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(false);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: SbFa
      map = new AdminFeldMapping();
      map.setName("SbFa");  // Name des Feldes

      map.setNameExtern("sb_fa");   // Der Web-Name

      map.setNameXml("SbFa"); // Der XML-Name

      map.setNameDb("SB_FA"); // Der DB-Name

      // der Datentyp
      map.setTyp("integer");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(11);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(false);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: SbIt
      map = new AdminFeldMapping();
      map.setName("SbIt");  // Name des Feldes

      map.setNameExtern("sb_it");   // Der Web-Name

      map.setNameXml("SbIt"); // Der XML-Name

      map.setNameDb("SB_IT"); // Der DB-Name

      // der Datentyp
      map.setTyp("integer");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(11);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(false);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: ArchivZeit
      map = new AdminFeldMapping();
      map.setName("ArchivZeit");  // Name des Feldes

      map.setNameExtern("archiv_zeit");   // Der Web-Name

      map.setNameXml("ArchivZeit"); // Der XML-Name

      map.setNameDb("ARCHIV_ZEIT"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(10);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(false);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: Melderkonto
      map = new AdminFeldMapping();
      map.setName("Melderkonto");  // Name des Feldes

      map.setNameExtern("melderkonto");   // Der Web-Name

      map.setNameXml("Melderkonto"); // Der XML-Name

      map.setNameDb("MELDERKONTO"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(10);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: ErinnerungsService
      map = new AdminFeldMapping();
      map.setName("ErinnerungsService");  // Name des Feldes

      map.setNameExtern("erinnerungs_service");   // Der Web-Name

      map.setNameXml("ErinnerungsService"); // Der XML-Name

      map.setNameDb("ERINNERUNGSSERVICE"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(1);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: ArchivService
      map = new AdminFeldMapping();
      map.setName("ArchivService");  // Name des Feldes

      // The web name here is "arhivService", while the XML and DB names spell ArchivService. The
      // accessors use the web name.
      map.setNameExtern("arhivService");   // Der Web-Name

      map.setNameXml("ArchivService"); // Der XML-Name

      map.setNameDb("ARCHIV_SERVICE"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(10);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: Korrektur
      map = new AdminFeldMapping();
      map.setName("Korrektur");  // Name des Feldes

      map.setNameExtern("korrektur");   // Der Web-Name

      map.setNameXml("Korrektur"); // Der XML-Name

      map.setNameDb("KORREKTUR"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(10);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: Ersatzmeldung
      map = new AdminFeldMapping();
      map.setName("Ersatzmeldung");  // Name des Feldes

      map.setNameExtern("ersatzmeldung");   // Der Web-Name

      map.setNameXml("Ersatzmeldung"); // Der XML-Name

      map.setNameDb("ERSATZMELDUNG"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(10);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: ErsatzmeldungMehrfach
      map = new AdminFeldMapping();
      map.setName("ErsatzmeldungMehrfach");  // Name des Feldes

      map.setNameExtern("ersatzmeldungMehrfach");   // Der Web-Name

      map.setNameXml("ErsatzmeldungMehrfach"); // Der XML-Name

      map.setNameDb("ERSATZMELDUNG_MEHRFACH"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(10);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: Stornierung
      map = new AdminFeldMapping();
      map.setName("Stornierung");  // Name des Feldes

      map.setNameExtern("stornierung");   // Der Web-Name

      map.setNameXml("Stornierung"); // Der XML-Name

      map.setNameDb("STORNIERUNG"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(10);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: Kommentar
      map = new AdminFeldMapping();
      map.setName("Kommentar");  // Name des Feldes

      map.setNameExtern("kommentar");   // Der Web-Name

      map.setNameXml("Kommentar"); // Der XML-Name

      map.setNameDb("KOMMENTAR"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(255);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(false);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: Status
      map = new AdminFeldMapping();
      map.setName("Status");  // Name des Feldes

      map.setNameExtern("status");   // Der Web-Name

      map.setNameXml("Status"); // Der XML-Name

      map.setNameDb("STATUS"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(255);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: Registrierung
      map = new AdminFeldMapping();
      map.setName("Registrierung");  // Name des Feldes

      map.setNameExtern("registrierung");   // Der Web-Name

      map.setNameXml("Registrierung"); // Der XML-Name

      map.setNameDb("REGISTRIERUNG"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(1);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: RegErweitStatistik
      map = new AdminFeldMapping();
      map.setName("RegErweitStatistik");  // Name des Feldes

      // This mapping has its own web name, and its own DB column is REG_ERWEIT_STATISTIK.
      map.setNameExtern("reg_erweit_statistik");   // Der Web-Name

      map.setNameXml("RegErweitStatistik"); // Der XML-Name

      map.setNameDb("REG_ERWEIT_STATISTIK"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(1);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: RegErweitFirma
      map = new AdminFeldMapping();
      map.setName("RegErweitFirma");  // Name des Feldes

      map.setNameExtern("reg_erweit_firma");   // Der Web-Name

      map.setNameXml("RegErweitFirma"); // Der XML-Name

      map.setNameDb("REG_ERWEIT_FIRMA"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(1);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: AdresseBestaetigen
      map = new AdminFeldMapping();
      map.setName("AdresseBestaetigen");  // Name des Feldes

      // The web name begins with an uppercase letter, unlike the other web names in this mapper.
      map.setNameExtern("Adresse_bestaetigen");   // Der Web-Name

      map.setNameXml("AdresseBestaetigen"); // Der XML-Name

      map.setNameDb("ADRESSE_BESTAETIGEN"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(10);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: MaxAnzahlVorlagen
      map = new AdminFeldMapping();
      map.setName("MaxAnzahlVorlagen");  // Name des Feldes

      map.setNameExtern("max_anzahl_vorlagen");   // Der Web-Name

      map.setNameXml("MaxAnzahlVorlagen"); // Der XML-Name

      map.setNameDb("MAX_ANZAHL_VORLAGEN"); // Der DB-Name

      // der Datentyp
      map.setTyp("integer");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(11);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: Speichern
      map = new AdminFeldMapping();
      map.setName("Speichern");  // Name des Feldes

      map.setNameExtern("speichern");   // Der Web-Name

      map.setNameXml("Speichern"); // Der XML-Name

      map.setNameDb("SPEICHERN"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(10);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: SpeichernAutomatisch
      map = new AdminFeldMapping();
      map.setName("SpeichernAutomatisch");  // Name des Feldes

      // The web name carries the extra suffix "_sichern", which the DB name SPEICHERN_AUTOMATISCH
      // does not have.
      map.setNameExtern("speichern_automatisch_sichern");   // Der Web-Name

      map.setNameXml("SpeichernAutomatisch"); // Der XML-Name

      map.setNameDb("SPEICHERN_AUTOMATISCH"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(1);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: MeldungAufbewahren
      map = new AdminFeldMapping();
      map.setName("MeldungAufbewahren");  // Name des Feldes

      map.setNameExtern("meldung_aufbewahren");   // Der Web-Name

      map.setNameXml("MeldungAufbewahren"); // Der XML-Name

      map.setNameDb("MELDUNG_AUFBEWAHREN"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(1);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: SessionWiederherstellen
      map = new AdminFeldMapping();
      map.setName("SessionWiederherstellen");  // Name des Feldes

      map.setNameExtern("session_wiederherstellen");   // Der Web-Name

      map.setNameXml("SessionWiederherstellen"); // Der XML-Name

      map.setNameDb("SESSION_WIEDERHERSTELLEN"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(10);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: DirektImport
      map = new AdminFeldMapping();
      map.setName("DirektImport");  // Name des Feldes

      map.setNameExtern("direkt_import");   // Der Web-Name

      map.setNameXml("DirektImport"); // Der XML-Name

      map.setNameDb("DIREKT_IMPORT"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(10);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: RegFormKuerzel
      map = new AdminFeldMapping();
      map.setName("RegFormKuerzel");  // Name des Feldes

      map.setNameExtern("reg_form_kuerzel");   // Der Web-Name

      map.setNameXml("RegFormKuerzel"); // Der XML-Name

      map.setNameDb("REG_FORM_KUERZEL"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(255);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: RegUrlText
      map = new AdminFeldMapping();
      map.setName("RegUrlText");  // Name des Feldes

      map.setNameExtern("reg_url_text");   // Der Web-Name

      map.setNameXml("RegUrlText"); // Der XML-Name

      map.setNameDb("REG_URL_TEXT"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(255);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: KurzText
      map = new AdminFeldMapping();
      map.setName("KurzText");  // Name des Feldes

      map.setNameExtern("kurz_text");   // Der Web-Name

      map.setNameXml("KurzText"); // Der XML-Name

      map.setNameDb("KURZ_TEXT"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(255);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: InfoUrl
      map = new AdminFeldMapping();
      map.setName("InfoUrl");  // Name des Feldes

      map.setNameExtern("info_url");   // Der Web-Name

      map.setNameXml("InfoUrl"); // Der XML-Name

      map.setNameDb("INFO_URL"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(255);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: InfoKuerzel
      map = new AdminFeldMapping();
      map.setName("InfoKuerzel");  // Name des Feldes

      map.setNameExtern("info_kuerzel");   // Der Web-Name

      map.setNameXml("InfoKuerzel"); // Der XML-Name

      map.setNameDb("INFO_KUERZEL"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(255);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: MeldeHinweis
      map = new AdminFeldMapping();
      map.setName("MeldeHinweis");  // Name des Feldes

      map.setNameExtern("melde_hinweis");   // Der Web-Name

      map.setNameXml("MeldeHinweis"); // Der XML-Name

      map.setNameDb("MELDE_HINWEIS"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(255);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: RefererVerwenden
      map = new AdminFeldMapping();
      map.setName("RefererVerwenden");  // Name des Feldes

      map.setNameExtern("referer_verwenden");   // Der Web-Name

      map.setNameXml("RefererVerwenden"); // Der XML-Name

      map.setNameDb("REFERER_VERWENDEN"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(1);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: RefUrl
      map = new AdminFeldMapping();
      map.setName("RefUrl");  // Name des Feldes

      map.setNameExtern("ref_url");   // Der Web-Name

      map.setNameXml("RefUrl"); // Der XML-Name

      map.setNameDb("REF_URL"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(255);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: InterneMeldungsBearbeitung
      map = new AdminFeldMapping();
      map.setName("InterneMeldungsBearbeitung");  // Name des Feldes

      // The abbreviated web name "int_meld_bearb" is what the accessors use. The DB column is
      // INTERNE_MELDUNGS_BEARBEITUNG.
      map.setNameExtern("int_meld_bearb");   // Der Web-Name

      map.setNameXml("InterneMeldungsBearbeitung"); // Der XML-Name

      map.setNameDb("INTERNE_MELDUNGS_BEARBEITUNG"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(255);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(false);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: AspFachabtName
      map = new AdminFeldMapping();
      map.setName("AspFachabtName");  // Name des Feldes

      map.setNameExtern("aspFachabtName");   // Der Web-Name

      map.setNameXml("AspFachabtName"); // Der XML-Name

      map.setNameDb("ASP_FACHABT_NAME"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(255);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: AspFachabtTelefon
      map = new AdminFeldMapping();
      map.setName("AspFachabtTelefon");  // Name des Feldes

      map.setNameExtern("aspFachabtTelefon");   // Der Web-Name

      map.setNameXml("AspFachabtTelefon"); // Der XML-Name

      map.setNameDb("ASP_FACHABT_TELEFON"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(255);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: AspFachabtEmail
      map = new AdminFeldMapping();
      map.setName("AspFachabtEmail");  // Name des Feldes

      map.setNameExtern("aspFachabtEmail");   // Der Web-Name

      map.setNameXml("AspFachabtEmail"); // Der XML-Name

      map.setNameDb("ASP_FACHABT_EMAIL"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(255);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: AspFachabtFax
      map = new AdminFeldMapping();
      map.setName("AspFachabtFax");  // Name des Feldes

      map.setNameExtern("aspFachabtFax");   // Der Web-Name

      map.setNameXml("AspFachabtFax"); // Der XML-Name

      map.setNameDb("ASP_FACHABT_FAX"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(255);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: AspFachabtInfotext
      map = new AdminFeldMapping();
      map.setName("AspFachabtInfotext");  // Name des Feldes

      map.setNameExtern("aspFachabtInfotext");   // Der Web-Name

      map.setNameXml("AspFachabtInfotext"); // Der XML-Name

      map.setNameDb("ASP_FACHABT_INFOTEXT"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(255);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: AspTechnikName
      map = new AdminFeldMapping();
      map.setName("AspTechnikName");  // Name des Feldes

      map.setNameExtern("aspTechnikName");   // Der Web-Name

      map.setNameXml("AspTechnikName"); // Der XML-Name

      map.setNameDb("ASP_TECHNIK_NAME"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(255);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: AspTechnikTelefon
      map = new AdminFeldMapping();
      map.setName("AspTechnikTelefon");  // Name des Feldes

      map.setNameExtern("aspTechnikTelefon");   // Der Web-Name

      map.setNameXml("AspTechnikTelefon"); // Der XML-Name

      map.setNameDb("ASP_TECHNIK_TELEFON"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(255);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: AspTechnikEmail
      map = new AdminFeldMapping();
      map.setName("AspTechnikEmail");  // Name des Feldes

      map.setNameExtern("aspTechnikEmail");   // Der Web-Name

      map.setNameXml("AspTechnikEmail"); // Der XML-Name

      map.setNameDb("ASP_TECHNIK_EMAIL"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(255);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: AspTechnikFax
      map = new AdminFeldMapping();
      map.setName("AspTechnikFax");  // Name des Feldes

      map.setNameExtern("aspTechnikFax");   // Der Web-Name

      map.setNameXml("AspTechnikFax"); // Der XML-Name

      map.setNameDb("ASP_TECHNIK_FAX"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(255);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: Darstellung
      map = new AdminFeldMapping();
      map.setName("Darstellung");  // Name des Feldes

      map.setNameExtern("darstellung");   // Der Web-Name

      map.setNameXml("Darstellung"); // Der XML-Name

      map.setNameDb("DARSTELLUNG"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(25);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: Direktzugang
      map = new AdminFeldMapping();
      map.setName("Direktzugang");  // Name des Feldes

      map.setNameExtern("direktzugang");   // Der Web-Name

      map.setNameXml("Direktzugang"); // Der XML-Name

      map.setNameDb("DIREKTZUGANG"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(10);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: UmfrageLinkText
      map = new AdminFeldMapping();
      map.setName("UmfrageLinkText");  // Name des Feldes

      map.setNameExtern("umfrage_link_text");   // Der Web-Name

      map.setNameXml("UmfrageLinkText"); // Der XML-Name

      map.setNameDb("UMFRAGE_LINK_TEXT"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(255);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: UmfrageText
      map = new AdminFeldMapping();
      map.setName("UmfrageText");  // Name des Feldes

      map.setNameExtern("umfrage_text");   // Der Web-Name

      map.setNameXml("UmfrageText"); // Der XML-Name

      map.setNameDb("UMFRAGE_TEXT"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(255);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: MelderkontoArchivZeit
      map = new AdminFeldMapping();
      map.setName("MelderkontoArchivZeit");  // Name des Feldes

      map.setNameExtern("melderkonto_archiv_zeit");   // Der Web-Name

      map.setNameXml("MelderkontoArchivZeit"); // Der XML-Name

      map.setNameDb("MELDERKONTO_ARCHIV_ZEIT"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(10);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(false);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: PasswortAenderung
      map = new AdminFeldMapping();
      map.setName("PasswortAenderung");  // Name des Feldes

      map.setNameExtern("passwort_aenderung");   // Der Web-Name

      map.setNameXml("PasswortAenderung"); // Der XML-Name

      // PasswortAenderung is a string column of length 7.
      map.setNameDb("PASSWORT_AENDERUNG"); // Der DB-Name

      // der Datentyp
      map.setTyp("string");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(7);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: ZeitpunktEintrag
      map = new AdminFeldMapping();
      map.setName("ZeitpunktEintrag");  // Name des Feldes

      map.setNameExtern("zp_eintrag");   // Der Web-Name

      map.setNameXml("ZeitpunktEintrag"); // Der XML-Name

      // Date fields are given length 11, the same as the integer fields.
      map.setNameDb("ZEITPUNKT_EINTRAG"); // Der DB-Name

      // der Datentyp
      map.setTyp("date");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(11);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: ZeitpunktAenderung
      map = new AdminFeldMapping();
      map.setName("ZeitpunktAenderung");  // Name des Feldes

      map.setNameExtern("zp_aenderung");   // Der Web-Name

      map.setNameXml("ZeitpunktAenderung"); // Der XML-Name

      map.setNameDb("ZEITPUNKT_AENDERUNG"); // Der DB-Name

      // der Datentyp
      map.setTyp("date");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(11);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: ZeitpunktWWW
      map = new AdminFeldMapping();
      map.setName("ZeitpunktWWW");  // Name des Feldes

      map.setNameExtern("zp_www");   // Der Web-Name

      map.setNameXml("ZeitpunktWWW"); // Der XML-Name

      map.setNameDb("ZEITPUNKT_WWW"); // Der DB-Name

      // der Datentyp
      map.setTyp("date");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(11);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(true);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

      // Feld - Mapping: PruefSumme
      map = new AdminFeldMapping();
      map.setName("PruefSumme");  // Name des Feldes

      map.setNameExtern("pruef_summe");   // Der Web-Name

      map.setNameXml("PruefSumme"); // Der XML-Name

      // PruefSumme is typed "blob" and is not flagged as a checksum (setIsChecksum(false)). No
      // mapping in this table sets the checksum flag.
      map.setNameDb("PRUEF_SUMME"); // Der DB-Name

      // der Datentyp
      map.setTyp("blob");
      // die Laenge des Datenbank-Feldes
      map.setLaenge(11);
      // Zeigt an, ob das feld zum Key gehoert
      map.setIsKey(false);
      // Zeigt an, ob_es sich beim feld um ein Pruefsummen-Feld handelt
      map.setIsChecksum(false);
      // Zeigt an, ob_es sich beim feldt um ein Auto-Increment feld handelt
      map.setIsAutoInc(false);
      
      // The last mapping is registered below. It is the only one hidden internally but shown
      // externally.
      map.setRefTable("null");
      // Zeigt an, ob_das Feld intern sichtbar ist
      map.setVisibleIntern(false);
      // Zeigt an, ob_das Feld extern sichtbar ist      
      map.setVisibleExtern(true);
      // Zeigt an, ob_das Feld verschluesselt werden soll      
      map.setToEncrypt(false);      
      feldMapper.addFeldMapping(map);

   }


}

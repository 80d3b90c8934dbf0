/*
 * Gives the Registrierung record typed accessors on top of the generic Bean, and describes all of
 * its columns in one FeldMapper that every instance shares. Each getter and setter passes a fixed
 * snake-case key to the inherited getFeldValue or setFeld, so values go in and out as strings,
 * even for integer and date columns. The mapper is built lazily on the first call to
 * getFeldMapperStatic, under the class lock, by buildFeldMapper. That method fills it with one
 * AdminFeldMapping per column, in the same order as the accessors. The accessor keys match the
 * external names set in buildFeldMapper key for key, so the two lists should be changed together.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Bean for one Registrierung record: field storage comes from Bean, and this class adds named
 * accessors plus the static column description handed out by getFeldMapper.
 */
public class BeanRegistrierung extends Bean
{
	/**
	 * Shared by every instance and built once; it stays null until the first getFeldMapperStatic
	 * call, and nothing in this class sets it back to null afterward.
	 */
	private static FeldMapper feldMapper=null;
	
	/**
	 * Instance route to the shared mapper; every bean returns the same object, so a change made to
	 * it through one bean is seen through all of them.
	 */
	public FeldMapper getFeldMapper() {
		return BeanRegistrierung.getFeldMapperStatic();
	}

	/**
	 * Synchronized on the class, so two threads arriving together cannot both see null and build
	 * two mappers; the second waits for the lock and then finds the field already set.
	 */
	public static synchronized FeldMapper getFeldMapperStatic() {
		
		// Only the first call builds; buildFeldMapper assigns the static field itself, so nothing
		// is taken from its return here.
		if (feldMapper==null) {
			BeanRegistrierung.buildFeldMapper();
		}

		// Read while still holding the lock, so no caller can get the mapper while buildFeldMapper
		// is still adding columns.
		return BeanRegistrierung.feldMapper;
	}
	
	
	/**
	 * Override that adds nothing for this record: the data model and its name go unchanged to
	 * Bean.
	 */
	public void setDataModel(DataModelInterface dataModelInterface, String dmName) 
	{
		super.setDataModel(dataModelInterface, dmName);

	}
	
	
/* GETTERS, SETTERS */
	

	public String getRegistrierungID() {
		// The key is the column's external name from buildFeldMapper, not its Name or its DB
		// column; the value comes back as a String although the column is mapped as an integer key
		// of length 11.
		return this.getFeldValue("registrierung_id");
	}

	public void setRegistrierungID(String registrierungID) {
		// Stores the ID as text; nothing in this setter checks that the string is numeric.
		this.setFeld("registrierung_id", registrierungID);
	}

	

	public String getStatistikID() {
		// Integer column that the mapping links to the statistiken table; it is still read as a
		// String, like every accessor here.
		return this.getFeldValue("statistik_id");
	}

	public void setStatistikID(String statistikID) {
		this.setFeld("statistik_id", statistikID);
	}

	

	public String getAmt() {
		// Mapped as a string of length 20 with reference table amt, shorter than the 255 that most
		// text columns get.
		return this.getFeldValue("amt");
	}

	public void setAmt(String amt) {
		this.setFeld("amt", amt);
	}

	

	public String getMelderID() {
		// Like StatistikID, an integer column with a reference table, here melder.
		return this.getFeldValue("melder_id");
	}

	public void setMelderID(String melderID) {
		this.setFeld("melder_id", melderID);
	}

	

	public String getAnrede() {
		return this.getFeldValue("anrede");
	}

	public void setAnrede(String anrede) {
		this.setFeld("anrede", anrede);
	}

	

	public String getName() {
		return this.getFeldValue("name");
	}

	public void setName(String name) {
		this.setFeld("name", name);
	}

	

	public String getNameErgaenzung() {
		// Multi-word keys use underscores, so NameErgaenzung is stored under name_ergaenzung,
		// exactly its external name in the mapping.
		return this.getFeldValue("name_ergaenzung");
	}

	public void setNameErgaenzung(String nameErgaenzung) {
		this.setFeld("name_ergaenzung", nameErgaenzung);
	}

	

	public String getKurztext() {
		// Kurztext is the only plain text column with a reference table, and that table is written
		// KURZTEXT in upper case, unlike the other three references.
		return this.getFeldValue("kurztext");
	}

	public void setKurztext(String kurztext) {
		this.setFeld("kurztext", kurztext);
	}

	

	public String getAbteilung() {
		return this.getFeldValue("abteilung");
	}

	public void setAbteilung(String abteilung) {
		this.setFeld("abteilung", abteilung);
	}

	

	public String getStrasse() {
		return this.getFeldValue("strasse");
	}

	public void setStrasse(String strasse) {
		this.setFeld("strasse", strasse);
	}

	

	public String getHausnummer() {
		return this.getFeldValue("hausnummer");
	}

	public void setHausnummer(String hausnummer) {
		this.setFeld("hausnummer", hausnummer);
	}

	

	public String getPostleitzahl() {
		return this.getFeldValue("postleitzahl");
	}

	public void setPostleitzahl(String postleitzahl) {
		this.setFeld("postleitzahl", postleitzahl);
	}

	

	public String getOrt() {
		return this.getFeldValue("ort");
	}

	public void setOrt(String ort) {
		this.setFeld("ort", ort);
	}

	

	public String getPostfach() {
		return this.getFeldValue("postfach");
	}

	public void setPostfach(String postfach) {
		this.setFeld("postfach", postfach);
	}

	

	public String getPostfachPLZ() {
		// The abbreviation stays upper case in the method name, but the key is written
		// postfach_plz.
		return this.getFeldValue("postfach_plz");
	}

	public void setPostfachPLZ(String postfachPLZ) {
		this.setFeld("postfach_plz", postfachPLZ);
	}

	

	public String getPostfachOrt() {
		return this.getFeldValue("postfach_ort");
	}

	public void setPostfachOrt(String postfachOrt) {
		this.setFeld("postfach_ort", postfachOrt);
	}

	

	public String getLand() {
		return this.getFeldValue("land");
	}

	public void setLand(String land) {
		this.setFeld("land", land);
	}

	

	public String getTelefon() {
		return this.getFeldValue("telefon");
	}

	public void setTelefon(String telefon) {
		this.setFeld("telefon", telefon);
	}

	

	public String getFax() {
		return this.getFeldValue("fax");
	}

	public void setFax(String fax) {
		this.setFeld("fax", fax);
	}

	

	public String getEMail() {
		// The method name writes EMail, while the key and the mapping's external name are both
		// email, with no underscore.
		return this.getFeldValue("email");
	}

	public void setEMail(String eMail) {
		this.setFeld("email", eMail);
	}

	

	public String getFirmaName() {
		return this.getFeldValue("firma_name");
	}

	public void setFirmaName(String firmaName) {
		this.setFeld("firma_name", firmaName);
	}

	

	public String getFirmaNameErgaenzung() {
		return this.getFeldValue("firma_name_ergaenzung");
	}

	public void setFirmaNameErgaenzung(String firmaNameErgaenzung) {
		this.setFeld("firma_name_ergaenzung", firmaNameErgaenzung);
	}

	

	public String getFirmaKurzText() {
		// The key firma_kurz_text has three parts, while the mapping's DB column is
		// FIRMA_KURZTEXT, so the key cannot be derived from the column name.
		return this.getFeldValue("firma_kurz_text");
	}

	public void setFirmaKurzText(String firmaKurzText) {
		this.setFeld("firma_kurz_text", firmaKurzText);
	}

	

	public String getAnAnrede() {
		// The group from an_anrede to an_email repeats several of the record's own fields, such as
		// Anrede, Name, Telefon, Fax and EMail, under an an_ prefix.
		return this.getFeldValue("an_anrede");
	}

	public void setAnAnrede(String anAnrede) {
		this.setFeld("an_anrede", anAnrede);
	}

	

	public String getAnName() {
		return this.getFeldValue("an_name");
	}

	public void setAnName(String anName) {
		this.setFeld("an_name", anName);
	}

	

	public String getAnVorname() {
		// an_vorname is mapped with length 100, the only an_ column not given 255.
		return this.getFeldValue("an_vorname");
	}

	public void setAnVorname(String anVorname) {
		this.setFeld("an_vorname", anVorname);
	}

	

	public String getAnAbteilung() {
		return this.getFeldValue("an_abteilung");
	}

	public void setAnAbteilung(String anAbteilung) {
		this.setFeld("an_abteilung", anAbteilung);
	}

	

	public String getAnTelefon() {
		return this.getFeldValue("an_telefon");
	}

	public void setAnTelefon(String anTelefon) {
		this.setFeld("an_telefon", anTelefon);
	}

	

	public String getAnMobil() {
		// an_mobil has no unprefixed counterpart among this bean's fields.
		return this.getFeldValue("an_mobil");
	}

	public void setAnMobil(String anMobil) {
		this.setFeld("an_mobil", anMobil);
	}

	

	public String getAnFax() {
		return this.getFeldValue("an_fax");
	}

	public void setAnFax(String anFax) {
		this.setFeld("an_fax", anFax);
	}

	

	public String getAnEMail() {
		return this.getFeldValue("an_email");
	}

	public void setAnEMail(String anEMail) {
		this.setFeld("an_email", anEMail);
	}

	

	public String getBemerkungen() {
		return this.getFeldValue("bemerkungen");
	}

	public void setBemerkungen(String bemerkungen) {
		this.setFeld("bemerkungen", bemerkungen);
	}

	
	public String getRegistrierTyp() {
		// The key registriertyp is one word, but the DB column is REGISTRIER_TYP, with an
		// underscore.
		return this.getFeldValue("registriertyp");
	}

	public void setRegistrierTyp(String registrierTyp) {
		this.setFeld("registriertyp", registrierTyp);
	}

	

	public String getDatum() {
		// Mapped as a date of length 11, yet passed in and out as a String; no parsing or
		// formatting happens in this accessor.
		return this.getFeldValue("datum");
	}

	public void setDatum(String datum) {
		// Whatever string the caller passes is handed to setFeld as it is.
		this.setFeld("datum", datum);
	}

	

	public String getStatus() {
		// Mapped with length 10, the shortest text column in the mapping.
		return this.getFeldValue("status");
	}

	public void setStatus(String status) {
		this.setFeld("status", status);
	}

	

	public String getZeitpunktEintrag() {
		// Unlike the two date fields below, this one keeps its full name, zeitpunkt_eintrag, as
		// its key.
		return this.getFeldValue("zeitpunkt_eintrag");
	}

	public void setZeitpunktEintrag(String zeitpunktEintrag) {
		this.setFeld("zeitpunkt_eintrag", zeitpunktEintrag);
	}

	

	public String getZeitpunktExport() {
		// The key zp_export is shorter than both the method name and the DB column
		// ZEITPUNKT_EXPORT; use the key exactly as written.
		return this.getFeldValue("zp_export");
	}

	public void setZeitpunktExport(String zeitpunktExport) {
		this.setFeld("zp_export", zeitpunktExport);
	}

	

	public String getZeitpunktWWW() {
		// Same short form as zp_export; the DB column here is ZEITPUNKT_WWW.
		return this.getFeldValue("zp_www");
	}

	public void setZeitpunktWWW(String zeitpunktWWW) {
		this.setFeld("zp_www", zeitpunktWWW);
	}

	
	
	
	
	
	
	/**
	 * Builds the whole column description. It is private and its only caller is
	 * getFeldMapperStatic, which runs it once, while holding the class lock, when the field is
	 * still null.
	 */
	private static void buildFeldMapper() {
				
		// The field is assigned before any column is added; readers still see a complete mapper
		// because they all come through the synchronized getter, which returns only after this
		// method ends.
		feldMapper = new FeldMapper();
		// Record-level settings: the mapper's name, the table registrierungen and the typ admin.
		feldMapper.setName("Registrierung");		
		feldMapper.setTableName("registrierungen");
		feldMapper.setTyp("admin");
		
		// One variable is reused for each column, but every block assigns a fresh
		// AdminFeldMapping, so an object passed to addFeldMapping is not touched again in this
		// method.
		AdminFeldMapping map=null;
		
			
		// Each block sets the same thirteen properties in the same order: four name forms, then
		// type and length, three flags, the reference table, two visibility flags and the
		// encryption flag.
		map = new AdminFeldMapping();	
		// There are four name forms per column: Name and NameXml are equal CamelCase strings,
		// NameExtern is the lower-case key used by the accessors, and NameDb is the upper-case
		// column name.
		map.setName("RegistrierungID");
		map.setNameExtern("registrierung_id");
		map.setNameXml("RegistrierungID");
		map.setNameDb("REGISTRIERUNG_ID");
		// The type is a plain string; this mapping uses only integer, string and date.
		map.setTyp("integer");
		// Length 11 is used for every integer and every date column here.
		map.setLaenge(11);
		// The only column marked as key; the other 37 columns pass false.
		map.setIsKey(true); 
		map.setIsChecksum(false); 
		// No column in this mapping is marked auto-increment or as a checksum.
		map.setIsAutoInc(false); 
		// Given as the four-letter text null, not a null reference; 34 columns do this, and only
		// four name another table.
		map.setRefTable("null"); 
		// Every column is visible internally, hidden externally and not marked for encryption.
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		// Columns are added in the same order as the accessors above.
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		// An integer like the key column but not itself a key.
		map.setName("StatistikID");
		map.setNameExtern("statistik_id");
		map.setNameXml("StatistikID");
		map.setNameDb("STATISTIK_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		// The first of the four columns with a reference table; the others name amt, melder and
		// KURZTEXT.
		map.setRefTable("statistiken"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("Amt");
		map.setNameExtern("amt");
		map.setNameXml("Amt");
		map.setNameDb("AMT");
		map.setTyp("string");
		// Amt has length 20, well below the 255 used by most string columns.
		map.setLaenge(20);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("amt"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("MelderID");
		map.setNameExtern("melder_id");
		map.setNameXml("MelderID");
		map.setNameDb("MELDER_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("melder"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("Anrede");
		map.setNameExtern("anrede");
		map.setNameXml("Anrede");
		map.setNameDb("ANREDE");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("Name");
		map.setNameExtern("name");
		map.setNameXml("Name");
		map.setNameDb("NAME");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("NameErgaenzung");
		map.setNameExtern("name_ergaenzung");
		map.setNameXml("NameErgaenzung");
		map.setNameDb("NAME_ERGAENZUNG");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("Kurztext");
		map.setNameExtern("kurztext");
		map.setNameXml("Kurztext");
		map.setNameDb("KURZTEXT");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		// The reference table is given in upper case, unlike statistiken, amt and melder.
		map.setRefTable("KURZTEXT"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("Abteilung");
		map.setNameExtern("abteilung");
		map.setNameXml("Abteilung");
		map.setNameDb("ABTEILUNG");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("Strasse");
		map.setNameExtern("strasse");
		map.setNameXml("Strasse");
		map.setNameDb("STRASSE");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("Hausnummer");
		map.setNameExtern("hausnummer");
		map.setNameXml("Hausnummer");
		map.setNameDb("HAUSNUMMER");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("Postleitzahl");
		map.setNameExtern("postleitzahl");
		map.setNameXml("Postleitzahl");
		map.setNameDb("POSTLEITZAHL");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("Ort");
		map.setNameExtern("ort");
		map.setNameXml("Ort");
		map.setNameDb("ORT");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("Postfach");
		map.setNameExtern("postfach");
		map.setNameXml("Postfach");
		map.setNameDb("POSTFACH");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("PostfachPLZ");
		map.setNameExtern("postfach_plz");
		map.setNameXml("PostfachPLZ");
		map.setNameDb("POSTFACH_PLZ");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("PostfachOrt");
		map.setNameExtern("postfach_ort");
		map.setNameXml("PostfachOrt");
		map.setNameDb("POSTFACH_ORT");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("Land");
		map.setNameExtern("land");
		map.setNameXml("Land");
		map.setNameDb("LAND");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("Telefon");
		map.setNameExtern("telefon");
		map.setNameXml("Telefon");
		map.setNameDb("TELEFON");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("Fax");
		map.setNameExtern("fax");
		map.setNameXml("Fax");
		map.setNameDb("FAX");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("EMail");
		map.setNameExtern("email");
		map.setNameXml("EMail");
		map.setNameDb("EMAIL");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("FirmaName");
		map.setNameExtern("firma_name");
		map.setNameXml("FirmaName");
		map.setNameDb("FIRMA_NAME");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("FirmaNameErgaenzung");
		map.setNameExtern("firma_name_ergaenzung");
		map.setNameXml("FirmaNameErgaenzung");
		map.setNameDb("FIRMA_NAME_ERGAENZUNG");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("FirmaKurzText");
		map.setNameExtern("firma_kurz_text");
		map.setNameXml("FirmaKurzText");
		// NameDb FIRMA_KURZTEXT differs from the external name firma_kurz_text by one underscore,
		// so neither can be derived from the other.
		map.setNameDb("FIRMA_KURZTEXT");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("AnAnrede");
		map.setNameExtern("an_anrede");
		map.setNameXml("AnAnrede");
		map.setNameDb("AN_ANREDE");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("AnName");
		map.setNameExtern("an_name");
		map.setNameXml("AnName");
		map.setNameDb("AN_NAME");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("AnVorname");
		map.setNameExtern("an_vorname");
		map.setNameXml("AnVorname");
		map.setNameDb("AN_VORNAME");
		map.setTyp("string");
		// Length 100, one of only three string columns not at 255; the others are Amt at 20 and
		// Status at 10.
		map.setLaenge(100);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("AnAbteilung");
		map.setNameExtern("an_abteilung");
		map.setNameXml("AnAbteilung");
		map.setNameDb("AN_ABTEILUNG");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("AnTelefon");
		map.setNameExtern("an_telefon");
		map.setNameXml("AnTelefon");
		map.setNameDb("AN_TELEFON");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("AnMobil");
		map.setNameExtern("an_mobil");
		map.setNameXml("AnMobil");
		map.setNameDb("AN_MOBIL");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("AnFax");
		map.setNameExtern("an_fax");
		map.setNameXml("AnFax");
		map.setNameDb("AN_FAX");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("AnEMail");
		map.setNameExtern("an_email");
		map.setNameXml("AnEMail");
		map.setNameDb("AN_EMAIL");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("Bemerkungen");
		map.setNameExtern("bemerkungen");
		map.setNameXml("Bemerkungen");
		map.setNameDb("BEMERKUNGEN");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("RegistrierTyp");
		map.setNameExtern("registriertyp");
		map.setNameXml("RegistrierTyp");
		// The DB name REGISTRIER_TYP has an underscore, but the external name registriertyp does
		// not.
		map.setNameDb("REGISTRIER_TYP");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("Datum");
		map.setNameExtern("datum");
		map.setNameXml("Datum");
		map.setNameDb("DATUM");
		// The first of four date columns, all of length 11, like the integers.
		map.setTyp("date");
		map.setLaenge(11);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("Status");
		map.setNameExtern("status");
		map.setNameXml("Status");
		map.setNameDb("STATUS");
		map.setTyp("string");
		// Status has length 10, the smallest length set in this mapping.
		map.setLaenge(10);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("ZeitpunktEintrag");
		map.setNameExtern("zeitpunkt_eintrag");
		map.setNameXml("ZeitpunktEintrag");
		map.setNameDb("ZEITPUNKT_EINTRAG");
		map.setTyp("date");
		map.setLaenge(11);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("ZeitpunktExport");
		// The external name zp_export differs from both Name and NameDb; the getter and setter use
		// this short form.
		map.setNameExtern("zp_export");
		map.setNameXml("ZeitpunktExport");
		map.setNameDb("ZEITPUNKT_EXPORT");
		map.setTyp("date");
		map.setLaenge(11);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	
		map = new AdminFeldMapping();	
		map.setName("ZeitpunktWWW");
		// Paired with zp_export: both keep a short zp_ external name, while the DB column spells
		// out ZEITPUNKT.
		map.setNameExtern("zp_www");
		map.setNameXml("ZeitpunktWWW");
		map.setNameDb("ZEITPUNKT_WWW");
		map.setTyp("date");
		map.setLaenge(11);
		map.setIsKey(false); 
		map.setIsChecksum(false); 
		map.setIsAutoInc(false); 
		map.setRefTable("null"); 
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		// The last column added; the method adds 38 in all, one for each getter and setter pair.
		feldMapper.addFeldMapping(map);
	
		
		
	
	}
	
}

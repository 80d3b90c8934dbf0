/*
 * Describes one table of admin records, with eleven columns, to the shared Bean machinery, and
 * gives each column a typed-by-name String getter and setter. Every instance reads and writes its
 * values through the inherited getFeldValue and setFeld, keyed by the column's external name. All
 * instances share a single FeldMapper that lists each column's internal, external, XML and
 * database names and its flags. getFeldMapperStatic builds that mapper lazily on the first call
 * from any instance, under the class lock.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanSachbearbeiter extends Bean {

	
	
	
	/**
	 * Held in a static field, so it is built at most once per class loader and is the same object
	 * for every instance; it stays null until getFeldMapperStatic first runs.
	 */
	private static FeldMapper feldMapper = null;

    /* (non-Javadoc)
     * @see de.talnedex.sis.idev.res.data.bean.Bean#getFeldMapper()
     */
    public FeldMapper getFeldMapper() {
        // Answers the Bean contract by delegating to the static accessor, so an instance never
        // holds its own copy of the mapping.
        return getFeldMapperStatic();
    }

    /**
     * Returns the shared field mapping, building it on first use.
     */
    public static synchronized FeldMapper getFeldMapperStatic() {
        // The null check and the build both run inside the synchronized method. Two threads
        // calling at once therefore cannot both build, and neither can see the mapper before all
        // eleven mappings are added.
        if (BeanSachbearbeiter.feldMapper == null)
            BeanSachbearbeiter.buildFeldMapper();
        return BeanSachbearbeiter.feldMapper;
    }

    /**
     * Only passes both arguments straight to Bean; it adds no behaviour of its own.
     */
    public void setDataModel(DataModelInterface dataModel, String keyPrefix) {
    	super.setDataModel(dataModel, keyPrefix);
    }
    /**
     * Each accessor's key string equals the nameExtern given to that column in buildFeldMapper, so
     * renaming one without the other breaks the link between them. Values are Strings even for the
     * integer and date columns.
     */
    public String getSachbearbeiter_Id() {
		return getFeldValue("sachbearbeiter_id");
	}
	public void setSachbearbeiter_Id(String value) {
		setFeld("sachbearbeiter_id", value);
	}

	public String getName() {
		return getFeldValue("name");
	}
	public void setName(String value) {
		setFeld("name", value);
	}

	public String getVorname() {
		return getFeldValue("vorname");
	}
	public void setVorname(String value) {
		setFeld("vorname", value);
	}

	public String getAmt() {
		return getFeldValue("amt");
	}
	public void setAmt(String value) {
		setFeld("amt", value);
	}

	public String getAbteilung() {
		return getFeldValue("abteilung");
	}
	public void setAbteilung(String value) {
		setFeld("abteilung", value);
	}

	public String getTelefon() {
		return getFeldValue("telefon");
	}
	public void setTelefon(String value) {
		setFeld("telefon", value);
	}

	public String getEMail() {
		return getFeldValue("email");
	}
	public void setEMail(String value) {
		setFeld("email", value);
	}

	public String getKennung() {
		return getFeldValue("kennung");
	}
	public void setKennung(String value) {
		setFeld("kennung", value);
	}

	public String getPasswort() {
		return getFeldValue("passwort");
	}
	public void setPasswort(String value) {
		setFeld("passwort", value);
	}

	public String getStatus() {
		return getFeldValue("status");
	}
	public void setStatus(String value) {
		setFeld("status", value);
	}

	/**
	 * The mapping types this column as "date", but it is read and written here as a plain String
	 * with no conversion.
	 */
	public String getZeitpunkt_Eintrag() {
		return getFeldValue("zeitpunkt_eintrag");
	}
	public void setZeitpunkt_Eintrag(String value) {
		setFeld("zeitpunkt_eintrag", value);
	}


	

	

	

	/**
	 * Fills the static mapper with one AdminFeldMapping per column, in the same order as the
	 * accessors above. It must only be called from getFeldMapperStatic, which holds the class lock
	 * and checks for null first.
	 */
	private static void buildFeldMapper()
	{
		AdminFeldMapping map = null;
        // The field is assigned before any mapping is added, so during the build it points to a
        // partly filled mapper; only the lock in the caller keeps that state hidden.
        BeanSachbearbeiter.feldMapper = new FeldMapper();
        BeanSachbearbeiter.feldMapper.setName("Sachbearbeiter");
        BeanSachbearbeiter.feldMapper.setTableName("sachbearbeiter");
        // The whole table is marked "admin", matching the AdminFeldMapping type used for each
        // column below.
        BeanSachbearbeiter.feldMapper.setTyp("admin");

    	//do the admin mapping
        map = new AdminFeldMapping();
        // The four name forms differ only in case: the internal and XML names are
        // "Sachbearbeiter_Id", the external name is lower case and the database name is upper
        // case.
        map.setName("Sachbearbeiter_Id");
        map.setNameExtern("sachbearbeiter_id");
        map.setNameXml("Sachbearbeiter_Id");
        map.setNameDb("SACHBEARBEITER_ID");
        map.setTyp("integer");
        map.setLaenge(11);
        // This is the only column marked as key and auto-increment; every other column sets both
        // flags to false.
        map.setIsKey(true);
        map.setIsChecksum(false);
        map.setIsAutoInc(true);
        // This is the four-letter text "null", not a null reference. Every column in this table
        // gets the same value.
        map.setRefTable("null");
        map.setVisibleIntern(true);
        // Each column in this table is visible internally and hidden externally.
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        BeanSachbearbeiter.feldMapper.addFeldMapping(map);

        // A new mapping object is made for each column rather than changing the one just handed to
        // addFeldMapping.
        map = new AdminFeldMapping();
        map.setName("Name");
        map.setNameExtern("name");
        map.setNameXml("Name");
        map.setNameDb("NAME");
        map.setTyp("string");
        map.setLaenge(100);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        BeanSachbearbeiter.feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("Vorname");
        map.setNameExtern("vorname");
        map.setNameXml("Vorname");
        map.setNameDb("VORNAME");
        map.setTyp("string");
        map.setLaenge(100);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        BeanSachbearbeiter.feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("Amt");
        map.setNameExtern("amt");
        map.setNameXml("Amt");
        map.setNameDb("AMT");
        map.setTyp("string");
        // Amt is limited to length 2, while the other text columns allow 100 or 255.
        map.setLaenge(2);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        BeanSachbearbeiter.feldMapper.addFeldMapping(map);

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
        BeanSachbearbeiter.feldMapper.addFeldMapping(map);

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
        BeanSachbearbeiter.feldMapper.addFeldMapping(map);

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
        BeanSachbearbeiter.feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("Kennung");
        map.setNameExtern("kennung");
        map.setNameXml("Kennung");
        map.setNameDb("KENNUNG");
        map.setTyp("string");
        map.setLaenge(255);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        BeanSachbearbeiter.feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("Passwort");
        map.setNameExtern("passwort");
        map.setNameXml("Passwort");
        map.setNameDb("PASSWORT");
        map.setTyp("string");
        map.setLaenge(255);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        BeanSachbearbeiter.feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("Status");
        map.setNameExtern("status");
        map.setNameXml("Status");
        map.setNameDb("STATUS");
        map.setTyp("string");
        map.setLaenge(255);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        BeanSachbearbeiter.feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("Zeitpunkt_Eintrag");
        map.setNameExtern("zeitpunkt_eintrag");
        map.setNameXml("Zeitpunkt_Eintrag");
        map.setNameDb("ZEITPUNKT_EINTRAG");
        // Like the integer key, this date column is given length 11.
        map.setTyp("date");
        map.setLaenge(11);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        BeanSachbearbeiter.feldMapper.addFeldMapping(map);

	}
}

/*
 * Describes the session table for the Bean layer. A class-wide FeldMapper, built once on first use
 * under the class lock, registers ten columns with their external, XML and database names, type,
 * length, reference table, visibility and encryption flags. String accessors read and write column
 * values through the inherited field store, using each column's external name as the key.
 * SessionID is the only key, and Amt, StatistikID, FirmenID and MelderID name reference tables.
 * Unlike the sb_gruppen beans, every column is visible externally, and MeldungBlob is the only one
 * flagged for encryption.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * <p>Titel: Bean (Code generated)</p>
 * <p>Beschreibung: Tabelle: Session</p>
 * <p>Datenbank-Tabelle:session<p>
 * 
 */

public class BeanSession extends Bean
{

	/**
	 * Null until first use, then the single mapper for every BeanSession instance.
	 */
	private static FeldMapper feldMapper = null;

	public FeldMapper getFeldMapper()
	{
		return getFeldMapperStatic();
	}

	/**
	 * Class-level synchronization covers both the null check and buildFeldMapper, so the mapper is
	 * built exactly once even under concurrent first access.
	 */
	public static synchronized FeldMapper getFeldMapperStatic()
	{
		if (feldMapper == null)
			buildFeldMapper();

		return feldMapper;
	}

	public void setDataModel(final DataModelInterface dataModelInterface, final String modelName)
	{
		super.setDataModel(dataModelInterface, modelName);
	}

	// Feldname: Amt - Spaltenname: amt - Typ: string - Laenge: 20  - Entity: false
	public String getAmt()
	{
		// Amt is a 20-character string whose mapping refers to the amt table.
		return getFeldValue("amt");
	}

	public void setAmt(final String value)
	{
		setFeld("amt", value);
	}

	// Feldname: StatistikID - Spaltenname: statistik_id - Typ: integer - Laenge: 11
	// - Entity: false
	public String getStatistikID()
	{
		// The key "statistik_id" matches the external name registered for StatistikID, whose
		// mapping points to the statistiken table.
		return getFeldValue("statistik_id");
	}

	public void setStatistikID(final String value)
	{
		setFeld("statistik_id", value);
	}

	// Feldname: FirmenID - Spaltenname: firmen_id - Typ: integer - Laenge: 11
	// - Entity: false
	public String getFirmenID()
	{
		return getFeldValue("firmen_id");
	}

	public void setFirmenID(final String value)
	{
		setFeld("firmen_id", value);
	}

	// Feldname: MelderID - Spaltenname: melder_id - Typ: integer - Laenge: 11
	// - Entity: false
	public String getMelderID()
	{
		return getFeldValue("melder_id");
	}

	public void setMelderID(final String value)
	{
		setFeld("melder_id", value);
	}
	
	// Feldname: Bzr - Spaltenname: bzr - Typ: string - Laenge: 20
	// - Entity: false
	public String getBzr()
	{
		// Bzr and Amt are both strings of length 20, but only Amt names a reference table.
		return getFeldValue("bzr");
	}

	public void setBzr(final String value)
	{
		setFeld("bzr", value);
	}

	// Feldname: Status - Spaltenname: status - Typ: string - Laenge: 255
	// - Entity: false
	public String getStatus()
	{
		return getFeldValue("status");
	}

	public void setStatus(final String value)
	{
		setFeld("status", value);
	}

	// Feldname: MeldungBlob - Spaltenname: meldung_blob - Typ: mediumblob - Laenge: 11
	// - Entity: false
	public String getMeldungBlob()
	{
		// Blob column handled as a String here; its mapping turns encryption on and internal
		// visibility off.
		return getFeldValue("meldung_blob");
	}

	public void setMeldungBlob(final String value)
	{
		setFeld("meldung_blob", value);
	}

	// Feldname: ZeitpunktEintrag - Spaltenname: zeitpunkt_eintrag - Typ: date - Laenge: 11
	// - Entity: false
	public String getZeitpunktEintrag()
	{
		return getFeldValue("zeitpunkt_eintrag");
	}

	public void setZeitpunktEintrag(final String value)
	{
		setFeld("zeitpunkt_eintrag", value);
	}

	// Feldname: ZeitpunktAenderung - Spaltenname: zeitpunkt_aenderung - Typ: date - Laenge: 11
	// - Entity: false
	public String getZeitpunktAenderung()
	{
		// Uses "zp_aenderung", the external name registered for this column, not its database name
		// ZEITPUNKT_AENDERUNG; the getter and setter must keep this key in step with setNameExtern
		// below.
		return getFeldValue("zp_aenderung");
	}

	public void setZeitpunktAenderung(final String value)
	{
		setFeld("zp_aenderung", value);
	}

	/**
	 * Assigns the field before adding the ten mappings, relying on the lock held by
	 * getFeldMapperStatic so that no caller receives a partly filled mapper.
	 */
	private static void buildFeldMapper()
	{
		feldMapper = new FeldMapper();
		feldMapper.setName("Session");
		feldMapper.setTableName("session");
		feldMapper.setTyp("admin");

		AdminFeldMapping map = null;

		// SessionID
		map = new AdminFeldMapping();
		map.setName("SessionID");
		map.setNameExtern("session_id");
		map.setNameXml("SessionID");
		map.setNameDb("SESSION_ID");
		map.setTyp("string");
		map.setLaenge(255);
		// The only key column: a string of up to 255 characters, not auto-incremented.
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		// Amt
		map = new AdminFeldMapping();
		map.setName("Amt");
		map.setNameExtern("amt");
		map.setNameXml("Amt");
		map.setNameDb("AMT");
		map.setTyp("string");
		map.setLaenge(20);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// First column with a reference table; StatistikID, FirmenID and MelderID below point to
		// statistiken, firmen and melder.
		map.setRefTable("amt");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		// StatistikID
		map = new AdminFeldMapping();
		map.setName("StatistikID");
		map.setNameExtern("statistik_id");
		map.setNameXml("StatistikID");
		map.setNameDb("STATISTIK_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("statistiken");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		// FirmenID
		map = new AdminFeldMapping();
		map.setName("FirmenID");
		map.setNameExtern("firmen_id");
		map.setNameXml("FirmenID");
		map.setNameDb("FIRMEN_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("firmen");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		// MelderID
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
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		// Bzr
		map = new AdminFeldMapping();
		map.setName("Bzr");
		map.setNameExtern("bzr");
		map.setNameXml("Bzr");
		map.setNameDb("BZR");
		map.setTyp("string");
		map.setLaenge(20);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		// Status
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
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		// MeldungBlob
		map = new AdminFeldMapping();
		map.setName("MeldungBlob");
		map.setNameExtern("meldung_blob");
		map.setNameXml("MeldungBlob");
		map.setNameDb("MELDUNG_BLOB");
		// The mediumblob type still carries length 11, the same value used for the integer and
		// date columns.
		map.setTyp("mediumblob");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		// From here on, columns are hidden internally but stay visible externally, the reverse of
		// the sb_gruppen tables; only the first seven columns are visible both ways.
		map.setVisibleIntern(false);
		map.setVisibleExtern(true);
		// The only mapping in this class with encryption turned on.
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);

		// ZeitpunktEintrag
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
		// Both date columns here are exposed as Strings, through getZeitpunktEintrag and
		// getZeitpunktAenderung.
		map.setVisibleIntern(false);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		// ZeitpunktAenderung
		map = new AdminFeldMapping();
		map.setName("ZeitpunktAenderung");
		map.setNameExtern("zp_aenderung");
		map.setNameXml("ZeitpunktAenderung");
		map.setNameDb("ZEITPUNKT_AENDERUNG");
		map.setTyp("date");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(false);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
	}
}

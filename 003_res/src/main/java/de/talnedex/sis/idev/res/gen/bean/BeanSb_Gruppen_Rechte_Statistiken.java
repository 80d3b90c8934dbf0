/*
 * Describes the sb_gruppen_rechte_statistiken table for the Bean layer, following the pattern of
 * the other generated beans. A class-wide FeldMapper is built once, on first use, under the class
 * lock. String accessors are keyed by each column's external name. Four of the six columns,
 * Sb_Gruppen_Id, Statistik_Id, Amt and Rechte, are flagged as key, so a row is identified by the
 * combination of all four rather than by a single id, and none of them is auto-increment. Admin_Id
 * and Zeitpunkt_Eintrag are the only non-key columns.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * <p>Titel: Bean (Code generated)</p>
 * <p>Beschreibung: Tabelle: SbGruppenRechteStatistiken</p>
 * <p>Datenbank-Tabelle:sb_gruppen_rechte_statistiken<p>
 * 
 */
public class BeanSb_Gruppen_Rechte_Statistiken extends Bean
{
	/**
	 * Null until the first getFeldMapperStatic call, then shared unchanged by all instances of
	 * this class. It is a separate mapper from the one in BeanSb_Gruppen, even though both
	 * describe a Sb_Gruppen_Id column.
	 */
	private static FeldMapper feldMapper = null;

	public FeldMapper getFeldMapper()
	{
		return getFeldMapperStatic();
	}

	/**
	 * The null check and the build happen under one class-level lock, so two threads arriving
	 * first cannot both run buildFeldMapper.
	 */
	public static synchronized FeldMapper getFeldMapperStatic()
	{
		if(feldMapper == null)
			buildFeldMapper();
		
		return feldMapper;
	}

	/**
	 * Forwards both arguments unchanged to the Bean implementation.
	 */
	public void setDataModel(final DataModelInterface dataModelInterface, final String modelName)
	{
		super.setDataModel(dataModelInterface, modelName);
	}

	// Feldname: Sb_Gruppen_Id - Spaltenname: SB_GRUPPEN_ID - Typ: integer -
	// Laenge: 11 - Entity: true
	public String getSb_Gruppen_Id()
	{
		return getFeldValue("sb_gruppen_id");
	}

	public void setSb_Gruppen_Id(final String value)
	{
		setFeld("sb_gruppen_id", value);
	}

	// Feldname: Statistik_Id - Spaltenname: STATISTIK_ID - Typ: integer -
	// Laenge: 11 - Entity: true
	public String getStatistik_Id()
	{
		return getFeldValue("statistik_id");
	}

	public void setStatistik_Id(final String value)
	{
		setFeld("statistik_id", value);
	}

	// Feldname: Amt - Spaltenname: AMT - Typ: string - Laenge: 2 - Entity:
	// true
	public String getAmt()
	{
		// Amt is a key column whose mapping gives it a length of 2.
		return getFeldValue("amt");
	}

	public void setAmt(final String value)
	{
		setFeld("amt", value);
	}

	// Feldname: Rechte - Spaltenname: RECHTE - Typ: string - Laenge: 20 -
	// Entity: true
	public String getRechte()
	{
		return getFeldValue("rechte");
	}

	public void setRechte(final String value)
	{
		setFeld("rechte", value);
	}

	// Feldname: Admin_Id - Spaltenname: ADMIN_ID - Typ: integer - Laenge: 11 -
	// Entity: false
	public String getAdmin_Id()
	{
		return getFeldValue("admin_id");
	}

	public void setAdmin_Id(final String value)
	{
		setFeld("admin_id", value);
	}

	// Feldname: Zeitpunkt_Eintrag - Spaltenname: ZEITPUNKT_EINTRAG - Typ: date
	// - Laenge: 11 - Entity: false
	public String getZeitpunkt_Eintrag()
	{
		return getFeldValue("zeitpunkt_eintrag");
	}

	public void setZeitpunkt_Eintrag(final String value)
	{
		setFeld("zeitpunkt_eintrag", value);
	}

	/**
	 * Fills the mapper field before any mapping is added, which relies on getFeldMapperStatic
	 * calling it while holding the class lock; called from anywhere else, a reader could get a
	 * partly filled mapper.
	 */
	private static void buildFeldMapper()
	{
		feldMapper = new FeldMapper();
		feldMapper.setName("Sb_Gruppen_Rechte_Statistiken");
		feldMapper.setTableName("sb_gruppen_rechte_statistiken");
		feldMapper.setTyp("admin");

		AdminFeldMapping map = null;

		// Sb_Gruppen_Id
		map = new AdminFeldMapping();
		map.setName("Sb_Gruppen_Id");
		map.setNameExtern("sb_gruppen_id");
		map.setNameXml("Sb_Gruppen_Id");
		map.setNameDb("SB_GRUPPEN_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(true);
		map.setIsChecksum(false);
		// In sb_gruppen this column is auto-increment; here it is a plain key value.
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		// Statistik_Id
		map = new AdminFeldMapping();
		map.setName("Statistik_Id");
		map.setNameExtern("statistik_id");
		map.setNameXml("Statistik_Id");
		map.setNameDb("STATISTIK_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		// Amt
		map = new AdminFeldMapping();
		map.setName("Amt");
		map.setNameExtern("amt");
		map.setNameXml("Amt");
		map.setNameDb("AMT");
		map.setTyp("string");
		map.setLaenge(2);
		// Third of the four key columns, a string of length 2.
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		// Rechte
		map = new AdminFeldMapping();
		map.setName("Rechte");
		map.setNameExtern("rechte");
		map.setNameXml("Rechte");
		map.setNameDb("RECHTE");
		map.setTyp("string");
		map.setLaenge(20);
		// Fourth key column: the same 20-character Rechte value that is a non-key column in
		// sb_gruppen is part of the key here.
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		// Admin_Id
		map = new AdminFeldMapping();
		map.setName("Admin_Id");
		map.setNameExtern("admin_id");
		map.setNameXml("Admin_Id");
		map.setNameDb("ADMIN_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		// First non-key column; isKey stays false for the rest of this method.
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		// Zeitpunkt_Eintrag
		map = new AdminFeldMapping();
		map.setName("Zeitpunkt_Eintrag");
		map.setNameExtern("zeitpunkt_eintrag");
		map.setNameXml("Zeitpunkt_Eintrag");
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
	}
}

/*
 * Describes the sb_gruppen_zuordnung table for the Bean layer. A shared FeldMapper, built once on
 * first use under the class lock, lists its four columns. String accessors read and write each
 * column by its external name. Sb_Gruppen_Id and Sachbearbeiter_Id together form the key, so one
 * row pairs one group id with one Sachbearbeiter id; Admin_Id and Zeitpunkt_Eintrag are plain
 * columns.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * <p>Titel: Bean (Code generated)</p>
 * <p>Beschreibung: Tabelle: SbGruppenZuordnung</p>
 * <p>Datenbank-Tabelle:sb_gruppen_zuordnung<p>
 * 
 */
public class BeanSb_Gruppen_Zuordnung extends Bean
{
	/**
	 * Filled lazily by getFeldMapperStatic and assigned nowhere else, so all instances see the
	 * same mapper object.
	 */
	private static FeldMapper feldMapper = null;

	public FeldMapper getFeldMapper()
	{
		return getFeldMapperStatic();
	}

	/**
	 * Holding the class lock across both the null check and the build means concurrent first calls
	 * produce a single mapper.
	 */
	public static synchronized FeldMapper getFeldMapperStatic()
	{
		if(feldMapper == null)
			buildFeldMapper();
		
		return feldMapper;
	}

	public void setDataModel(final DataModelInterface dataModelInterface, final String modelName)
	{
		super.setDataModel(dataModelInterface, modelName);
	}

	// Feldname: Sb_Gruppen_Id - Spaltenname: SB_GRUPPEN_ID - Typ: integer -
	// Laenge: 11 - Entity: true
	public String getSb_Gruppen_Id()
	{
		// The key passed here is the same text that buildFeldMapper registers as this column's
		// external name.
		return getFeldValue("sb_gruppen_id");
	}

	public void setSb_Gruppen_Id(final String value)
	{
		setFeld("sb_gruppen_id", value);
	}

	// Feldname: Sachbearbeiter_Id - Spaltenname: SACHBEARBEITER_ID - Typ:
	// integer - Laenge: 11 - Entity: true
	public String getSachbearbeiter_Id()
	{
		return getFeldValue("sachbearbeiter_id");
	}

	public void setSachbearbeiter_Id(final String value)
	{
		setFeld("sachbearbeiter_id", value);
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
	 * Sets feldMapper first and adds the four mappings afterwards; this depends on being reached
	 * only through the synchronized getFeldMapperStatic.
	 */
	private static void buildFeldMapper()
	{
		feldMapper = new FeldMapper();
		feldMapper.setName("Sb_Gruppen_Zuordnung");
		feldMapper.setTableName("sb_gruppen_zuordnung");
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
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		// Sachbearbeiter_Id
		map = new AdminFeldMapping();
		map.setName("Sachbearbeiter_Id");
		map.setNameExtern("sachbearbeiter_id");
		map.setNameXml("Sachbearbeiter_Id");
		map.setNameDb("SACHBEARBEITER_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		// With Sb_Gruppen_Id, the second of the two key columns; neither is auto-increment.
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
		// Non-key, like Zeitpunkt_Eintrag below; every column in this table is visible internally
		// and hidden externally.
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
		// Date column with length 11, exposed as a String through getZeitpunkt_Eintrag.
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

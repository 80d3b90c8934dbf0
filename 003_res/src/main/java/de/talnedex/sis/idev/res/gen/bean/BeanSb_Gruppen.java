/*
 * Describes the sb_gruppen table for the generic Bean layer. A class-wide FeldMapper, built
 * lazily, lists its five columns with their external, XML and database names, type, length and
 * flags. Typed accessors read and write single column values through the inherited getFeldValue
 * and setFeld. Every instance shares the one mapper, which getFeldMapper hands out through the
 * synchronized static accessor so it is built only once, on first use. Each accessor passes the
 * same lowercase key that buildFeldMapper registers as that column's external name, and all values
 * travel as strings whatever the column type.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * <p>Titel: Bean (Code generated)</p>
 * <p>Beschreibung: Tabelle: SbGruppen</p>
 * <p>Datenbank-Tabelle:sb_gruppen<p>
 * 
 */
public class BeanSb_Gruppen extends Bean
{
	/**
	 * Shared by every instance; it stays null until the first call to getFeldMapperStatic and is
	 * assigned only by buildFeldMapper.
	 */
	private static FeldMapper feldMapper = null;

	public FeldMapper getFeldMapper()
	{
		return getFeldMapperStatic();
	}

	/**
	 * Synchronized on the class, so concurrent first callers wait and buildFeldMapper runs only
	 * once; later calls just return the stored mapper.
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
		// Integer column, returned as text such as "42" through the inherited getFeldValue.
		return getFeldValue("sb_gruppen_id");
	}

	public void setSb_Gruppen_Id(final String value)
	{
		setFeld("sb_gruppen_id", value);
	}

	// Feldname: Sb_Gruppen_Name - Spaltenname: SB_GRUPPEN_NAME - Typ: string
	// - Laenge: 255 - Entity: false
	public String getSb_Gruppen_Name()
	{
		return getFeldValue("sb_gruppen_name");
	}

	public void setSb_Gruppen_Name(final String value)
	{
		setFeld("sb_gruppen_name", value);
	}

	// Feldname: Admingruppen_Id - Spaltenname: ADMINGRUPPEN_ID - Typ: integer
	// - Laenge: 11 - Entity: false
	public String getAdmingruppen_Id()
	{
		return getFeldValue("admingruppen_id");
	}

	public void setAdmingruppen_Id(final String value)
	{
		setFeld("admingruppen_id", value);
	}

	// Feldname: Rechte - Spaltenname: RECHTE - Typ: string - Laenge: 20 -
	// Entity: false
	public String getRechte()
	{
		return getFeldValue("rechte");
	}

	public void setRechte(final String value)
	{
		setFeld("rechte", value);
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
	 * Assigns feldMapper before its mappings are added, so it must only run inside
	 * getFeldMapperStatic, where the class lock keeps other callers from receiving a half-filled
	 * mapper. Each block creates a fresh AdminFeldMapping, sets every property and registers it
	 * with addFeldMapping.
	 */
	private static void buildFeldMapper()
	{
		feldMapper = new FeldMapper();
		feldMapper.setName("Sb_Gruppen");
		feldMapper.setTableName("sb_gruppen");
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
		// Sole key of this table, and the only auto-increment column among the five.
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(true);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		// Like every column here, visible internally but not externally.
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		// Sb_Gruppen_Name
		map = new AdminFeldMapping();
		map.setName("Sb_Gruppen_Name");
		map.setNameExtern("sb_gruppen_name");
		map.setNameXml("Sb_Gruppen_Name");
		map.setNameDb("SB_GRUPPEN_NAME");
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

		// Admingruppen_Id
		map = new AdminFeldMapping();
		map.setName("Admingruppen_Id");
		map.setNameExtern("admingruppen_id");
		map.setNameXml("Admingruppen_Id");
		map.setNameDb("ADMINGRUPPEN_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(false);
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
		// Length 20 matches the Rechte column of sb_gruppen_rechte_statistiken, where the same
		// column is part of the key.
		map.setLaenge(20);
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
		// Typed as date, yet exposed through getZeitpunkt_Eintrag as a String like the other
		// columns.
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

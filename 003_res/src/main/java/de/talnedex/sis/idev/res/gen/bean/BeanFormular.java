/*
 * Exposes one formular record as a bean of string-valued fields, and describes how each field is
 * named in the bean, externally, in XML and in the database table formular. Every getter and
 * setter passes a fixed external name such as "formular_id" to the inherited getFeldValue or
 * setFeld. Each of those names matches the setNameExtern value of one mapping built in
 * buildFeldMapper. The mapping set is built lazily on first request and then shared by all
 * instances through the static feldMapper field, which getFeldMapper and getFeldMapperStatic both
 * return.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanFormular extends Bean {

	/**
	 * Shared by every BeanFormular instance; it stays null until the first call of
	 * getFeldMapperStatic and is assigned only in buildFeldMapper.
	 */
	private static FeldMapper feldMapper = null;
	
	public BeanFormular()
	{
		super();
	}
	
	/**
	 * Returns the class-wide mapper rather than a per-instance one, so any change made to the
	 * returned object is seen by every BeanFormular.
	 */
	public FeldMapper getFeldMapper()
	{
		return getFeldMapperStatic();		
	}

	/**
	 * Synchronized on the class, so the null check and the build act as one step: the first caller
	 * builds the mapper and every later caller gets that same object. buildFeldMapper assigns the
	 * field before adding mappings, so reads of feldMapper should keep going through this method
	 * to avoid seeing a partly filled mapper.
	 */
	public static synchronized FeldMapper getFeldMapperStatic()
	{
		if(feldMapper == null)
		{
			buildFeldMapper();
		}
		return feldMapper;
	}

	public void setDataModel (DataModelInterface dataModelInterface, String prefix)
	{
		super.setDataModel ( dataModelInterface, prefix );
	}

	/**
	 * First of the two key fields; together with version it identifies a record, since both
	 * mappings set isKey to true.
	 */
	public String getFormularID ( )
	{
		return getFeldValue ( "formular_id" );
	}
	
	public void setFormularID ( String value )
	{
		setFeld( "formular_id", value );
	}

	/**
	 * The mapping types this field as integer, but the accessor reads and writes a String, like
	 * every accessor of this bean; no conversion happens in this class.
	 */
	public String getVersion ( )
	{
		return getFeldValue ( "version" );
	}
	
	public void setVersion ( String value )
	{
		setFeld( "version", value );
	}

	public String getFormularTitel ( )
	{
		return getFeldValue ( "formular_titel" );
	}
	
	public void setFormularTitel ( String value )
	{
		setFeld( "formular_titel", value );
	}

	public String getTyp ( )
	{
		return getFeldValue ( "typ" );
	}
	
	public void setTyp ( String value )
	{
		setFeld( "typ", value );
	}

	public String getZeitpunktFormular ( )
	{
		return getFeldValue ( "zeitpunkt_formular" );
	}
	
	public void setZeitpunktFormular ( String value )
	{
		setFeld( "zeitpunkt_formular", value );
	}

	public String getSPErhebungKey ( )
	{
		return getFeldValue ( "sp_erhebung_key" );
	}
	
	public void setSPErhebungKey ( String value )
	{
		setFeld( "sp_erhebung_key", value );
	}

	public String getZeitpunktErhebung ( )
	{
		return getFeldValue ( "zeitpunkt_erhebung" );
	}
	
	public void setZeitpunktErhebung ( String value )
	{
		setFeld( "zeitpunkt_erhebung", value );
	}

	/**
	 * The external name sb_id differs from the bean name SachbearbeiterID; the string passed here
	 * must match setNameExtern in the mapping, not the method name.
	 */
	public String getSachbearbeiterID ( )
	{
		return getFeldValue ( "sb_id" );
	}
	
	public void setSachbearbeiterID ( String value )
	{
		setFeld( "sb_id", value );
	}

	public String getZeitpunktEintrag ( )
	{
		return getFeldValue ( "zeitpunkt_eintrag" );
	}
	
	public void setZeitpunktEintrag ( String value )
	{
		setFeld( "zeitpunkt_eintrag", value );
	}

	public String getZeitpunktAenderung ( )
	{
		return getFeldValue ( "zeitpunkt_aenderung" );
	}
	
	public void setZeitpunktAenderung ( String value )
	{
		setFeld( "zeitpunkt_aenderung", value );
	}

	public String getZeitpunktTest ( )
	{
		return getFeldValue ( "zeitpunkt_test" );
	}
	
	public void setZeitpunktTest ( String value )
	{
		setFeld( "zeitpunkt_test", value );
	}

	public String getZeitpunktWWW ( )
	{
		return getFeldValue ( "zeitpunkt_www" );
	}
	
	public void setZeitpunktWWW ( String value )
	{
		setFeld( "zeitpunkt_www", value );
	}

	/**
	 * Carries the mediumblob field marked with the special type jarfile, yet it is exposed as a
	 * String like every other accessor.
	 */
	public String getDaten ( )
	{
		return getFeldValue ( "daten" );
	}
	
	public void setDaten ( String value )
	{
		setFeld( "daten", value );
	}

	public String getDateiPfad ( )
	{
		return getFeldValue ( "datei_pfad" );
	}
	
	public void setDateiPfad ( String value )
	{
		setFeld( "datei_pfad", value );
	}

	public String getRessourcen ( )
	{
		return getFeldValue ( "ressourcen" );
	}
	
	public void setRessourcen ( String value )
	{
		setFeld( "ressourcen", value );
	}

	public String getStatus ( )
	{
		return getFeldValue ( "status" );
	}
	
	public void setStatus ( String value )
	{
		setFeld( "status", value );
	}

	public String getPruefSumme ( )
	{
		return getFeldValue ( "pruef_summe" );
	}
	
	public void setPruefSumme ( String value )
	{
		setFeld( "pruef_summe", value );
	}

	/*
	 * Anpassung des Feldmappers für Bean BeanFormular
	 */
	private static void buildFeldMapper() 
	{
		
		// The field is assigned first and filled afterwards, which relies on the only caller
		// holding the class lock while this runs. The type tag admin applies to the whole mapper,
		// while each field below carries its own type and length.
		feldMapper = new FeldMapper();
		feldMapper.setName("Formular");
		feldMapper.setTableName("formular");
		feldMapper.setTyp("admin");
		
		// One variable is reused, but each field gets a fresh AdminFeldMapping, so no setting
		// carries over from the previous field.
		AdminFeldMapping map = null;

		// Key (string): FormularID
		map = new AdminFeldMapping();
		map.setName("FormularID");
		map.setNameExtern("formular_id");
		map.setNameXml("FormularID");
		map.setNameDb("FORMULAR_ID");
		map.setTyp("string");
		// Lengths in this mapper follow a pattern: 255 for most strings, 11 for integer, date and
		// blob fields, and 10 for status.
		map.setLaenge(255L);
		// FormularID and Version both set isKey, forming a two-column key in this mapping.
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// The reference table is the text "null", not a null reference; only SachbearbeiterID
		// names a real table.
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		

		map = new AdminFeldMapping();
		map.setName("Version");
		map.setNameExtern("version");
		map.setNameXml("Version");
		map.setNameDb("VERSION");
		map.setTyp("integer");
		map.setLaenge(11L);
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld Formular-Titel
		map = new AdminFeldMapping();
		map.setName("FormularTitel");
		map.setNameExtern("formular_titel");
		map.setNameXml("FormularTitel");
		map.setNameDb("FORMULAR_TITEL");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld FormularTyp
		map = new AdminFeldMapping();
		map.setName("Typ");
		map.setNameExtern("typ");
		map.setNameXml("Typ");
		map.setNameDb("TYP");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld ZeitpunktFormular
		map = new AdminFeldMapping();
		map.setName("ZeitpunktFormular");
		map.setNameExtern("zeitpunkt_formular");
		map.setNameXml("ZeitpunktFormular");
		map.setNameDb("ZEITPUNKT_FORMULAR");
		// Date fields share length 11 with the integer fields; the length is passed as a long,
		// hence the L suffix.
		map.setTyp("date");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld SP_Erhebung-Key
		map = new AdminFeldMapping();
		map.setName("SPErhebungKey");
		map.setNameExtern("sp_erhebung_key");
		map.setNameXml("SPErhebungKey");
		map.setNameDb("SP_ERHEBUNG_KEY");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld ZeitpunktErhebung
		map = new AdminFeldMapping();
		map.setName("ZeitpunktErhebung");
		map.setNameExtern("zeitpunkt_erhebung");
		map.setNameXml("ZeitpunktErhebung");
		// The database column does not follow the upper-cased external name here:
		// zeitpunkt_erhebung maps to ZEITPUNKT_SP_ERHEBUNG.
		map.setNameDb("ZEITPUNKT_SP_ERHEBUNG");
		map.setTyp("date");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		

		map = new AdminFeldMapping();
		map.setName("SachbearbeiterID");
		map.setNameExtern("sb_id");
		map.setNameXml("SachbearbeiterID");
		map.setNameDb("SACHBEARBEITER_ID");
		map.setTyp("integer");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// This is the only field in this mapper linked to another table, Sachbearbeiter, and it is
		// also hidden externally.
		map.setRefTable("Sachbearbeiter");		
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		// Feld ZeitpunktEintrag
		map = new AdminFeldMapping();
		map.setName("ZeitpunktEintrag");
		map.setNameExtern("zeitpunkt_eintrag");
		map.setNameXml("ZeitpunktEintrag");
		map.setNameDb("ZEITPUNKT_EINTRAG");
		map.setTyp("date");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld ZeitpunktAenderung
		map = new AdminFeldMapping();
		map.setName("ZeitpunktAenderung");
		map.setNameExtern("zeitpunkt_aenderung");
		map.setNameXml("ZeitpunktAenderung");
		map.setNameDb("ZEITPUNKT_AENDERUNG");
		map.setTyp("date");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld ZeitpunktTest
		map = new AdminFeldMapping();
		map.setName("ZeitpunktTest");
		map.setNameExtern("zeitpunkt_test");
		map.setNameXml("ZeitpunktTest");
		map.setNameDb("ZEITPUNKT_TEST");
		map.setTyp("date");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		// ZeitpunktTest, ZeitpunktWWW, Ressourcen and SachbearbeiterID are visible internally but
		// not externally.
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		// Feld ZeitpunktWWW
		map = new AdminFeldMapping();
		map.setName("ZeitpunktWWW");
		map.setNameExtern("zeitpunkt_www");
		map.setNameXml("ZeitpunktWWW");
		map.setNameDb("ZEITPUNKT_WWW");
		map.setTyp("date");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld DatenBlob: Kompilat
		map = new AdminFeldMapping();
		map.setName("Daten");
		map.setNameExtern("daten");
		map.setNameXml("Daten");
		map.setNameDb("DATEN");
		map.setTyp("mediumblob");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		// Only this mapping sets a special type; the others never call setSpecialType. It is typed
		// mediumblob, while PruefSumme uses plain blob.
		map.setSpecialType("jarfile");
		feldMapper.addFeldMapping(map);

		// Feld Daten-Pfad
		map = new AdminFeldMapping();
		map.setName("DateiPfad");
		map.setNameExtern("datei_pfad");
		map.setNameXml("DateiPfad");
		// The column name DATEN_PFAD differs from the external name datei_pfad, so the two cannot
		// be derived from each other.
		map.setNameDb("DATEN_PFAD");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld Ressourcen: BLOB
		map = new AdminFeldMapping();
		map.setName("Ressourcen");
		map.setNameExtern("ressourcen");
		map.setNameXml("Ressourcen");
		map.setNameDb("RESSOURCEN");
		map.setTyp("mediumblob");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		// FELD Status 
		map = new AdminFeldMapping();
		map.setName("Status");
		map.setNameExtern("status");
		map.setNameXml("Status");
		map.setNameDb("STATUS");
		map.setTyp("string");
		map.setLaenge(10L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		// FELD Prüfsumme
		map = new AdminFeldMapping();
		map.setName("PruefSumme");
		map.setNameExtern("pruef_summe");
		map.setNameXml("PruefSumme");
		map.setNameDb("PRUEF_SUMME");
		// Typed blob with length 11. It keeps isChecksum false and is the only mapping here hidden
		// internally while visible externally.
		map.setTyp("blob");
		map.setLaenge(11L);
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

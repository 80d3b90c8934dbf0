/*
 * Exposes one htmltemplate record as a bean of string-valued fields, and defines how each field is
 * named in the bean, externally, in XML and in the database. Accessors pass fixed external names
 * such as "statistik_id" to the inherited getFeldValue and setFeld, and each name matches the
 * setNameExtern value of one mapping. The synchronized getFeldMapperStatic builds the mapping set
 * once on first request. All instances then share it through the static feldMapper field.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanHtmlTemplate extends Bean {

	/**
	 * Class-wide and separate from the BeanFormular field of the same name; it is null until the
	 * first getFeldMapperStatic call.
	 */
	private static FeldMapper feldMapper = null;
	
	public BeanHtmlTemplate()
	{
		super();
	}
	
	/**
	 * Every instance returns the same shared object, so modifying it affects all BeanHtmlTemplate
	 * instances.
	 */
	public FeldMapper getFeldMapper()
	{
		return getFeldMapperStatic();		
	}

	/**
	 * The class lock makes the null check and the build one step, so only the first caller builds
	 * the mapper, even under concurrent access.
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

	
	/**********************************************
	 * Keys
	 * 
	 ***************************************************/
	public String getStatistik_Id()
	{
		// Statistik_Id and Respcountry_Id are the two key fields; both are mapped as integers yet
		// handled as Strings here.
		return getFeldValue ( "statistik_id" );
	}
	
	public void setStatistik_Id(String statistik_id)
	{
		setFeld ( "statistik_id", statistik_id );
	}
	
	public String getRespcountry_Id()
	{
		return getFeldValue ( "respcountry_id" );
	}
	
	public void setRespcountry_Id(String respcountry_id)
	{
		setFeld ( "respcountry_id", respcountry_id );
	}

	public String getStatistik_Nr()
	{
		return getFeldValue ( "statistik_nr" );
	}
	
	public void setStatistik_Nr(String statistik_nr)
	{
		setFeld ( "statistik_nr", statistik_nr );
	}

	public String getTemplate_Url()
	{
		return getFeldValue ( "template_url" );
	}
	
	public void setTemplate_Url(String template_url)
	{
		setFeld ( "template_url", template_url );
	}

	public String getPrint_Url()
	{
		return getFeldValue ( "print_url" );
	}
	
	public void setPrint_Url(String print_url)
	{
		setFeld ( "print_url", print_url );
	}

	public String getXML_Url()
	{
		return getFeldValue ( "xml_url" );
	}
	
	public void setXML_Url(String xml_url)
	{
		setFeld ( "xml_url", xml_url );
	}

	/**
	 * Periodstart_Id is mapped as a string of length 6, not as an integer like the key ids.
	 */
	public String getPeriodstart_Id()
	{
		return getFeldValue ( "periodstart_id" );
	}
	
	public void setPeriodstart_Id(String periodstart_id)
	{
		setFeld ( "periodstart_id", periodstart_id );
	}

	public String getZeitpunktEintrag()
	{
		return getFeldValue ( "zeitpunkt_eintrag" );
	}
	
	public void setZeitpunktEintrag(String zeitpunkt_eintrag)
	{
		setFeld ( "zeitpunkt_eintrag", zeitpunkt_eintrag );
	}
	
	public String getZeitpunktAenderung()
	{
		return getFeldValue ( "zeitpunkt_aenderung" );
	}
	
	public void setZeitpunktAenderung(String zeitpunkt_aenderung)
	{
		setFeld ( "zeitpunkt_aenderung", zeitpunkt_aenderung );
	}
	
	public String getZeitpunktExport()
	{
		return getFeldValue ( "zeitpunkt_export" );
	}
	
	public void setZeitpunktExport(String zeitpunkt_export)
	{
		setFeld ( "zeitpunkt_export", zeitpunkt_export );
	}
	
	/*
	 * Anpassung des Feldmappers für Bean BeanHtmlTemplate
	 */
	private static void buildFeldMapper() 
	{
		
		// Assigned before it is filled, which works because the only caller holds the class lock
		// while this method runs.
		feldMapper = new FeldMapper();
		feldMapper.setName("HtmlTemplate");
		feldMapper.setTableName("htmltemplate");
		// Uses the same mapper type tag as BeanFormular. Every field here gives the text "null" as
		// its reference table, so none links to another table.
		feldMapper.setTyp("admin");
		
		AdminFeldMapping map = null;

		// Key Statistik_Id
		map = new AdminFeldMapping();
		map.setName("Statistik_Id");
		map.setNameExtern("statistik_id");
		map.setNameXml("Statistik_Id");
		map.setNameDb("STATISTIK_ID");
		map.setTyp("integer");
		map.setLaenge(11L);
		// Both id fields set isKey, forming a two-column key. Unlike the BeanFormular keys, they
		// are hidden externally.
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		// Every mapping in this mapper sets visibleIntern to true and visibleExtern to false.
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		

		// Key  Respcountry
		map = new AdminFeldMapping();
		map.setName("Respcountry_Id");
		map.setNameExtern("respcountry_id");
		map.setNameXml("Respcountry_Id");
		map.setNameDb("RESPCOUNTRY_ID");
		map.setTyp("integer");
		map.setLaenge(11L);
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		
		
		// Feld  Statistik-Nr
		map = new AdminFeldMapping();
		map.setName("Statistik_Nr");
		map.setNameExtern("statistik_nr");
		map.setNameXml("Statistik_Nr");
		map.setNameDb("STATISTIK_NR");
		map.setTyp("string");
		// Length is 10 here and 6 for Periodstart_Id; the URL strings use 255, and integer and
		// date fields use 11.
		map.setLaenge(10L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld Template_Url
		map = new AdminFeldMapping();
		map.setName("Template_Url");
		map.setNameExtern("template_url");
		map.setNameXml("Template_Url");
		map.setNameDb("TEMPLATE_URL");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld Print_Url
		map = new AdminFeldMapping();
		map.setName("Print_Url");
		map.setNameExtern("print_url");
		map.setNameXml("Print_Url");
		map.setNameDb("PRINT_URL");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		// Feld XML_Url
		map = new AdminFeldMapping();
		map.setName("XML_Url");
		map.setNameExtern("xml_url");
		// The XML name Xml_Url differs in case from the bean name XML_Url and the getter
		// getXML_Url; only the external name xml_url ties this mapping to the accessors.
		map.setNameXml("Xml_Url");
		map.setNameDb("XML_URL");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld Periodstart_Id
		map = new AdminFeldMapping();
		map.setName("Periodstart_Id");
		map.setNameExtern("periodstart_id");
		map.setNameXml("Periodstart_Id");
		map.setNameDb("PERIODSTART_ID");
		map.setTyp("string");
		map.setLaenge(6L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");		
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
		map.setVisibleExtern(false);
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
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld ZeitpunktExport
		map = new AdminFeldMapping();
		map.setName("ZeitpunktExport");
		map.setNameExtern("zeitpunkt_export");
		map.setNameXml("ZeitpunktExport");
		map.setNameDb("ZEITPUNKT_EXPORT");
		// ZeitpunktEintrag, ZeitpunktAenderung and ZeitpunktExport are all typed date with length
		// 11, and, like every accessor here, they are read and written as Strings.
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
		
	}
}

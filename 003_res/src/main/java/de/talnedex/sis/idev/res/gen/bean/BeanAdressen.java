package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Typed access to one row of the "adressen" table. Each getter and setter passes the field's
 * external name as a string key to the Bean base class, so these keys must match the setNameExtern
 * values registered in buildFeldMapper.
 */
public class BeanAdressen extends Bean
{
	/**
	 * Shared by all instances and built lazily on first request. It is only built through
	 * getFeldMapperStatic, which is synchronized.
	 */
	private static FeldMapper feldMapper = null;

	public BeanAdressen()
	{

	}

	/**
	 * Returns the shared class-wide mapper, not a per-instance copy, so changes made through it
	 * are seen by every BeanAdressen.
	 */
	public FeldMapper getFeldMapper()
	{
		return BeanAdressen.getFeldMapperStatic();
	}

	/**
	 * Lazy, synchronized initialisation. buildFeldMapper assigns feldMapper before it adds the
	 * field mappings. Another thread cannot see a half-filled mapper here, because it has to wait
	 * for this lock before reading the field.
	 */
	public synchronized static FeldMapper getFeldMapperStatic()
	{
		if(feldMapper == null)
		{
			buildFeldMapper();
		}
		return feldMapper;
	}

	/**
	 * Only delegates to the base class. The prefix is passed through unchanged.
	 */
	public void setDataModel(DataModelInterface dataModelInterface, String prefix)
	{
		super.setDataModel(dataModelInterface, prefix);
	}

	/** 
	 * Gibt das Feld 'AdressenID' im Format 'String' zurück.
	 * @return String 
	 */
	public String getAdressenID()
	{
		// The key is the external name "adressen_id". This is the only field built with
		// setIsKey(true).
		return getFeldValue("adressen_id");
	}
	
	/** 
	 * Setzt das Feld 'AdressenID' vom Format 'String'.
	 * @param value String
	 */
	public void setAdressenID(String value)
	{
		setFeld("adressen_id", value);
	}
	
	/** 
	 * Gibt das Feld 'Rolle' im Format 'String' zurück.
	 * @return String 
	 */
	public String getRolle()
	{
		return getFeldValue("rolle");
	}
	
	/** 
	 * Setzt das Feld 'Rolle' vom Format 'String'.
	 * @param value String
	 */
	public void setRolle(String value)
	{
		setFeld("rolle", value);
	}
	
	/** 
	 * Gibt das Feld 'MelderAenderbar' im Format 'String' zurück.
	 * @return String 
	 */
	public String getMelderAenderbar()
	{
		return getFeldValue("melder_aenderbar");
	}
	
	/** 
	 * Setzt das Feld 'MelderAenderbar' vom Format 'String'.
	 * @param value String
	 */
	public void setMelderAenderbar(String value)
	{
		setFeld("melder_aenderbar", value);
	}
	
	/** 
	 * Gibt das Feld 'Status' im Format 'String' zurück.
	 * @return String 
	 */
	public String getStatus()
	{
		return getFeldValue("status");
	}
	
	/** 
	 * Setzt das Feld 'Status' vom Format 'String'.
	 * @param value String
	 */
	public void setStatus(String value)
	{
		setFeld("status", value);
	}
	
	/** 
	 * Gibt das Feld 'Daten' im Format 'String' zurück.
	 * @return String 
	 */
	public String getDaten()
	{
		// "daten" is typed "mediumblob" and is the only field given an external table
		// ("adressen_daten"). It is still read here as a String through the same key lookup.
		return getFeldValue("daten");
	}
	
	/** 
	 * Setzt das Feld 'Daten' vom Format 'String'.
	 * @param value String
	 */
	public void setDaten(String value)
	{
		setFeld("daten", value);
	}
	
	/** 
	 * Gibt das Feld 'DateiPfad' im Format 'String' zurück.
	 * @return String 
	 */
	public String getDateiPfad()
	{
		// The key is "datei_pfad", while buildFeldMapper maps this field to the database column
		// "DATEN_PFAD". Renaming either name requires checking both.
		return getFeldValue("datei_pfad");
	}
	
	/** 
	 * Setzt das Feld 'DateiPfad' vom Format 'String'.
	 * @param value String
	 */
	public void setDateiPfad(String value)
	{
		setFeld("datei_pfad", value);
	}
	
	/** 
	 * Gibt das Feld 'SachbearbeiterID' im Format 'String' zurück.
	 * @return String 
	 */
	public String getSachbearbeiterID()
	{
		return getFeldValue("sachbearbeiter_id");
	}
	
	/** 
	 * Setzt das Feld 'SachbearbeiterID' vom Format 'String'.
	 * @param value String
	 */
	public void setSachbearbeiterID(String value)
	{
		setFeld("sachbearbeiter_id", value);
	}
	
	/** 
	 * Gibt das Feld 'Amt' im Format 'String' zurück.
	 * @return String 
	 */
	public String getAmt()
	{
		// The mapping gives this field a length of 2 and a reference table "Amt".
		return getFeldValue("amt");
	}
	
	/** 
	 * Setzt das Feld 'Amt' vom Format 'String'.
	 * @param value String
	 */
	public void setAmt(String value)
	{
		setFeld("amt", value);
	}
	
	/** 
	 * Gibt das Feld 'QuellReferenzID' im Format 'String' zurück.
	 * @return String 
	 */
	public String getQuellReferenzID()
	{
		return getFeldValue("quell_referenz_id");
	}
	
	/** 
	 * Setzt das Feld 'QuellReferenzID' vom Format 'String'.
	 * @param value String
	 */
	public void setQuellReferenzID(String value)
	{
		setFeld("quell_referenz_id", value);
	}
	
	/** 
	 * Gibt das Feld 'QuellReferenzOF' im Format 'String' zurück.
	 * @return String 
	 */
	public String getQuellReferenzOF()
	{
		// This field and the personal and contact fields after it are registered with
		// setToEncrypt(true) and setVisibleExtern(false).
		return getFeldValue("quell_referenz_of");
	}
	
	/** 
	 * Setzt das Feld 'QuellReferenzOF' vom Format 'String'.
	 * @param value String
	 */
	public void setQuellReferenzOF(String value)
	{
		setFeld("quell_referenz_of", value);
	}
	
	/** 
	 * Gibt das Feld 'QuellReferenzTyp' im Format 'String' zurück.
	 * @return String 
	 */
	public String getQuellReferenzTyp()
	{
		return getFeldValue("quell_referenz_typ");
	}
	
	/** 
	 * Setzt das Feld 'QuellReferenzTyp' vom Format 'String'.
	 * @param value String
	 */
	public void setQuellReferenzTyp(String value)
	{
		setFeld("quell_referenz_typ", value);
	}
	
	/** 
	 * Gibt das Feld 'Anrede' im Format 'String' zurück.
	 * @return String 
	 */
	public String getAnrede()
	{
		return getFeldValue("anrede");
	}
	
	/** 
	 * Setzt das Feld 'Anrede' vom Format 'String'.
	 * @param value String
	 */
	public void setAnrede(String value)
	{
		setFeld("anrede", value);
	}
	
	/** 
	 * Gibt das Feld 'Name' im Format 'String' zurück.
	 * @return String 
	 */
	public String getName()
	{
		return getFeldValue("name");
	}
	
	/** 
	 * Setzt das Feld 'Name' vom Format 'String'.
	 * @param value String
	 */
	public void setName(String value)
	{
		setFeld("name", value);
	}
	
	/** 
	 * Gibt das Feld 'NameErgaenzung' im Format 'String' zurück.
	 * @return String 
	 */
	public String getNameErgaenzung()
	{
		return getFeldValue("name_ergaenzung");
	}
	
	/** 
	 * Setzt das Feld 'NameErgaenzung' vom Format 'String'.
	 * @param value String
	 */
	public void setNameErgaenzung(String value)
	{
		setFeld("name_ergaenzung", value);
	}
	
	/** 
	 * Gibt das Feld 'Kurztext' im Format 'String' zurück.
	 * @return String 
	 */
	public String getKurztext()
	{
		return getFeldValue("kurztext");
	}
	
	/** 
	 * Setzt das Feld 'Kurztext' vom Format 'String'.
	 * @param value String
	 */
	public void setKurztext(String value)
	{
		setFeld("kurztext", value);
	}
	
	/** 
	 * Gibt das Feld 'Abteilung' im Format 'String' zurück.
	 * @return String 
	 */
	public String getAbteilung()
	{
		return getFeldValue("abteilung");
	}
	
	/** 
	 * Setzt das Feld 'Abteilung' vom Format 'String'.
	 * @param value String
	 */
	public void setAbteilung(String value)
	{
		setFeld("abteilung", value);
	}
	
	/** 
	 * Gibt das Feld 'Strasse' im Format 'String' zurück.
	 * @return String 
	 */
	public String getStrasse()
	{
		return getFeldValue("strasse");
	}
	
	/** 
	 * Setzt das Feld 'Strasse' vom Format 'String'.
	 * @param value String
	 */
	public void setStrasse(String value)
	{
		setFeld("strasse", value);
	}
	
	/** 
	 * Gibt das Feld 'Hausnummer' im Format 'String' zurück.
	 * @return String 
	 */
	public String getHausnummer()
	{
		return getFeldValue("hausnummer");
	}
	
	/** 
	 * Setzt das Feld 'Hausnummer' vom Format 'String'.
	 * @param value String
	 */
	public void setHausnummer(String value)
	{
		setFeld("hausnummer", value);
	}
	
	/** 
	 * Gibt das Feld 'Postleitzahl' im Format 'String' zurück.
	 * @return String 
	 */
	public String getPostleitzahl()
	{
		return getFeldValue("postleitzahl");
	}
	
	/** 
	 * Setzt das Feld 'Postleitzahl' vom Format 'String'.
	 * @param value String
	 */
	public void setPostleitzahl(String value)
	{
		setFeld("postleitzahl", value);
	}
	
	/** 
	 * Gibt das Feld 'Ort' im Format 'String' zurück.
	 * @return String 
	 */
	public String getOrt()
	{
		return getFeldValue("ort");
	}
	
	/** 
	 * Setzt das Feld 'Ort' vom Format 'String'.
	 * @param value String
	 */
	public void setOrt(String value)
	{
		setFeld("ort", value);
	}
	
	/** 
	 * Gibt das Feld 'Postfach' im Format 'String' zurück.
	 * @return String 
	 */
	public String getPostfach()
	{
		return getFeldValue("postfach");
	}
	
	/** 
	 * Setzt das Feld 'Postfach' vom Format 'String'.
	 * @param value String
	 */
	public void setPostfach(String value)
	{
		setFeld("postfach", value);
	}
	
	/** 
	 * Gibt das Feld 'PostfachPLZ' im Format 'String' zurück.
	 * @return String 
	 */
	public String getPostfachPLZ()
	{
		return getFeldValue("postfach_plz");
	}
	
	/** 
	 * Setzt das Feld 'PostfachPLZ' vom Format 'String'.
	 * @param value String
	 */
	public void setPostfachPLZ(String value)
	{
		setFeld("postfach_plz", value);
	}
	
	/** 
	 * Gibt das Feld 'PostfachOrt' im Format 'String' zurück.
	 * @return String 
	 */
	public String getPostfachOrt()
	{
		return getFeldValue("postfach_ort");
	}
	
	/** 
	 * Setzt das Feld 'PostfachOrt' vom Format 'String'.
	 * @param value String
	 */
	public void setPostfachOrt(String value)
	{
		setFeld("postfach_ort", value);
	}
	
	/** 
	 * Gibt das Feld 'Land' im Format 'String' zurück.
	 * @return String 
	 */
	public String getLand()
	{
		return getFeldValue("land");
	}
	
	/** 
	 * Setzt das Feld 'Land' vom Format 'String'.
	 * @param value String
	 */
	public void setLand(String value)
	{
		setFeld("land", value);
	}
	
	/** 
	 * Gibt das Feld 'Telefon' im Format 'String' zurück.
	 * @return String 
	 */
	public String getTelefon()
	{
		return getFeldValue("telefon");
	}
	
	/** 
	 * Setzt das Feld 'Telefon' vom Format 'String'.
	 * @param value String
	 */
	public void setTelefon(String value)
	{
		setFeld("telefon", value);
	}
	
	/** 
	 * Gibt das Feld 'Fax' im Format 'String' zurück.
	 * @return String 
	 */
	public String getFax()
	{
		return getFeldValue("fax");
	}
	
	/** 
	 * Setzt das Feld 'Fax' vom Format 'String'.
	 * @param value String
	 */
	public void setFax(String value)
	{
		setFeld("fax", value);
	}
	
	/** 
	 * Gibt das Feld 'EMail' im Format 'String' zurück.
	 * @return String 
	 */
	public String getEMail()
	{
		return getFeldValue("email");
	}
	
	/** 
	 * Setzt das Feld 'EMail' vom Format 'String'.
	 * @param value String
	 */
	public void setEMail(String value)
	{
		setFeld("email", value);
	}
	
	/** 
	 * Gibt das Feld 'Zusatz1' im Format 'String' zurück.
	 * @return String 
	 */
	public String getZusatz1()
	{
		return getFeldValue("zusatz1");
	}
	
	/** 
	 * Setzt das Feld 'Zusatz1' vom Format 'String'.
	 * @param value String
	 */
	public void setZusatz1(String value)
	{
		setFeld("zusatz1", value);
	}
	
	/** 
	 * Gibt das Feld 'Zusatz2' im Format 'String' zurück.
	 * @return String 
	 */
	public String getZusatz2()
	{
		return getFeldValue("zusatz2");
	}
	
	/** 
	 * Setzt das Feld 'Zusatz2' vom Format 'String'.
	 * @param value String
	 */
	public void setZusatz2(String value)
	{
		setFeld("zusatz2", value);
	}
	
	/** 
	 * Gibt das Feld 'Zusatz3' im Format 'String' zurück.
	 * @return String 
	 */
	public String getZusatz3()
	{
		return getFeldValue("zusatz3");
	}
	
	/** 
	 * Setzt das Feld 'Zusatz3' vom Format 'String'.
	 * @param value String
	 */
	public void setZusatz3(String value)
	{
		setFeld("zusatz3", value);
	}
	
	/** 
	 * Gibt das Feld 'Zusatz4' im Format 'String' zurück.
	 * @return String 
	 */
	public String getZusatz4()
	{
		return getFeldValue("zusatz4");
	}
	
	/** 
	 * Setzt das Feld 'Zusatz4' vom Format 'String'.
	 * @param value String
	 */
	public void setZusatz4(String value)
	{
		setFeld("zusatz4", value);
	}
	
	/** 
	 * Gibt das Feld 'Zusatz5' im Format 'String' zurück.
	 * @return String 
	 */
	public String getZusatz5()
	{
		return getFeldValue("zusatz5");
	}
	
	/** 
	 * Setzt das Feld 'Zusatz5' vom Format 'String'.
	 * @param value String
	 */
	public void setZusatz5(String value)
	{
		setFeld("zusatz5", value);
	}
	
	/** 
	 * Gibt das Feld 'Zusatz6' im Format 'String' zurück.
	 * @return String 
	 */
	public String getZusatz6()
	{
		return getFeldValue("zusatz6");
	}
	
	/** 
	 * Setzt das Feld 'Zusatz6' vom Format 'String'.
	 * @param value String
	 */
	public void setZusatz6(String value)
	{
		setFeld("zusatz6", value);
	}
	
	/** 
	 * Gibt das Feld 'Zusatz7' im Format 'String' zurück.
	 * @return String 
	 */
	public String getZusatz7()
	{
		return getFeldValue("zusatz7");
	}
	
	/** 
	 * Setzt das Feld 'Zusatz7' vom Format 'String'.
	 * @param value String
	 */
	public void setZusatz7(String value)
	{
		setFeld("zusatz7", value);
	}
	
	/** 
	 * Gibt das Feld 'Zusatz8' im Format 'String' zurück.
	 * @return String 
	 */
	public String getZusatz8()
	{
		return getFeldValue("zusatz8");
	}
	
	/** 
	 * Setzt das Feld 'Zusatz8' vom Format 'String'.
	 * @param value String
	 */
	public void setZusatz8(String value)
	{
		setFeld("zusatz8", value);
	}
	
	/** 
	 * Gibt das Feld 'Zusatz9' im Format 'String' zurück.
	 * @return String 
	 */
	public String getZusatz9()
	{
		return getFeldValue("zusatz9");
	}
	
	/** 
	 * Setzt das Feld 'Zusatz9' vom Format 'String'.
	 * @param value String
	 */
	public void setZusatz9(String value)
	{
		setFeld("zusatz9", value);
	}
	
	/** 
	 * Gibt das Feld 'Zusatz10' im Format 'String' zurück.
	 * @return String 
	 */
	public String getZusatz10()
	{
		return getFeldValue("zusatz10");
	}
	
	/** 
	 * Setzt das Feld 'Zusatz10' vom Format 'String'.
	 * @param value String
	 */
	public void setZusatz10(String value)
	{
		setFeld("zusatz10", value);
	}
	
	/** 
	 * Gibt das Feld 'URS1' im Format 'String' zurück.
	 * @return String 
	 */
	public String getURS1()
	{
		return getFeldValue("urs1");
	}
	
	/** 
	 * Setzt das Feld 'URS1' vom Format 'String'.
	 * @param value String
	 */
	public void setURS1(String value)
	{
		setFeld("urs1", value);
	}
	
	/** 
	 * Gibt das Feld 'URS2' im Format 'String' zurück.
	 * @return String 
	 */
	public String getURS2()
	{
		return getFeldValue("urs2");
	}
	
	/** 
	 * Setzt das Feld 'URS2' vom Format 'String'.
	 * @param value String
	 */
	public void setURS2(String value)
	{
		setFeld("urs2", value);
	}
	
	/** 
	 * Gibt das Feld 'URS3' im Format 'String' zurück.
	 * @return String 
	 */
	public String getURS3()
	{
		return getFeldValue("urs3");
	}
	
	/** 
	 * Setzt das Feld 'URS3' vom Format 'String'.
	 * @param value String
	 */
	public void setURS3(String value)
	{
		setFeld("urs3", value);
	}
	
	/** 
	 * Gibt das Feld 'URS4' im Format 'String' zurück.
	 * @return String 
	 */
	public String getURS4()
	{
		return getFeldValue("urs4");
	}
	
	/** 
	 * Setzt das Feld 'URS4' vom Format 'String'.
	 * @param value String
	 */
	public void setURS4(String value)
	{
		setFeld("urs4", value);
	}
	
	/** 
	 * Gibt das Feld 'URS5' im Format 'String' zurück.
	 * @return String 
	 */
	public String getURS5()
	{
		return getFeldValue("urs5");
	}
	
	/** 
	 * Setzt das Feld 'URS5' vom Format 'String'.
	 * @param value String
	 */
	public void setURS5(String value)
	{
		setFeld("urs5", value);
	}
	
	/** 
	 * Gibt das Feld 'URS6' im Format 'String' zurück.
	 * @return String 
	 */
	public String getURS6()
	{
		return getFeldValue("urs6");
	}
	
	/** 
	 * Setzt das Feld 'URS6' vom Format 'String'.
	 * @param value String
	 */
	public void setURS6(String value)
	{
		setFeld("urs6", value);
	}
	
	/** 
	 * Gibt das Feld 'URS7' im Format 'String' zurück.
	 * @return String 
	 */
	public String getURS7()
	{
		return getFeldValue("urs7");
	}
	
	/** 
	 * Setzt das Feld 'URS7' vom Format 'String'.
	 * @param value String
	 */
	public void setURS7(String value)
	{
		setFeld("urs7", value);
	}
	
	/** 
	 * Gibt das Feld 'Aenderung' im Format 'String' zurück.
	 * @return String 
	 */
	public String getAenderung()
	{
		return getFeldValue("aenderung");
	}
	
	/** 
	 * Setzt das Feld 'Aenderung' vom Format 'String'.
	 * @param value String
	 */
	public void setAenderung(String value)
	{
		setFeld("aenderung", value);
	}
	
	/** 
	 * Gibt das Feld 'ZeitpunktEintrag' im Format 'String' zurück.
	 * @return String 
	 */
	public String getZeitpunktEintrag()
	{
		return getFeldValue("zeitpunkt_eintrag");
	}
	
	/** 
	 * Setzt das Feld 'ZeitpunktEintrag' vom Format 'String'.
	 * @param value String
	 */
	public void setZeitpunktEintrag(String value)
	{
		setFeld("zeitpunkt_eintrag", value);
	}
	
	/** 
	 * Gibt das Feld 'ZeitpunktAenderung' im Format 'String' zurück.
	 * @return String 
	 */
	public String getZeitpunktAenderung()
	{
		return getFeldValue("zeitpunkt_aenderung");
	}
	
	/** 
	 * Setzt das Feld 'ZeitpunktAenderung' vom Format 'String'.
	 * @param value String
	 */
	public void setZeitpunktAenderung(String value)
	{
		setFeld("zeitpunkt_aenderung", value);
	}
	
	/** 
	 * Gibt das Feld 'ZeitpunktWWW' im Format 'String' zurück.
	 * @return String 
	 */
	public String getZeitpunktWWW()
	{
		return getFeldValue("zeitpunkt_www");
	}
	
	/** 
	 * Setzt das Feld 'ZeitpunktWWW' vom Format 'String'.
	 * @param value String
	 */
	public void setZeitpunktWWW(String value)
	{
		setFeld("zeitpunkt_www", value);
	}
	
	/** 
	 * Gibt das Feld 'ZeitpunktFremdexport' im Format 'String' zurück.
	 * @return String 
	 */
	public String getZeitpunktFremdexport()
	{
		return getFeldValue("zeitpunkt_fremdexport");
	}
	
	/** 
	 * Setzt das Feld 'ZeitpunktFremdexport' vom Format 'String'.
	 * @param value String
	 */
	public void setZeitpunktFremdexport(String value)
	{
		setFeld("zeitpunkt_fremdexport", value);
	}
	
	/** 
	 * Gibt das Feld 'PruefSumme' im Format 'String' zurück.
	 * @return String 
	 */
	public String getPruefSumme()
	{
		// "pruef_summe" is typed "blob", yet it is registered with setIsChecksum(false), like
		// every other field in this mapper.
		return getFeldValue("pruef_summe");
	}
	
	/** 
	 * Setzt das Feld 'PruefSumme' vom Format 'String'.
	 * @param value String
	 */
	public void setPruefSumme(String value)
	{
		setFeld("pruef_summe", value);
	}
	
	/**
	 * Builds the mapper once per class load, with one AdminFeldMapping per field, in the same
	 * order as the accessors above. It is called only from the synchronized getFeldMapperStatic,
	 * so it runs under that lock. Each entry sets the display, external, XML and database names
	 * together; the external name is the key the accessors use.
	 */
	private static void buildFeldMapper()
	{
		// The field is assigned first and filled afterwards. It stays correct only while every
		// read goes through the synchronized getter.
		feldMapper = new FeldMapper();
		feldMapper.setName("Adressen");
		feldMapper.setTableName("adressen");
		feldMapper.setTyp("admin");
		
		// One variable is reused for every entry. A new instance is created before each block, so
		// entries already added are not overwritten.
		AdminFeldMapping map = null;
		
		map = new AdminFeldMapping();
		map.setName("AdressenID");
		map.setNameExtern("adressen_id");
		map.setNameXml("AdressenID");
		map.setNameDb("ADRESSEN_ID");
		// The key field is typed "integer" with length 11 and is not auto-increment. Its value
		// therefore has to be supplied rather than generated.
		map.setTyp("integer");
		map.setLaenge(11L);
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// The string literal "null" is stored here, not a null reference. Any code that reads
		// refTable receives this four-letter text for fields without a reference.
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Rolle");
		map.setNameExtern("rolle");
		map.setNameXml("Rolle");
		map.setNameDb("ROLLE");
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
		
		map = new AdminFeldMapping();
		map.setName("MelderAenderbar");
		map.setNameExtern("melder_aenderbar");
		map.setNameXml("MelderAenderbar");
		map.setNameDb("MELDER_AENDERBAR");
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
		
		map = new AdminFeldMapping();
		map.setName("Daten");
		map.setNameExtern("daten");
		map.setNameXml("Daten");
		map.setNameDb("DATEN");
		// A mediumblob typed field still gets the length 11 that the integer and date entries use.
		map.setTyp("mediumblob");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		// Hidden internally but visible externally, the opposite of most address fields below.
		map.setVisibleIntern(false);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		// Only this entry sets an external table; all others leave it unset.
		map.setTableExtern("adressen_daten");
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("DateiPfad");
		map.setNameExtern("datei_pfad");
		map.setNameXml("DateiPfad");
		// The database column name differs from the external name "datei_pfad" used by the
		// accessor.
		map.setNameDb("DATEN_PFAD");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(false);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("SachbearbeiterID");
		map.setNameExtern("sachbearbeiter_id");
		map.setNameXml("SachbearbeiterID");
		map.setNameDb("SACHBEARBEITER_ID");
		map.setTyp("integer");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		// Visible internally only, so it is not exposed on the external side.
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Amt");
		map.setNameExtern("amt");
		map.setNameXml("Amt");
		map.setNameDb("AMT");
		map.setTyp("string");
		map.setLaenge(2L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// One of the few entries with a real reference table name instead of the literal "null".
		map.setRefTable("Amt");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("QuellReferenzID");
		map.setNameExtern("quell_referenz_id");
		map.setNameXml("QuellReferenzID");
		map.setNameDb("QUELL_REFERENZ_ID");
		map.setTyp("integer");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// The reference table value equals this field's own database column name.
		map.setRefTable("QUELL_REFERENZ_ID");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("QuellReferenzOF");
		map.setNameExtern("quell_referenz_of");
		map.setNameXml("QuellReferenzOF");
		map.setNameDb("QUELL_REFERENZ_OF");
		map.setTyp("string");
		map.setLaenge(40L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("QUELL_REFERENZ_OF");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		// The first encrypted field. From "Anrede" through "URS7", every entry repeats
		// setToEncrypt(true) with setVisibleExtern(false).
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("QuellReferenzTyp");
		map.setNameExtern("quell_referenz_typ");
		map.setNameXml("QuellReferenzTyp");
		map.setNameDb("QUELL_REFERENZ_TYP");
		map.setTyp("string");
		map.setLaenge(20L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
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
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Name");
		map.setNameExtern("name");
		map.setNameXml("Name");
		map.setNameDb("NAME");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("NameErgaenzung");
		map.setNameExtern("name_ergaenzung");
		map.setNameXml("NameErgaenzung");
		map.setNameDb("NAME_ERGAENZUNG");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Kurztext");
		map.setNameExtern("kurztext");
		map.setNameXml("Kurztext");
		map.setNameDb("KURZTEXT");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// Unlike the neighbouring encrypted fields, this one carries a reference table value,
		// equal to its column name.
		map.setRefTable("KURZTEXT");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Abteilung");
		map.setNameExtern("abteilung");
		map.setNameXml("Abteilung");
		map.setNameDb("ABTEILUNG");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Strasse");
		map.setNameExtern("strasse");
		map.setNameXml("Strasse");
		map.setNameDb("STRASSE");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Hausnummer");
		map.setNameExtern("hausnummer");
		map.setNameXml("Hausnummer");
		map.setNameDb("HAUSNUMMER");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Postleitzahl");
		map.setNameExtern("postleitzahl");
		map.setNameXml("Postleitzahl");
		map.setNameDb("POSTLEITZAHL");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Ort");
		map.setNameExtern("ort");
		map.setNameXml("Ort");
		map.setNameDb("ORT");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Postfach");
		map.setNameExtern("postfach");
		map.setNameXml("Postfach");
		map.setNameDb("POSTFACH");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("PostfachPLZ");
		map.setNameExtern("postfach_plz");
		map.setNameXml("PostfachPLZ");
		map.setNameDb("POSTFACH_PLZ");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("PostfachOrt");
		map.setNameExtern("postfach_ort");
		map.setNameXml("PostfachOrt");
		map.setNameDb("POSTFACH_ORT");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Land");
		map.setNameExtern("land");
		map.setNameXml("Land");
		map.setNameDb("LAND");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Telefon");
		map.setNameExtern("telefon");
		map.setNameXml("Telefon");
		map.setNameDb("TELEFON");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Fax");
		map.setNameExtern("fax");
		map.setNameXml("Fax");
		map.setNameDb("FAX");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("EMail");
		map.setNameExtern("email");
		map.setNameXml("EMail");
		map.setNameDb("EMAIL");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Zusatz1");
		map.setNameExtern("zusatz1");
		map.setNameXml("Zusatz1");
		map.setNameDb("ZUSATZ1");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Zusatz2");
		map.setNameExtern("zusatz2");
		map.setNameXml("Zusatz2");
		map.setNameDb("ZUSATZ2");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Zusatz3");
		map.setNameExtern("zusatz3");
		map.setNameXml("Zusatz3");
		map.setNameDb("ZUSATZ3");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Zusatz4");
		map.setNameExtern("zusatz4");
		map.setNameXml("Zusatz4");
		map.setNameDb("ZUSATZ4");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Zusatz5");
		map.setNameExtern("zusatz5");
		map.setNameXml("Zusatz5");
		map.setNameDb("ZUSATZ5");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Zusatz6");
		map.setNameExtern("zusatz6");
		map.setNameXml("Zusatz6");
		map.setNameDb("ZUSATZ6");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Zusatz7");
		map.setNameExtern("zusatz7");
		map.setNameXml("Zusatz7");
		map.setNameDb("ZUSATZ7");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Zusatz8");
		map.setNameExtern("zusatz8");
		map.setNameXml("Zusatz8");
		map.setNameDb("ZUSATZ8");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Zusatz9");
		map.setNameExtern("zusatz9");
		map.setNameXml("Zusatz9");
		map.setNameDb("ZUSATZ9");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Zusatz10");
		map.setNameExtern("zusatz10");
		map.setNameXml("Zusatz10");
		map.setNameDb("ZUSATZ10");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("URS1");
		map.setNameExtern("urs1");
		map.setNameXml("URS1");
		map.setNameDb("URS1");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("URS2");
		map.setNameExtern("urs2");
		map.setNameXml("URS2");
		map.setNameDb("URS2");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("URS3");
		map.setNameExtern("urs3");
		map.setNameXml("URS3");
		map.setNameDb("URS3");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("URS4");
		map.setNameExtern("urs4");
		map.setNameXml("URS4");
		map.setNameDb("URS4");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("URS5");
		map.setNameExtern("urs5");
		map.setNameXml("URS5");
		map.setNameDb("URS5");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("URS6");
		map.setNameExtern("urs6");
		map.setNameXml("URS6");
		map.setNameDb("URS6");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("URS7");
		map.setNameExtern("urs7");
		map.setNameXml("URS7");
		map.setNameDb("URS7");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Aenderung");
		map.setNameExtern("aenderung");
		map.setNameXml("Aenderung");
		map.setNameDb("AENDERUNG");
		// Change counter typed "integer"; it is visible externally only.
		map.setTyp("integer");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(false);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("ZeitpunktEintrag");
		map.setNameExtern("zeitpunkt_eintrag");
		map.setNameXml("ZeitpunktEintrag");
		map.setNameDb("ZEITPUNKT_EINTRAG");
		// Date fields are registered with length 11, the same value the integer fields use.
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
		// The WWW and foreign-export timestamps are internal only, while the entry and change
		// timestamps above are visible on both sides.
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("ZeitpunktFremdexport");
		map.setNameExtern("zeitpunkt_fremdexport");
		map.setNameXml("ZeitpunktFremdexport");
		map.setNameDb("ZEITPUNKT_FREMDEXPORT");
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
		
		map = new AdminFeldMapping();
		map.setName("PruefSumme");
		map.setNameExtern("pruef_summe");
		map.setNameXml("PruefSumme");
		map.setNameDb("PRUEF_SUMME");
		// The checksum column is stored as "blob" and is visible externally only.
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

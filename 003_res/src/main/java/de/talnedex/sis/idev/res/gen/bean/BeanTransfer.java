/*
 * Maps rows of the transfer table to a bean with nine fields. Each field is read and written as a
 * String through Bean's getFeldValue and setFeld, keyed by its extern name. A single FeldMapper
 * describes those fields: display, XML and database names, type, length, flags and referenced
 * table. It is built on the first call to getFeldMapperStatic and then shared by every instance.
 * The key strings used by the accessors must equal the extern names registered in buildFeldMapper,
 * or reads and writes miss the field.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * <p>Bean fuer Tabelle transfer.</p>
 *
 */

public class BeanTransfer extends Bean 
{
	/**
	 * Class-wide and shared by all BeanTransfer instances; it stays null until the first
	 * getFeldMapperStatic call fills it, and after that it is never replaced.
	 */
	private static FeldMapper feldMapper = null;
	
	/**
	 * Returns the same shared object as getFeldMapperStatic, so every instance reports an
	 * identical field description.
	 */
	public FeldMapper getFeldMapper()
	{
		return getFeldMapperStatic();
	}
	
	/**
	 * Synchronized on the class so that two threads making the first call cannot both see null and
	 * each build a mapper; after that, calls only return the cached object.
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
	 * Passes both arguments unchanged to Bean.setDataModel; nothing specific to transfer is added
	 * here.
	 */
	public void setDataModel
	(
		DataModelInterface dataModelInterface,
		String dataModelName
	)
	{
		super.setDataModel(dataModelInterface,dataModelName);
	}

	
	// Feld StatistikID
	public String getStatistikID()										// Feld StatistikID
	{
		// Reads under the extern name statistik_id, the first of the four fields that
		// buildFeldMapper flags as key.
		return getFeldValue("statistik_id");
	}
	
	public void setStatistikID(String value)							// Feld StatistikID
	{
		setFeld("statistik_id", value);
	}
	
	// Feld Amt
	public String getAmt()												// Feld Amt
	{
		return getFeldValue("amt");
	}
	
	public void setAmt(String value)									// Feld Amt
	{
		setFeld("amt", value);
	}
	
	// Feld Aktion
	public String getAktion()											// Feld Aktion
	{
		return getFeldValue("aktion");
	}
	
	public void setAktion(String value)									// Feld Aktion
	{
		setFeld("aktion", value);
	}
	
	// Feld Aenderungsart
	public String getAenderungsart()									// Feld Aenderungsart
	{
		return getFeldValue("aenderungsart");
	}
	
	public void setAenderungsart(String value)							// Feld Aenderungsart
	{
		setFeld("aenderungsart", value);
	}
	
	// Feld TransferzielID
	public String getTransferzielID()									// Feld TransferzielID
	{
		return getFeldValue("transferziel_id");
	}
	
	public void setTransferzielID(String value)							// Feld TransferzielID
	{
		setFeld("transferziel_id", value);
	}
	
	// Feld SachbearbeiterID
	public String getSachbearbeiterID()									// Feld SachbearbeiterID
	{
		// The key is the extern name sb_id, not the database column SACHBEARBEITER_ID; every
		// accessor hands getFeldValue and setFeld the extern form.
		return getFeldValue("sb_id");
	}
	
	public void setSachbearbeiterID(String value)						// Feld SachbearbeiterID
	{
		setFeld("sb_id", value);
	}
	
	// Feld Status
	public String getStatus()											// Feld Status
	{
		return getFeldValue("status");
	}
	
	public void setStatus(String value)									// Feld Status
	{
		setFeld("status", value);
	}
	
	// Feld ZeitpunktEintrag
	public String getZeitpunktEintrag()									// Feld ZeitpunktEintrag
	{
		// Returned as a String although the mapping types this field as date; this class performs
		// no conversion.
		return getFeldValue("zp_eintrag");
	}
	
	public void setZeitpunktEintrag(String value)						// Feld ZeitpunktEintrag
	{
		setFeld("zp_eintrag", value);
	}
	
	// Feld ZeitpunktAenderung
	public String getZeitpunktAenderung()								// Feld ZeitpunktAenderung
	{
		return getFeldValue("zp_aenderung");
	}
	
	public void setZeitpunktAenderung(String value)						// Feld ZeitpunktAenderung
	{
		setFeld("zp_aenderung", value);
	}
	

	// *******************************************************************************
	// Feldmapper fuer Bean Transfer
	// *******************************************************************************
	private static void buildFeldMapper()
	{
		// Only called from getFeldMapperStatic while the class lock is held, and feldMapper is
		// private, so assigning it before the mappings are added exposes no half-filled mapper to
		// other threads.
		feldMapper = new FeldMapper();
		
		feldMapper.setName("Transfer");
		feldMapper.setTableName("transfer");
		// Each block below fills one new AdminFeldMapping completely and then hands it to
		// addFeldMapping; map is reused for the next field, so every block must begin with a fresh
		// instance or it would alter the mapping already added.
		feldMapper.setTyp("admin");
		
		// Create dataFeldMapping objects
		AdminFeldMapping map = null;
		
		// Feld Statistik_id
		map = new AdminFeldMapping();
		map.setName("StatistikID");
		map.setNameExtern("statistik_id");
		map.setNameXml("StatistikID");
		map.setNameDb("STATISTIK_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		// StatistikID, Amt, Aktion and Aenderungsart all set isKey true, so a transfer row is
		// identified by these four values together.
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("statistiken");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld Amt
		map = new AdminFeldMapping();
		map.setName("Amt");
		map.setNameExtern("amt");
		map.setNameXml("Amt");
		map.setNameDb("AMT");
		map.setTyp("string");
		map.setLaenge(2);
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("amt");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld Aktion
		map = new AdminFeldMapping();
		map.setName("Aktion");
		map.setNameExtern("aktion");
		map.setNameXml("Aktion");
		map.setNameDb("AKTION");
		map.setTyp("string");
		map.setLaenge(40);
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// Fields without a referenced table pass the four-letter string null to setRefTable, not a
		// null reference.
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld Aenderungsart
		map = new AdminFeldMapping();
		map.setName("Aenderungsart");
		map.setNameExtern("aenderungsart");
		map.setNameXml("Aenderungsart");
		map.setNameDb("AENDERUNGSART");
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
		
		// Feld TransferzielID
		map = new AdminFeldMapping();
		map.setName("TransferzielID");
		map.setNameExtern("transferziel_id");
		map.setNameXml("TransferzielID");
		map.setNameDb("TRANSFERZIEL_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// References transferziel, the table described by BeanTransferziel, whose key maps to the
		// same database column TRANSFERZIEL_ID.
		map.setRefTable("transferziel");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld SachbearbeiterID
		map = new AdminFeldMapping();
		map.setName("SachbearbeiterID");
		map.setNameExtern("sb_id");
		map.setNameXml("SachbearbeiterID");
		map.setNameDb("SACHBEARBEITER_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("Sachbearbeiter");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld Status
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
		feldMapper.addFeldMapping(map);
		
		// Feld ZeitpunktEintrag
		map = new AdminFeldMapping();
		map.setName("ZeitpunktEintrag");
		map.setNameExtern("zp_eintrag");
		map.setNameXml("ZeitpunktEintrag");
		map.setNameDb("ZEITPUNKT_EINTRAG");
		// Both timestamp fields are typed date with length 11, the same length given to the
		// integer fields.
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
		
		// Feld ZeitpunktAenderung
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
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

	}	

}

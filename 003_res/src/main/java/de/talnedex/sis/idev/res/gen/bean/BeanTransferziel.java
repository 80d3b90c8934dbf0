/*
 * Maps rows of the transferziel table to a bean with twenty-one fields, each read and written as a
 * String through Bean's getFeldValue and setFeld under its extern name. The fields hold converter
 * settings, connection and mail data for a transfer, a comment, export columns, a Sachbearbeiter
 * reference, a status and two timestamps. A FeldMapper built on the first request and shared by
 * all instances records each field's names, type, length and flags. Only TransferzielID is flagged
 * as key. BeanTransfer's TransferzielID mapping names this table as its reference.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * <p>Bean fuer Tabelle transferziel.</p>
 *
 */

public class BeanTransferziel extends Bean 
{
	/**
	 * Shared by every BeanTransferziel instance; it is null until the first getFeldMapperStatic
	 * call builds it, and is never replaced afterwards.
	 */
	private static FeldMapper feldMapper = null;
	
	/**
	 * Delegates to the static getter, so each instance returns the one shared mapper rather than a
	 * mapper of its own.
	 */
	public FeldMapper getFeldMapper()
	{
		return getFeldMapperStatic();
	}
	
	/**
	 * The class lock makes the null check and the build a single step, so concurrent first callers
	 * cannot create two mappers; every later call returns the cached object without rebuilding it.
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
	 * Forwards both arguments unchanged to Bean.setDataModel; this class adds no handling of its
	 * own.
	 */
	public void setDataModel
	(
		DataModelInterface dataModelInterface,
		String dataModelName
	)
	{
		super.setDataModel(dataModelInterface,dataModelName);
	}

	
	// Feld TransferzielID
	public String getTransferzielID()									// Feld TransferzielID
	{
		// The key is spelled tranferziel_id, matching the extern name this field gets in
		// buildFeldMapper. BeanTransfer uses transferziel_id for its column of the same database
		// name TRANSFERZIEL_ID. A value is found only under the exact spelling used here.
		return getFeldValue("tranferziel_id");
	}
	
	public void setTransferzielID(String value)							// Feld TransferzielID
	{
		// Writes under the same tranferziel_id spelling as the getter, so a value set here is read
		// back by getTransferzielID.
		setFeld("tranferziel_id", value);
	}
	
	// Feld Konverter
	public String getKonverter()										// Feld Konverter
	{
		// As with every accessor in this class, the key is the lowercase extern name and the value
		// is a String, whatever type the mapping records.
		return getFeldValue("konverter");
	}
	
	public void setKonverter(String value)								// Feld Konverter
	{
		setFeld("konverter", value);
	}
	
	// Feld KonverterOptionen
	public String getKonverterOptionen()								// Feld KonverterOptionen
	{
		return getFeldValue("konverter_optionen");
	}
	
	public void setKonverterOptionen(String value)						// Feld KonverterOptionen
	{
		setFeld("konverter_optionen", value);
	}
	
	// Feld TransferForm
	public String getTransferForm()										// Feld TransferForm
	{
		return getFeldValue("transfer_form");
	}
	
	public void setTransferForm(String value)							// Feld TransferForm
	{
		setFeld("transfer_form", value);
	}
	
	// Feld TransferPlattform
	public String getTransferPlattform()								// Feld TransferPlattform
	{
		return getFeldValue("transfer_plattform");
	}
	
	public void setTransferPlattform(String value)						// Feld TransferPlattform
	{
		setFeld("transfer_plattform", value);
	}
	
	// Feld TransferHost
	public String getTransferHost()										// Feld TransferHost
	{
		return getFeldValue("transfer_host");
	}
	
	public void setTransferHost(String value)							// Feld TransferHost
	{
		setFeld("transfer_host", value);
	}
	
	// Feld TransferUser
	public String getTransferUser()										// Feld TransferUser
	{
		return getFeldValue("transfer_user");
	}
	
	public void setTransferUser(String value)							// Feld TransferUser
	{
		setFeld("transfer_user", value);
	}
	
	// Feld TransferPasswort
	public String getTransferPasswort()									// Feld TransferPasswort
	{
		return getFeldValue("transfer_passwort");
	}
	
	public void setTransferPasswort(String value)						// Feld TransferPasswort
	{
		setFeld("transfer_passwort", value);
	}
	
	// Feld TransferAccount
	public String getTransferAccount()									// Feld TransferAccount
	{
		return getFeldValue("transfer_account");
	}
	
	public void setTransferAccount(String value)						// Feld TransferAccount
	{
		setFeld("transfer_account", value);
	}
	
	// Feld TransferZielVerzeichnis
	public String getTransferZielVerzeichnis()							// Feld TransferZielVerzeichnis
	{
		// The mapping gives this field length 150, but the setter hands the value to setFeld
		// without checking it against that length.
		return getFeldValue("transfer_ziel_verzeichnis");
	}
	
	public void setTransferZielVerzeichnis(String value)				// Feld TransferZielVerzeichnis
	{
		setFeld("transfer_ziel_verzeichnis", value);
	}
	
	// Feld TransferModus
	public String getTransferModus()									// Feld TransferModus
	{
		return getFeldValue("transfer_modus");
	}
	
	public void setTransferModus(String value)							// Feld TransferModus
	{
		setFeld("transfer_modus", value);
	}
	
	// Feld TransferMailEmpfaenger
	public String getTransferMailEmpfaenger()							// Feld TransferMailEmpfaenger
	{
		return getFeldValue("transfer_mail_empfaenger");
	}
	
	public void setTransferMailEmpfaenger(String value)					// Feld TransferMailEmpfaenger
	{
		setFeld("transfer_mail_empfaenger", value);
	}
	
	// Feld TransferMailAbsender
	public String getTransferMailAbsender()								// Feld TransferMailAbsender
	{
		return getFeldValue("transfer_mail_absender");
	}
	
	public void setTransferMailAbsender(String value)					// Feld TransferMailAbsender
	{
		setFeld("transfer_mail_absender", value);
	}
	
	// Feld TransferMailBetreff
	public String getTransferMailBetreff()								// Feld TransferMailBetreff
	{
		return getFeldValue("transfer_mail_betreff");
	}
	
	public void setTransferMailBetreff(String value)					// Feld TransferMailBetreff
	{
		setFeld("transfer_mail_betreff", value);
	}
	
	// Feld TransferMailText
	public String getTransferMailText()									// Feld TransferMailText
	{
		return getFeldValue("transfer_mail_text");
	}
	
	public void setTransferMailText(String value)						// Feld TransferMailText
	{
		setFeld("transfer_mail_text", value);
	}
	
	// Feld Kommentar
	public String getKommentar()										// Feld Kommentar
	{
		return getFeldValue("kommentar");
	}
	
	public void setKommentar(String value)								// Feld Kommentar
	{
		setFeld("kommentar", value);
	}
	
	// Feld AenderungsExportSpalten
	public String getAenderungsExportSpalten()							// Feld AenderungsExportSpalten
	{
		// The extern name aenderungs_export_spalten matches the key registered in buildFeldMapper,
		// where the field is a string of length 255.
		return getFeldValue("aenderungs_export_spalten");
	}
	
	public void setAenderungsExportSpalten(String value)				// Feld AenderungsExportSpalten
	{
		setFeld("aenderungs_export_spalten", value);
	}
	
	// Feld SachbearbeiterID
	public String getSachbearbeiterID()									// Feld SachbearbeiterID
	{
		// Uses the extern name sb_id rather than the database column SACHBEARBEITER_ID, the same
		// key BeanTransfer uses for its Sachbearbeiter field.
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
		// The mapping types this field as date, but the accessor returns whatever String setFeld
		// stored, with no parsing.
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
	// Feldmapper fuer Bean Transferziel
	// *******************************************************************************
	private static void buildFeldMapper()
	{
		// Only reached from getFeldMapperStatic under the class lock, and the field is private, so
		// assigning it before adding mappings exposes no partly filled mapper.
		feldMapper = new FeldMapper();
		
		feldMapper.setName("Transferziel");
		feldMapper.setTableName("transferziel");
		// Each block below creates one AdminFeldMapping, sets every property and then passes it to
		// addFeldMapping. The local map is then pointed at a new instance, so a block that skipped
		// new AdminFeldMapping would overwrite the mapping already added.
		feldMapper.setTyp("admin");
		
		// Create dataFeldMapping objects
		AdminFeldMapping map = null;
		
		// Feld TransferzielID
		map = new AdminFeldMapping();
		map.setName("TransferzielID");
		// Registers tranferziel_id as the extern name, the exact string the accessors of this
		// field pass to getFeldValue and setFeld.
		map.setNameExtern("tranferziel_id");
		map.setNameXml("TransferzielID");
		map.setNameDb("TRANSFERZIEL_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		// The only field in this mapper with isKey true, so a transferziel row is identified by
		// this single integer.
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// Fields without a referenced table pass the four-letter string null to setRefTable rather
		// than a null reference.
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld Konverter
		map = new AdminFeldMapping();
		map.setName("Konverter");
		map.setNameExtern("konverter");
		map.setNameXml("Konverter");
		map.setNameDb("KONVERTER");
		map.setTyp("string");
		// Konverter has length 200, while KonverterOptionen, the mail fields, Kommentar,
		// AenderungsExportSpalten and Status use 255.
		map.setLaenge(200);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld KonverterOptionen
		map = new AdminFeldMapping();
		map.setName("KonverterOptionen");
		map.setNameExtern("konverter_optionen");
		map.setNameXml("KonverterOptionen");
		map.setNameDb("KONVERTER_OPTIONEN");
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
		
		// Feld TransferForm
		map = new AdminFeldMapping();
		map.setName("TransferForm");
		map.setNameExtern("transfer_form");
		map.setNameXml("TransferForm");
		map.setNameDb("TRANSFER_FORM");
		map.setTyp("string");
		// TransferForm, TransferPlattform and TransferModus share length 15, while host, user,
		// password and account use 50.
		map.setLaenge(15);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld TransferPlattform
		map = new AdminFeldMapping();
		map.setName("TransferPlattform");
		map.setNameExtern("transfer_plattform");
		map.setNameXml("TransferPlattform");
		map.setNameDb("TRANSFER_PLATTFORM");
		map.setTyp("string");
		map.setLaenge(15);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld TransferHost
		map = new AdminFeldMapping();
		map.setName("TransferHost");
		map.setNameExtern("transfer_host");
		map.setNameXml("TransferHost");
		map.setNameDb("TRANSFER_HOST");
		map.setTyp("string");
		map.setLaenge(50);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld TransferUser
		map = new AdminFeldMapping();
		map.setName("TransferUser");
		map.setNameExtern("transfer_user");
		// The XML name is given as TransferUSer, which differs in letter case from the Name
		// TransferUser; anything matching XML names against this mapping sees the spelling given
		// here.
		map.setNameXml("TransferUSer");
		map.setNameDb("TRANSFER_USER");
		map.setTyp("string");
		map.setLaenge(50);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld TransferPasswort
		map = new AdminFeldMapping();
		map.setName("TransferPasswort");
		map.setNameExtern("transfer_passwort");
		map.setNameXml("TransferPasswort");
		map.setNameDb("TRANSFER_PASSWORT");
		map.setTyp("string");
		map.setLaenge(50);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld TransferAccount
		map = new AdminFeldMapping();
		map.setName("TransferAccount");
		map.setNameExtern("transfer_account");
		map.setNameXml("TransferAccount");
		map.setNameDb("TRANSFER_ACCOUNT");
		map.setTyp("string");
		map.setLaenge(50);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld TransferZielVerzeichnis
		map = new AdminFeldMapping();
		map.setName("TransferZielVerzeichnis");
		map.setNameExtern("transfer_ziel_verzeichnis");
		map.setNameXml("TransferZielVerzeichnis");
		map.setNameDb("TRANSFER_ZIEL_VERZEICHNIS");
		map.setTyp("string");
		// TransferZielVerzeichnis gets length 150, the only field in this mapper with that length.
		map.setLaenge(150);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld TransferModus
		map = new AdminFeldMapping();
		map.setName("TransferModus");
		map.setNameExtern("transfer_modus");
		map.setNameXml("TransferModus");
		map.setNameDb("TRANSFER_MODUS");
		map.setTyp("string");
		map.setLaenge(15);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Feld TransferMailEmpfaenger
		map = new AdminFeldMapping();
		map.setName("TransferMailEmpfaenger");
		map.setNameExtern("transfer_mail_empfaenger");
		map.setNameXml("TransferMailEmpfaenger");
		map.setNameDb("TRANSFER_MAIL_EMPFAENGER");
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
		
		// Feld TransferMailAbsender
		map = new AdminFeldMapping();
		map.setName("TransferMailAbsender");
		map.setNameExtern("transfer_mail_absender");
		map.setNameXml("TransferMailAbsender");
		map.setNameDb("TRANSFER_MAIL_ABSENDER");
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
		
		// Feld TransferMailBetreff
		map = new AdminFeldMapping();
		map.setName("TransferMailBetreff");
		map.setNameExtern("transfer_mail_betreff");
		map.setNameXml("TransferMailBetreff");
		map.setNameDb("TRANSFER_MAIL_BETREFF");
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
		
		// Feld TransferMailText
		map = new AdminFeldMapping();
		map.setName("TransferMailText");
		map.setNameExtern("transfer_mail_text");
		map.setNameXml("TransferMailText");
		map.setNameDb("TRANSFER_MAIL_TEXT");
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
		
		// Feld Kommentar
		map = new AdminFeldMapping();
		map.setName("Kommentar");
		map.setNameExtern("kommentar");
		map.setNameXml("Kommentar");
		map.setNameDb("KOMMENTAR");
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
		
		// Feld AenderungsExportSpalten
		map = new AdminFeldMapping();
		map.setName("AenderungsExportSpalten");
		map.setNameExtern("aenderungs_export_spalten");
		map.setNameXml("AenderungsExportSpalten");
		map.setNameDb("AENDERUNGS_EXPORT_SPALTEN");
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
		// References the table Sachbearbeiter with the same settings BeanTransfer uses for its
		// sb_id field.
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
		// Both timestamps are typed date with length 11, the same length given to the integer
		// fields TransferzielID and SachbearbeiterID.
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
		// ZeitpunktAenderung is the last of the twenty-one mappings added; a new field needs its
		// own block here and a matching getter and setter using the same extern name.
		feldMapper.addFeldMapping(map);

	}	

}

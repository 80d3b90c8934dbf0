/*
 * Describes one row of the job table as a bean. Every getter and setter reads or writes a String
 * value through the inherited getFeldValue and setFeld, keyed by the field's external name. A
 * FeldMapper shared by all instances lists, for each of those external names, the internal, XML
 * and database names, the type, the length and the flags. The mapper is built once, lazily, on the
 * first call to getFeldMapperStatic, and both accessors hand out that same object. The keys used
 * by the getters and setters must match the nameExtern values registered in buildFeldMapper, so
 * renaming a field means changing both places together.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Beinhaltet einen einzelnen Adminobjekt (Job) mit den 
 * dazugehöhrigen FeldMapping.
 */
public class BeanJob extends Bean {

	/** Beinhaltet die FeldMappings fuer den JobBean */
	private static FeldMapper feldMapper = null;

	/**
	 * Liefert den FeldMapper fuer dieses Objekt
	 * @return FeldMapper fuer dieses Objekt
	 */
	public FeldMapper getFeldMapper() {
		// Delegates to the static accessor, so all BeanJob instances share one mapper instead of
		// each building its own.
		return getFeldMapperStatic();
	}

	/**
	 * Liefert den FeldMapper fuer dieses Objekt
	 * @return FeldMapper fuer dieses Objekt
	 */
	public static synchronized FeldMapper getFeldMapperStatic() {
		// The method is synchronized on the class, so when several threads ask at once only the
		// first runs buildFeldMapper, and the others wait and then receive the finished mapper.
		if (feldMapper == null)
			buildFeldMapper();
		return feldMapper;
	}

	/**
	 * Das dataModel-Objekt setzen
	 * @param dataModelInterface
	 * @param propertyNameFeld
	 */
	public void setDataModel(DataModelInterface dataModelInterface, String propertyNameFeld) {
		// Passes both arguments unchanged to the Bean implementation and adds no handling of its
		// own.
		super.setDataModel(dataModelInterface, propertyNameFeld);
	}

	/**
	 * JopID (int)
	 * @return JopID	 
	 */
	public String getJopID() {
		// The key "jobid" is the nameExtern of the JopID mapping. The value comes back as a String
		// even though the mapping declares the type integer, so callers convert it themselves.
		return getFeldValue("jobid");
	}

	/**
	 * JopID (int)
	 * @param JopID	 
	 */
	public void setJopID(String JopID) {
		// Stores the value as given, as a String, under the same key the getter reads. This class
		// does no parsing and no check against the declared length of 11.
		setFeld("jobid", JopID);
	}

	/**
	 * ZeitpunktStart (date)
	 * @return ZeitpunktStart	 
	 */
	public String getZeitpunktStart() {
		// Dates travel as Strings too. The format is whatever the caller passed or the data model
		// holds, since nothing in this class converts it.
		return getFeldValue("zp_start");
	}

	/**
	 * ZeitpunktStart (date)
	 * @param ZeitpunktStart	 
	 */
	public void setZeitpunktStart(String ZeitpunktStart) {
		setFeld("zp_start", ZeitpunktStart);
	}

	/**
	 * ZeitpunktEnde (date)
	 * @return ZeitpunktEnde	 
	 */
	public String getZeitpunktEnde() {
		return getFeldValue("zp_ende");
	}

	/**
	 * ZeitpunktEnde (date)
	 * @param ZeitpunktEnde	 
	 */
	public void setZeitpunktEnde(String ZeitpunktEnde) {
		setFeld("zp_ende", ZeitpunktEnde);
	}

	/**
	 * Status (string)
	 * @return Status	 
	 */
	public String getStatus() {
		return getFeldValue("status");
	}

	/**
	 * Status (string)
	 * @param Status	 
	 */
	public void setStatus(String Status) {
		setFeld("status", Status);
	}

	/**
	 * JobKlasse (string)
	 * @return JobKlasse	 
	 */
	public String getJobKlasse() {
		// The key is spelled "job_klassee" with a double e, matching the nameExtern on the
		// JobKlasse mapping. The database column is JOB_KLASSE, so the bean key and the column
		// name differ.
		return getFeldValue("job_klassee");
	}

	/**
	 * JobKlasse (string)
	 * @param JobKlasse	 
	 */
	public void setJobKlasse(String JobKlasse) {
		setFeld("job_klassee", JobKlasse);
	}

	/**
	 * JobName (string)
	 * @return JobName	 
	 */
	public String getJobName() {
		return getFeldValue("job_name");
	}

	/**
	 * JobName (string)
	 * @param JobName	 
	 */
	public void setJobName(String JobName) {
		setFeld("job_name", JobName);
	}

	/**
	 * StatistikID (int)
	 * @return StatistikID	 
	 */
	public String getStatistikID() {
		// StatistikID is the only integer field in this mapper whose mapping names a reference
		// table, "statistiken".
		return getFeldValue("statistik_id");
	}

	/**
	 * StatistikID (int)
	 * @param StatistikID	 
	 */
	public void setStatistikID(String StatistikID) {
		setFeld("statistik_id", StatistikID);
	}

	/**
	 * Amt (string)
	 * @return Amt	 
	 */
	public String getAmt() {
		// Amt holds at most two characters per its mapping and is the only string field here that
		// names a reference table.
		return getFeldValue("amt");
	}

	/**
	 * Amt (string)
	 * @param Amt	 
	 */
	public void setAmt(String Amt) {
		setFeld("amt", Amt);
	}

	/**
	 * Bzr (string)
	 * @return Bzr	 
	 */
	public String getBzr() {
		return getFeldValue("bzr");
	}

	/**
	 * Bzr (string)
	 * @param Bzr	 
	 */
	public void setBzr(String Bzr) {
		setFeld("bzr", Bzr);
	}

	/**
	 * ErgebnisStatus (string)
	 * @return ErgebnisStatus	 
	 */
	public String getErgebnisStatus() {
		return getFeldValue("ergebnis_status");
	}

	/**
	 * ErgebnisStatus (string)
	 * @param ErgebnisStatus	 
	 */
	public void setErgebnisStatus(String ErgebnisStatus) {
		setFeld("ergebnis_status", ErgebnisStatus);
	}

	/**
	 * ErgebnisInt (int)
	 * @return ErgebnisInt	 
	 */
	public String getErgebnisInt() {
		return getFeldValue("ergebnis_int");
	}

	/**
	 * ErgebnisInt (int)
	 * @param ErgebnisInt	 
	 */
	public void setErgebnisInt(String ErgebnisInt) {
		setFeld("ergebnis_int", ErgebnisInt);
	}

	/**
	 * Log (text)
	 * @return Log	 
	 */
	public String getLog() {
		// Log is mapped as text, the only field of that type in this mapper.
		return getFeldValue("log");
	}

	/**
	 * Log (text)
	 * @param Log	 
	 */
	public void setLog(String Log) {
		setFeld("log", Log);
	}

	/**
	 * SachbearbeiterID (int)
	 * @return SachbearbeiterID	 
	 */
	public String getSachbearbeiterID() {
		return getFeldValue("sachbearbeiter_id");
	}

	/**
	 * SachbearbeiterID (int)
	 * @param SachbearbeiterID	 
	 */
	public void setSachbearbeiterID(String SachbearbeiterID) {
		setFeld("sachbearbeiter_id", SachbearbeiterID);
	}

	/**
	 * Aufbau des FeldMapper-Objektes
	 */
	private static void buildFeldMapper() {

		// The static field is assigned before any mapping is added. Because only the synchronized
		// getFeldMapperStatic calls this method, no caller of that accessor sees the mapper half
		// filled. An exception part way, however, would leave a non-null, incomplete mapper that
		// later calls return without rebuilding.
		feldMapper = new FeldMapper();
		// Name, table and type describe the mapper as a whole: the table is job and the type is
		// admin.
		feldMapper.setName("Job");
		feldMapper.setTableName("job");
		feldMapper.setTyp("admin");
		// One variable is reused. Each block below creates a fresh AdminFeldMapping, fills it, and
		// registers it with addFeldMapping before the next block replaces the reference.
		AdminFeldMapping feldMapping = null;

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
		// Each field carries four names. setName is the internal name (here JopID), setNameExtern
		// is the key the bean accessors use (jobid), setNameXml is the XML name (JobID) and
		// setNameDb is the column (JOB_ID).
		feldMapping.setName("JopID");
		feldMapping.setNameExtern("jobid");
		feldMapping.setNameXml("JobID");
		feldMapping.setNameDb("JOB_ID");
		feldMapping.setTyp("integer");
		feldMapping.setLaenge(11);
		// JopID is the only mapping in this mapper flagged as key and the only one flagged as auto
		// increment.
		feldMapping.setIsKey(true);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(true);
		// The reference table is given as the four-letter string "null", not a null reference.
		// Every field without a reference table in these mappers uses this same text.
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		// All thirteen mappings in this mapper set visibleIntern true and visibleExtern false.
		// None is marked for the checksum or for encryption.
		feldMapping.setVisibleExtern(false);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
		feldMapping.setName("ZeitpunktStart");
		feldMapping.setNameExtern("zp_start");
		feldMapping.setNameXml("ZeitpunktStart");
		feldMapping.setNameDb("ZEITPUNKT_START");
		feldMapping.setTyp("date");
		// Date fields carry a length of 11, the same as the integer fields. The string fields use
		// their own lengths of 10, 100, 2 and 20.
		feldMapping.setLaenge(11);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(false);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
		feldMapping.setName("ZeitpunktEnde");
		feldMapping.setNameExtern("zp_ende");
		feldMapping.setNameXml("ZeitpunktEnde");
		feldMapping.setNameDb("ZEITPUNKT_ENDE");
		feldMapping.setTyp("date");
		feldMapping.setLaenge(11);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(false);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
		feldMapping.setName("Status");
		feldMapping.setNameExtern("status");
		feldMapping.setNameXml("Status");
		feldMapping.setNameDb("STATUS");
		feldMapping.setTyp("string");
		// Status and ErgebnisStatus share the length 10.
		feldMapping.setLaenge(10);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(false);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
		feldMapping.setName("JobKlasse");
		feldMapping.setNameExtern("job_klassee");
		feldMapping.setNameXml("JobKlasse");
		feldMapping.setNameDb("JOB_KLASSE");
		feldMapping.setTyp("string");
		feldMapping.setLaenge(100);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(false);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
		feldMapping.setName("JobName");
		feldMapping.setNameExtern("job_name");
		feldMapping.setNameXml("JobName");
		feldMapping.setNameDb("JOB_NAME");
		feldMapping.setTyp("string");
		feldMapping.setLaenge(100);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(false);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
		feldMapping.setName("StatistikID");
		feldMapping.setNameExtern("statistik_id");
		feldMapping.setNameXml("StatistikID");
		feldMapping.setNameDb("STATISTIK_ID");
		feldMapping.setTyp("integer");
		feldMapping.setLaenge(11);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		// This mapping and Amt are the only two in this mapper that name a reference table.
		feldMapping.setRefTable("statistiken");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(false);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
		feldMapping.setName("Amt");
		feldMapping.setNameExtern("amt");
		feldMapping.setNameXml("Amt");
		feldMapping.setNameDb("AMT");
		feldMapping.setTyp("string");
		// Two characters at most, referring to the table amt.
		feldMapping.setLaenge(2);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("amt");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(false);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
		feldMapping.setName("Bzr");
		feldMapping.setNameExtern("bzr");
		feldMapping.setNameXml("Bzr");
		feldMapping.setNameDb("BZR");
		feldMapping.setTyp("string");
		feldMapping.setLaenge(20);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(false);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
		feldMapping.setName("ErgebnisStatus");
		feldMapping.setNameExtern("ergebnis_status");
		feldMapping.setNameXml("ErgebnisStatus");
		feldMapping.setNameDb("ERGEBNIS_STATUS");
		feldMapping.setTyp("string");
		feldMapping.setLaenge(10);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(false);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
		feldMapping.setName("ErgebnisInt");
		feldMapping.setNameExtern("ergebnis_int");
		feldMapping.setNameXml("ErgebnisInt");
		feldMapping.setNameDb("ERGEBNIS_INT");
		feldMapping.setTyp("integer");
		feldMapping.setLaenge(11);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(false);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
		feldMapping.setName("Log");
		feldMapping.setNameExtern("log");
		feldMapping.setNameXml("Log");
		feldMapping.setNameDb("LOG");
		feldMapping.setTyp("text");
		// The text field also carries a length entry of 11, like the integer and date fields.
		feldMapping.setLaenge(11);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(false);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
		feldMapping.setName("SachbearbeiterID");
		feldMapping.setNameExtern("sachbearbeiter_id");
		feldMapping.setNameXml("SachbearbeiterID");
		feldMapping.setNameDb("SACHBEARBEITER_ID");
		// Unlike StatistikID, this integer field names no reference table in the job mapper. The
		// Konfiguration mapper, by contrast, links its SachbearbeiterID to a table.
		feldMapping.setTyp("integer");
		feldMapping.setLaenge(11);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(false);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

	}

}

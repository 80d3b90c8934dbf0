/*
 * Describes one melderkonto record as a bean whose String properties are read and written through
 * the inherited Bean field store, keyed by each column's external name. A single FeldMapper is
 * built on the first request and then shared by every instance. For each column it records the
 * internal, external, XML and database names, the type and length, the key and auto-increment
 * flags, the referenced table, internal and external visibility, and whether the column is to be
 * encrypted. Each getter/setter pair passes a key equal to the nameExtern of one mapping in
 * buildFeldMapper, so a new column needs an accessor pair and a mapping entry with the same key.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Every accessor returns or takes a plain String, whatever type the mapping declares for the
 * column, such as the integer MKTO_ID or the date DATUM; this class converts nothing itself.
 */
public class BeanMelderkonto extends Bean
{

	/**
	 * Shared by all instances and by static callers. It stays null until the first
	 * getFeldMapperStatic call, which is the only place that reads it and the only place that
	 * triggers its construction.
	 */
	private static FeldMapper feldMapper  = null;


	/**
	 * Returns the class-wide mapper rather than one per instance, so two beans of this class hand
	 * out the same FeldMapper object, and a change one caller makes to it is seen by all of them.
	 */
	public FeldMapper getFeldMapper()
	{
		return getFeldMapperStatic();
	}

	/**
	 * Synchronized on the class so that two threads arriving before the first build cannot both
	 * run buildFeldMapper; the second waits and then gets the finished mapper. Because
	 * buildFeldMapper assigns the field before adding any mappings, reading the field outside this
	 * lock could see a partly filled mapper.
	 */
	public synchronized static FeldMapper getFeldMapperStatic()
	{
		// The mapping table is built once per loaded class and reused on every later call.
		if (feldMapper == null)
		{
			buildFeldMapper();
		}

		return feldMapper;
	}

	public void setDataModel(DataModelInterface dataModelInterface, String prefix)
	{
		super.setDataModel(dataModelInterface, prefix);
	}

	/**
	 * Each accessor's key is the external name, not the database column. Here the key mkto_id
	 * selects the mapping whose column is MKTO_ID.
	 */
	public String getMktoID()
	{
		return getFeldValue("mkto_id");
	}
	public void setMktoID(String value)
	{
		setFeld("mkto_id", value);
	}

	public String getMeldungID()
	{
		return getFeldValue("meldung_id");
	}
	public void setMeldungID(String value)
	{
		setFeld("meldung_id", value);
	}

	public String getDatum()
	{
		return getFeldValue("datum");
	}
	public void setDatum(String value)
	{
		setFeld("datum", value);
	}

	public String getMeldeart()
	{
		return getFeldValue("meldeart");
	}
	public void setMeldeart(String value)
	{
		setFeld("meldeart", value);
	}

	public String getDatei()
	{
		return getFeldValue("datei");
	}
	public void setDatei(String value)
	{
		setFeld("datei", value);
	}

	public String getMelderID()
	{
		return getFeldValue("melder_id");
	}
	public void setMelderID(String value)
	{
		setFeld("melder_id", value);
	}

	public String getFirmenID()
	{
		return getFeldValue("firmen_id");
	}
	public void setFirmenID(String value)
	{
		setFeld("firmen_id", value);
	}

	public String getStatistikID()
	{
		return getFeldValue("statistik_id");
	}
	public void setStatistikID(String value)
	{
		setFeld("statistik_id", value);
	}

	public String getAmt()
	{
		return getFeldValue("amt");
	}
	public void setAmt(String value)
	{
		setFeld("amt", value);
	}

	/**
	 * qref_of and qref_int map to the 40-character columns QUELL_REFERENZ_OF and
	 * QUELL_REFERENZ_INT.
	 */
	public String getQuellReferenzOF()
	{
		return getFeldValue("qref_of");
	}
	public void setQuellReferenzOF(String value)
	{
		setFeld("qref_of", value);
	}

	public String getQuellReferenzInt()
	{
		return getFeldValue("qref_int");
	}
	public void setQuellReferenzInt(String value)
	{
		setFeld("qref_int", value);
	}

	public String getBzr()
	{
		return getFeldValue("bzr");
	}
	public void setBzr(String value)
	{
		setFeld("bzr", value);
	}

	/**
	 * transfer_ticket maps to a 32-character string column with no referenced table.
	 */
	public String getTransferTicket()
	{
		return getFeldValue("transfer_ticket");
	}
	public void setTransferTicket(String value)
	{
		setFeld("transfer_ticket", value);
	}

	/**
	 * mkf1 through mkf10 are ten 255-character string columns. The mapper marks all of them for
	 * encryption, hides them externally and keeps them visible internally.
	 */
	public String getMKF1()
	{
		return getFeldValue("mkf1");
	}
	public void setMKF1(String value)
	{
		setFeld("mkf1", value);
	}

	public String getMKF2()
	{
		return getFeldValue("mkf2");
	}
	public void setMKF2(String value)
	{
		setFeld("mkf2", value);
	}

	public String getMKF3()
	{
		return getFeldValue("mkf3");
	}
	public void setMKF3(String value)
	{
		setFeld("mkf3", value);
	}

	public String getMKF4()
	{
		return getFeldValue("mkf4");
	}
	public void setMKF4(String value)
	{
		setFeld("mkf4", value);
	}

	public String getMKF5()
	{
		return getFeldValue("mkf5");
	}
	public void setMKF5(String value)
	{
		setFeld("mkf5", value);
	}

	public String getMKF6()
	{
		return getFeldValue("mkf6");
	}
	public void setMKF6(String value)
	{
		setFeld("mkf6", value);
	}

	public String getMKF7()
	{
		return getFeldValue("mkf7");
	}
	public void setMKF7(String value)
	{
		setFeld("mkf7", value);
	}

	public String getMKF8()
	{
		return getFeldValue("mkf8");
	}
	public void setMKF8(String value)
	{
		setFeld("mkf8", value);
	}

	public String getMKF9()
	{
		return getFeldValue("mkf9");
	}
	public void setMKF9(String value)
	{
		setFeld("mkf9", value);
	}

	public String getMKF10()
	{
		return getFeldValue("mkf10");
	}
	public void setMKF10(String value)
	{
		setFeld("mkf10", value);
	}

	/**
	 * protokoll is a mediumblob column that the mapper assigns to the external table
	 * melderkonto_protokoll and flags for encryption. protokoll_pfad is a separate 255-character
	 * string column.
	 */
	public String getProtokoll()
	{
		return getFeldValue("protokoll");
	}
	public void setProtokoll(String value)
	{
		setFeld("protokoll", value);
	}

	public String getProtokollPfad()
	{
		return getFeldValue("protokoll_pfad");
	}
	public void setProtokollPfad(String value)
	{
		setFeld("protokoll_pfad", value);
	}

	/**
	 * daten is a mediumblob column routed to the external table melderkonto_daten. Unlike
	 * protokoll and archiv, it is not flagged for encryption, and it is hidden internally.
	 */
	public String getDaten()
	{
		return getFeldValue("daten");
	}
	public void setDaten(String value)
	{
		setFeld("daten", value);
	}

	public String getDateiPfad()
	{
		return getFeldValue("datei_pfad");
	}
	public void setDateiPfad(String value)
	{
		setFeld("datei_pfad", value);
	}

	/**
	 * The short key sb_id belongs to the mapping named SachbearbeiterID, database column
	 * SACHBEARBEITER_ID, which references the table Sachbearbeiter.
	 */
	public String getSachbearbeiterID()
	{
		return getFeldValue("sb_id");
	}
	public void setSachbearbeiterID(String value)
	{
		setFeld("sb_id", value);
	}

	public String getArchivStatus()
	{
		return getFeldValue("archiv_status");
	}
	public void setArchivStatus(String value)
	{
		setFeld("archiv_status", value);
	}

	/**
	 * archiv is the third mediumblob column; it is stored via melderkonto_archiv and flagged for
	 * encryption. archiv_status and archiv_pfad are ordinary string columns beside it.
	 */
	public String getArchiv()
	{
		return getFeldValue("archiv");
	}
	public void setArchiv(String value)
	{
		setFeld("archiv", value);
	}

	public String getArchivPfad()
	{
		return getFeldValue("archiv_pfad");
	}
	public void setArchivPfad(String value)
	{
		setFeld("archiv_pfad", value);
	}

	public String getStatus()
	{
		return getFeldValue("status");
	}
	public void setStatus(String value)
	{
		setFeld("status", value);
	}

	public String getZeitpunktEintrag()
	{
		return getFeldValue("zeitpunkt_eintrag");
	}
	public void setZeitpunktEintrag(String value)
	{
		setFeld("zeitpunkt_eintrag", value);
	}

	/**
	 * The key here is the shortened zp_export, while the database column is ZEITPUNKT_EXPORT; the
	 * other timestamp accessors use the full zeitpunkt_ prefix as their key.
	 */
	public String getZeitpunktExport()
	{
		return getFeldValue("zp_export");
	}
	public void setZeitpunktExport(String value)
	{
		setFeld("zp_export", value);
	}

	public String getZeitpunktAenderung()
	{
		return getFeldValue("zeitpunkt_aenderung");
	}
	public void setZeitpunktAenderung(String value)
	{
		setFeld("zeitpunkt_aenderung", value);
	}

	public String getZeitpunktWWW()
	{
		return getFeldValue("zeitpunkt_www");
	}
	public void setZeitpunktWWW(String value)
	{
		setFeld("zeitpunkt_www", value);
	}

	/**
	 * pruef_summe maps to a plain blob column that is visible only externally.
	 */
	public String getPruefSumme()
	{
		return getFeldValue("pruef_summe");
	}
	public void setPruefSumme(String value)
	{
		setFeld("pruef_summe", value);
	}


	/**
	 * Fills the shared mapper with one AdminFeldMapping per column, in a fixed order. Each entry
	 * carries Name (the accessor suffix), NameExtern (the getFeldValue/setFeld key), NameXml and
	 * NameDb (the column), then the type, length and flags. Its only caller is
	 * getFeldMapperStatic, under that method's lock and only while the field is null, so it runs
	 * at most once per loaded class.
	 */
	private static void buildFeldMapper()
	{
		// Assigned before any mapping is added, so every later addFeldMapping call fills the same
		// object that getFeldMapperStatic returns.
		feldMapper = new FeldMapper();

		// The name, the table melderkonto and the typ admin apply to the mapper as a whole;
		// everything after this is per column.
		feldMapper.setName("Melderkonto");	
		feldMapper.setTableName("melderkonto");
		feldMapper.setTyp("admin");

		// Reused for every column. Each block below creates a fresh AdminFeldMapping, calls the
		// same thirteen setters and adds the entry; the three mediumblob columns also call
		// setTableExtern. A new column is added by copying a block and changing its values.
		AdminFeldMapping map = null;

		map = new AdminFeldMapping();
		map.setName("MktoID");
		map.setNameExtern("mkto_id");
		map.setNameXml("MktoID");
		map.setNameDb("MKTO_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		// MktoID is the only entry with isKey set and the only one flagged auto-increment, which
		// makes MKTO_ID the sole key column in this mapper.
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(true);
		// Columns without a reference carry the literal text "null" as refTable, not a Java null
		// reference.
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("MeldungID");
		map.setNameExtern("meldung_id");
		map.setNameXml("MeldungID");
		map.setNameDb("MELDUNG_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// MeldungID references the table meldung. MelderID, FirmenID, StatistikID, Amt and
		// SachbearbeiterID below likewise name a referenced table; every other column uses the
		// text "null".
		map.setRefTable("meldung");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("Datum");
		map.setNameExtern("datum");
		map.setNameXml("Datum");
		map.setNameDb("DATUM");
		map.setTyp("date");
		// Date columns, like the blob columns further down, carry a length of 11, the same value
		// the integer columns use.
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("Meldeart");
		map.setNameExtern("meldeart");
		map.setNameXml("Meldeart");
		map.setNameDb("MELDEART");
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

		map = new AdminFeldMapping();
		map.setName("Datei");
		map.setNameExtern("datei");
		map.setNameXml("Datei");
		map.setNameDb("DATEI");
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

		map = new AdminFeldMapping();
		map.setName("Amt");
		map.setNameExtern("amt");
		map.setNameXml("Amt");
		map.setNameDb("AMT");
		map.setTyp("string");
		// Amt is the shortest string column, limited to two characters, and it references the
		// table amt.
		map.setLaenge(2);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("amt");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("QuellReferenzOF");
		map.setNameExtern("qref_of");
		map.setNameXml("QuellReferenzOF");
		map.setNameDb("QUELL_REFERENZ_OF");
		map.setTyp("string");
		map.setLaenge(40);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("QuellReferenzInt");
		map.setNameExtern("qref_int");
		map.setNameXml("QuellReferenzInt");
		map.setNameDb("QUELL_REFERENZ_INT");
		map.setTyp("string");
		map.setLaenge(40);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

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

		map = new AdminFeldMapping();
		map.setName("TransferTicket");
		map.setNameExtern("transfer_ticket");
		map.setNameXml("TransferTicket");
		map.setNameDb("TRANSFER_TICKET");
		map.setTyp("string");
		map.setLaenge(32);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("MKF1");
		map.setNameExtern("mkf1");
		map.setNameXml("MKF1");
		map.setNameDb("MKF1");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		// From MKF1 onward, each of the ten MKF columns is hidden externally and marked for
		// encryption, unlike the externally visible, unencrypted columns above.
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("MKF2");
		map.setNameExtern("mkf2");
		map.setNameXml("MKF2");
		map.setNameDb("MKF2");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("MKF3");
		map.setNameExtern("mkf3");
		map.setNameXml("MKF3");
		map.setNameDb("MKF3");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("MKF4");
		map.setNameExtern("mkf4");
		map.setNameXml("MKF4");
		map.setNameDb("MKF4");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("MKF5");
		map.setNameExtern("mkf5");
		map.setNameXml("MKF5");
		map.setNameDb("MKF5");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("MKF6");
		map.setNameExtern("mkf6");
		map.setNameXml("MKF6");
		map.setNameDb("MKF6");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("MKF7");
		map.setNameExtern("mkf7");
		map.setNameXml("MKF7");
		map.setNameDb("MKF7");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("MKF8");
		map.setNameExtern("mkf8");
		map.setNameXml("MKF8");
		map.setNameDb("MKF8");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("MKF9");
		map.setNameExtern("mkf9");
		map.setNameXml("MKF9");
		map.setNameDb("MKF9");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("MKF10");
		map.setNameExtern("mkf10");
		map.setNameXml("MKF10");
		map.setNameDb("MKF10");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("Protokoll");
		map.setNameExtern("protokoll");
		map.setNameXml("Protokoll");
		map.setNameDb("PROTOKOLL");
		// A mediumblob column also gets setTableExtern, which names the separate table
		// melderkonto_protokoll for this column's content.
		map.setTyp("mediumblob");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(true);
		map.setTableExtern("melderkonto_protokoll");
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("ProtokollPfad");
		map.setNameExtern("protokoll_pfad");
		map.setNameXml("ProtokollPfad");
		map.setNameDb("PROTOKOLL_PFAD");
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

		map = new AdminFeldMapping();
		map.setName("Daten");
		map.setNameExtern("daten");
		map.setNameXml("Daten");
		map.setNameDb("DATEN");
		map.setTyp("mediumblob");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		// Daten is the reverse of the MKF columns: it is hidden internally but visible externally,
		// and it is not flagged for encryption.
		map.setVisibleIntern(false);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		map.setTableExtern("melderkonto_daten");
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("DateiPfad");
		map.setNameExtern("datei_pfad");
		map.setNameXml("DateiPfad");
		// The database name DATEN_PFAD differs from the Name DateiPfad and from the key
		// datei_pfad, so a lookup by column must use this spelling.
		map.setNameDb("DATEN_PFAD");
		map.setTyp("string");
		map.setLaenge(255);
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
		map.setNameExtern("sb_id");
		map.setNameXml("SachbearbeiterID");
		map.setNameDb("SACHBEARBEITER_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// The referenced table is written Sachbearbeiter with a capital S, unlike the lower-case
		// names in the other references.
		map.setRefTable("Sachbearbeiter");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("ArchivStatus");
		map.setNameExtern("archiv_status");
		map.setNameXml("ArchivStatus");
		map.setNameDb("ARCHIV_STATUS");
		map.setTyp("string");
		map.setLaenge(25);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("Archiv");
		map.setNameExtern("archiv");
		map.setNameXml("Archiv");
		map.setNameDb("ARCHIV");
		map.setTyp("mediumblob");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		// Archiv is encrypted like Protokoll, whereas Daten, the other mediumblob column, is not.
		map.setToEncrypt(true);
		map.setTableExtern("melderkonto_archiv");
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("ArchivPfad");
		map.setNameExtern("archiv_pfad");
		map.setNameXml("ArchivPfad");
		map.setNameDb("ARCHIV_PFAD");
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

		map = new AdminFeldMapping();
		map.setName("Status");
		map.setNameExtern("status");
		map.setNameXml("Status");
		map.setNameDb("STATUS");
		map.setTyp("string");
		map.setLaenge(10);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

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
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("ZeitpunktExport");
		map.setNameExtern("zp_export");
		map.setNameXml("ZeitpunktExport");
		map.setNameDb("ZEITPUNKT_EXPORT");
		map.setTyp("date");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		// ZeitpunktExport and ZeitpunktWWW are the two date columns hidden externally;
		// ZeitpunktEintrag and ZeitpunktAenderung stay visible on both sides.
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("ZeitpunktAenderung");
		map.setNameExtern("zeitpunkt_aenderung");
		map.setNameXml("ZeitpunktAenderung");
		map.setNameDb("ZEITPUNKT_AENDERUNG");
		map.setTyp("date");
		map.setLaenge(11);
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
		map.setLaenge(11);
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
		// PruefSumme is typed blob rather than mediumblob and, unlike the three mediumblob
		// columns, gets no setTableExtern call.
		map.setTyp("blob");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		// Hidden internally and visible externally, the same visibility as Daten and DateiPfad.
		map.setVisibleIntern(false);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

	}
}

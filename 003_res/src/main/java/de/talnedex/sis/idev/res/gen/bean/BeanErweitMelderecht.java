package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Bean 'BeanErweitMelderecht'.
 */
public class BeanErweitMelderecht extends Bean {
	/** Mapping fuer Zugriff auf die Feldeigenschaften. */
	private static FeldMapper feldMapper = null;

	/**
	 * Created once in the constructor and never reassigned, so getAenderung never returns null;
	 * setDataModel only rebinds it to a new data model.
	 */
	private BeanAenderung Aenderung = null;
	/**
	 * Stays null until setDataModel runs, so getStatistiken returns null for a bean that has not
	 * yet been bound to a data model.
	 */
	private BeanStatistiken[] Statistiken = null;

	/** Konstruktor. */
	public BeanErweitMelderecht() {
		Aenderung = new BeanAenderung();
	}

	/**
	 * Liefert das Mapping der Eigenschaften dieses Beans.
	 * @see de.talnedex.sis.idev.res.data.bean.Bean#getFeldMapper()
	 */
	@Override
	public FeldMapper getFeldMapper() {
		// Every instance shares the one static mapping, so changing the mapping affects all
		// ErweitMelderecht beans at once.
		return getFeldMapperStatic();
	}

	/**
	 * Liefert das Mapping der Eigenschaften dieses Beans.
	 * @return Mapping der Bean-Eigenschaften
	 */
	public static synchronized FeldMapper getFeldMapperStatic() {
		// The check runs under the class lock, so concurrent first callers build the mapping once
		// and no caller sees a half-filled mapper.
		if (feldMapper == null)
			buildFeldMapper();
		return feldMapper;
	}

	/**
	 * Setzt das Datenmodell, auch fuer die Unter-Beans.
	 * @see de.talnedex.sis.idev.res.data.bean.Bean#setDataModel(DataModelInterface, String)
	 */
	@Override
	public void setDataModel(DataModelInterface dataModelInterface, String prefix) {
		// The parent call runs first so this bean is bound before its sub-beans; the sub-beans
		// then receive prefixes derived from the same prefix.
		super.setDataModel(dataModelInterface, prefix);
		// The sub-bean prefix comes from the external name "aenderung", which must match the
		// external name of the Aenderung mapping in buildFeldMapper.
		Aenderung.setDataModel(dataModelInterface, this.createPrefix(prefix, "aenderung"));
		// Replaces the whole array on every call, so arrays fetched earlier through getStatistiken
		// no longer reflect the current data model.
		Statistiken = (BeanStatistiken[]) erstellenSubBeans("statistiken", BeanStatistiken.class, new BeanStatistiken[] {});
	}

	// Liste aller Getter und Setter fuer Eigenschaften dieses Beans

	/**
	 * Liefert den Feldinhalt.
	 * @return Feldinhalt
	 */
	public String getKennung() {
		return (getFeldValue("kennung"));
	}

	/**
	 * Setzt den Feldinhalt.
	 * @param a_value wert, der gesetzt werden soll
	 */
	public void setKennung(String a_value) {
		setFeld("kennung", a_value);
	}

	/**
	 * Liefert den Feldinhalt.
	 * @return Feldinhalt
	 */
	public String getMelderechtBzr() {
		return (getFeldValue("melderecht_bzr"));
	}

	/**
	 * Setzt den Feldinhalt.
	 * @param a_value wert, der gesetzt werden soll
	 */
	public void setMelderechtBzr(String a_value) {
		setFeld("melderecht_bzr", a_value);
	}

	/**
	 * Liefert den Feldinhalt.
	 * @return Feldinhalt
	 */
	public String getBzrFormatAnweisung() {
		return (getFeldValue("bzr_format_anweisung"));
	}

	/**
	 * Setzt den Feldinhalt.
	 * @param a_value wert, der gesetzt werden soll
	 */
	public void setBzrFormatAnweisung(String a_value) {
		setFeld("bzr_format_anweisung", a_value);
	}

	/**
	 * Liefert den Feldinhalt.
	 * @return Feldinhalt
	 */
	public String getAmtBezeichnung() {
		return (getFeldValue("amt_bezeichnung"));
	}

	/**
	 * Setzt den Feldinhalt.
	 * @param a_value wert, der gesetzt werden soll
	 */
	public void setAmtBezeichnung(String a_value) {
		setFeld("amt_bezeichnung", a_value);
	}

	/**
	 * Liefert den Feldinhalt.
	 * @return Feldinhalt
	 */
	public String getFirmenName() {
		return (getFeldValue("firmen_name"));
	}

	/**
	 * Setzt den Feldinhalt.
	 * @param a_value wert, der gesetzt werden soll
	 */
	public void setFirmenName(String a_value) {
		setFeld("firmen_name", a_value);
	}

	/**
	 * Liefert das Bean.
	 * @return Bean
	 */
	public BeanAenderung getAenderung() {
		return (this.Aenderung);
	}

	/**
	 * Liefert das Bean.
	 * @return Bean
	 */
	public BeanStatistiken[] getStatistiken() {
		return (this.Statistiken);
	}

	/** Erstellt das Mapping fuer Zugriff auf die Feldeigenschaften. */
	private static void buildFeldMapper() {
		AdminFeldMapping map = null;

		// The field is assigned before any mapping is added, so the same thread sees a partly
		// filled mapper if it re-enters getFeldMapperStatic during the build.
		feldMapper = new FeldMapper();
		feldMapper.setName("ErweitMelderecht");
		feldMapper.setTableName("aenderung");
		// A virtual mapper with no database column names; each field below uses the string "null"
		// as its column and reference table.
		feldMapper.setTyp("virtual");

		map = new AdminFeldMapping();
		map.setName("Kennung");
		// The external name is the key the getters and setters pass to getFeldValue and setFeld,
		// so renaming it here also requires changing the accessors.
		map.setNameExtern("kennung");
		map.setNameXml("Kennung");
		map.setNameDb("null");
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
		map.setName("MelderechtBzr");
		map.setNameExtern("melderecht_bzr");
		map.setNameXml("MelderechtBzr");
		map.setNameDb("null");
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
		map.setName("BzrFormatAnweisung");
		map.setNameExtern("bzr_format_anweisung");
		map.setNameXml("BzrFormatAnweisung");
		map.setNameDb("null");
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
		map.setName("AmtBezeichnung");
		map.setNameExtern("amt_bezeichnung");
		map.setNameXml("AmtBezeichnung");
		map.setNameDb("null");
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
		map.setName("FirmenName");
		map.setNameExtern("firmen_name");
		map.setNameXml("FirmenName");
		map.setNameDb("null");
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
		map.setName("Aenderung");
		map.setNameExtern("aenderung");
		map.setNameXml("Aenderung");
		map.setNameDb("null");
		map.setTyp("structure");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		// Building this mapping also triggers the static mapping build of BeanAenderung, which
		// takes that class's own lock while this class's lock is held.
		map.setSubFeldMapper(BeanAenderung.getFeldMapperStatic());
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("Statistiken");
		map.setNameExtern("statistiken");
		map.setNameXml("Statistiken");
		map.setNameDb("null");
		map.setTyp("structure");
		map.setLaenge(11);
		// Declares the structure as repeating, matching the array that setDataModel creates
		// through erstellenSubBeans.
		map.setDimension(new int[] { 0 });
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		// Same nesting as for Aenderung, but for the repeated statistics entries.
		map.setSubFeldMapper(BeanStatistiken.getFeldMapperStatic());
		feldMapper.addFeldMapping(map);

	}

}

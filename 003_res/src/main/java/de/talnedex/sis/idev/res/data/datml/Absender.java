package de.talnedex.sis.idev.res.data.datml;

import de.talnedex.sis.xml.XmlUtil;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;
import de.talnedex.sis.idev.res.gen.bean.BeanAdressen;
import de.talnedex.sis.idev.res.gen.bean.BeanAnsprechpartner;
import de.talnedex.sis.idev.res.gen.bean.BeanFirmen;
import de.talnedex.sis.idev.res.gen.bean.BeanMelderadresse;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

/**
 * Klasse zum Aufbereiten eines Absenders / meldende Einheit zur DatML-XML-Ausgabe.
 */
public class Absender {

	// Spezielle Attribute
	public static final String BERICHTSPF_KENNUNG_KLASSE = "FACHID";

	public static final String ABSENDER_BERECHTIGUNG_KLASSE = "MELDID";

	public static final String HMM_NAME_QUELLREF = "BerichtseinheitID";

	public static final String HMM_NAME_QUELLREF_INT = "BerichtseinheitIDIntern";

	// Variablen
	private LoggerIfc log =  Logger.getInstance().getLogger(Absender.class);

	private BeanMelderadresse beanMelderAdresse = null;

	private boolean closeAbsender = true;

	private boolean isKorrektur = false;

	private boolean isAbsender = true;

	/**
	 * PLZ der Adresse, für die Korrektur-Aufs.
	 */
	private String adressPlz;

	/**
	 * Ort der Adresse, für die Korrektur-Aufs.
	 */
	private String adressOrt;

	/**
	 * PLZ im Feld URS6, für die Korrektur-Aufs.
	 */
	private String adresseURS6;

	/**
	 * Ort im Feld URS7, für die Korrektur-Aufs.
	 */
	private String adresseURS7;

	/**
	 * Nachname des Ansprechpartners, für die Korrektur-Aufs.
	 */
	private String ansprNachname = null;
	
	/**
	 * This field is public and can also be set directly. When true, the internal ID elements
	 * firmenId, adressenId and ansprechpartnerId are left out.
	 */
	public boolean generateValidDatMLRaw = false;
	
	/**
	 * Setzt das Flag, dass die Sender-Aufbereitung für einen Absender oder
	 * einen Berichtspflichtigen erfolgt.
	 *
	 * @param isAbsender
	 *            <code>true</code>, wenn es sich um den Absender handelt, sonst
	 *            <code>false</code>
	 */
	public void setIsAbsender(boolean isAbsender) {
		this.isAbsender = isAbsender;
	}
	
	public void setGenerateValidDatMLRaw(boolean generateValidDatMLRaw) {
		this.generateValidDatMLRaw = generateValidDatMLRaw;
	}

	/**
	 * @param satz
	 *            zugrundeliegender Datensatz
	 * @param close
	 *            schliesse den 'absender'-Tag, wenn <code>true</code>
	 * @param isKorrektur
	 *            erzeuge Korrekturinformation mit, wenn <code>true</code>
	 */
	public Absender(DataModelInterface satz, boolean close, boolean isKorrektur) {
		closeAbsender = close;
		this.isKorrektur = isKorrektur;
		// With a null record no melder address is set, and only the surrounding frame tags are
		// produced.
		if (satz != null) {
			beanMelderAdresse = new BeanMelderadresse();
			beanMelderAdresse.setDataModel(satz, "");
		}
	}

	public Absender(DataModelInterface satz, boolean close,
			boolean isKorrektur, boolean isAbsender) {
		this(satz, close, isKorrektur);
		// This is applied after the delegated constructor call, so it overrides the default of
		// true.
		this.isAbsender = isAbsender;
	}

	/**
	 * Erzeugt den gesamten Absenderblock.
	 *
	 * @param vorschub
	 *            Einrueckung fuer die erzeugten Zeilen
	 * @param melderKennung
	 *            feste Melderkennung, die vorangestellt wird
	 * @param melderId
	 *            Meldeberechtigung des Melders, die vorangestellt wird
	 * @return Datenstring DatML
	 * @exception NoSuchFieldException
	 */
	public StringBuffer getDatMLSender(String vorschub, String melderKennung,
			String melderId, String firmenQuellrefOf)
			throws NoSuchFieldException {
		StringBuffer datMLBuffer = new StringBuffer();
		appendDatMLSender(vorschub, datMLBuffer, melderKennung, melderId,
				firmenQuellrefOf);
		return datMLBuffer;
	}

	/**
	 * Same as the four-argument variant, with no firm source reference.
	 */
	public StringBuffer getDatMLSender(String vorschub, String melderKennung,
			String melderId) throws NoSuchFieldException {
		return getDatMLSender(vorschub, melderKennung, melderId, null);
	}

	/**
	 * Erzeugt den gesamten Absenderblock DatML-faehig.
	 *
	 * @param vorschub
	 *            Einrueckung fuer die erzeugten Zeilen
	 * @param melderKennung
	 *            feste Melderkennung, die vorangestellt wird
	 * @param melderId
	 *            Meldeberechtigung des Melders, die vorangestellt wird
	 * @exception NoSuchFieldException
	 */
	private void appendDatMLSender(String vorschub, StringBuffer datMLBuffer,
			String melderKennung, String melderId, String firmenQuellrefOf)
			throws NoSuchFieldException {

		// With no target buffer there is nothing to write, so the call does nothing.
		if (datMLBuffer == null) {
			return;
		}

		if (vorschub == null) {
			vorschub = "";
		}

		BeanFirmen firmenBean = null;

		BeanAdressen adresseBean = null;

		BeanAnsprechpartner ansprechBean = null;

		// Unterscheidung: PROSIT oder URS?
		boolean isUrsAdresse = false;

		// The bean getters are assumed to return non-null values: adresseBean is dereferenced
		// without a check when reading the source reference type.
		if (beanMelderAdresse != null) {
			firmenBean = beanMelderAdresse.getFirma();
			adresseBean = beanMelderAdresse.getAdresse();
			ansprechBean = beanMelderAdresse.getAnsprechpartner();

			// Testen, ob URS-Adresse vorhanden ist
			String quellrefTyp = adresseBean.getQuellReferenzTyp();
			// A source reference type of "urs", compared case-insensitively, switches identity and
			// address output to the URS fields URS1 to URS7.
			isUrsAdresse = quellrefTyp != null
					&& quellrefTyp.equalsIgnoreCase("urs");
		}

		if (!isKorrektur) {
			if (isAbsender) { // Melder oder Berichtspflichtiger
				datMLBuffer.append(vorschub).append("<absender>\n");
				// A null melderKennung yields an empty kennung element rather than the text
				// "null".
				if (melderKennung == null) { // Defaulteinstellung
					melderKennung = "";
				}
				// starte mit festem Kennungsbeginn
				datMLBuffer.append(vorschub).append("  <kennung klasse=\"")
						.append(ABSENDER_BERECHTIGUNG_KLASSE).append("\">");
				datMLBuffer.append(XmlUtil.encode(melderKennung)).append(
						"</kennung>\n");
			} else {
				// A berichtspflichtiger without a firm is logged and aborted, leaving datMLBuffer
				// unchanged, so no closing tag follows either.
				if (firmenBean == null) {
					log.error("Fehler beim Schreiben des Berichtspflichtigen - keine FirmenBean");
					return;
				}
				datMLBuffer.append(vorschub).append(
						"<berichtspflichtiger>\n");
				// starte mit Kennungsbeginn
				datMLBuffer.append(vorschub).append("  <kennung klasse=\"")
						.append(ABSENDER_BERECHTIGUNG_KLASSE).append("\">");
				
				// The kennung element is written empty here, whereas the absender branch fills it
				// with melderKennung.
				datMLBuffer.append("</kennung>\n");
			}
		} else {
			// In correction mode no absender or berichtspflichtiger tag is opened here. Only the
			// korrektur wrapper is written, and every nested line is then indented three more
			// spaces.
			datMLBuffer.append('\n').append(vorschub).append(
					"  <korrektur>\n");
			vorschub += "   ";
		}

		// Wenn leerer Datensatz, schreibe keine Daten!

		if ((adresseBean != null || firmenBean != null)) {

			datMLBuffer.append(vorschub).append("  <identifikation>\n");

			// Both helpers receive the indentation plus four spaces, which places them inside
			// identifikation.
			if (!isUrsAdresse) {
				appendDatMLIdentitaet("    " + vorschub, datMLBuffer,
						firmenBean, adresseBean);
				appendDatMLAdresse("    " + vorschub, datMLBuffer, adresseBean);
			} else {
				appendDatMLIdentitaetUrs("    " + vorschub, datMLBuffer,
						firmenBean, adresseBean);
				appendDatMLAdresseUrs("    " + vorschub, datMLBuffer,
						adresseBean);
			}

			datMLBuffer.append(vorschub).append("  </identifikation>\n");
		}

		if (ansprechBean != null) {
			// The contact block sits outside identifikation and is indented by only two extra
			// spaces.
			appendDatMLKontakt("  " + vorschub, datMLBuffer, ansprechBean);
		}

		if (isKorrektur) {
			// Undoes the three extra spaces added after the opening korrektur tag, so the closing
			// korrektur tag and the closing absender tag line up with the openings again. This
			// assumes vorschub was not changed by any other step in between.
			vorschub = vorschub.substring(0, vorschub.length() - 3);
			datMLBuffer.append(vorschub).append("  </korrektur>\n").append(
					'\n');
		}

		// The closing tag depends on isAbsender, not on isKorrektur. In correction mode with
		// close=true, a closing tag is written even though this call opened none, so the caller
		// has to supply the matching opening tag.
		if (closeAbsender) {
			if (isAbsender) {
				datMLBuffer.append(vorschub).append("</absender>\n\n");
			} else {
				datMLBuffer.append(vorschub).append(
						"</berichtspflichtiger>\n\n");
			}
		}

	}

	/**
	 * Erzeugt den DatML-Block fuer die Identitaet laut DatML-DTD
	 *
	 * @param vorschub
	 *            Einrueckung fuer die erzeugten Zeilen
	 * @param firmenBean
	 *            Firmendaten-Bean
	 * @param adresseBean
	 *            Adressen-Bean fuer gewuenschtes Adressenobjekt
	 */
	private void appendDatMLIdentitaet(String vorschub, StringBuffer datMLBuffer,
			BeanFirmen firmenBean, BeanAdressen adresseBean) throws NoSuchFieldException{

		if (vorschub == null) {
			vorschub = "";
		}

		String value = null;

		StringBuffer orgaBuffer = null; // erst bei Bedarf vorbereiten

		// TEIL: Organisationsdaten (PROSIT-BiStA)
		if (firmenBean != null) {

			value = firmenBean.getFirmenID();

			boolean istLeereFirma = true;
			// Without a FirmenID no organisation part is produced at all, even when a name is
			// present.
			if (value != null && value.length() > 0) {
				orgaBuffer = new StringBuffer();
				// In generateValidDatMLRaw mode the internal firmenId element is suppressed. The
				// FirmenID still acts as the gate for the organisation part.
				if ( !generateValidDatMLRaw) {
					orgaBuffer.append(vorschub).append(
							"    <firmenId>");
					orgaBuffer.append(XmlUtil.encode(value)).append(
							"</firmenId>\n");
				}
				String name = firmenBean.getName();
				if (name != null && name.length() > 0) {
					orgaBuffer.append(vorschub).append("    <name>");
					orgaBuffer.append(XmlUtil.encode(name)).append("</name>\n");
					istLeereFirma = false;
				} else {
					orgaBuffer.append(vorschub).append("    <name/>\n");
				}
				value = firmenBean.getNameErgaenzung();
				if (value != null && value.length() > 0) {
					orgaBuffer.append(vorschub).append("    <zusatz>");
					orgaBuffer.append(XmlUtil.encode(value)).append(
							"</zusatz>\n");
					istLeereFirma = false;
				}
				// An organisation that has only an ID and no name or addition is discarded
				// completely.
				if (istLeereFirma) {
					orgaBuffer = null;
				}
			}
		}

		// TEIL: Personendaten (PROSIT-BiStA)

		StringBuffer personBuffer = null;

		// Falls es sich um Person handelt bzw. Organisation und Person
		boolean usePerson = false;

		if (adresseBean != null) {

			personBuffer = new StringBuffer();

			boolean istLeerePerson = true;

			// Anrede
			value = adresseBean.getAnrede();
			if (value != null && value.length() > 0) {
				personBuffer.append(vorschub).append("    <anrede>");
				personBuffer.append(XmlUtil.encode(value)).append("</anrede>\n");
				istLeerePerson = false;
			}

			value = adresseBean.getName();
			if (value != null && value.length() > 0) {
				personBuffer.append(vorschub).append("    <nachname>");
				usePerson = true;
				personBuffer.append(XmlUtil.encode(value)).append(
						"</nachname>\n");
				istLeerePerson = false;
			} else {
				// This line has no trailing newline, so the next element follows directly on the
				// same line.
				personBuffer.append(vorschub).append("    <nachname/>");
			}
			value = adresseBean.getNameErgaenzung();
			if (value != null && value.length() > 0) {
				usePerson = true;
				personBuffer.append(vorschub).append("    <zusatz>");
				personBuffer.append(XmlUtil.encode(value)).append(
						"</zusatz>\n");
				istLeerePerson = false;
			}
			if (istLeerePerson) { // wurde kein Attribut gefuellt?
				personBuffer = null;
			}
		}

		// TEIL: Ausgabe:

		if (((orgaBuffer == null) || (orgaBuffer.length() <= 0))
				&& ((personBuffer == null) || (personBuffer.length() <= 0))) {
			datMLBuffer.append(vorschub).append("<identitaet/>\n");

		} else { // nur wenn es sich um Firma oder Person handelt, schreibe
			datMLBuffer.append(vorschub).append("<identitaet>\n");

			// Organisation
			if ((orgaBuffer != null) && (orgaBuffer.length() > 0)) {
				datMLBuffer.append(vorschub).append("  <organisation>\n");
				datMLBuffer.append(orgaBuffer);
				datMLBuffer.append(vorschub).append("  </organisation>\n");
			}

			// Person
			if (usePerson && (personBuffer != null) && (personBuffer.length() > 0)) {
				datMLBuffer.append(vorschub).append("  <person>\n");
				datMLBuffer.append(personBuffer);
				datMLBuffer.append(vorschub).append("  </person>\n");
			}

			datMLBuffer.append(vorschub).append("</identitaet>\n");
		}

	}

	/**
	 * Erzeugt den DatML-Block fuer die Identitaet (URS) laut DatML-DTD
	 *
	 * @param vorschub
	 *            Einrueckung fuer die erzeugten Zeilen
	 * @param datMLBuffer
	 *            Puffer zum Aufbau der Absenderstruktur
	 * @param firmenBean
	 *            Firmendaten-Bean, mit ID !!!
	 * @param adresseBean
	 *            Adressen-Bean fuer gewuenschtes Adressenobjekt
	 */
	private void appendDatMLIdentitaetUrs(String vorschub, StringBuffer datMLBuffer,
			BeanFirmen firmenBean, BeanAdressen adresseBean) throws NoSuchFieldException {

		if (vorschub == null) {
			vorschub = "";
		}

		StringBuffer orgaBuffer = null; // erst bei Bedarf vorbereiten
		// TEIL: Organisationsdaten

		if (adresseBean != null) {

			String value = null;
			if (firmenBean != null) {
				value = firmenBean.getFirmenID();
			}
			boolean istLeereFirma = true;
			// An organisation is produced only when the firm has a non-empty FirmenID. Without
			// one, the URS name lines are ignored and the output is an empty identitaet.
			if (value != null && value.length() > 0) {
				orgaBuffer = new StringBuffer();
				if ( !generateValidDatMLRaw) {
					orgaBuffer.append(vorschub).append(
							"    <firmenId>");
					orgaBuffer.append(XmlUtil.encode(value)).append(
							"</firmenId>\n");
				}
				String urs1 = adresseBean.getURS1();
				String urs2 = adresseBean.getURS2();
				int laenge1 = 0;
				int laenge2 = 0;
				if (urs1 != null) {
					laenge1 = urs1.length();
				}
				if (urs2 != null) {
					laenge2 = urs2.length();
				}
				if (laenge1 > 0 || laenge2 > 0) {
					orgaBuffer.append(vorschub).append(
							"    <name html-name=\"URS\" zeilennummer=\"");
					StringBuffer valueBuffer = new StringBuffer();
					if (laenge1 > 0) { // URS1
						orgaBuffer.append("1,").append(laenge1);
						valueBuffer.append(
								XmlUtil.encode(adresseBean.getURS1()));
					}
					if (laenge2 > 0) { // URS2
						if (laenge1 > 0) {
							orgaBuffer.append(' ');
							valueBuffer.append(' ');
						}
						orgaBuffer.append("2,").append(laenge2);
						valueBuffer.append(
								XmlUtil.encode(adresseBean
										.getURS2()));
					}
					orgaBuffer.append("\">").append(valueBuffer.toString());
					orgaBuffer.append("</name>\n");
					istLeereFirma = false;
				} else {
					orgaBuffer.append(vorschub).append(
							"    <name/>\n");
				}
				// Zusatzinformation aus URS3 und URS4
				urs1 = adresseBean.getURS3();
				urs2 = adresseBean.getURS4();
				laenge1 = 0;
				laenge2 = 0;
				if (urs1 != null) {
					laenge1 = urs1.length();
				}
				if (urs2 != null) {
					laenge2 = urs2.length();
				}
				if (laenge1 > 0 || laenge2 > 0) {
					orgaBuffer.append(vorschub).append(
							"    <zusatz html-name=\"URS\"" +

							" zeilennummer=\"");
					StringBuffer valueBuffer = new StringBuffer();
					if (laenge1 > 0) { // URS 3
						// The pair format is the same as for the name: URS3 of length 4 together
						// with URS4 of length 2 gives "3,4 4,2".
						orgaBuffer.append("3,").append(laenge1);
						valueBuffer.append(
								XmlUtil.encode(adresseBean.getURS3()));
					}
					if (laenge2 > 0) { // URS 4
						if (laenge1 > 0) {
							orgaBuffer.append(' ');
							valueBuffer.append(' ');
						}
						orgaBuffer.append("4,").append(laenge2);
						valueBuffer.append(
								XmlUtil.encode(adresseBean.getURS4()));
					}
					orgaBuffer.append("\">").append(valueBuffer.toString());
					orgaBuffer.append("</zusatz>\n");
					istLeereFirma = false;
				}
				if (istLeereFirma) {
					orgaBuffer = null;
				}
			}
		}
		// TEIL: Ausgabe:

		if ((orgaBuffer == null) || (orgaBuffer.length() <= 0)) {
			datMLBuffer.append(vorschub).append("<identitaet/>\n");

		} else { // nur wenn es sich um eine Firma handelt, schreibe
			datMLBuffer.append(vorschub).append("<identitaet>\n");

			// Organisation
			if ((orgaBuffer != null) && (orgaBuffer.length() > 0)) {
				datMLBuffer.append(vorschub).append("  <organisation>\n");
				datMLBuffer.append(orgaBuffer);
				datMLBuffer.append(vorschub).append("  </organisation>\n");
			}

			datMLBuffer.append(vorschub).append("</identitaet>\n");
		}

	}

	/**
	 * Erzeugt den DatML-Block fuer die Adresse laut DatML-DTD
	 *
	 * @param vorschub
	 *            Einrueckung fuer die erzeugten Zeilen
	 * @param adresseBean
	 *            Adressen-Bean
	 */
	private void appendDatMLAdresse(String vorschub, StringBuffer datMLBuffer,
			BeanAdressen adresseBean) throws NoSuchFieldException {

		if (vorschub == null) {
			vorschub = "";
		}

		// Bei Korrektur werden PLZ und Ort ggf. nachträglich ergänzt
		String plz = adresseBean.getPostleitzahl();
		String ort = adresseBean.getOrt();

		// Outside correction mode the block is written only when both PLZ and Ort are non-empty.
		// In correction mode it is always built but only appended if hatWerte is set.
		if (isKorrektur || (plz != null && ort != null && ort.length() > 0
				&& plz.length() > 0)) {
			StringBuffer adresseBuffer = new StringBuffer();
			boolean hatWerte = false;
			adresseBuffer.append(vorschub).append("<adresse>\n");

			// Adressenverweis ID
			String value = adresseBean.getAdressenID();
			if (value != null && value.length() > 0) {
				if ( !generateValidDatMLRaw) {
					adresseBuffer.append(vorschub).append(
							"  <adressenId>");
					adresseBuffer.append(XmlUtil.encode(value))
							.append("</adressenId>\n");
				}
			}

			// Strasse
			value = adresseBean.getStrasse();
			if (value != null && value.length() > 0) {
				adresseBuffer.append(vorschub).append("  <strasse>");
				adresseBuffer.append(XmlUtil.encode(value))
						.append("</strasse>\n");
				hatWerte = true;
			}
			// Hausnr.
			value = adresseBean.getHausnummer();
			if (value != null && value.length() > 0) {
				adresseBuffer.append(vorschub).append(
						"  <hausnummer>");
				adresseBuffer.append(XmlUtil.encode(value)).append(
						"</hausnummer>\n");
				hatWerte = true;
			}
			// Postfach
			value = adresseBean.getPostfach();
			if (value != null && value.length() > 0) {
				adresseBuffer.append(vorschub).append("  <postfach>");
				adresseBuffer.append(XmlUtil.encode(value)).append(
						"</postfach>\n");
				hatWerte = true;
			}
			// Postfach PLZ
			value = adresseBean.getPostfachPLZ();
			if (value != null && value.length() > 0) {
				adresseBuffer.append(vorschub).append(
						"  <postfachleitzahl>");
				adresseBuffer.append(XmlUtil.encode(value)).append(
						"</postfachleitzahl>\n");
				hatWerte = true;
			}
			// Postfach Ort
			value = adresseBean.getPostfachOrt();
			if (value != null && value.length() > 0) {
				adresseBuffer.append(vorschub).append(
						"  <postfachort>");
				adresseBuffer.append(XmlUtil.encode(value)).append(
						"</postfachort>\n");
				hatWerte = true;
			}

			// Postleitzahl & Ort

			if ((plz != null && plz.length() > 0)
					|| (ort != null && ort.length() > 0)) {
				// PLZ and Ort count as data only when they come from the bean. Values filled in
				// from adressPlz or adressOrt below never set hatWerte, so a correction made up of
				// fallbacks alone is dropped.
				hatWerte = true;
			}

			// nachträgliche Korrektur
			if (isKorrektur && (plz == null || plz.length() < 1)) {
				plz = adressPlz;
			}

			// Nachträgliche Korrektur
			if (isKorrektur && (ort == null || ort.length() < 1)) {
				ort = adressOrt;
			}

			// plz and ort are encoded even when they are null or empty. This happens in correction
			// mode when neither the bean nor the fallback field supplies a value.
			adresseBuffer.append(vorschub).append("  <postleitzahl>");
			adresseBuffer.append(XmlUtil.encode(plz)).append(
					"</postleitzahl>\n");
			adresseBuffer.append(vorschub).append("  <ort>");
			adresseBuffer.append(XmlUtil.encode(ort)).append("</ort>\n");

			// Land
			value = adresseBean.getLand();
			if (value != null && value.length() > 0) {
				adresseBuffer.append(vorschub).append("  <land>");
				adresseBuffer.append(XmlUtil.encode(value))
						.append("</land>\n");
				hatWerte = true;
			}

			adresseBuffer.append(vorschub).append("</adresse>\n");
			if ( !isKorrektur) {
				datMLBuffer.append(adresseBuffer.toString());
			} else { // bei Korrektur prüfen, ob es wirklich Werte zum
				// schreiben gibt
				if (hatWerte) {
					datMLBuffer.append(adresseBuffer.toString());
				}
			}
		}

	}

	/**
	 * Erzeugt den DatML-Block fuer die Adresse (URS) laut DatML-DTD
	 *
	 * @param vorschub
	 *            Einrueckung fuer die erzeugten Zeilen
	 * @param adresseBean
	 *            Adressen-Bean
	 */
	private void appendDatMLAdresseUrs(String vorschub, StringBuffer datMLBuffer,
			BeanAdressen adresseBean) throws NoSuchFieldException {

		if (vorschub == null) {
			vorschub = "";
		}

		String urs5 = adresseBean.getURS5();
		String urs6 = adresseBean.getURS6();
		String urs7 = adresseBean.getURS7();

		// This gate mirrors appendDatMLAdresse, with URS6 standing for the postal code and URS7
		// for the town.
		if (isKorrektur || (urs6 != null && urs7 != null && urs7.length() > 0
				&& urs6.length() > 0)) {
			StringBuffer adresseBuffer = new StringBuffer();
			boolean hatWerte = false;
			adresseBuffer.append(vorschub).append("<adresse>\n");

			// Adressenverweis ID
			String value = adresseBean.getAdressenID();
			if (value != null && value.length() > 0) {
				if ( !generateValidDatMLRaw) {
					adresseBuffer.append(vorschub).append(
							"  <adressenId>");
					adresseBuffer.append(XmlUtil.encode(value))
							.append("</adressenId>\n");
				}
			}

			if (urs5 != null && urs5.length() > 0) {
				adresseBuffer.append(vorschub).append(
						"  <strasse html-name=\"URS\" " +

						"zeilennummer=\"5," + urs5.length() + "\">");
				adresseBuffer.append(XmlUtil.encode(adresseBean.getURS5()))
						.append("</strasse>\n");
				hatWerte = true;
			}

			// Postleitzahl & Ort
			if ((urs6 != null && urs6.length() > 0)
					|| (urs7 != null && urs7.length() > 0)) {
				// As in the non-URS address, only the bean's own URS6 and URS7 values set
				// hatWerte. The correction fallbacks assigned below do not.
				hatWerte = true;
			}

			// nachträgliche Korrektur
			if (isKorrektur && (urs6 == null || urs6.length() < 1)) {
				urs6 = adresseURS6;
			}

			// Nachträgliche Korrektur
			if (isKorrektur && (urs7 == null || urs7.length() < 1)) {
				urs7 = adresseURS7;
			}

			adresseBuffer.append(vorschub).append("  <postleitzahl");
			if (urs6 != null && urs6.length() > 0) {
				// vorschub is appended inside the start tag, between the element name and the
				// html-name attribute. The indentation therefore ends up as whitespace within the
				// tag itself.
				adresseBuffer
						.append(vorschub)
						.append(
								" html-name=\"URS\" " +

								"zeilennummer=\"6," + urs6.length() + "\">");
				// The value is taken from urs6, which may be the correction fallback adresseURS6,
				// so the element text and the zeilennummer length belong to the same value.
				adresseBuffer.append(XmlUtil.encode(urs6))
						.append("</postleitzahl>\n");
			} else {
				adresseBuffer.append("></postleitzahl>\n");
			}
			adresseBuffer.append(vorschub).append("  <ort");
			if (urs7 != null && urs7.length() > 0) {
				adresseBuffer.append(vorschub).append(
						" html-name=\"URS\" " +

						"zeilennummer=\"7," + urs7.length() + "\">");
				// As with the postal code above, the text and the length in zeilennummer both
				// come from urs7, which may be the correction fallback adresseURS7.
				adresseBuffer.append(XmlUtil.encode(urs7))
						.append("</ort>\n");
			} else {
				adresseBuffer.append("></ort>\n");
			}
			adresseBuffer.append(vorschub).append("</adresse>\n");
			if ( !isKorrektur) {
				datMLBuffer.append(adresseBuffer.toString());
			} else { // bei Korrektur prüfen, ob es wirklich Werte zum
				// schreiben gibt
				if (hatWerte) {
					datMLBuffer.append(adresseBuffer.toString());
				}
			}
		}

	}

	/**
	 * Erzeugt den DatML-Block fuer den Kontakt laut DatML-DTD
	 *
	 * @param ansprechBean
	 *            Ansprechpartnerinformation
	 * @param vorschub
	 *            Einrueckung fuer die erzeugten Zeilen
	 * @param datMLbuffer
	 *            Puffer zum Aufbau der Absenderstruktur
	 */
	private void appendDatMLKontakt(String vorschub, StringBuffer datMLbuffer,
			BeanAnsprechpartner ansprechBean) throws NoSuchFieldException {

		if (vorschub == null) {
			vorschub = "";
		}
		String value = null;

		StringBuffer personBuffer = null;

		String nachname = ansprechBean.getName();
		boolean isLeerePerson = true;
		// In correction mode the identity block is always built, and an empty surname is replaced
		// by ansprNachname. Outside correction mode it is built only when a surname is present.
		if (isKorrektur || (nachname != null && nachname.length() > 0)) {

			personBuffer = new StringBuffer();

			personBuffer.append(vorschub).append("  <identitaet>\n");
			personBuffer.append(vorschub).append("    <person>\n");

			// Ansprechpartner ID
			value = ansprechBean.getAnsprechpartnerID();

			if (value != null && value.length() > 0) {
				if ( !generateValidDatMLRaw) {
					personBuffer.append(vorschub).append(
							"      <ansprechpartnerId>");
					personBuffer.append(XmlUtil.encode(value)).append(
							"</ansprechpartnerId>\n");
					// The ID makes the person count as non-empty only when it is actually written,
					// which means not in generateValidDatMLRaw mode.
					isLeerePerson = false;
				}
			}

			// Anrede
			value = ansprechBean.getAnrede();
			if (value != null && value.length() > 0) {
				personBuffer.append(vorschub).append("      <anrede>");
				personBuffer.append(XmlUtil.encode(value)).append(
						"</anrede>\n");
				isLeerePerson = false;
			}

			// Vorname
			value = ansprechBean.getVorname();
			if (value != null && value.length() > 0) {
				personBuffer.append(vorschub).append("      <vorname>");
				personBuffer.append(XmlUtil.encode(value)).append(
						"</vorname>\n");
				isLeerePerson = false;
			}

			// Nachname
			if (nachname != null && nachname.length() > 0) {
				// A surname counts as content only when it comes from the bean. A surname supplied
				// solely by ansprNachname leaves isLeerePerson true, and the person block is then
				// left out.
				isLeerePerson = false;
			}

			if (isKorrektur && (nachname == null || nachname.length() < 1)) {
				nachname = ansprNachname;
			}

			personBuffer.append(vorschub).append("      <nachname>");
			personBuffer.append(XmlUtil.encode(nachname)).append(
					"</nachname>\n");
			personBuffer.append(vorschub).append("    </person>\n");
			personBuffer.append(vorschub).append(
					"  </identitaet>\n");
		}

		// Kontaktinformationen
		StringBuffer kontaktBuffer = new StringBuffer();

		// TELEFON
		value = ansprechBean.getTelefon();
		if (value != null && value.length() > 0) {

			kontaktBuffer.append(vorschub).append("  <telefon>");
			kontaktBuffer.append(XmlUtil.encode(value)).append(
					"</telefon>\n");
		}

		// E-Mail
		value = ansprechBean.getEMail();
		if (value != null && value.length() > 0) {
			kontaktBuffer.append(vorschub).append("  <email>");
			kontaktBuffer.append(XmlUtil.encode(value)).append("</email>\n");
		}

		// FAX
		value = ansprechBean.getFax();
		if (value != null && value.length() > 0) {
			kontaktBuffer.append(vorschub).append("  <fax>");
			kontaktBuffer.append(XmlUtil.encode(value)).append("</fax>\n");
		}

		// Ausgabe, wenn ein Bereich belegt ist

		if ((personBuffer != null) || kontaktBuffer.length() > 0) {

			datMLbuffer.append(vorschub).append("<kontakt>\n");

			if ( !isLeerePerson) { // Person des Kontakts
				if (personBuffer != null) {
					datMLbuffer.append(personBuffer);
				}
			}

			if (kontaktBuffer.length() > 0) {
				datMLbuffer.append(kontaktBuffer);
			}

			datMLbuffer.append(vorschub).append("</kontakt>\n");
		}

	}

	/**
	 * Erzeugt die Kurzform des Berichtspflichtigen.
	 * @param firmaId
	 * @param firmaName Firmenname, wird nur geschrieben, wenn belegt
	 * @param firmenQuellRefOF
	 * @param vorschub Einrueckung fuer die erzeugten Zeilen
	 * @return DatML-Block des Berichtspflichtigen
	 */
	public StringBuffer createBerichtspflichtiger(String firmaId,
			String firmaName, String firmenQuellRefOF, String vorschub) {
		log.info("schreibe Kurzform");
		StringBuffer xmlBuffer = new StringBuffer();
		// vorschub must not be null here, since it is appended as is and no empty-string default
		// is applied. The arguments firmaId and firmenQuellRefOF are not used.
		xmlBuffer.append(vorschub).append("<berichtspflichtiger>\n");
		xmlBuffer.append(vorschub).append("  <kennung klasse=\"")
				.append(ABSENDER_BERECHTIGUNG_KLASSE).append("\">");
		xmlBuffer.append("</kennung>\n");

		// Without a firm name, only the frame and an empty kennung element are produced.
		if ((firmaName != null) && (firmaName.length() > 0)) {
			xmlBuffer.append(vorschub).append("  <identifikation>\n");
			xmlBuffer.append(vorschub).append("    <identitaet>\n");
			xmlBuffer.append(vorschub).append("      <organisation>\n");

			xmlBuffer.append(vorschub).append("        <name>");
			xmlBuffer.append(XmlUtil.encode(firmaName)).append("</name>\n");

			xmlBuffer.append(vorschub).append("      </organisation>\n");
			xmlBuffer.append(vorschub).append("    </identitaet>\n");
			xmlBuffer.append(vorschub).append("  </identifikation>\n");
		}
		xmlBuffer.append(vorschub).append("</berichtspflichtiger>\n\n");
		return xmlBuffer;
	}

	/**
	 * Setzt die PLZ für die Korrektur-Aufs.
	 * @param adressPlz PLZ
	 */
	public void setAdressPlz(String adressPlz) {
		this.adressPlz = adressPlz;
	}

	/**
	 * Setzt den Ort für die Korrektur-Aufs.
	 * @param adressOrt
	 */
	public void setAdressOrt(String adressOrt) {
		this.adressOrt = adressOrt;
	}

	/**
	 * Setzt den Nachnamen für die Korrektur-Aufs.
	 * @param ansprNachname Nachname
	 */
	public void setAnsprNachname(String ansprNachname) {
		this.ansprNachname = ansprNachname;
	}

	/**
	 * Setzt die PLZ für die Korrektur-Aufs.
	 * @param adresseURS6 PLZ
	 */
	public void setAdresseURS6(String adresseURS6) {
		this.adresseURS6 = adresseURS6;
	}

	/**
	 * Setzt den Ort im Feld URS7, für die Korrektur-Aufs.
	 * @param adresseURS7
	 */
	public void setAdresseURS7(String adresseURS7) {
		this.adresseURS7 = adresseURS7;
	}

}

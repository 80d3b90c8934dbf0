/*
 * Describes one form sequence: an entry page, an optional confirmation page, an optional receipt
 * page and an optional print page, and works out which page and position follow each action
 * string. getNextSequenzPosition and getNextFormularRef take the same action strings and must
 * change together, while getAktionen lists the actions offered at a position, filtered through
 * isAktionGesperrt. Names, abbreviations and help texts live in one map, keyed by a base key or a
 * language-suffixed key. setBenutzerSprachKuerzel also sets the suffix that every page name and
 * field-name resource carries. Call it before the one-argument setters, which read the user
 * language to choose their key.
 */
package de.talnedex.sis.idev.res.conf;

import de.talnedex.sis.idev.res.data.bean.Bean;

import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

public class StandardFormularSequenz implements FormularSequenzInterface {

	/**
	 * The POSITION values name sequence states and the FORMULAR values are page-name prefixes;
	 * both sets hold the same strings, so getFeldAnzeigeName can compare positions against the
	 * literals "eingabe" and "bestaetigung".
	 */
	public static final String POSITION_EINGABE = "eingabe";
	public static final String POSITION_BESTAETIGUNG = "bestaetigung";
	public static final String POSITION_QUITTUNG = "quittung";

	public static final String FORMULAR_EINGABE = "eingabe";
	public static final String FORMULAR_BESTAETIGUNG = "bestaetigung";
	public static final String FORMULAR_QUITTUNG = "quittung";
	public static final String FORMULAR_DRUCK = "druck";
	
	/**
	 * Only the constructor sets this field; getName reads the map sprachStrings instead.
	 */
	private String name;
	private String erweiterung;
	private Class beanClass;
	private Class datMLBeanClass;
	private String kuerzel;
	private String hilfetext;
	private boolean vorbel;
	private String bemerkungsfeld;
	private String ablauf;
	private boolean mitBestaetigung;
	private boolean mitQuittung;
	private boolean mitDruck;
	private String[] standardBeanNamen;
	private String[] weiterePruefablaeufe;
	private int fehlerSchranke;
	private boolean listensaetzeServerseitig;
	private String[] felderOhneUebernahme;
	private String[] felderFuerSatznamen;
	private String[] gesperrteAktionen;
	private boolean ladenSicherung;
	private boolean loeschenSicherungNachErfassen;
	private String benutzerSprachKuerzel;
	/**
	 * Either "" or "_" plus the user language code, as set by setBenutzerSprachKuerzel; it is
	 * appended to page names and properties resource names.
	 */
	private String sprachErweiterung;
	/**
	 * Holds "name", "kuerzel" and "hilfetext" under base keys, plus suffixed keys such as
	 * "name_en" for other languages.
	 */
	private HashMap sprachStrings;
	private HashMap satzPruefablaeufe;
	private boolean mitFilter;
	private boolean isSatzMuster;
	private boolean berichtigung;
	private Properties eingabeFeldNamen;
	private Properties bestaetigungFeldNamen;
	
	/**
	 *  Erzeugt eine Instanz der Formularsequenzkonfiguration.
	 * @param name      Name des Datenbereichs.
	 * @param erweiterung String, der den Datenb. von anderen unterscheidet.
	 * @param beanClass Klasse des Beans, das vom Modul geliefert wird
	 */
	public StandardFormularSequenz(String name, String erweiterung, Class beanClass) {
		this.name = name;
		this.erweiterung = erweiterung;
		this.beanClass = beanClass;
		// Defaults: every optional page is on, no action is blocked, the error limit is 1 and
		// saved data is loaded.
		this.datMLBeanClass = null;
		kuerzel = null;
		vorbel = false;
		bemerkungsfeld = null;
		ablauf = null;
		mitBestaetigung = true;
		mitQuittung = true;
		mitDruck = true;
		standardBeanNamen = null;
		weiterePruefablaeufe = null;
		fehlerSchranke = 1;
		listensaetzeServerseitig = false;
		felderOhneUebernahme = null;
		gesperrteAktionen=null;
		ladenSicherung=true;
		loeschenSicherungNachErfassen=false;
		sprachErweiterung="";
		mitFilter=false;
		berichtigung=false;
		// Seeds the base keys so the getters find an entry; kuerzel and hilfetext are still null
		// here, so their getters return null until a setter runs.
		sprachStrings=new HashMap();
		satzPruefablaeufe=new HashMap();
		sprachStrings.put("kuerzel",kuerzel);
		sprachStrings.put("name",this.name);
		sprachStrings.put("hilfetext",hilfetext);
		eingabeFeldNamen=null;
		bestaetigungFeldNamen=null;
	}

	public void setDatMLBean(Class datMLBeanClass) {
		this.datMLBeanClass = datMLBeanClass;
	}

	public void setKuerzel(String kuerzel) {
		// Passes the user language, so for "en" the stored key is "kuerzel_en", the same key the
		// no-argument getter reads.
		setKuerzel(kuerzel,benutzerSprachKuerzel);
	}

	public void setKuerzel(String kuerzel,String sprachErweiterung) {
		// A null, empty or "de" language (in any case) writes the base key; any other code writes
		// key plus "_" plus the code, exactly as given.
		if ((sprachErweiterung!=null)&&(!sprachErweiterung.equalsIgnoreCase("de"))&&(sprachErweiterung.length()>0))
		  sprachStrings.put("kuerzel_"+sprachErweiterung,kuerzel);
		else
		  sprachStrings.put("kuerzel",kuerzel);
	}

	public void setHilfetext(String hilfetext) {
		setHilfetext(hilfetext,benutzerSprachKuerzel);
	}

	public void setHilfetext(String hilfetext,String sprachErweiterung) {
		if ((sprachErweiterung!=null)&&(!sprachErweiterung.equalsIgnoreCase("de"))&&(sprachErweiterung.length()>0))
		  sprachStrings.put("hilfetext_"+sprachErweiterung,hilfetext);
		else
		  sprachStrings.put("hilfetext",hilfetext);
	}
	
	/**
	 * The getters read the map, so this is what changes the returned name; the field keeps the
	 * constructor value.
	 */
	public void setName(String name) {
	  setName(name,benutzerSprachKuerzel);
	}
	
	public void setName(String name,String sprachErweiterung) {
		if ((sprachErweiterung!=null)&&(!sprachErweiterung.equalsIgnoreCase("de"))&&(sprachErweiterung.length()>0))
		  sprachStrings.put("name_"+sprachErweiterung,name);
		else
		  sprachStrings.put("name",name);
	}

	public void setVorbelegungsAbhaengig(boolean vorbel) {
	  this.vorbel=vorbel;	
	}

	public void setBemerkungsfeld(String bemerkungsfeld) {
		this.bemerkungsfeld = bemerkungsfeld;
	}
	
	public void setPruefablauf(String ablauf) {
		this.ablauf = ablauf;
	}

	public void setMitBestaetigung(boolean mitBestaetigung) {
		this.mitBestaetigung = mitBestaetigung;
	}

	public void setMitQuittung(boolean mitQuittung) {
		this.mitQuittung = mitQuittung;
	}

	public void setMitDruck(boolean mitDruck) {
		this.mitDruck = mitDruck;
	}

	public void setStandardBeanNamen(String[] standardBeanNamen) {
		this.standardBeanNamen = standardBeanNamen;
	}
	
	public void setWeiterePruefablaeufe(String[] weiterePruefablaeufe) {
		this.weiterePruefablaeufe = weiterePruefablaeufe;
	}

	public void setGesperrteAktionen(String[] gesperrteAktionen) {
		this.gesperrteAktionen=gesperrteAktionen;
	}
	
  	/* (non-Javadoc)
	 * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getName()
	 */
	@Override
	public String getName() {
		// Uses the user language. With user language "en" it looks up "name_en" and falls back to
		// "name".
		return getName(benutzerSprachKuerzel);
	}
	
	@Override
	public String getName(String sprachErweiterung) {
		// Falls back to the base key when no suffixed entry exists. Map keys are case-sensitive,
		// so an entry stored for "EN" is not found for "en".
		if ((sprachErweiterung!=null)&&(!sprachErweiterung.equalsIgnoreCase("de"))&&(sprachErweiterung.length()>0))
		{
			String key="name_"+sprachErweiterung;
			if (sprachStrings.containsKey(key))
			  return (String)sprachStrings.get(key);			  
			else
			  return (String) sprachStrings.get("name");
		}
		else
		  return (String) sprachStrings.get("name");
	}
	
	/* (non-Javadoc)
	 * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getKuerzel()
	 */
	@Override
	public String getKuerzel() {
		return getKuerzel(benutzerSprachKuerzel);
	}
	
	/* (non-Javadoc)
	 * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getKuerzel(java.lang.String)
	 */
	@Override
	public String getKuerzel(String sprachErweiterung) {
		// Same lookup and fallback as getName, on the "kuerzel" keys.
		if ((sprachErweiterung!=null)&&(!sprachErweiterung.equalsIgnoreCase("de"))&&(sprachErweiterung.length()>0))
		{
			String key="kuerzel_"+sprachErweiterung;
			if (sprachStrings.containsKey(key))
			  return (String)sprachStrings.get(key);			  
			else
			  return (String) sprachStrings.get("kuerzel");
		}
		else
		  return (String) sprachStrings.get("kuerzel");
	}
	
	/* (non-Javadoc)
	 * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getHilfetext()
	 */
	@Override
	public String getHilfetext() {
		return getHilfetext(benutzerSprachKuerzel);
	}
	
	@Override
	public String getHilfetext(String sprachErweiterung) {
		// Same lookup and fallback as getName, on the "hilfetext" keys.
		if ((sprachErweiterung!=null)&&(!sprachErweiterung.equalsIgnoreCase("de"))&&(sprachErweiterung.length()>0))
		{
			String key="hilfetext_"+sprachErweiterung;
			if (sprachStrings.containsKey(key))
			  return (String)sprachStrings.get(key);			  
			else
			  return (String) sprachStrings.get("hilfetext");
		}
		else
		  return (String) sprachStrings.get("hilfetext");
	}
	
	public boolean isMitQuittung() {
		return mitQuittung;
	}
	
	public boolean isMitBestaetigung() {
		return mitBestaetigung;
	}

	public boolean isMitDruck() {
		return mitDruck;
	}

	public String getErweiterung() {
		// With erweiterung "A" and user language "en", this returns "A_en".
		return erweiterung+sprachErweiterung;
	}
	
	public void setErweiterung(String erweiterung) {
		this.erweiterung = erweiterung;
	}

	/* (non-Javadoc)
	 * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getStartFormularRef()
	 */
	@Override
	public String getStartFormularRef() {
		// With erweiterung "A" and user language "en", the page is "eingabeA_en.jsp"; with "de" or
		// no language it is "eingabeA.jsp".
		return FORMULAR_EINGABE+erweiterung+"" + sprachErweiterung+".jsp";
	}

	/* (non-Javadoc)
	 * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getStartSequenzPosition()
	 */
	@Override
	public String getStartSequenzPosition() {
		return POSITION_EINGABE;
	}
	
	/* (non-Javadoc)
	 * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getNextFormularRef(java.lang.String, java.lang.String)
	 */
	@Override
	public String getNextFormularRef(String sequenzPos, String aktion) {
		// The current position is not used; only the action and the page flags decide the page.
		// Unknown actions, and known ones whose page is switched off, reach the final null.
		if (aktion.equals("form_anzeigen")) {
			return FORMULAR_EINGABE+erweiterung+sprachErweiterung+".jsp";
		}
		else if (aktion.equals("form_senden")) {
			// Sending skips to the receipt when there is no confirmation, and yields null when
			// both pages are off.
			if (mitBestaetigung) {
				return FORMULAR_BESTAETIGUNG+ erweiterung+""+sprachErweiterung+".jsp";
			}
			else if (mitQuittung) {
				return FORMULAR_QUITTUNG+erweiterung+""+sprachErweiterung+".jsp";
			}
		}
		else if (aktion.equals("form_korrigieren")) {
			return FORMULAR_EINGABE+erweiterung+sprachErweiterung+".jsp";
		}
		else if (aktion.equals("form_bestaetigen")) {
			if (mitQuittung) {
				return FORMULAR_QUITTUNG+erweiterung+sprachErweiterung+".jsp";
			}
		}
		else if (aktion.equals("drucken")) {
			// The print page is separate; the matching position for this action stays where it
			// was.
			if (mitDruck) {
				return FORMULAR_DRUCK+erweiterung+sprachErweiterung+".jsp";
			}
		}
		else if (aktion.equals("form_archiv_laden")) {
			if (mitQuittung) {
				return FORMULAR_QUITTUNG+erweiterung+sprachErweiterung+".jsp";
			}
		}
		else if(aktion.equals("form_name_wert_laden")){
			return FORMULAR_EINGABE+erweiterung+sprachErweiterung+".jsp";
		}
		else if(aktion.equals("form_lade_datei")){
			return FORMULAR_EINGABE+erweiterung+sprachErweiterung+".jsp";
		}

		return null;
	}
	/* (non-Javadoc)
	 * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getFormularRef(java.lang.String)
	 */
	@Override
	public String getFormularRef(String sequenzPos) {
		// Maps a position to its page. The confirmation position falls back to the receipt page
		// when confirmation is off, and yields null when both are off or the position is unknown.
		if (sequenzPos.equals(POSITION_EINGABE)) {
			return FORMULAR_EINGABE+erweiterung+""+sprachErweiterung+".jsp";
		}
 		else if (sequenzPos.equals(POSITION_BESTAETIGUNG)) {
			if (mitBestaetigung) {
				return FORMULAR_BESTAETIGUNG+ erweiterung+""+sprachErweiterung+".jsp";
			} 
			else if (mitQuittung) {
				return FORMULAR_QUITTUNG+erweiterung+""+sprachErweiterung+".jsp";
			}
		}
		else if (sequenzPos.equals(POSITION_QUITTUNG)) {
			return FORMULAR_QUITTUNG+erweiterung+""+sprachErweiterung+".jsp";
		}

		return null;
	}
	
	
	/* (non-Javadoc)
	 * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getNextSequenzPosition(java.lang.String, java.lang.String)
	 */
	@Override
	public String getNextSequenzPosition(String sequenzPos, String aktion) {
		// Must return the position whose page getNextFormularRef returns for the same action, or
		// the stored position and the shown page disagree.
		if (aktion.equals("form_anzeigen"))	{
			return POSITION_EINGABE;
		}
		else if (aktion.equals("form_senden")) {
			if (mitBestaetigung) {
				return POSITION_BESTAETIGUNG;
			}
			else if (mitQuittung) {
				return POSITION_QUITTUNG;
			}
		}
		else if (aktion.equals("form_korrigieren")) {
			return POSITION_EINGABE;
		}
		else if (aktion.equals("form_bestaetigen")) {
			if (mitQuittung) {
				return POSITION_QUITTUNG;
			}
		}
		else if (aktion.equals("drucken")) {
			if (mitDruck) {
				// Printing keeps the current position, because the print page is shown in addition
				// to it.
				return sequenzPos;	
			}
		}
		else if (aktion.equals("form_archiv_laden")) {
			if (mitQuittung) {
				return POSITION_QUITTUNG;
			}
		}
		else if(aktion.equals("form_name_wert_laden")){
			return POSITION_EINGABE;
		}
		else if(aktion.equals("form_lade_datei")){
			return POSITION_EINGABE;
		}

		return null;
	}
	
	/* (non-Javadoc)
	 * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getAktionen(java.lang.String)
	 */
	@Override
	public String[] getAktionen(String sequenzPos) {
		// Entries are added in a fixed order, so callers receive the actions in this order.
		Vector aktionen = new Vector();
		
		if (sequenzPos.equals(POSITION_EINGABE)) {
		  if (!isAktionGesperrt("form_senden"))
			aktionen.add("form_senden");
		  if (!isAktionGesperrt("form_zuruecksetzen"))
			aktionen.add("form_zuruecksetzen");
		  if (!isAktionGesperrt("form_pruefen"))
			aktionen.add("form_pruefen");
		  if (!isAktionGesperrt("form_lokal_sichern"))
		    aktionen.add("form_lokal_sichern");
		  // isAktionGesperrt also blocks this action, and form_lade_muster, whenever
		  // felderOhneUebernahme is null or empty.
		  if (!isAktionGesperrt("form_sichern_muster"))
			aktionen.add("form_sichern_muster");  
		  if(!isAktionGesperrt("form_sichern_satzmuster"))
		    aktionen.add("form_sichern_satzmuster");
		  if(!isAktionGesperrt("form_laden_satzmuster"))
		    aktionen.add("form_laden_satzmuster");
		  if(!isAktionGesperrt("form_loeschen_satzmuster"))
		    aktionen.add("form_loeschen_satzmuster");
		  
		  if (!isAktionGesperrt("form_beenden"))
			aktionen.add("form_beenden");

		  if (!isAktionGesperrt("form_neu_muster"))
			aktionen.add("form_neu_muster");

			
		  // Offered only when it is not blocked and the filter flag is set.
		  if (!isAktionGesperrt("form_create_filter"))			
			if(isMitFilter())
		      aktionen.add("form_create_filter");

			

		  if (!isAktionGesperrt("form_template_sichern"))
			aktionen.add("form_template_sichern");

		  if (!isAktionGesperrt("form_schnittstelle"))
			aktionen.add("form_schnittstelle");

		  if (!isAktionGesperrt("form_name_wert_laden"))
			aktionen.add("form_name_wert_laden");
		  
		  if (!isAktionGesperrt("form_lade_datei"))
			aktionen.add("form_lade_datei");

		  if (!isAktionGesperrt("form_lade_muster"))
			  aktionen.add("form_lade_muster");

		  if (!isAktionGesperrt("form_lade_template"))
			  aktionen.add("form_lade_template");

		  if (!isAktionGesperrt("form_loeschen_template"))
			  aktionen.add("form_loeschen_template");

		  // Loading the archive and printing are offered only when their pages are switched on.
		  if (mitQuittung) {
		    if (!isAktionGesperrt("form_archiv_laden"))
				aktionen.add("form_archiv_laden");
		  }
		  if (mitDruck) {
			if (!isAktionGesperrt("drucken"))
				aktionen.add("drucken");
		  }
		  
		}
		else if (sequenzPos.equals(POSITION_BESTAETIGUNG)) {
		  if (!isAktionGesperrt("form_bestaetigen"))
		    aktionen.add("form_bestaetigen");
		  if (!isAktionGesperrt("form_korrigieren"))
		    aktionen.add("form_korrigieren");

		  if (!isAktionGesperrt("form_lokal_sichern"))
				aktionen.add("form_lokal_sichern");

		  
		  if (!isAktionGesperrt("form_sichern_muster"))
		    aktionen.add("form_sichern_muster");  
		  
		  if (!isAktionGesperrt("form_template_sichern"))
		    aktionen.add("form_template_sichern");

		  if (!isAktionGesperrt("form_schnittstelle"))
		    aktionen.add("form_schnittstelle");
		  
		  if (!isAktionGesperrt("form_loeschen_template"))
		    aktionen.add("form_loeschen_template");

		  
		  if (!isAktionGesperrt("form_beenden"))
		    aktionen.add("form_beenden");
		  
		  if (mitDruck) {
				if (!isAktionGesperrt("drucken"))
					aktionen.add("drucken");		  
		  }
		}
		else if (sequenzPos.equals(POSITION_QUITTUNG)) {
		  // Here form_archiv_laden depends only on the block list, not on mitQuittung.
		  if (!isAktionGesperrt("form_archiv_sichern"))
			aktionen.add("form_archiv_sichern");
		  if (!isAktionGesperrt("form_archiv_laden"))
			aktionen.add("form_archiv_laden");
		  if (mitDruck) {
			if (!isAktionGesperrt("drucken"))
				aktionen.add("drucken");
		  }
		  if (!isAktionGesperrt("form_erneut_ausfuellen"))
			aktionen.add("form_erneut_ausfuellen");
		}
		
		// An unknown position produces no actions and therefore returns null, not an empty array.
		if (aktionen.isEmpty()) {
			return null;
		}
		else {
			return (String[]) aktionen.toArray(new String[] {});
		}
	}
	
	/* (non-Javadoc)
	 * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getAktionFuerSpeichern()
	 */
	@Override
	public String getAktionFuerSpeichern() {
		// Returns the action that leads from the last data step to the receipt, as decided in
		// getNextSequenzPosition.
		if (mitBestaetigung) {
			return "form_bestaetigen";
		}
		else {
			return "form_senden";
		}
	}
	
	/* (non-Javadoc)
	 * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#aktualisierenBean(java.lang.String, java.lang.String)
	 */
	@Override
	public boolean aktualisierenBean(String sequenzPos, String aktion) {
		// True for "form_senden" at any position; every other action gives false.
		if (aktion.equals("form_senden")) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public boolean aktualisierenNeueBean(String sequenzPos, String aktion) {
		// True only for printing from the entry position.
		if ((aktion.equals("drucken"))&&(sequenzPos.equals(POSITION_EINGABE)))
          return true;      
        return false;
    }
	
	/* (non-Javadoc)
	 * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#formularEnthaeltDaten(java.lang.String)
	 */
	@Override
	public boolean formularEnthaeltDaten(String sequenzPos) {
		// Only the entry position reports data; every other position, unknown ones included, gives
		// false.
		if(sequenzPos.equals(POSITION_EINGABE)){
			return true;
		}
		
		return false;
	}
	
	/* (non-Javadoc)
	 * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getBean()
	 */
	@Override
	public Bean getBean() {
		try {
			// Needs an accessible no-argument constructor; any exception, including a failed cast
			// to Bean, yields null.
			return (Bean) beanClass.newInstance();
		}
		catch (Exception e) {
			return null;
		}
	}
	
	@Override
	public Bean getDatMLBean() {
		// Without a class set through setDatMLBean the result is null; failures while creating the
		// instance also yield null.
		if (datMLBeanClass!=null)
		{
			try {
				return (Bean) datMLBeanClass.newInstance();
			}
			catch (Exception e) {
				return null;
			}		
	    }
		return null;
    }
	
	@Override
	public String[] getStandardBeanNamen() {
		return standardBeanNamen;
	}


	@Override
	public boolean isVorbelegungsAbhaengig() {
	 return vorbel;	
	}

	@Override
	public String[] getWeiterePruefablaeufe() {
		return weiterePruefablaeufe;
	}

	@Override
	public String getBemerkungsfeld() {
		return bemerkungsfeld;
	}
	
	/* (non-Javadoc)
	 * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getPruefablauf()
	 */
	@Override
	public String getPruefablauf() {
		return ablauf;
	}

	public void setFehlerSchranke(int fehlerSchranke) {
	  this.fehlerSchranke=fehlerSchranke;	
	}
	
	@Override
	public int getFehlerSchranke() {
	  return fehlerSchranke;	
	}

	@Override
	public void setListensaetzeServerseitig(boolean listensaetzeServerseitig) {
	  this.listensaetzeServerseitig=listensaetzeServerseitig;	
	}
	
	@Override
	public boolean isListensaetzeServerseitig() {
	  return listensaetzeServerseitig;	
	}
	
	public void setFelderOhneUebernahme(String[] felderOhneUebernahme) {
		this.felderOhneUebernahme=felderOhneUebernahme;
	}

	
	@Override
	public String[] getFelderOhneUebernahme() {
		return felderOhneUebernahme;
	}

	
	public void setFelderFuerSatznamen(String[] felderFuerSatznamen) {
		this.felderFuerSatznamen=felderFuerSatznamen;
	}


	@Override
	public String[] getFelderFuerSatznamen() {
		return felderFuerSatznamen;
	}
	
	
	@Override
	public boolean isAktionGesperrt(String aktion) {
	 // Checks in two stages: the rule for the muster actions first, then the configured block
	 // list.
	 boolean aktionGesperrt=false;
	 
	 // Muster-Aktionen sind nur erlaubt, wenn Felder ohne Uebernahme konfiguriert sind
	 if (("form_sichern_muster".equals(aktion))||("form_lade_muster".equals(aktion)))
	  {
		 // A null or empty felderOhneUebernahme blocks both muster actions, whatever the block
		 // list says.
		 if (getFelderOhneUebernahme()==null)
		 {
			 aktionGesperrt=true;
			 return aktionGesperrt;
		 }
		 else {
			 if (getFelderOhneUebernahme().length==0)
		      {
			    aktionGesperrt=true;
			    return aktionGesperrt;
		      }
		 }			 
	  }
	 
	 // No block list means no action is blocked apart from the muster rule.
	 if	(gesperrteAktionen!=null)
	 {			  
	  for (int i=0;i<gesperrteAktionen.length;i++)
	   {
		  // Exact, case-sensitive match; a null entry in the list would throw here.
		  if (gesperrteAktionen[i].equals(aktion))
		   {
			aktionGesperrt=true;			
			break;
		   }
	   }
	 }
	
	 return aktionGesperrt;
	}
	
	
	public boolean isMitFilter() {
		return mitFilter;
	}
	public void setMitFilter(boolean mitFilter) {
		this.mitFilter=mitFilter;
	}
	
	@Override
	public boolean isSatzMuster() {
	  return isSatzMuster;
	}
	
	public void setIsSatzMuster(boolean satzMuster) {
	  isSatzMuster=satzMuster;
	}
	
	
	@Override
	public boolean isLadenSicherung() {
	 return ladenSicherung;	
	}
	
	public void setLadenSicherung(boolean ladenSicherung) {
	  this.ladenSicherung=ladenSicherung;	
	}
	
	
	@Override
	public boolean isLoeschenSicherungNachErfassen() {
	 return loeschenSicherungNachErfassen;	
	}

	
	public void setLoeschenSicherungNachErfassen(boolean loeschenSicherungNachErfassen) {
	  this.loeschenSicherungNachErfassen=loeschenSicherungNachErfassen;	
	}
	
	
	@Override
	public void setBerichtigung(boolean berichtigung)
	{
		this.berichtigung=berichtigung;
	}
	
	@Override
	public boolean isBerichtigung()
	{
		return berichtigung;
	}


	@Override
	public boolean formularWirdBearbeitet(String sequenzPos)
	{
		// Only the receipt position counts as not being edited; every other string, unknown ones
		// included, returns true.
		if (sequenzPos.equals(POSITION_QUITTUNG))
		{
			return false;
		}	
		
		return true;
	}


	
	@Override
	public String getBenutzerSprachKuerzel() {
	  return benutzerSprachKuerzel;	
	}

	
	
	@Override
	public void setBenutzerSprachKuerzel(String benutzerSprachKuerzel) {
	  this.benutzerSprachKuerzel=benutzerSprachKuerzel;
	  // Null, empty or "de" (in any case) clears the suffix; "en" gives "_en". The raw code is
	  // stored in addition, for the setters and getters that build map keys.
	  if ((benutzerSprachKuerzel==null)||(benutzerSprachKuerzel.length()<=0)||(benutzerSprachKuerzel.equalsIgnoreCase("de")))
		this.sprachErweiterung="";
	  else
	    this.sprachErweiterung="_"+benutzerSprachKuerzel;
	}


	
	public void putSatzPruefablauf(String satzName,String pruefablauf) {
		satzPruefablaeufe.put(satzName,pruefablauf);
	}
	
	
	@Override
	public String getSatzPruefablauf(String satzName) {
		String pruefablauf=null;
		// A record-specific check procedure wins. A null satzName, a missing entry or a null value
		// all fall back to the general procedure.
		if (satzName!=null)
		{
		  pruefablauf=(String) satzPruefablaeufe.get(satzName);
		}
		if (pruefablauf==null)
		{
		  pruefablauf=getPruefablauf();
		}
		return pruefablauf;
	}
	
	
	
	@Override
	public String getFeldAnzeigeName(Class konfigurationClass,String sequenzPos,String feldName)
	{	 
     String displayName;
	 int indexOfHash=-1; 
	 int indexOfDot=-1;
	 
	 // An empty or null field name gives null before any resource is loaded.
	 if ((feldName==null)||(feldName.length()<=0))
	 {
	   return null;
	 }
	
	 Properties feldNamen=null;
	 
	 // Only the entry and confirmation positions have field-name resources; other positions leave
	 // feldNamen null, so the result is null.
	 if (sequenzPos.equals("eingabe"))
	 {		   
	  if (eingabeFeldNamen==null)
	  {
	    // Loaded once per instance and cached. The resource name includes the language suffix
	    // current at first use, so later language changes do not reload it.
	    eingabeFeldNamen=new Properties();
	    try {
	      // The path is resolved relative to the package of konfigurationClass. A missing resource
	      // makes load throw; the error is printed and the empty Properties stays cached.
	      eingabeFeldNamen.load(konfigurationClass.getResourceAsStream("eingabe"+erweiterung+""+sprachErweiterung+".properties"));
	    }
	    catch (Throwable e)
	    {
	      e.printStackTrace();
	    }  	
	  }
	  feldNamen=eingabeFeldNamen;
	  
	 }
	 else if (sequenzPos.equals("bestaetigung"))
	 {
	   if (bestaetigungFeldNamen==null)
	   {
		 // Same caching as for the entry page, but a load failure here is ignored without output.
		 bestaetigungFeldNamen=new Properties();
		 try {
		   bestaetigungFeldNamen.load(konfigurationClass.getResourceAsStream("bestaetigung"+erweiterung+""+sprachErweiterung+".properties"));
		 }
		 catch (Throwable t) {}
	   }
       feldNamen=bestaetigungFeldNamen;
	   	   
	 }
	 
	 if (feldNamen!=null)
	 {  		
	  // Feldnamen der Form "liste#index.feld": Index entfernen und im Anzeigenamen fuer {0} einsetzen
	  indexOfHash=feldName.indexOf((int)'#');
	  // Example: for "pos#2.betrag", the '#' is at 3 and the '.' at 5, giving the key
	  // "pos.betrag", the first part "pos" and the index "2".
	  if (indexOfHash>=0)
	   {
	     // Expects a '.' after the '#'; with none, indexOfDot is -1 and the substring call throws
	     // outside the try block.
	     indexOfDot=feldName.indexOf((int)'.',indexOfHash);
		 String feldnameOhneIndex=feldName.substring(0,indexOfHash)+feldName.substring(indexOfDot);
		 
		 // The name before the first dot is looked up separately; its display name becomes the
		 // position label in the brackets.
		 String firstFieldName=feldnameOhneIndex.substring(0,feldnameOhneIndex.indexOf((int)'.'));
		 String displayNamePropPosAnzeige=feldNamen.getProperty(firstFieldName);
		 
		 String feldIndex = feldName.substring(indexOfHash + 1, indexOfDot);
		 // When the key without the index has no entry, the full field name with its index is
		 // looked up instead.
		 String displayNameProp = feldNamen.getProperty(feldnameOhneIndex);
		 
		 if (displayNameProp!=null)
		 {
		   int replaceIndex=displayNameProp.indexOf("{0}");
		   if (replaceIndex>=0)
		   {
			try
			{
              // The index is shown one-based, so "#2" becomes 3.
              int fieldIndex=Integer.parseInt(feldIndex)+1;
                
              String posAnzeige="";
              if (displayNamePropPosAnzeige!=null)
              {
              	posAnzeige=displayNamePropPosAnzeige+" ";
              }
                
			  // With "pos.betrag" = "Betrag {0}" and "pos" = "Position", the result is "Betrag " +
			  // " [Position 3]". Without a "pos" entry it is "Betrag " + " [3]".
			  displayName=displayNameProp.substring(0,replaceIndex)+" ["+posAnzeige+Integer.toString(fieldIndex)+"]"+displayNameProp.substring(replaceIndex+3);
			}
			catch (Exception e)
			{
			  // A non-numeric index makes parseInt fail; the text is then returned with "{0}"
			  // still in it.
			  displayName=displayNameProp;   
			  e.printStackTrace();
			}
		   }
		   else
		   {
		     // A display name without "{0}" is returned unchanged, and the index is not shown.
		     displayName=displayNameProp;  	
		   }
		 }
		 else
		 {
		   displayName=feldNamen.getProperty(feldName);   	
		 }     
	   }
	   else
	   {
	     // Names without '#' are looked up directly; a missing key gives null.
	     displayName=feldNamen.getProperty(feldName);
	   }
	 }
	 else
	 {
	   displayName=null;	
	 }
     
     return displayName;
     
	 
	}
	
	
}

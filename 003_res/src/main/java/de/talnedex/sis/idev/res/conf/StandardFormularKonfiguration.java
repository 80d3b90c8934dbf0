/*
 * Holds a form configuration that is filled through setters and splits the given sequences into
 * two lists, normal and correction, by each sequence's isBerichtigung flag. Setting the user
 * language forwards it to every sequence in both lists. Looking up a correction sequence by short
 * code falls back step by step to the normal sequences. setFormularSequenzen must run first, with
 * at least one normal sequence, because several methods read the normal list without a null check.
 */
package de.talnedex.sis.idev.res.conf;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;

public class StandardFormularKonfiguration implements FormularKonfigurationInterface {

	/**
	 * Sequences whose isBerichtigung is false; null when none were given or all of them are
	 * correction sequences.
	 */
	private FormularSequenzInterface[] formularSequenzen = null;
	/**
	 * Sequences whose isBerichtigung is true; null when there are none, which
	 * getBerichtigungsSequenz and setBenutzerSprachKuerzel check for.
	 */
	private FormularSequenzInterface[] berichtigungsSequenzen = null;
	private boolean erhebungVorbelegungsAbhaengig = false;
	private boolean pruefungMoeglich = false;
	private boolean weiterePruefungenMoeglich = false;
	private boolean spezifischeFehlertexteMoeglich = false;

	private String mapping = null;
	private String referenzDateiClassName = null;
	/**
	 * Name-to-value pairs from addReferenzDateiParameter; a repeated name replaces the earlier
	 * value.
	 */
	private Hashtable parameter = new Hashtable();
	private String externeFunktionenFactoryClassName = null;

	private HashSet sprachen = new HashSet();
	private String benutzerSprachKuerzel;

	/**
	 * German is listed as an available language from construction on; addSprache adds more, and
	 * duplicates collapse in the set.
	 */
	public StandardFormularKonfiguration() {
		sprachen.add("de");
	}

	public void setFormularSequenzen(FormularSequenzInterface[] formularSequenzen) {
		// Both filters read the passed array, not the field, because the parameter shadows it, so
		// the second filter also sees the sequences the first one dropped.
		this.formularSequenzen = filterSequenzen(formularSequenzen, false);
		berichtigungsSequenzen = filterSequenzen(formularSequenzen, true);
	}

	// Returns only the normal or only the correction sequences, or null if there are none
	private FormularSequenzInterface[] filterSequenzen(FormularSequenzInterface[] sequenzen, boolean isBerichtigungsSequenz) {
		FormularSequenzInterface[] result = null;
		ArrayList list = new ArrayList();
		if (sequenzen != null) {
			for (int i = 0; i < sequenzen.length; i++) {
				if (!isBerichtigungsSequenz && !sequenzen[i].isBerichtigung()) {
					list.add(sequenzen[i]);
				}
				if (isBerichtigungsSequenz && sequenzen[i].isBerichtigung()) {
					list.add(sequenzen[i]);
				}
			}
			// An empty match list yields null rather than an empty array.
			if (list.size() > 0) {
				result = (FormularSequenzInterface[]) list.toArray(new FormularSequenzInterface[0]);
			}
		}
		return result;
	}

	public FormularSequenzInterface[] getSequenzen() {
		return formularSequenzen;
	}

	public void setErhebungVorbelegungsAbhaengig(boolean erhebungVorbelegungsAbhaengig) {
		this.erhebungVorbelegungsAbhaengig = erhebungVorbelegungsAbhaengig;
	}

	public boolean isErhebungVorbelegungsAbhaengig() {
		return erhebungVorbelegungsAbhaengig;
	}

	/**
	 * True as soon as one normal sequence depends on prefill; correction sequences are not
	 * consulted.
	 */
	public boolean isSequenzVorbelegungsAbhaengig() {
		for (int i = 0; i < formularSequenzen.length; i++) {
			if (formularSequenzen[i].isVorbelegungsAbhaengig()) {
				return true;
			}
		}
		return false;
	}

	public void setPruefungMoeglich(boolean pruefungMoeglich) {
		this.pruefungMoeglich = pruefungMoeglich;
	}

	public boolean isPruefungMoeglich() {
		return pruefungMoeglich;
	}

	public void setWeiterePruefungenMoeglich(boolean weiterePruefungenMoeglich) {
		this.weiterePruefungenMoeglich = weiterePruefungenMoeglich;
	}

	public boolean isWeiterePruefungenMoeglich() {
		return weiterePruefungenMoeglich;
	}

	public void setSpezifischeFehlertexteMoeglich(boolean spezifischeFehlertexteMoeglich) {
		this.spezifischeFehlertexteMoeglich = spezifischeFehlertexteMoeglich;
	}

	public boolean isSpezifischeFehlertexteMoeglich() {
		return spezifischeFehlertexteMoeglich;
	}

	public String getMapping() {
		return mapping;
	}

	public void setMapping(String mapping) {
		this.mapping = mapping;
	}

	public String getReferenzDateiClassName() {
		return referenzDateiClassName;
	}

	public void setReferenzDateiClassName(String referenzDateiClassName) {
		this.referenzDateiClassName = referenzDateiClassName;
	}

	public Hashtable getReferenzDateiParameter() {
		return parameter;
	}

	public void addReferenzDateiParameter(String name, String wert) {
		parameter.put(name, wert);
	}

	public String getExterneFunktionenFactoryClassName() {
		return externeFunktionenFactoryClassName;
	}

	public void setExterneFunktionenFactoryClassName(String externeFunktionenFactoryClassName) {
		this.externeFunktionenFactoryClassName = externeFunktionenFactoryClassName;
	}

	public String getBenutzerSprachKuerzel() {
		return benutzerSprachKuerzel;
	}

	public void setBenutzerSprachKuerzel(String benutzerSprachKuerzel) {
		this.benutzerSprachKuerzel = benutzerSprachKuerzel;
		// Every normal and every correction sequence gets the same language, so the texts of all
		// sequences follow the user's choice.
		for (int i = 0; i < formularSequenzen.length; i++) {
			formularSequenzen[i].setBenutzerSprachKuerzel(benutzerSprachKuerzel);
		}
		if (berichtigungsSequenzen != null) {
			for (int i = 0; i < berichtigungsSequenzen.length; i++) {
				berichtigungsSequenzen[i].setBenutzerSprachKuerzel(benutzerSprachKuerzel);
			}
		}
	}

	public HashSet getSprachen() {
		return sprachen;
	}

	public void addSprache(String sprache) {
		sprachen.add(sprache);
	}

	// Falls back to the only correction sequence, then to a matching normal sequence, then to the first normal sequence
	public FormularSequenzInterface getBerichtigungsSequenz(String kuerzel) {
		FormularSequenzInterface result = null;
		if (berichtigungsSequenzen != null) {
			result = findSequenz(berichtigungsSequenzen, kuerzel);
			if (result == null) {
				// Example: with one correction sequence, one normal sequence and a short code "X"
				// that matches neither, the lone correction sequence is returned; with two
				// correction sequences the normal list is searched instead.
				if (berichtigungsSequenzen.length == 1 && formularSequenzen.length == 1) {
					result = berichtigungsSequenzen[0];
				} else {
					result = findSequenz(formularSequenzen, kuerzel);
				}
			}
		} else {
			result = findSequenz(formularSequenzen, kuerzel);
		}
		// Last resort when nothing matched: the first normal sequence, which assumes that list is
		// not empty.
		if (result == null) {
			result = formularSequenzen[0];
		}
		return result;
	}

	/**
	 * Returns the first sequence whose short code equals kuerzel; a null kuerzel matches only a
	 * sequence with a null short code, and a null array gives null.
	 */
	private FormularSequenzInterface findSequenz(FormularSequenzInterface[] sequenz, String kuerzel) {
		FormularSequenzInterface result = null;

		if (sequenz != null) {
			for (int i = 0; i < sequenz.length; i++) {
				if (kuerzel == null && sequenz[i].getKuerzel() == null) {
					result = sequenz[i];
					break;
				}
				if (kuerzel != null && sequenz[i].getKuerzel() != null && sequenz[i].getKuerzel().equals(kuerzel)) {
					result = sequenz[i];
					break;
				}
			}
		}

		return result;
	}

}

/*
 * Describes a form configuration as a set of form sequences plus settings that apply across them,
 * such as check and prefill flags, languages, and the names of helper classes. Implementations
 * hand out the normal sequences and resolve a correction sequence for a given short code.
 */
package de.talnedex.sis.idev.res.conf;

import java.util.HashSet;
import java.util.Hashtable;

public interface FormularKonfigurationInterface {

	FormularSequenzInterface[] getSequenzen();

	boolean isErhebungVorbelegungsAbhaengig();

	boolean isSequenzVorbelegungsAbhaengig();

	boolean isWeiterePruefungenMoeglich();

	boolean isPruefungMoeglich();

	boolean isSpezifischeFehlertexteMoeglich();

	String getMapping();

	String getReferenzDateiClassName();

	Hashtable getReferenzDateiParameter();

	String getBenutzerSprachKuerzel();

	void setBenutzerSprachKuerzel(String benutzerSprachKuerzel);

	HashSet getSprachen();

	String getExterneFunktionenFactoryClassName();

	FormularSequenzInterface getBerichtigungsSequenz(String kuerzel);

}

package de.talnedex.sis.mapping.item.mappingelement;

/**
 * Element, das ein Knoten im Mapping-Baum traegt: ein Ordner (Struktur) oder ein Feld mit Schluessel.
 */
public interface MappingElementObject {
	/**
	 * May be null or empty for elements that cannot be mapped.
	 */
	public String getKey();
	public String getDisplayName();
	/**
	 * true fuer Ordner/Strukturen, die weitere Elemente enthalten.
	 */
	public boolean isStructure();
	/**
	 * true, wenn das Element einen Schluessel hat und damit gemappt werden kann.
	 */
	public boolean isHasKey();
}

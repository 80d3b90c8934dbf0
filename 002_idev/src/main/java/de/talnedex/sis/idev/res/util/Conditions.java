package de.talnedex.sis.idev.res.util;

/**
 * Überprüft grundlegende validity-conditions.
 */
public class Conditions {
	/**
	 * Erzeugt eine generische IllegalArgumentException, falls <code>reference</code> null ist.
	 *
	 * @param reference Das zu prüfende Element.
	 * @param argument - Die Bezeichnung des Elements, auf den sich <code>reference</code> bezieht
	 * @throws IllegalArgumentException Falls <code>reference</code> null ist.
	 */
	public static <T> T checkNotNull(T reference, String argument) {
		// Returns the reference, so the check can be used inline in an assignment.
		if(reference == null) {
			throw new IllegalArgumentException(String.format("%s ist erforderlich.", argument));
		}
		
		return reference;
	}

	/**
	 * Erzeugt eine IllegalArgumentException wenn <code>expression</code> false ist.
	 *
	 * @param expression Der zu prüfende Ausdruck.
	 * @param message - Die zu übergebende Fehlermeldung
	 * @throws IllegalArgumentException Falls <code>expression</code> false ist.
	 */
	public static void checkArgument(boolean expression, String message) {
		if(!expression) {
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * Erzeugt eine IllegalArgumentException wenn <code>expression</code> false ist.
	 * Die Fehlermeldung wird aus dem Template gebildet.
	 *
	 * @param expression Der zu prüfende Ausdruck.
	 * @param messageTemplate - Eine Formatierungs-Vorlage für die Fehlermeldung.
	 * @param messageArgs Die Argumente, die in die Fehlermeldung eingefügt werden sollen.
	 * @throws IllegalArgumentException Falls <code>expression</code> false ist.
	 */
	public static void checkArgument(boolean expression, String messageTemplate, Object... messageArgs) {
		if(!expression) {
			// messageArgs are only formatted when the check fails, so no formatting cost arises on
			// success.
			throw new IllegalArgumentException(String.format(messageTemplate, messageArgs));
		}
	}

	/**
	 * Erzeugt eine IllegalStateException wenn <code>expression</code> false ist.
	 *
	 * @param expression Der zu prüfende Ausdruck.
	 * @param message - Eine Fehlermeldung
	 * @throws IllegalStateException Falls <code>expression</code> false ist.
	 */
	public static void checkState(boolean expression, String message) {
		if(!expression) {
			throw new IllegalStateException(message);
		}
	}

	/**
	 * Erzeugt eine IllegalStateException wenn <code>expression</code> false ist.
	 * Die Fehlermeldung wird aus dem Template gebildet.
	 *
	 * @param expression Der zu prüfende Ausdruck.
	 * @param messageTemplate - Eine Formatierungs-Vorlage für die Fehlermeldung.
	 * @param messageArgs Die Argumente, die in die Fehlermeldung eingefügt werden sollen.
	 * @throws IllegalStateException Falls <code>expression</code> false ist.
	 */
	public static void checkState(boolean expression, String messageTemplate, Object... messageArgs) {
		if(!expression) {
			// messageArgs are only formatted when the check fails.
			throw new IllegalStateException(String.format(messageTemplate, messageArgs));
		}
	}

	/**
	 * Überprüft, ob ein String nicht null ist und ob seine Länge zwischen <code>minLength</code> und <code>maxLength</code>
	 * liegt. 
	 *
	 * @param value Der zu überprüfende Wert.
	 * @param minLength - Die minimal erlaubte Stringlänge.
	 * @param maxLength - Die maximal erlaubte Stringlänge oder ein Wert kleiner als 0,
	 * wenn keine Maximal-Begrenzung vorgenommen werden soll.
	 * @param argumentName - Die Bezeichnung des Wertes für die Fehlermeldung.
	 * @throws IllegalArgumentException Falls <code>value</code> ungueltig ist.
	 */
	public static String checkStringLength(String value, int minLength, int maxLength, String argumentName) {
		if(value == null) {
			throw new IllegalArgumentException(String.format("%s ist erforderlich.", argumentName));
		}
		
		if(value.length() < minLength) {
			// With minLength 0 a value can never be shorter, so this branch cannot throw; the
			// "must not be empty" text is only reachable if minLength is negative.
			if(minLength == 0) {
				throw new IllegalArgumentException(String.format("%s darf nicht leer sein.", argumentName));
			} else if(maxLength >= 0 && maxLength == minLength) {
				throw new IllegalArgumentException(String.format("%s muss %d Zeichen enthalten.", argumentName, minLength));
			} else {
				throw new IllegalArgumentException(String.format("%s muss mindestens %d Zeichen enthalten.", argumentName, minLength));
			}
		} else if(maxLength >= 0 && value.length() > maxLength) {
			// maxLength is known to be non-negative here because of the enclosing condition.
			if(minLength == maxLength) {
				throw new IllegalArgumentException(String.format("%s muss %d Zeichen enthalten.", argumentName, maxLength));
			} else {
				throw new IllegalArgumentException(String.format("%s darf maximal %d Zeichen enthalten.", argumentName, maxLength));
			}
		}
		return value;
	}
	
	/**
	 * Überprüft, ob ein getrimmter String nicht null ist und ob seine Länge zwischen <code>minLength</code> 
	 * und <code>maxLength</code>
	 * liegt. Die Länge wird anhand des getrimmten Strings berechnet; die Rückgabe ist auch der getrimmte String.
	 *
	 * @param value Der zu überprüfende Wert.
	 * @param minLength - Die minimal erlaubte Stringlänge.
	 * @param maxLength - Die maximal erlaubte Stringlänge oder ein Wert kleiner als 0,
	 * wenn keine Maximal-Begrenzung vorgenommen werden soll.
	 * @param argumentName - Die Bezeichnung des Wertes für die Fehlermeldung.
	 * @throws IllegalArgumentException Falls <code>value</code> ungueltig ist.
	 */
	public static String checkTrimmedStringLength(String value, int minLength, int maxLength, String argumentName) {
		// null is passed on unchanged so checkStringLength reports it as required; the length is
		// measured after trimming.
		if(value != null) {
			value = value.trim();
		}
		
		// The trimmed value is returned, not the original argument.
		checkStringLength(value, minLength, maxLength, argumentName);
		return value;
	}
}

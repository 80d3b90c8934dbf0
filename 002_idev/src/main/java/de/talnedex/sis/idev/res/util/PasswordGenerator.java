package de.talnedex.sis.idev.res.util;

import java.security.SecureRandom;

/**
 * Erzeugt zufällige System-Passwörter für Melder (Geheimnis des Schlüsselpaars,
 * gespeichert in SYSTEM_PASSWORT).
 */
public class PasswordGenerator {

	private static final String ZEICHEN = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final int LAENGE = 32;
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * Erzeugt ein zufälliges Passwort.
	 * @return Das Passwort aus LAENGE zufälligen Buchstaben und Ziffern.
	 */
	public static String generatePassword() {
		StringBuilder passwort = new StringBuilder(LAENGE);
		for (int i = 0; i < LAENGE; i++) {
			// Each character is drawn uniformly from the 62 in ZEICHEN, about 5.95 bits each, so
			// 32 characters give about 190 bits.
			passwort.append(ZEICHEN.charAt(RANDOM.nextInt(ZEICHEN.length())));
		}
		return passwort.toString();
	}
}

package de.talnedex.sis.idev.res.secure;

/**
 * Builds PBE input as the password followed by the identifier.
 */
public class PBEUtil {

	/**
	 * Fügt die Kennung an das Passwort an.
	 * 
	 * @param kennung
	 * @param password
	 * @return
	 */
	public static final char[] getPasswordString(final String kennung, final String password) {

		// For example, the password "abc" with the identifier "u1" gives "abcu1".
		return (password + kennung).toCharArray();
	}
}

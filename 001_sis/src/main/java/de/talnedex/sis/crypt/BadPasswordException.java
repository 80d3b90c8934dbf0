/*
 * Checked security exception carrying a fixed German wrong-password message, optionally chained to
 * the GeneralSecurityException that revealed it.
 */
package de.talnedex.sis.crypt;

import java.security.GeneralSecurityException;

public class BadPasswordException extends GeneralSecurityException {

	private static final long serialVersionUID = 1L;

	public BadPasswordException()
	{
		super("Falsches Passwort.");
	}

	public BadPasswordException(GeneralSecurityException cause)
	{
		super("Falsches Passwort.", cause);
	}

}

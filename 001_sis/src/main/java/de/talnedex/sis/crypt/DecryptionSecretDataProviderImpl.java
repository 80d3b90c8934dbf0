package de.talnedex.sis.crypt;

import java.util.Map;

/**
 * Default-Implementierung des DecryptionSecretDataProviders.
 * 
 *
 */
public class DecryptionSecretDataProviderImpl implements DecryptionSecretDataProvider {
	/**
	 * Each secret is optional; its getter throws UnsupportedOperationException while it is null.
	 */
	private LoginNameAndPassword loginNameAndPassword;
	private char[] password;
	private byte[] packedPrivateKey;
	private Map<String, byte[]> packedPrivateKeysByKeyRef;
	private byte[] packedSecretKey;

	/**
	 * Standard Ctor ohne secrete Daten.<br>
	 * Alle Getter liefern eine UnsupportedOperationException.
	 */
	public DecryptionSecretDataProviderImpl() {
		loginNameAndPassword = null;
		password = null;
		packedPrivateKey = null;
		packedPrivateKeysByKeyRef = null;
		packedSecretKey = null;
	}

	/**
	 * Ctor zum Setzen der secreten Entschluesselungs-Daten.
	 * 
	 * @param password
	 *            Passwort fuer den Keystore
	 * @param packedPrivateKey
	 *            PrivateKey fuer Hybride Operationen
	 * @param packedPrivateKeysByKeyRef
	 *            Map mit PrivateKeys mit Schluesselreferenz als Key und PrivateKey als Value.
	 */
	public DecryptionSecretDataProviderImpl(char[] password, byte[] packedPrivateKey, Map<String, byte[]> packedPrivateKeysByKeyRef) {
		// Leaves loginNameAndPassword and packedSecretKey null, so their getters throw.
		this(null, password, packedPrivateKey, packedPrivateKeysByKeyRef);
	}

	/**
	 * Ctor zum Setzen der secreten Entschluesselungs-Daten.
	 * 
	 * @param loginNameAndPassword
	 *            Login-Name und Passwort fuer den Authenticator
	 * @param password
	 *            Passwort fuer den Keystore
	 * @param packedPrivateKey
	 *            PrivateKey fuer Hybride Operationen
	 * @param packedPrivateKeysByKeyRef
	 *            Map mit PrivateKeys mit Schluesselreferenz als Key und PrivateKey als Value.
	 */
	public DecryptionSecretDataProviderImpl(LoginNameAndPassword loginNameAndPassword, char[] password, byte[] packedPrivateKey, Map<String, byte[]> packedPrivateKeysByKeyRef) {
		this(loginNameAndPassword, password, packedPrivateKey, packedPrivateKeysByKeyRef, null);
	}

	/**
	 * Ctor zum Setzen der secreten Entschluesselungs-Daten.
	 * 
	 * @param loginNameAndPassword
	 *            Login-Name und Passwort fuer den Authenticator
	 * @param password
	 *            Passwort fuer den Keystore
	 * @param packedPrivateKey
	 *            PrivateKey fuer Hybride Operationen
	 * @param packedPrivateKeysByKeyRef
	 *            Map mit PrivateKeys mit Schluesselreferenz als Key und PrivateKey als Value.
	 * @param packedSecretKey
	 *            gepackter SymetricSecretKey
	 */
	public DecryptionSecretDataProviderImpl(LoginNameAndPassword loginNameAndPassword, char[] password, byte[] packedPrivateKey, Map<String, byte[]> packedPrivateKeysByKeyRef, byte[] packedSecretKey) {
		this.loginNameAndPassword = loginNameAndPassword;
		// The arrays and the map are kept by reference, so later changes by the caller are visible
		// here.
		this.password = password;
		this.packedPrivateKey = packedPrivateKey;
		this.packedPrivateKeysByKeyRef = packedPrivateKeysByKeyRef;
		this.packedSecretKey = packedSecretKey;
	}

	@Override
	public LoginNameAndPassword getLoginNameAndPassword() {
		if (loginNameAndPassword == null) {
			throw new UnsupportedOperationException("getLoginNameAndPassword()");
		}
		return loginNameAndPassword;
	}

	@Override
	public char[] getPassword() {
		if (password == null) {
			throw new UnsupportedOperationException("getPassword()");
		}
		return password;
	}

	@Override
	public byte[] getPackedPrivateKey() {
		if (packedPrivateKey == null) {
			throw new UnsupportedOperationException("getPackedPrivateKey()");
		}
		return packedPrivateKey;
	}

	@Override
	public byte[] getPackedPrivateKey(String keyRef) {
		// A missing map means the operation is unsupported, while a missing entry in a present map
		// is a RuntimeException naming keyRef.
		if (packedPrivateKeysByKeyRef == null) {
			throw new UnsupportedOperationException("getPackedPrivateKey(String keyRef)");
		}
		byte[] packedPrivateKey = packedPrivateKeysByKeyRef.get(keyRef);
		if (packedPrivateKey == null) {
			throw new RuntimeException("PrivateKey f\u00fcr Schl\u00fcsselreferenz '" + keyRef + "' wurde nicht gefunden.");
		}
		return packedPrivateKey;
	}

	@Override
	public byte[] getPackedSecretKey() {
		if (packedSecretKey == null) {
			throw new UnsupportedOperationException("getPackedSecretKey()");
		}
		return packedSecretKey;
	}

	/**
	 * Setter fuer loginNameAndPassword
	 * 
	 * @param loginNameAndPassword
	 *            the loginNameAndPassword to set
	 */
	public void setLoginNameAndPassword(LoginNameAndPassword loginNameAndPassword) {
		this.loginNameAndPassword = loginNameAndPassword;
	}

	/**
	 * Setter fuer password
	 * 
	 * @param password
	 *            the password to set
	 */
	public void setPassword(char[] password) {
		// Setting null brings back the UnsupportedOperationException from the getter.
		this.password = password;
	}

	/**
	 * Setter fuer packedPrivateKey
	 * 
	 * @param packedPrivateKey
	 *            the packedPrivateKey to set
	 */
	public void setPackedPrivateKey(byte[] packedPrivateKey) {
		this.packedPrivateKey = packedPrivateKey;
	}

	/**
	 * Setter fuer packedPrivateKeysByKeyRef
	 * 
	 * @param packedPrivateKeysByKeyRef
	 *            the packedPrivateKeysByKeyRef to set
	 */
	public void setPackedPrivateKeysByKeyRef(Map<String, byte[]> packedPrivateKeysByKeyRef) {
		this.packedPrivateKeysByKeyRef = packedPrivateKeysByKeyRef;
	}

	/**
	 * Setter fuer packedSecretKey
	 * 
	 * @param packedSecretKey
	 *            the packedSecretKey to set
	 */
	public void setPackedSecretKey(byte[] packedSecretKey) {
		this.packedSecretKey = packedSecretKey;
	}
}

/*
 * Implements every DecryptionSecretDataProvider getter by throwing UnsupportedOperationException.
 * A subclass overrides only the secrets it can supply, and any other request fails with an
 * exception that names the getter.
 */
package de.talnedex.sis.crypt;

/**
 * Default-Implementierung des DecryptionSecretDataProviders.
 * 
 *
 */
public class DecryptionSecretDataProviderAdapter implements DecryptionSecretDataProvider {
	@Override
	public LoginNameAndPassword getLoginNameAndPassword() {
		throw new UnsupportedOperationException("getLoginNameAndPassword()");
	}

	@Override
	public char[] getPassword() {
		throw new UnsupportedOperationException("getPassword()");
	}

	@Override
	public byte[] getPackedPrivateKey() {
		throw new UnsupportedOperationException("getPackedPrivateKey()");
	}

	@Override
	public byte[] getPackedPrivateKey(String keyRef) {
		throw new UnsupportedOperationException("getPackedPrivateKey(String keyRef)");
	}

	@Override
	public byte[] getPackedSecretKey() {
		throw new UnsupportedOperationException("getPackedSecretKey()");
	}
}

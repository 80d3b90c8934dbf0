/*
 * Holds the system public key in one shared instance. The first getInstance call creates the
 * instance, either from a SystemPublicKeyProvider or directly from a key. Later calls return that
 * instance and ignore their argument. setPublicKey can later replace the key that callers read.
 */
package de.talnedex.sis.idev.res.secure;

import de.talnedex.sis.idev.res.util.Conditions;

/**
 * Singleton, der den aktuell verwendeten Systemschlüssel holt und für darauf folgende Zugriffe zur Verfügung stellt.
 * 
 * 
 */
public class SystemPublicKeyHolder {

	/**
	 * volatile so the double-checked locking in getInstance publishes a fully built instance to
	 * other threads.
	 */
	private static volatile SystemPublicKeyHolder instance = null;

	/**
	 * The provider is only queried if no instance exists yet. After that it is checked for null
	 * but not used, and a SecureException is possible only on that first creation.
	 */
	public static SystemPublicKeyHolder getInstance(SystemPublicKeyProvider systemPublicKeyProvider)
			throws SecureException {

		Conditions.checkNotNull(systemPublicKeyProvider, "systemPublicKeyProvider");

		SystemPublicKeyHolder result = instance;
		if (result == null) {
			synchronized (SystemPublicKeyHolder.class) {
				result = instance;
				if (result == null) {
					instance = result = new SystemPublicKeyHolder(systemPublicKeyProvider);
				}
			}
		}
		return result;
	}

	public static SystemPublicKeyHolder getInstance(SystemPublicKey publicKey) {

		Conditions.checkNotNull(publicKey, "publicKey");

		SystemPublicKeyHolder result = instance;
		if (result == null) {
			synchronized (SystemPublicKeyHolder.class) {
				result = instance;
				if (result == null) {
					instance = result = new SystemPublicKeyHolder(publicKey);
				}
			}
		}
		return result;
	}

	/**
	 * volatile so a key set through setPublicKey is seen by getPublicKey in other threads.
	 */
	private volatile SystemPublicKey publicKey = null;

	private SystemPublicKeyHolder(SystemPublicKeyProvider systemPublicKeyProvider) throws SecureException {

		// Delegates to the key constructor with the provider's current key.
		this(Conditions.checkNotNull(systemPublicKeyProvider, "systemPublicKeyProvider").getSystemPublicKey());
	}

	private SystemPublicKeyHolder(SystemPublicKey publicKey) {

		Conditions.checkNotNull(publicKey, "publicKey");

		this.publicKey = publicKey;
	}

	public SystemPublicKey getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(SystemPublicKey publicKey) {
		// Replaces the shared key for all callers of this instance.
		this.publicKey = Conditions.checkNotNull(publicKey, "publicKey");
	}
}

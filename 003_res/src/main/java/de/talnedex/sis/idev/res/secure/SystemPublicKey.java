/*
 * Pairs a system key id with its public key bytes; the getters return the values given to the
 * constructor.
 */
package de.talnedex.sis.idev.res.secure;

public class SystemPublicKey {

	private final long id;
	private final byte[] publicKey;

	public SystemPublicKey(long id, byte[] publicKey) {

		this.id = id;
		this.publicKey = publicKey;
	}

	public long getId() {
		return id;
	}

	public byte[] getPublicKey() {
		return publicKey;
	}
}

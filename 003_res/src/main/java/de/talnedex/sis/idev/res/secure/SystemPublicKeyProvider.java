/*
 * Source of the current system public key; SystemPublicKeyHolder uses it on first creation.
 */
package de.talnedex.sis.idev.res.secure;

public interface SystemPublicKeyProvider {

	public abstract SystemPublicKey getSystemPublicKey() throws SecureException;

}

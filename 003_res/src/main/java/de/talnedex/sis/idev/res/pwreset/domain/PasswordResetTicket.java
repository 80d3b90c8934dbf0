/*
 * Holds the data of one reset ticket: an id, the ticket string, a login name, encrypted key
 * material, a key hash and an expiry date. The constructor requires every reference argument to be
 * non-null. All fields are final except for a one-shot access flag, the only state that changes
 * after construction.
 */
package de.talnedex.sis.idev.res.pwreset.domain;

import static de.talnedex.sis.common.Conditions.checkNotNull;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public class PasswordResetTicket {

	private final long autoPasswordResetId;
	private final String ticket;
	private final String loginName;
	private final byte[] privateKeyEncrypted;
	private final byte[] publicKeyEncrypted;
	private final byte[] keyHash;
	private final Date validityEnd;
	/**
	 * Starts false and can only move to true; no method sets it back.
	 */
	private final AtomicBoolean ticketAccessed = new AtomicBoolean(false);

	public PasswordResetTicket(long autoPasswordResetId, String ticket, String loginName, byte[] privateKeyEncrypted,
			byte[] publicKeyEncrypted, byte[] keyHash, Date validityEnd) {
		this.autoPasswordResetId = autoPasswordResetId;
		this.ticket = checkNotNull(ticket, "ticket");
		this.loginName = checkNotNull(loginName, "loginName");
		this.privateKeyEncrypted = checkNotNull(privateKeyEncrypted, "privateKeyEncrypted");
		this.publicKeyEncrypted = checkNotNull(publicKeyEncrypted, "publicKeyEncrypted");
		this.keyHash = checkNotNull(keyHash, "keyHash");
		this.validityEnd = checkNotNull(validityEnd, "validityEnd");
	}

	public long getAutoPasswordResetId() {
		return autoPasswordResetId;
	}

	public String getTicket() {
		return ticket;
	}


	public String getLoginName() {
		return loginName;
	}

	/**
	 * Returns the stored array reference itself; the same holds for the other two byte array
	 * getters.
	 */
	public byte[] getPrivateKeyEncrypted() {
		return privateKeyEncrypted;
	}

	public byte[] getPublicKeyEncrypted() {
		return publicKeyEncrypted;
	}

	public byte[] getKeyHash() {
		return keyHash;
	}

	public Date getValidityEnd() {
		return validityEnd;
	}

	public boolean access() {
		// compareAndSet checks and sets the flag in one atomic step. The first call returns true
		// and every later call returns false, even when two threads call at once.
		boolean firstAccess = ticketAccessed.compareAndSet(false, true);
		return firstAccess;
	}

	/**
	 * Reads the flag without changing it, unlike access.
	 */
	public boolean accessed() {
		return ticketAccessed.get();
	}

}

/*
 * Plain bean with an implicit no-argument constructor and getter/setter pairs, so it can be filled
 * field by field; nothing is checked, and unset fields stay null or 0.
 */
package de.talnedex.sis.idev.res.pwreset.domain.ws;

/**
 * Mutable transfer object: the internal system registers a reset ticket with it. The byte arrays
 * are held by reference.
 */
public class PasswordResetStartRequestWs {
    private String ticket;
    /**
     * A primitive long, so an unset id reads as 0 rather than null.
     */
    private long autoPasswordResetId;
    private String loginName;
    private byte[] privateKeyEncrypted;
    private byte[] publicKeyEncrypted;
    /**
     * keyHash is stored alongside the two encrypted keys without any check that it matches them.
     */
    private byte[] keyHash;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public long getAutoPasswordResetId() {
        return autoPasswordResetId;
    }

    public void setAutoPasswordResetId(long autoPasswordResetId) {
        this.autoPasswordResetId = autoPasswordResetId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public byte[] getPrivateKeyEncrypted() {
        return privateKeyEncrypted;
    }

    public void setPrivateKeyEncrypted(byte[] privateKeyEncrypted) {
        this.privateKeyEncrypted = privateKeyEncrypted;
    }

    public byte[] getPublicKeyEncrypted() {
        return publicKeyEncrypted;
    }

    public void setPublicKeyEncrypted(byte[] publicKeyEncrypted) {
        this.publicKeyEncrypted = publicKeyEncrypted;
    }

    public byte[] getKeyHash() {
        return keyHash;
    }

    public void setKeyHash(byte[] keyHash) {
        this.keyHash = keyHash;
    }
}

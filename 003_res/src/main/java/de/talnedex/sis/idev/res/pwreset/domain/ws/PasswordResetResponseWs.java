/*
 * Mutable web service form of a reset result, with ticket, reset URL and status each set through
 * plain setters. The ticket field has no counterpart in PasswordResetResponse.
 */
package de.talnedex.sis.idev.res.pwreset.domain.ws;

import de.talnedex.sis.idev.res.pwreset.domain.PasswordResetResponseStatus;

public class PasswordResetResponseWs extends ServiceResponseWs{
    private String ticket;
    private String resetUrl;
    /**
     * Nothing here ties this status to the other fields, unlike the PasswordResetResponse
     * constructor.
     */
    private PasswordResetResponseStatus status;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }


    public String getResetUrl() {
        return resetUrl;
    }

    public void setResetUrl(String resetUrl) {
        this.resetUrl = resetUrl;
    }

    public PasswordResetResponseStatus getStatus() {
        return status;
    }

    public void setStatus(PasswordResetResponseStatus status) {
        this.status = status;
    }
}

package de.talnedex.sis.idev.res.pwreset.domain.ws;

/**
 * Mutable transfer object: one password reset request handed to the internal system, keyed by its
 * ticket.
 */
public class PasswordResetRequestWs {
    /**
     * No checks are made; ticket stays null until it is set.
     */
    private String ticket;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}

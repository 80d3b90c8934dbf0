/*
 * Response bean that adds external id, status, ticket and contact data to what ServiceResponseWs
 * carries; each setter stores its argument unchanged, so any combination, including all nulls, can
 * be held here.
 */
package de.talnedex.sis.idev.res.pwreset.domain.ws;

import de.talnedex.sis.idev.res.pwreset.domain.SecurityQuestionResponseStatus;

/**
 * Mutable transfer object with no field checks; SecurityQuestionResponse checks the combination of
 * status and fields.
 */
public class SecurityQuestionResponseWs extends ServiceResponseWs{
    private String externalId;
    private SecurityQuestionResponseStatus status;
    private String ticket;
    /**
     * Phone and email are plain strings with no format check.
     */
    private String phone;
    private String email;

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public SecurityQuestionResponseStatus getStatus() {
        return status;
    }

    public void setStatus(SecurityQuestionResponseStatus status) {
        this.status = status;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}

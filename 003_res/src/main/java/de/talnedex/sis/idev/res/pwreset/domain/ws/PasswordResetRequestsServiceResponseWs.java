/*
 * Web service response holding a list of password reset request entries; the setter stores the
 * given list reference without copying it.
 */
package de.talnedex.sis.idev.res.pwreset.domain.ws;

import java.util.List;

public class PasswordResetRequestsServiceResponseWs extends ServiceResponseWs{

    private List<PasswordResetRequestWs> requests;

    public List<PasswordResetRequestWs> getRequests() {
        return requests;
    }

    public void setRequests(List<PasswordResetRequestWs> requests) {
        this.requests = requests;
    }
}

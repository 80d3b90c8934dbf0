/*
 * Web service response holding a list of security question request entries.
 */
package de.talnedex.sis.idev.res.pwreset.domain.ws;

import java.util.List;

public class SecurityQuestionRequestsServiceResponseWs extends ServiceResponseWs{

    /**
     * The field is public, so callers can read or replace the list without the accessors.
     */
    public List<SecurityQuestionRequestWs> requests;

    public List<SecurityQuestionRequestWs> getRequests() {
        return requests;
    }

    public void setRequests(List<SecurityQuestionRequestWs> requests) {
        this.requests = requests;
    }
}

/*
 * Asks the extMeldungArchiv service path to provide an archive for a transfer ticket by a form
 * POST. The XX_STATUS response header and the body are turned into a DienstStatus, and I/O
 * failures become STATUS_FEHLER.
 */
package de.talnedex.sis.idev.intern.actions.util;

import java.io.IOException;
import java.util.Properties;

import org.apache.http.HttpResponse;

public class ExtMeldungArchivDienst extends Dienst {

    /** <p>SERVICE = "interneablaeufe/extMeldungArchiv"</p> */
    public static final String SERVICE = DEFAULT_SERVICE_WEBAPP + "/extMeldungArchiv";

    public static final String PARAM_TRANSFERTICKET = "transferticket";

    public ExtMeldungArchivDienst(String kennung, String passwort) {
        this(null, null, kennung, passwort);
    }

    public ExtMeldungArchivDienst(String host, String kennung, String passwort) {
        this(host, null, kennung, passwort);
    }

    public ExtMeldungArchivDienst(String host, String port, String kennung, String passwort) {
        super(host, port, SERVICE, kennung, passwort);
    }

    public DienstStatus archivBereitstellen(String transferTicket) {
        Properties properties = new Properties();
        // Properties rejects null values, so a null transferTicket throws NullPointerException
        // here instead of returning a status.
        properties.put(PARAM_TRANSFERTICKET, transferTicket);
        return this.ausfuehren(properties);
    }

    private DienstStatus ausfuehren(Properties parameter) {
        DienstStatus dienstStatus = null;
        try {
            dienstStatus = this.execute(parameter, new ResponseHandler<DienstStatus>() {
                @Override
                public DienstStatus handleResponse(HttpResponse response) throws IOException {
                    // The header must match exactly, case included; a missing, empty or unknown
                    // value leaves STATUS_FEHLER. The body becomes the message for every status,
                    // and is null when there is no entity.
                    String statusHTTP = getResponseHeaderValue(response, "XX_STATUS");
                    int status = DienstStatus.STATUS_FEHLER;
                    if (statusHTTP != null && statusHTTP.length() > 0) {
                        if (statusHTTP.equals("OK")) {
                            status = DienstStatus.STATUS_OK;
                        } else if (statusHTTP.equals("ANMELDUNG")) {
                            status = DienstStatus.STATUS_ANMELDUNG;
                        } else if (statusHTTP.equals("FEHLER")) {
                            status = DienstStatus.STATUS_FEHLER;
                        }
                    }
                    return new DienstStatus(status, getResponseBodyAsString(response));
                }
            });
        } catch (IOException e) {
            // The error text prefers the cause's class and message, then the exception's own
            // message, and finally just its class name.
            e.printStackTrace();
            if (e.getCause() != null && e.getCause().getMessage() != null)
                dienstStatus = new DienstStatus(DienstStatus.STATUS_FEHLER, e.getCause().getClass().getName() + ": " + e.getCause().getMessage());
            else if (e.getMessage() != null)
                dienstStatus = new DienstStatus(DienstStatus.STATUS_FEHLER, e.getClass().getName() + ": " + e.getMessage());
            else
                dienstStatus = new DienstStatus(DienstStatus.STATUS_FEHLER, e.getClass().getName());
        }
        return dienstStatus;
    }

}

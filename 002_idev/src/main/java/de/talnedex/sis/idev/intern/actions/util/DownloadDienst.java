/*
 * Uploads a zip file with the _statistikId, _amtId and optional _bzr values to the download
 * service path as a multipart POST, and maps the STATUS and MESSAGE response headers to a
 * DownloadStatus. Invalid input and I/O failures are returned as STATUS_FEHLER instead of being
 * thrown.
 */
package de.talnedex.sis.idev.intern.actions.util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.http.HttpResponse;

public class DownloadDienst extends Dienst {

    /** <p>SERVICE = "interneablaeufe/download"</p> */
    public static final String SERVICE = DEFAULT_SERVICE_WEBAPP + "/download";

    /**
     * Null host and port make Dienst fall back to the system properties and then to idevi:8050;
     * empty credentials throw IllegalArgumentException from Dienst.
     */
    public DownloadDienst(String kennung, String passwort) {
        this(null, null, kennung, passwort);
    }

    public DownloadDienst(String host, String kennung, String passwort) {
        this(host, null, kennung, passwort);
    }

    public DownloadDienst(String host, String port, String kennung, String passwort) {
        super(host, port, DownloadDienst.SERVICE, kennung, passwort);
    }

    /**
     * The input checks return an error status instead of throwing. _zipFile must not be null,
     * since exists() is called on it. A null or empty _bzr is simply left out, while the two ids
     * are required.
     */
    public DownloadStatus exportiereDownloadDatei(String _statistikId, String _amtId, String _bzr, File _zipFile) {
        if (_statistikId == null || _statistikId.length() == 0) {
            return new DownloadStatus(DownloadStatus.STATUS_FEHLER, "Die gegebene StatistikId ist null oder leer.");
        } else if (_amtId == null || _amtId.length() == 0) {
            return new DownloadStatus(DownloadStatus.STATUS_FEHLER, "Die gegebene AmtId ist null oder leer.");
        } else if (!_zipFile.exists()) {
            return new DownloadStatus(DownloadStatus.STATUS_FEHLER, "Die uebergebene ZipDatei existiert nicht!");
        } else if (_zipFile.length() == 0) {
            return new DownloadStatus(DownloadStatus.STATUS_FEHLER, "Die uebergebene ZipDatei ist leer!");
        }

        Properties parameter = new Properties();
        DownloadStatus result = null;

        parameter.setProperty("statistik_id", _statistikId);
        parameter.setProperty("amt_id", _amtId);
        if (_bzr != null && _bzr.length() > 0) {
            parameter.setProperty("bzr", _bzr);
        }
        // die Downloaddatei in einer Map uebergeben
        Map<String, File> dateien = new HashMap<String, File>();
        // zipDatei is the multipart part name under which the file is sent.
        dateien.put("zipDatei", _zipFile);
        try {
            result = this.executeMultiPart(dateien, parameter, new ResponseHandler<DownloadStatus>() {
                @Override
                public DownloadStatus handleResponse(HttpResponse response) throws IOException {
                    // The header is compared ignoring case, so 'ok' counts as success; a missing
                    // or empty header is reported as an error.
                    String statusHTTP = getResponseHeaderValue(response, "STATUS");
                    if (statusHTTP == null || statusHTTP.length() <= 0) {
                        return new DownloadStatus(DownloadStatus.STATUS_FEHLER, "Die Downloaddatei konnte nicht exportiert werden. "
                                + "Das Servlet lieferte keinen Status zurück.");
                    } else {
                        if ("OK".equalsIgnoreCase(statusHTTP)) {
                            return new DownloadStatus(DownloadStatus.STATUS_OK);
                        } else if ("FEHLER".equalsIgnoreCase(statusHTTP)) {
                            // A FEHLER status takes its text from the MESSAGE header, or uses the
                            // fixed text below when that header is missing or empty.
                            String message = getResponseHeaderValue(response, "MESSAGE");
                            if (message == null || message.length() == 0) {
                                message = "Beim Export der Downloaddatei ist ein Fehler aufgetreten. "
                                        + "Das Servlet lieferte aber keine Fehlermeldung zurück. "
                                        + "Bitte melden Sie dies dem IDEV-Administrator.";
                            }
                            return new DownloadStatus(DownloadStatus.STATUS_FEHLER, message);
                        } else {
                            return new DownloadStatus(DownloadStatus.STATUS_FEHLER, "Die Downloaddatei konnte  nicht exportiert "
                                    + "werden. Das Servlet lieferte einen unbekannten Status: " + statusHTTP + ". Bitte melden Sie dies dem "
                                    + "IDEV-Administrator.");
                        }
                    }
                }
            });
        } catch (IOException e) {
            // Only IOException becomes a status here; unchecked exceptions from the request
            // propagate. The text prefers the cause's class and message, then the exception's own
            // message, and finally just its class name.
            e.printStackTrace();
            if (e.getCause() != null && e.getCause().getMessage() != null)
                result = new DownloadStatus(DownloadStatus.STATUS_FEHLER, e.getCause().getClass().getName() + ": " + e.getCause().getMessage());
            else if (e.getMessage() != null)
                result = new DownloadStatus(DownloadStatus.STATUS_FEHLER, e.getClass().getName() + ": " + e.getMessage());
            else
                result = new DownloadStatus(DownloadStatus.STATUS_FEHLER, e.getClass().getName());
        }

        return result;
    }

}

package de.talnedex.sis.idev.intern.actions.util;

/**
 * <p>
 * Haelt den Status des Servletaufrufs fuer Downloaddaten.
 * </p>
 */
public class DownloadStatus {

    /**
     * <p>
     * Status: OK, Keine Fehlermeldung vorhanden
     * </p>
     */
    public static final int STATUS_OK = 0;
    /**
     * <p>
     * Status: Fehler, Fehlermeldung vorhanden
     * </p>
     */
    public static final int STATUS_FEHLER = 1;

    private int status;

    /**
     * STATUS_OK results carry an empty message, never null. An error message may still be null if
     * the caller passes null.
     */
    private String meldung = "";

    public DownloadStatus(int status) {
        this(status, "");
    }

    public DownloadStatus(int status, String meldung) {
        this.status = status;
        this.meldung = meldung;
    }

    public int getStatus() {
        return this.status;
    }

    public String getMeldung() {
        return this.meldung;
    }

}

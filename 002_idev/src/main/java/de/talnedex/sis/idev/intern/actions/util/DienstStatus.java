/*
 * Holds the outcome of a service call as an integer status, one of the constants below, and an
 * optional message. toString prints the runtime class name and leaves out the message when it is
 * null.
 */
package de.talnedex.sis.idev.intern.actions.util;

public class DienstStatus {

    /**
     * <p>Status: OK</p>
     */
    public static final int STATUS_OK = 0;
    /**
     * <p>Status: Fehler</p>
     */
    public static final int STATUS_FEHLER = 1;
    /**
     * <p>Status: Fehler, Anmeldung am Servlet nicht erfolgreich</p>
     */
    public static final int STATUS_ANMELDUNG = 2;

    protected int status;

    protected String meldung;

    /**
     * The message is null here, so toString gives e.g. 'DienstStatus [status=0]'.
     */
    public DienstStatus(int status) {
        this(status, null);
    }

    public DienstStatus(int status, String meldung) {
        super();
        this.status = status;
        this.meldung = meldung;
    }

    public int getStatus() {
        return this.status;
    }

    public String getMeldung() {
        return this.meldung;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.getClass().getSimpleName()).append(" [status=").append(this.status);
        if (this.meldung != null) {
            builder.append(", meldung=").append(this.meldung);
        }
        builder.append("]");
        return builder.toString();
    }

}

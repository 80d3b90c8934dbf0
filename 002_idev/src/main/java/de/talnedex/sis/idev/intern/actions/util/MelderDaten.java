/*
 * Immutable holder for two password strings and four byte arrays of key material, all set once in
 * the constructor and only read afterwards. The arrays are stored and returned without copying. A
 * caller that changes an array it passed in, or one it got from a getter, therefore changes the
 * data seen by every other holder of this object.
 */
package de.talnedex.sis.idev.intern.actions.util;

public class MelderDaten {

    private final String systemPasswort;
    private final String passwort;
    private final byte[] privaterSchluessel;
    private final byte[] oeffentlicherSchluessel;
    private final byte[] privaterSchluesselGeschuetzt;
    private final byte[] oeffentlicherSchluesselGeschuetzt;

    /**
     * Takes every value as given; none is checked for null or length, so a null argument comes
     * back as null from its getter.
     */
    public MelderDaten(final String systemPasswort,
                       final String passwort,
                       final byte[] privaterSchluessel,
                       final byte[] oeffentlicherSchluessel,
                       final byte[] privaterSchluesselGeschuetzt,
                       final byte[] oeffentlicherSchluesselGeschuetzt) {
        this.systemPasswort = systemPasswort;
        this.passwort = passwort;
        this.privaterSchluessel = privaterSchluessel;
        this.oeffentlicherSchluessel = oeffentlicherSchluessel;
        this.privaterSchluesselGeschuetzt = privaterSchluesselGeschuetzt;
        this.oeffentlicherSchluesselGeschuetzt = oeffentlicherSchluesselGeschuetzt;
    }

    public String getSystemPasswort() {
        return systemPasswort;
    }

    public String getPasswort() {
        return passwort;
    }

    public byte[] getPrivaterSchluessel() {
        return privaterSchluessel;
    }

    public byte[] getOeffentlicherSchluessel() {
        return oeffentlicherSchluessel;
    }

    public byte[] getPrivaterSchluesselGeschuetzt() {
        return privaterSchluesselGeschuetzt;
    }

    public byte[] getOeffentlicherSchluesselGeschuetzt() {
        return oeffentlicherSchluesselGeschuetzt;
    }
}

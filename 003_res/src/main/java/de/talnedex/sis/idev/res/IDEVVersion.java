/*
 * Holds the release number and release date as constants, plus a display string combining both.
 */
package de.talnedex.sis.idev.res;

public class IDEVVersion {
	public static final String IDEV_VERSION = new String("4.6.4");
	public static final String IDEV_DATE = new String("08.01.2020");
	public static final String IDEV_FULL_VERSION = new String(IDEV_VERSION + " (" + IDEV_DATE + ")");
}

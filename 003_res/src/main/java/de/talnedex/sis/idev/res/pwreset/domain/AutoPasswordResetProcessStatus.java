/*
 * Four named process states as enum constants, with no behaviour attached.
 */
package de.talnedex.sis.idev.res.pwreset.domain;

public enum AutoPasswordResetProcessStatus {
	INITIIERT,
	BESTAETIGT,
	GESTARTET, 
	ABGESCHLOSSEN
}

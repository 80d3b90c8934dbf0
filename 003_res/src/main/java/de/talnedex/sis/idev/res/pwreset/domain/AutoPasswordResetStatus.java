/*
 * Six named result states as enum constants, with no behaviour attached.
 */
package de.talnedex.sis.idev.res.pwreset.domain;

public enum AutoPasswordResetStatus {
	OK,
	UNGUELTIG,
	UNZULAESSIG, 
	NICHT_BESTAETIGT, 
	FEHLER, 
	ABGELAUFEN
}

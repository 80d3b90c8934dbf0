/*
 * Seven named states for a password reset case, with no behaviour attached.
 */
package de.talnedex.sis.idev.res.pwreset.domain;

public enum PasswordResetStatus {
	NEU,
	MELDER_NICHT_ERREICHT,
	MELDER_HAT_BESTAETIGT,
	POSTVERSAND_VERANLASSEN,
	ABGESCHLOSSEN_AUTOMATISIERT,
	ABGESCHLOSSEN_POST,
	VERWORFEN
}

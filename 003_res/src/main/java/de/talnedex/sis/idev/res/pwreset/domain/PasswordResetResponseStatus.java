/*
 * Outcome codes; PasswordResetResponse keys its field rules to OK and ERROR.
 */
package de.talnedex.sis.idev.res.pwreset.domain;

public enum PasswordResetResponseStatus {
	OK, AUTH, LOCKED, ERROR;
}

/*
 * Outcome codes that decide which SecurityQuestionResponse fields must be set.
 */
package de.talnedex.sis.idev.res.pwreset.domain;

public enum SecurityQuestionResponseStatus {
	OK, AUTH, LOCKED, ERROR;
}

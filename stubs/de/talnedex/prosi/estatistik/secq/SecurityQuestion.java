/*
 * Stand-in for the security question type of another product of the same maker, which no registry
 * serves. Its callers (PasswordResetManagerExt, SecurityQuestionRequestWs) only pass it on to the
 * internal system, so it has no members.
 */
package de.talnedex.prosi.estatistik.secq;

public class SecurityQuestion {
}

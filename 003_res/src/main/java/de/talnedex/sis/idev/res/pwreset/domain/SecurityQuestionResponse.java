/*
 * Immutable result of a security question check whose constructor enforces which fields may be
 * present for each status. OK requires ticket, phone and email and forbids an error. ERROR
 * requires an error and forbids the other three. AUTH and LOCKED require all four to be null.
 */
package de.talnedex.sis.idev.res.pwreset.domain;

import static de.talnedex.sis.common.Conditions.checkArgument;
import static de.talnedex.sis.common.Conditions.checkNotNull;

public class SecurityQuestionResponse {
	private final SecurityQuestionResponseStatus status;
	private final String ticket;
	private final String phone;
	private final String email;
	private final Throwable error;

	public SecurityQuestionResponse(SecurityQuestionResponseStatus status, String ticket, String phone, String email,
			Throwable error) {
		this.status = checkNotNull(status, "status");
		// The status is already null-checked above, so this branch and the next see a real enum
		// constant.
		if (SecurityQuestionResponseStatus.OK.equals(this.status)) {
			checkArgument(error == null, "error ist nicht null.");
			this.ticket = checkNotNull(ticket, "ticket");
			this.phone = checkNotNull(phone, "phone");
			this.email = checkNotNull(email, "email");
			this.error = null;
		} else if (SecurityQuestionResponseStatus.ERROR.equals(this.status)) {
			// The error is checked before the three null checks. A call with no error that also
			// sets a ticket fails on the error first.
			this.error = checkNotNull(error, "error");
			checkArgument(ticket == null, "ticket ist nicht null.");
			checkArgument(phone == null, "phone ist nicht null.");
			checkArgument(email == null, "email ist nicht null.");
			this.ticket = null;
			this.phone = null;
			this.email = null;
		} else {
			checkArgument(ticket == null, "ticket ist nicht null.");
			checkArgument(phone == null, "phone ist nicht null.");
			checkArgument(email == null, "email ist nicht null.");
			checkArgument(error == null, "error ist nicht null.");
			this.ticket = null;
			this.phone = null;
			this.email = null;
			this.error = null;
		}
	}

	public SecurityQuestionResponseStatus getStatus() {
		return status;
	}

	public String getTicket() {
		return ticket;
	}

	public String getPhone() {
		return phone;
	}

	public String getEmail() {
		return email;
	}

	public Throwable getError() {
		return error;
	}
}

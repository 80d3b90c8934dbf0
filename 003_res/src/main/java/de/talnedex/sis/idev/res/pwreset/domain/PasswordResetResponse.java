/*
 * Immutable password reset result whose constructor ties the nullable fields to the status. OK
 * requires a reset URL and forbids an error. ERROR requires an error and forbids a URL. Every
 * other status, AUTH or LOCKED, must pass neither.
 */
package de.talnedex.sis.idev.res.pwreset.domain;

import static de.talnedex.sis.common.Conditions.checkArgument;
import static de.talnedex.sis.common.Conditions.checkNotNull;

public class PasswordResetResponse {
	private final PasswordResetResponseStatus status;
	private final String resetUrl;
	private final Throwable error;
	
	public PasswordResetResponse(PasswordResetResponseStatus status, String resetUrl, Throwable error) {
		super();
		this.status = checkNotNull(status, "status");
		
		if(PasswordResetResponseStatus.OK.equals(status)) {
			checkArgument(error == null, "error ist nicht null.");
			this.resetUrl = checkNotNull(resetUrl, "resetUrl");
			this.error = null;
		} else if(PasswordResetResponseStatus.ERROR.equals(status)){
			checkArgument(resetUrl == null, "resetUrl ist nicht null.");
			this.resetUrl = null;
			this.error = checkNotNull(error, "error");
		} else {
			checkArgument(error == null, "error ist nicht null.");
			checkArgument(resetUrl == null, "resetUrl ist nicht null.");
			this.resetUrl = null;
			this.error = null;
		}
		
	}

	public PasswordResetResponseStatus getStatus() {
		return status;
	}

	public String getResetUrl() {
		return resetUrl;
	}

	public Throwable getError() {
		return error;
	}
}

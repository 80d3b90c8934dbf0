/*
 * Bean with getter/setter pairs and an implicit no-argument constructor; all four fields start as
 * null and are neither validated nor copied.
 */
package de.talnedex.sis.idev.res.pwreset.domain.ws;

import de.talnedex.prosi.estatistik.secq.SecurityQuestion;

/**
 * Mutable transfer object: one security question request handed to the internal system. The
 * externalId matches the later SecurityQuestionResponseWs to it.
 */
public class SecurityQuestionRequestWs {
    /**
     * Set by the caller; this class neither generates nor checks it.
     */
    private String externalId;
    private String loginName;
    private SecurityQuestion securityQuestion;
    /**
     * The answer is kept as plain text in this object, next to the login name and the question it
     * belongs to.
     */
    private String securityQuestionAnswer;

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public SecurityQuestion getSecurityQuestion() {
        return securityQuestion;
    }

    public void setSecurityQuestion(SecurityQuestion securityQuestion) {
        this.securityQuestion = securityQuestion;
    }

    public String getSecurityQuestionAnswer() {
        return securityQuestionAnswer;
    }

    public void setSecurityQuestionAnswer(String securityQuestionAnswer) {
        this.securityQuestionAnswer = securityQuestionAnswer;
    }
}

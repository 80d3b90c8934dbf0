/*
 * Classifies user ids by a case-insensitive prefix: "gast" marks guests, "intern" marks
 * supporters, and either one makes a limited-access user.
 */
package de.talnedex.sis.idev.res.conf.constants;

public class ReporterUtil {

    public static final String GUEST_PREFIX = String.valueOf("gast");
    public static final String SUPPORTER_PREFIX = String.valueOf("intern");
    
    public static boolean isLimitedAccessUser(String userId) {
        return isGuestAccount(userId) || isSupporterAccount(userId);
    }
    
    public static boolean isGuestAccount(String userId) {
        // regionMatches with true ignores case, so "GAST7" matches; an id shorter than the prefix,
        // such as "ga", returns false, and a null id throws NullPointerException.
        return userId.regionMatches(true, 0, GUEST_PREFIX, 0, GUEST_PREFIX.length());
    }
    
    public static boolean isSupporterAccount(String userId) {
        return userId.regionMatches(true, 0, SUPPORTER_PREFIX, 0, SUPPORTER_PREFIX.length());
    }
}

/*
 * Escapes regular-expression metacharacters by putting a backslash before each one, so "a.b"
 * becomes a\.b and matches only that literal text.
 */
package de.talnedex.sis.idev.res.util;

public class RegExUtil {
    public static String escapeForRegEx(String literal) {
        // Twice the length covers the case where every character is escaped.
        StringBuffer result = new StringBuffer(((literal.length() * 2)));

        int len = literal.length();
        for(int i = 0; i < len; i++) {
            char character = literal.charAt(i);
            if(character == '.' || character == '*'  || character == '+' || character == '?' || character == '^' || character == '$' || character == '{' || character == '}'   || character == '(' || character == ')'  || character == '|' || character == '['  || character == ']' || character == '\\' ) {
                result.append('\\').append(character);
            } else
                result.append(character);
        }

        return result.toString();
    }

    /**
     * No instances are needed.
     */
    private RegExUtil() {
    }
}

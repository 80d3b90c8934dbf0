package de.talnedex.sis.idev.res.util;

import java.util.regex.Pattern;

/**
 * Dieses Utility beinhaltet Hilfsmethoden für die Arbeit mit Telefonnummern.
 */
public class PhoneNumberUtil {
    /**
     * Longer input is rejected before matching the pattern.
     */
    public static final int MAX_PHONE_LENGTH = 255;

    /** Regular Expression für die Prüfung einer erlaubten Telefonnummer */
    private static final Pattern PHONE_NUMBER_PATTERN = Pattern.compile("(004|003|\\+4|\\+3|0[1-9])[0-9]([0-9]| |\\/|-|\\.)*[0-9]");

    /**
     * Sollte nicht verwendet werden, da keine Instanzen der Klasse benötigt werden.
     */
    private PhoneNumberUtil() {
    }

    /**
     * Prüft eine Telefonnummer auf zulässige Werte - insbesondere ob
     * <ol>
     * <li>die Nummer angesprochen werden darf</li>
     * <li>und anhand der Landesvorwahlen, falls vorhanden, die Nummer mit einer Landesvorwahl 3x oder 4x
     * beginnt</li>
     * </ol>
     * 
     * @param phoneNumber
     *            Die Telefonnummer als String
     * @return Ergebnis der Prüfung als {@link CheckResult}
     * @throws IllegalArgumentException
     *             wenn phoneNumber <code>null</code>
     */
    public static CheckResult check(String phoneNumber) {
        Conditions.checkNotNull(phoneNumber, "phoneNumber");

        // grober Test auf das regex-Pattern
        CheckResult result;
        // The pattern must match the whole string, not just a part of it.
        if (phoneNumber.isEmpty() || phoneNumber.length() > MAX_PHONE_LENGTH ||
            !PHONE_NUMBER_PATTERN.matcher(phoneNumber).matches()) {
            result = CheckResult.INVALID;
        } else {
            String normalizedPhoneNumber = normalize(phoneNumber);
            // A "+" has already been turned into "00" by normalize, so "+49" and "0049" are
            // handled alike.
            if (normalizedPhoneNumber.startsWith("00")) {
                // international geschriebene Nummer
                if (normalizedPhoneNumber.startsWith("0049")) {
                    // Telefonnummer aus Deutschland
                    normalizedPhoneNumber = normalizedPhoneNumber.substring("0049".length());
                    if (normalizedPhoneNumber.startsWith("0")) {
                        // A national zero after the country code, as in 00490..., counts as
                        // malformed, not forbidden.
                        result = CheckResult.INVALID; //z.B. 004902383847544644
                    } else {
                        // Re-adding the national 0 lets the same German prefix rules apply as for
                        // domestic numbers.
                        normalizedPhoneNumber = "0" + normalizedPhoneNumber;
                        if (isAllowedGermanPhoneNumber(normalizedPhoneNumber)) {
                            result = CheckResult.OK;
                        } else {
                            result = CheckResult.FORBIDDEN;
                        }
                    }
                } else {
                    // alle Ländervorwahlen außer 0049 erreichbar
                    result = CheckResult.OK;
                }
            } else {
                // Numbers starting with 0 followed by 1-9 are checked as German domestic numbers.
                if (isAllowedGermanPhoneNumber(normalizedPhoneNumber)) {
                    result = CheckResult.OK;
                } else {
                    result = CheckResult.FORBIDDEN;
                }
            }
        }

        return result;
    }

    /**
     * Normalisiert eine Telefonnummer, indem unnötige Interpunktionszeichen und Trennzeichen entfernt werden sowie
     * ein '+' (z.B. in '+49') durch '00' ersetzt wird.
     * 
     * @param phoneNumber
     *            Telefonnummer als String
     * @return unnötige Interpunktionszeichen und Trennzeichen werden entfernt, ein '+' wird durch '00' ersetzt.
     * @throws IllegalArgumentException
     *             wenn phoneNumber <code>null</code>
     */
    public static String normalize(String phoneNumber) {
        Conditions.checkNotNull(phoneNumber, "phoneNumber");

        // Only the separators the pattern allows are removed, so the result holds digits only.
        String result = phoneNumber.
            replace("+", "00").
            replace(" ", "").
            replace("/", "").
            replace("-", "").
            replace(".", "");
        
        return result;
    }

    /**
     * Prüft, ob eine Telefonnummer aus Deutschland erreichbar ist
     * 
     * @param phoneNumber
     *            normalisierte Telefonnummer als String
     * @return <code>true</code> wenn die Telefonnummer aus Deutschland stammt und erlaubte Rufnummern enthält
     */
    private static boolean isAllowedGermanPhoneNumber(String phoneNumber) {
        // Only the listed mobile and area prefixes are accepted; 010-014, 018, 019 and the
        // excluded 0500, 0700/0701, 0800/0801, 0900-0905 blocks give FORBIDDEN.
        boolean result = phoneNumber.startsWith("015") ||
            phoneNumber.startsWith("016") ||
            phoneNumber.startsWith("017") ||
            phoneNumber.startsWith("02")	||
            phoneNumber.startsWith("03")	||
            phoneNumber.startsWith("04")	||
            (phoneNumber.startsWith("05") && !phoneNumber.startsWith("0500"))	||
            phoneNumber.startsWith("06")		||
            (phoneNumber.startsWith("07") && !phoneNumber.startsWith("0700") && !phoneNumber.startsWith("0701"))	||
            (phoneNumber.startsWith("08") && !phoneNumber.startsWith("0800") && !phoneNumber.startsWith("0801"))	||
            (phoneNumber.startsWith("09") 
            		&& !phoneNumber.startsWith("0900") 
            		&& !phoneNumber.startsWith("0901") 	
            		&& !phoneNumber.startsWith("0902") 	
            		&& !phoneNumber.startsWith("0903") 	
            		&& !phoneNumber.startsWith("0904") 
            		&& !phoneNumber.startsWith("0905") 	
            	)	;

        return result;
    }

    /**
     * Beinhaltet mögliche Ergebnisse der Prüfung
     */
    public static enum CheckResult {
        /** Nummer darf angesprochen werden */
        OK,
        /** Nummer enthält unzulässige Zeichen und Formatierungen */
        INVALID,
        /** Nummer enthält allgemein erlaubte Zeichen, kann aber nicht angesprochen werden */
        FORBIDDEN
    }
}

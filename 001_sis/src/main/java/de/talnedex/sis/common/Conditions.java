/*
 * Static precondition helpers that throw IllegalArgumentException, or IllegalStateException for
 * the checkState variants, with an English message naming the argument. On success they return the
 * checked or parsed value, so a call can sit inline in an assignment. Template variants run
 * String.format only when the check fails. The class cannot be instantiated.
 */
package de.talnedex.sis.common;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Conditions {

    /**
     * Accepts a local part and domain of letters, digits and a few symbols, then a top-level part
     * of two to four letters; the pattern is compiled case-insensitive, so the upper-case classes
     * also match lower case.
     */
    private static final String EMAIL_REGEX = "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,4}$";
    private static Pattern EMAIL_PATTERN = Pattern.compile(EMAIL_REGEX, Pattern.CASE_INSENSITIVE);

    public static <T> T checkNotNull(T reference, String argument) {
        if (reference == null) {
            throw new IllegalArgumentException(String.format("%s must not be null.", argument));
        }

        return reference;
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkArgument(boolean expression, String messageTemplate, Object... messageArgs) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(messageTemplate, messageArgs));
        }
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkState(boolean expression, String messageTemplate, Object... messageArgs) {
        if (!expression) {
            throw new IllegalStateException(String.format(messageTemplate, messageArgs));
        }
    }

    /**
     * A negative maxLength disables the upper bound. The message depends on the bounds: with min 3
     * and max 3, "ab" fails with "must contain 3 character(s)", while with min 3 and max 10 it
     * fails with "must contain at least 3 character(s)".
     */
    public static String checkStringLength(String value, int minLength, int maxLength, String argumentName) {
        if (value == null) {
            throw new IllegalArgumentException(String.format("%s must not be null.", argumentName));
        }

        if (value.length() < minLength) {
            if (minLength == 0) {
                throw new IllegalArgumentException(String.format("%s must not be empty.", argumentName));
            }
            else if (maxLength >= 0 && maxLength == minLength) {
                throw new IllegalArgumentException(String.format("%s must contain %d character(s).", argumentName, minLength));
            }
            else {
                throw new IllegalArgumentException(
                        String.format("%s must contain at least %d character(s).", argumentName, minLength));
            }
        }

        // With min 2 and max 4, "abcde" fails with "must not contain more than 4 character(s)";
        // equal bounds give the exact-count message instead.
        if (maxLength >= 0 && value.length() > maxLength) {
            if (minLength == maxLength) {
                throw new IllegalArgumentException(String
                        .format("%s must contain %d character(s).", argumentName, maxLength));
            }
            else {
                throw new IllegalArgumentException(String.format("%s must not contain more than %d character(s).",
                        argumentName, maxLength));
            }
        }

        return value;
    }

    /**
     * Returns the trimmed value, so callers must use the result rather than their original string;
     * null is passed on so the length check reports it.
     */
    public static String checkTrimmedStringLength(String value, int minLength, int maxLength, String argumentName) {
        if (value != null) {
            value = value.trim();
        }

        checkStringLength(value, minLength, maxLength, argumentName);

        return value;
    }

    public static String checkValidEmail(String value, String argumentName) {
        checkNotNull(value, argumentName);
        Matcher m = EMAIL_PATTERN.matcher(value);
        checkArgument(m.matches(), "The value for %s (%s) is not a valid email address.", argumentName, value);

        return value;
    }

    /**
     * A null value passes. A dot is allowed only inside the trimmed value, so "a.txt" passes while
     * ".hidden" or "name." fails.
     */
    public static void checkPathManipulation(String value, String argumentName) {
        if (value != null) {
            checkArgument(!value.contains("/") && !value.contains("\\"),
                    "%s must not contain slashes or backslashes!", argumentName);
            if (value.contains(".")) {
                String trimmed = value.trim();
                checkArgument(!trimmed.startsWith(".") && !trimmed.endsWith("."),
                        "%s must not start or end with a dot!", argumentName);
            }
        }
    }

    /**
     * Integer.parseInt also throws NumberFormatException for null, so a null value ends in the
     * same "must be an integer number" message.
     */
    public static int checkInteger(String value, String argumentName) {
        try {
            return Integer.parseInt(value);
        }
        catch (NumberFormatException e) {
            throw new IllegalArgumentException(String.format("%s must be an integer number.", argumentName), e);
        }
    }

    public static long checkLong(String value, String argumentName) {
        try {
            return Long.parseLong(value);
        }
        catch (NumberFormatException e) {
            throw new IllegalArgumentException(String.format("%s must be a long number.", argumentName), e);
        }
    }

    /**
     * Entries are not trimmed, so "1, 2" fails on " 2"; an empty string fails because split yields
     * one empty entry, while split drops trailing empty entries, so "1,2," gives [1, 2].
     */
    public static List<Long> checkLongList(String value, String argumentName) {
        if (value == null) {
            throw new IllegalArgumentException(String.format("%s must not be null.", argumentName));
        }

        try {
            String[] numbers = value.split(",");
            List<Long> result = new ArrayList<Long>(numbers.length);
            for (String number : numbers) {
                result.add(Long.parseLong(number));
            }
            return result;
        }
        catch (NumberFormatException e) {
            throw new IllegalArgumentException(String.format("%s must be a list of comma separated long numbers.",
                    argumentName), e);
        }
    }

    private Conditions() {
        // prevent instantiation
    }

}

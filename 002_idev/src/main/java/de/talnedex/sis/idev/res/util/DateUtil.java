package de.talnedex.sis.idev.res.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Converts the software's date & time representation (long value yyyyMMddHHmmssSSS)
 * to Java dates and vice versa. String representations may have
 * 8 positions (yyyyMMdd, only date), 17 positions (yyyyMMddHHmmssSSS),
 * 10 positions (dd.MM.yyyy) or 23 positions (HH:mm:ss.SSS dd.MM.yyyy).
 */
public class DateUtil {

    /**
     * Representation of time stamp "undefined".
     */
    public final static long UNDEFINED_DATE = 99999999999999999L;

    /**
     * String representing time stamp "undefined".
     */
    public final static String UNDEFINED_DATE_STRING = "-";

    /**
     * Minimal date (the representation).
     */
    public final static long MIN_DATE = 10000101000000000L;

    /**
     * Maximum date (the representation).
     */
    public final static long MAX_DATE = 30000101000000000L;

    /**
     * Minimal date (JDK-representation).
     */
    public final static long MIN_DATE_MILLIS;

    /**
     * Maximum date (JDK-representation).
     */
    public final static long MAX_DATE_MILLIS;

    /**
     * Valid jdk calendar.
     */
    private static Calendar calendar = Calendar.getInstance();

    /**
     * Mapping from timestamps to this time format.
     */
    private static DateFormat timeFormat;

    /**
     * Date/Time - Restrictions.
     */
    static {
        // Calendar
        calendar.setLenient(false);

        // String <-> Date - Formatter
        timeFormat = new SimpleDateFormat("HH:mm:ss.SSS dd.MM.yyyy");
        // Non-lenient parsing rejects out-of-range fields, e.g. 31.02.2000, instead of rolling
        // them over.
        timeFormat.setLenient(false);

        // Min/Max-Daten
        Date minD = null;
        Date maxD = null;
        try {
            // Both bounds are parsed in the default time zone, so the millisecond bounds depend on
            // the JVM zone.
            minD = timeFormat.parse("00:00:00.000 01.01.1000");
            maxD = timeFormat.parse("00:00:00.000 01.01.3000");
        } catch (Exception exc) {
            throw new RuntimeException("Fehler beim Ermitteln des kleinst/groesst moeglichen Zeitwertes.", exc);
        }

        // Werte Uebernehmen
        MIN_DATE_MILLIS = minD.getTime();
        MAX_DATE_MILLIS = maxD.getTime();
    }

    /**
     * Check validity of a date/time representation.
     *
     * @param date Date/time representation to be checked.
     * Possible are: <code>UNDEFINED_DATE</code> or a valid date & time value
     * between <code>MIN_DATE</code> and <code>MAX_DATE</code>.
     * @return <code>true</code>, when the given representation is valid, otherwise <code>false</code>.
     */
    public static boolean isValid(long date) {
        // undefined_date = gueltig
        if (date == UNDEFINED_DATE) {
            // UNDEFINED_DATE lies above MAX_DATE, so it has to be accepted before the range check.
            return true;
        }

        //   (Z) Schluessel muss Gueltigkeitsbereich entsprechen
        if (date < MIN_DATE || date > MAX_DATE) {
            return false;
        }


        // per Calendar pruefen
        try {
            // Aufsplitten
            int S = (int) (date % 1000);
            // Digit positions, e.g. 20240315134501123: y=2024, M=03, d=15, H=13, m=45, s=01,
            // S=123.
            int s = (int) Math.floor((date / 1000) % 100);
            int m = (int) Math.floor((date / 100000) % 100);
            int H = (int) Math.floor((date / 10000000) % 100);
            int d = (int) Math.floor((date / 1000000000) % 100);
            int M = (int) Math.floor((date / 100000000000L) % 100);
            int y = (int) Math.floor(date / 10000000000000L);

            // Konvertieren (wenn diese Methode keinen Fehler wirft, ist die Zeichnfolge gueltig)
            synchronized (calendar) {
                // The shared calendar is cleared so no fields from a previous call remain.
                calendar.clear();
                // Achtung: in der Calendar-Klasse beginnen Monate mit 0
                calendar.set(y, M - 1, d, H, m, s);
                calendar.set(Calendar.MILLISECOND, S);
                // getTime forces field validation; with lenient mode off an invalid field throws
                // here and is reported as false.
                calendar.getTime().getTime();
            }
            return true;
        } catch (Exception exc) {
            return false;
        }
    }

    /**
     * Check validity of a date/time string representation.
     * 
     * Like <code>convert(String)</code>, but does not throw an exception.
     *
     * It may be a string of length 8 (yyyyMMdd, time is assumed as 00:00:00.000),
     * a string of length 17 (yyyyMMddHHmmssSSS),
     * a string of length 10 (dd.MM.yyyy),
     * a string of length 23 (HH:mm:ss.SSS dd.MM.yyyy) or
     * the string "-" (represents undefined_date).
     *
     * @param date The string to be checked.
     * @return Is a representation correct true is returned otherwise false.
     */
    public static boolean isValid(String date) {
        if (date == null) {
            return false;
        }

        // LZ = gueltig
        if (date.equals("-")) {
            return true;
        }

        // Zeichenfolge muss Zahl sein
        if (!isDigit(date)) {
            return false;
        }

        // Per SimpleDateFormat pruefen
        boolean result = false;
        long tMillis = 0;
        int len = date.length();
        if (len == 8) {
            // An 8-digit date yyyyMMdd is padded to 17 digits, meaning midnight.
            date = date + "000000000";
            len = date.length();
        }
        if (len == 17) {
            try {
                long D = Long.parseLong(date);
                int s = (int) Math.floor((D / 1000) % 100);
                int m = (int) Math.floor((D / 100000) % 100);
                int H = (int) Math.floor((D / 10000000) % 100);
                int d = (int) Math.floor((D / 1000000000) % 100);
                int M = (int) Math.floor((D / 100000000000L) % 100);
                int y = (int) Math.floor(D / 10000000000000L);

                // Konvertieren (wenn diese Methode keinen Fehler wirft, ist die Zeichnfolge gueltig)
                synchronized (calendar) {
                    calendar.clear();
                    // Achtung: in der Calendar-Klasse beginnen Monate mit 0
                    calendar.set(y, M - 1, d, H, m, s);
                    calendar.set(Calendar.MILLISECOND, (int) (D % 1000));
                    tMillis = calendar.getTime().getTime();
                    result = true;
                }
            } catch (Exception exc) {
            }
        }

        // A string of 17 characters that fails the numeric path is not retried by the formatter,
        // since only lengths 10 and 23 reach it.
        if (result == false) {
            if (len == 10) {
                date = "00:00:00.000 " + date;
                len = date.length();
            }
            if (len == 23) {
                try {
                    synchronized (timeFormat) {
                        tMillis = timeFormat.parse(date).getTime();
                        result = true;
                    }
                } catch (Exception exce) {
                }
            }
        }

        // Java-Millis im erlaubten Bereich?
        result = result && (tMillis >= MIN_DATE_MILLIS && tMillis <= MAX_DATE_MILLIS);

        return result;
    }

    /**
     * Convert a date & time representation to a date & time string
     * (HH:mm:ss.SSS dd.MM.yyyy). UNDEFINED_DATE is converted into "-".
     *
     * @param date Date & time representation to be converted.
     * @return The formatted date & time string.
     * @throws RuntimeException If the given number can not be converted.
     */
    public static String convert(long date) {
        String result;
        // SimpleDateFormat is not thread-safe, so the shared instance is only used under its own
        // lock.
        synchronized (timeFormat) {
            if (date != UNDEFINED_DATE) {
                result = timeFormat.format(convertToMillis(date));
            } else {
                result = UNDEFINED_DATE_STRING;
            }
        }

        return result;

    }

    /**
     * Goes through a 17-digit string so the same clamping applies as for string input.
     */
    public static long convert(Date date) {
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String string = df.format(date);
        return convert(string);
    }

    /**
     * Convert a date & time string to the long representation. The string
     * "-" and strings that are not numeric are converted to UNDEFINED_DATE.
     * Results outside the range are limited to MIN_DATE and MAX_DATE.
     *
     * @param date Date, time string to be converted.
     * @return The number as timestamp representation.
     * @throws RuntimeException If <code>date</code> is null or can not be converted.
     */
    public final static long convert(String date) {
        if (date == null) {
            throw new RuntimeException("Datum ist erforderlich.");
        } else if (date.equals(UNDEFINED_DATE_STRING)) {
            // Uhrzeit lz -> lz
            return UNDEFINED_DATE;
        } else // Zeichenfolge muss Zahl sein
        if (!isDigit(date)) {
            // Non-numeric input yields UNDEFINED_DATE instead of an exception.
            return UNDEFINED_DATE;
        }

        // Per SimpleDateFormat konvertieren
        long result = 0;
        int len = date.length();
        if (len == 8) {
            date = date + "000000000";
            len = date.length();
        }
        if (len == 17) {
            try {
                long t = Long.parseLong(date);
                // Zusammensetzen
                int S = (int) (t % 1000);
                int s = (int) Math.floor((t / 1000) % 100);
                int m = (int) Math.floor((t / 100000) % 100);
                int H = (int) Math.floor((t / 10000000) % 100);
                int d = (int) Math.floor((t / 1000000000) % 100);
                int M = (int) Math.floor((t / 100000000000L) % 100);
                int y = (int) Math.floor(t / 10000000000000L);

                synchronized (calendar) {
                    // Konvertieren (wenn diese Methode keinen Fehler wirft, ist die Zeichnfolge gueltig)
                    calendar.clear();
                    // Achtung: in der Calendar-Klasse beginnen Monate mit 0
                    calendar.set(y, M - 1, d, H, m, s);
                    calendar.set(Calendar.MILLISECOND, S);
                    // Rebuilds the long from the calendar fields; for example year 2024, month
                    // index 2, day 15 gives 20240315000000000 plus time.
                    result = calendar.get(Calendar.YEAR) * 10000000000000L;
                    result += (calendar.get(Calendar.MONTH) + 1) * 100000000000L;
                    result += calendar.get(Calendar.DAY_OF_MONTH) * 1000000000L;
                    result += calendar.get(Calendar.HOUR_OF_DAY) * 10000000L;
                    result += calendar.get(Calendar.MINUTE) * 100000L;
                    result += calendar.get(Calendar.SECOND) * 1000L;
                    result += calendar.get(Calendar.MILLISECOND);
                }
            } catch (Exception exc) {
                // A failed numeric parse resets to 0 so the formatter path below is attempted.
                result = 0;
            }
        }

        // 0 marks "not converted yet"; for a 17-digit string the formatter path then fails on
        // length and throws.
        if (result == 0) {
            try {
                if (len == 10) {
                    date = "00:00:00.000 " + date;
                    len = date.length();
                }
                // Only the dd.MM.yyyy and HH:mm:ss.SSS dd.MM.yyyy forms remain at this point.
                if (len != 23) {
                    throw new IllegalArgumentException("Format \"" + date + "\" ungueltig.");
                }

                // Datum konvertieren
                synchronized (timeFormat) {
                    result = timeFormat.parse(date).getTime();
                }

                // Konvertieren (wenn diese Methode keinen Fehler wirft, ist die Zeichnfolge gueltig)
                synchronized (calendar) {
                    calendar.clear();
                    // The parsed milliseconds are split back into fields to build the long form,
                    // e.g. 13:45:01.123 15.03.2024 gives 20240315134501123.
                    calendar.setTimeInMillis(result);
                    result = calendar.get(Calendar.YEAR) * 10000000000000L;
                    result += (calendar.get(Calendar.MONTH) + 1) * 100000000000L;
                    result += calendar.get(Calendar.DAY_OF_MONTH) * 1000000000L;
                    result += calendar.get(Calendar.HOUR_OF_DAY) * 10000000L;
                    result += calendar.get(Calendar.MINUTE) * 100000L;
                    result += calendar.get(Calendar.SECOND) * 1000L;
                    result += calendar.get(Calendar.MILLISECOND);
                }
            } catch (Exception exc) {
                throw new RuntimeException("Datum kann nicht konvertiert werden.", exc);
            }
        }

        // Ausserhalb????
        if (result < MIN_DATE) {
            result = MIN_DATE;
        }
        if (result > MAX_DATE) {
            result = MAX_DATE;
        }

        return result;
    }

    /**
     * Converts the date & time representation to milliseconds.
     *
     * @param date The date to be converted in milliseconds.
     * @return The converted date in milliseconds.
     * @throws RuntimeException If the given representation can not be converted.
     */
    public static long convertToMillis(long date) {
        if (date == UNDEFINED_DATE) {
            // UNDEFINED_DATE is returned unchanged as a millisecond value, not converted to a real
            // time.
            return UNDEFINED_DATE;
        } else if (date <= MIN_DATE) {
            // Values at or beyond the bounds map directly to the millisecond bounds without
            // calendar conversion.
            return MIN_DATE_MILLIS;
        } else if (date >= MAX_DATE) {
            return MAX_DATE_MILLIS;
        }

        try {
            // Konvertieren (wenn diese Methode keinen Fehler wirft, ist die Zeichnfolge gueltig)
            int S = (int) (date % 1000);
            int s = (int) Math.floor((date / 1000) % 100);
            int m = (int) Math.floor((date / 100000) % 100);
            int H = (int) Math.floor((date / 10000000) % 100);
            int d = (int) Math.floor((date / 1000000000) % 100);
            int M = (int) Math.floor((date / 100000000000L) % 100);
            int y = (int) Math.floor(date / 10000000000000L);
            synchronized (calendar) {
                calendar.clear();
                // Achtung: in der Calendar-Klasse beginnen Monate mit 0
                calendar.set(y, M - 1, d, H, m, s);
                calendar.set(Calendar.MILLISECOND, S);

                // Millis holen
                date = calendar.getTime().getTime();
            }

            return date;
        } catch (Exception exc) {
            throw new RuntimeException("Datum kann nicht konvertiert werden.", exc);
        }
    }

    /**
     * Converting JDK's date (in milliseconds) to a date & time long.
     * UNDEFINED_DATE stays UNDEFINED_DATE.
     *
     * @param dateMillis Date, time in Java milliseconds to be converted.
     * @return The converted long value in the representation.
     * @throws RuntimeException If the given milliseconds can not be converted.
     */
    public static long convertFromMillis(long dateMillis) {
        // UNDEFINED_DATE is also treated as a sentinel in the millisecond domain.
        if (dateMillis == UNDEFINED_DATE) {
            return UNDEFINED_DATE;
        } else if (dateMillis <= MIN_DATE_MILLIS) {
            return MIN_DATE;
        } else if (dateMillis >= MAX_DATE_MILLIS) {
            return MAX_DATE;
        }
        try {
            synchronized (calendar) {
                calendar.clear();
                calendar.setTimeInMillis(dateMillis);
                dateMillis = calendar.get(Calendar.YEAR) * 10000000000000L;
                dateMillis += (calendar.get(Calendar.MONTH) + 1) * 100000000000L;  // Vorsicht: Kalendermonat beginnt bei 0
                dateMillis += calendar.get(Calendar.DAY_OF_MONTH) * 1000000000L;
                dateMillis += calendar.get(Calendar.HOUR_OF_DAY) * 10000000L;
                dateMillis += calendar.get(Calendar.MINUTE) * 100000L;
                dateMillis += calendar.get(Calendar.SECOND) * 1000L;
                dateMillis += calendar.get(Calendar.MILLISECOND);
            }
            return dateMillis;
        } catch (Exception exc) {
            throw new RuntimeException("Datum kann nicht konvertiert werden.", exc);
        }
    }

    /**
     * Converts the date & time representation to a Java Date.
     *
     * @param date The date to be converted.
     * @return The converted date as Date instance.
     * @throws RuntimeException If the representation is not correct.
     */
    public static Date convertToDate(long date) {
        // UNDEFINED_DATE is not special here; it becomes a Date at that millisecond value.
        return new Date(convertToMillis(date));
    }

    /**
     * Checks whether the string consists only of digits, ignoring spaces, colons and dots.
     *
     * @param date The string to be checked.
     * @return Is true if only digits or it returns false.
     */
    private static boolean isDigit(String date) {
        // Separators are removed before checking; an empty string therefore counts as digits.
        date = date.replaceAll(" ", "").replaceAll(":", "").replaceAll("\\.", "");
        for (int i = 0; i < date.length(); i++) {
            if (!Character.isDigit(date.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}

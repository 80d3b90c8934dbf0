/*
 * Turns an export timestamp in the pattern yyyyMMdd_HHmmss_SSS into the form yyyy-MM-dd HH:mm:ss;
 * the class has only static members and cannot be instantiated.
 */
package de.talnedex.sis.idev.res.data.sync;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeStampUtil {

    public static final String EXPORT_TIME_STAMP_FORMAT = new String("yyyyMMdd_HHmmss_SSS");
    public static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Characters past the 19-character pattern are cut first. A null stamp throws
     * NullPointerException, and text that does not parse becomes IllegalArgumentException. The
     * parser is lenient by default, so out-of-range fields roll over rather than fail.
     */
    public static String getDateTime(String timeStamp) {
        // Zeichen ueber die Laenge des Formats hinaus abschneiden
        if (timeStamp.length() > EXPORT_TIME_STAMP_FORMAT.length()) {
            timeStamp = timeStamp.substring(0, EXPORT_TIME_STAMP_FORMAT.length());
        }

        SimpleDateFormat timeStampFormat = new SimpleDateFormat(EXPORT_TIME_STAMP_FORMAT);
        Date date;
        try {
            date = timeStampFormat.parse(timeStamp);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Ungültiger Zeitstempel '"+timeStamp+"'!");
        }

        long millis = date.getTime();
        millis = (millis / 1000) * 1000; // Dateformat ignorieret millsekunden
        date.setTime(millis);

        SimpleDateFormat dateTimeFormat = new SimpleDateFormat(DATETIME_FORMAT);
        String dateTime = dateTimeFormat.format(date);

        return dateTime;
    }

    private TimeStampUtil() {
    }

}

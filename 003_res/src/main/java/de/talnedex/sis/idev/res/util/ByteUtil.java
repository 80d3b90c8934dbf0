package de.talnedex.sis.idev.res.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Dieses Utility beinhaltet Hilfsmethoden für die Arbeit mit Byte-Angaben.
 */
public class ByteUtil {
    /** Einheiten für die Byte-Angaben */
    private static final String[] UNITS = new String[] { "B", "KB", "MB", "GB", "TB", "PB", "EB" };

    /**
     * Sollte nicht verwendet werden, da keine Instanzen der Klasse benötigt werden.
     */
    private ByteUtil() {
    }

    /**
     * Gibt die angegebene Anzahl an Byts in einem passenden und lesbaren Format zurück, das ggf. länderspezifisch
     * formatiert ist. Ist keine Locale angegeben, wird die Standard-Locale genutzt. Die größte verwendete Einheit
     * ist EB.
     * <p>
     * Beispiel: Ist <code>bytes = 100</code> wird <code>100 B</code> zurückgegeben<br/>
     * Ist <code>bytes = 1024</code> wird <code>1 KB</code> zurückgegeben<br/>
     * Ist <code>bytes = 36700160</code> wird <code>35 MB</code> zurückgegeben
     * 
     * @param bytes
     *            Anzahl an Bytes
     * @param locale
     *            Locale, die das Format bestimmt
     * @return Ein formatierter String, der die Anzahl an bytes übersichtlich darstellt
     */
    public static String formatShortHumanReadable(long bytes, Locale locale) {
        // Zero and negative values both give "0 B", so log10 below never sees a value <= 0.
        if (bytes <= 0)
            return "0 B";

        // Number of 1024 steps, e.g. 36700160 gives 2 (MB) and 1023 gives 0 (B); Long.MAX_VALUE
        // gives 6, the last index of UNITS.
        int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024));

        DecimalFormat df;
        if (locale != null) {
            NumberFormat nf = NumberFormat.getNumberInstance(locale);
            // The cast relies on getNumberInstance returning a DecimalFormat for the locale.
            df = (DecimalFormat) nf;
            // The pattern keeps the locale's grouping and decimal symbols and shows at most one
            // decimal place, e.g. 1536 gives "1.5 KB" in English.
            df.applyPattern("#,##0.#");
        } else {
            df = new DecimalFormat("#,##0.#");
        }
        return df.format(bytes / Math.pow(1024, digitGroups)) + " " + UNITS[digitGroups];
    }
}

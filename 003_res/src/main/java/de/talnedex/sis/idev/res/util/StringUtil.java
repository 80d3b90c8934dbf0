package de.talnedex.sis.idev.res.util;

/**
 * Utility-Klasse, die verschiedene String-Operationen für alle Programme zusammenfasst.
 */
public class StringUtil {

    /**
     * Vergleicht zwei Strings auf Gleichheit.
     * 
     * @param str1
     *            String 1
     * @param str2
     *            String 2
     * @return <code>true</code>, wenn beide Strings gleich sind oder beide <code>null</code> sind; ansonsten
     *         <code>false</code>
     */
    public static boolean equals(String str1, String str2) {
        return equals(str1, str2, false);
    }

    /**
     * Vergleicht zwei Strings auf Gleichheit beider Strings oder testet, ob beide Strings <code>null</code> oder leer
     * sind. Wenn <code>nullOrEmpty</code> wahr ist, wird <code>true</code> auch dann zurückgegeben, wenn ein String
     * <code>null</code> ist und der andere String leer ist.
     * 
     * @param str1
     *            String 1
     * @param str2
     *            String 2
     * @param nullOrEmpty
     *            <code>true</code>, wenn <code>null</code> auch mit einem leeren String vergleich sein soll
     * @return s.o.
     */
    public static boolean equals(String str1, String str2, boolean nullOrEmpty) {
        // Two nulls are always equal; null and "" are equal only with nullOrEmpty, and two empty
        // strings match through equals.
        return (str1 == null && str2 == null) ||
            (nullOrEmpty && str1 == null && (str2 != null && str2.length() == 0)) ||
            (nullOrEmpty && str2 == null && (str1 != null && str1.length() == 0)) ||
            (str1 != null && str2 != null && str1.equals(str2));
    }
}

package de.talnedex.sis.idev.res.util;

/**
 * CSV-Ausgabehelfer
 */
public class CsvUtil {
	/** System-Default Linebreak */
    private static final String LINE_BREAK = System.getProperty("line.separator");


    /**
     * Erzeugt aus dem übergebenen Wertearray eine CSV-Zeichenkette.
     * 
     * @param record
     *            Datensatz, der als CSV-Zeile ausgegeben werden soll
     * @param quoteChar
     *            Das Zeichen, das benutzt werden soll, um Zeichenketten einzuklammern
     * @param sepChar
     *            Das Trennzeichen, welches Spalten voneinander trennt
     * @param isLastLine
     *            <code>true</code>, wenn es die letzte Zeile ist und kein Zeilenumbruch angehängt werden soll -
     *            ansonsten <code>false</code>
     * @param lineBreak
     *            Der Zeilenumbruch, der am Ende gesetzt werden soll, falls der Parameter <code>isLastLine = false</code>
     *            ist - ansonsten darf er <code>null</code> sein
     * @return eine CSV-Zeichenkette
     */
    public static String createCsvString(String[] record, Character quoteChar, char sepChar, boolean isLastLine,
            String lineBreak) {
    	// A StringBuffer is used because appendCsvString takes one as its target.
    	StringBuffer sb = new StringBuffer();
    	appendCsvString(sb, record, quoteChar, sepChar, isLastLine, lineBreak);
    	return sb.toString();
    }

    /**
     * Hängt aus dem übergebenen Wertearray eine CSV-Zeichenkette an den StringBuffer an.
     * 
     * @param sb
     *            StringBuffer, an den die CSV-Zeile angehängt werden soll
     * @param record
     *            Datensatz, der als CSV-Zeile ausgegeben werden soll
     * @param quoteChar
     *            Das Zeichen, das benutzt werden soll, um Zeichenketten einzuklammern
     * @param sepChar
     *            Das Trennzeichen, welches Spalten voneinander trennt
     * @param isLastLine
     *            <code>true</code>, wenn es die letzte Zeile ist und kein Zeilenumbruch angehängt werden soll -
     *            ansonsten <code>false</code>
     * @param lineBreak
     *            Der Zeilenumbruch, der am Ende gesetzt werden soll, falls der Parameter <code>isLastLine = false</code>
     *            ist - ansonsten darf er <code>null</code> sein
     */
    public static void appendCsvString(StringBuffer sb, String[] record, Character quoteChar, char sepChar, boolean isLastLine,
            String lineBreak) {
    	
        // An empty record adds no value and no separator, only the line break unless it is the
        // last line.
        int len = record.length;
        int lastValueIdx = len - 1;
        for (int i = 0; i < len; i++) {
            String value = record[i];
            // A null value becomes an empty field with no quotes, so it differs from an empty
            // string, which gets quoted.
            if (value != null) {
            	if (quoteChar!=null) {
	                sb.append(quoteChar.charValue());
	
	                // Quote characters inside the value are doubled, e.g. a"b becomes "a""b" with
	                // quoteChar '"'.
	                if (value.indexOf(quoteChar) != -1) {
	                    // The extra 10 leaves room for a few doubled quotes before the buffer
	                    // grows.
	                    StringBuffer printValueBuffer = new StringBuffer((value.length()) + 10);
	                    char[] chars = value.toCharArray();
	                    int charLen = chars.length;
	
	                    for (int j = 0; j < charLen; j++) {
	                        char character = chars[j];
	                        if (character == quoteChar) {
	                            printValueBuffer.append(quoteChar);
	                        }
	                        printValueBuffer.append(character);
	                    }
	                    value = printValueBuffer.toString();
	                }
            	}
                sb.append(value);
            	// Values are never escaped without a quote character, so a sepChar inside a value
            	// splits the field.
            	if (quoteChar!=null)
            		sb.append(quoteChar.charValue());
            }
            // The separator goes only between fields, never after the last one.
            if (i != lastValueIdx) {
                sb.append(sepChar);
            }
        }

        if (!isLastLine) {
            // A null lineBreak falls back to the system line separator.
            sb.append(lineBreak == null ? LINE_BREAK : lineBreak);
        }
    }
}

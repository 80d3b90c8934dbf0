package de.talnedex.sis.xml;

/**
 * Utility class to escape special XML characters
 */
public class XmlUtil {

    /**
     * Escapes all special XML characters and replaces invalid XML characters by a
     * question mark.
     *
     * @param inputString String
     * @return String
     */
    public static String escapeString(String inputString) {
        return encode(inputString, "?");
    }

    /**
     * Escapes all special XML characters and replaces invalid XML characters by a
     * question mark.
     *
     * @param inputString String
     * @return String
     */
    public static String encode(String inputString) {
        return encode(inputString, "?");
    }

    /**
     * Escapes all special XML characters and replaces invalid XML characters by the given
     * replacement. Replacement may be an empty string.
     *
     * Das Maskieren ist hierbei beschraenkt auf die in XML erlaubten Zeichen.
     *
     * @param inputString   String der zu encodieren ist.
     * @param invalidCharacterReplacement   Replacement for invalid characters. If {@code replacement} is
     *                                      {@code null}, an {@code IllegalArgumentException} will be thrown
     *                                      when trying to encode an invalid character.
     * @return encodierter String.
     * @throws IllegalArgumentException     If 'inputString' contains invalid XML chars and 'replacement' is {@code null}.
     */
    public static String encode(String inputString, String invalidCharacterReplacement) throws IllegalArgumentException {
    	return encode(inputString, true, invalidCharacterReplacement);
    }

	/**
	 * This method only replaces invalid xml characters, this means chars which are
	 * not allowed in xml documents.
	 */
    public static String replaceInvalidChars(String inputString, String replacement) {
    	// A null replacement becomes the empty string, so invalid characters are dropped rather
    	// than causing an exception.
    	return encode(inputString, false, replacement == null ? "" : replacement);
    }

    @SuppressWarnings({"UseOfStringBufferForStringAppend"})
	private static String encode(String inputString, boolean escapeSpecialChars, String invalidCharacterReplacement)
			throws IllegalArgumentException {
		String erg = inputString;
		if (inputString != null && inputString.length() > 0) {
			StringBuffer buffer = null;

			int len = inputString.length();
			// Steps by code point, so surrogate pairs are read as one character and checked
			// against the supplementary range.
			for (int i = 0; i < len;) {
				final int codePoint = inputString.codePointAt(i);
				final String replacement = getReplacement(codePoint, escapeSpecialChars, invalidCharacterReplacement);

				if (replacement != null) {
					// The buffer is created only at the first replacement; if nothing needs
					// replacing the input string itself is returned.
					if (buffer == null) {
						buffer = new StringBuffer(inputString.length() + 10);

						if (i > 0) {
							// Weil das bis hierhin nix zu maskieren gab, kann man
							// das Positionsnegativ nehmen und nur die nicht-invaliden
							// Zeichen kopieren.
							for (int j = 0; j < i; j++) {
								// Characters before i needed no replacement, so copying them char
								// by char keeps any surrogate pairs intact.
								buffer.append(inputString.charAt(j));
							}
						}
					}

					buffer.append(replacement);
				} else if (buffer != null) {
					buffer.appendCodePoint(codePoint);
				}

				i += Character.charCount(codePoint);
			}

			if (buffer != null) {
				erg = buffer.toString();
			}
		}

		return erg;
	}

	private static String getReplacement(int codePoint, boolean escapeSpecialChars, String invalidCharacterReplacement)
			throws IllegalArgumentException {
		String replacememt = null;

		if (escapeSpecialChars) {
			if (codePoint == '&') {
			    replacememt = "&amp;";
			} else if (codePoint == '<') {
			    replacememt = "&lt;";
			} else if (codePoint == '>') {
			    replacememt = "&gt;";
			} else if (codePoint == '\"') {
			    replacememt = "&quot;";
			} else if (codePoint == '\'') {
			    replacememt = "&apos;";
			}
		}

		// Allowed are tab, line feed, carriage return, 0x20-0xD7FF, 0xE000-0xFFFD and
		// 0x10000-0x10FFFF; everything else, including an unpaired surrogate, counts as invalid.
		if (replacememt == null && !((codePoint >= 0x000020 && codePoint <= 0x00D7FF)
				|| (codePoint >= 0x00E000 && codePoint <= 0x00FFFD) || codePoint == 0x000009 || codePoint == 0x00000A
				|| codePoint == 0x00000D || (codePoint >= 0x010000 && codePoint <= 0x10FFFF))) {
			// A null replacement turns any invalid character into an IllegalArgumentException.
			if (invalidCharacterReplacement == null) {
				throw new IllegalArgumentException("Invalid XML-Character: 0x" + Integer.toHexString(codePoint) + ".");
			}

			replacememt = invalidCharacterReplacement;
		}

		return replacememt;
	}

    /** Hide base constructor */
    private XmlUtil() {
    }


}

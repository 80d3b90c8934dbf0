package de.talnedex.sis.idev.res.util;

import javax.xml.bind.DatatypeConverter;

/**
 * Diese Klasse kapselt Base64-Operationen.
 */
public class Base64Util {
	/**
	 * Rechnet einen Byte-Array in seine Base64-Darstellung um.
	 * 
	 * @param bytes - Der zu konvertierende Byte-Array.
	 * @return Das konvertierte Byte-Array als Base64-String, bzw. null, wenn <code>bytes</code> null ist.
	 */
	public static String encode(byte[] bytes) {
		String bytesEncoded;
		// null stays null rather than raising an error.
		if(bytes == null) {
			bytesEncoded = null;
		} else if(bytes.length == 0) {
			// Empty input gives an empty string explicitly, without calling the converter.
			bytesEncoded = "";
		} else {
			bytesEncoded = DatatypeConverter.printBase64Binary(bytes);
		}
		return bytesEncoded;
	}
	
	/**
	 * Rechnet einen Base64-String in den Rohdaten-Byte-Array um.
	 * 
	 * @param string - Der zu konvertierende Base64-String.
	 * @return Die Rohdaten als Byte-Array, bzw. null, wenn <code>string</code> null ist.
	 */
	public static byte[] decode(String string) {
		byte[] bytesDecoded;
		if(string == null) {
			bytesDecoded = null;
		} else if(string.length() == 0) {
			// An empty string gives a zero-length array, not null.
			bytesDecoded = new byte[0];
		} else {
			bytesDecoded = DatatypeConverter.parseBase64Binary(string);
		}
		return bytesDecoded;
	}
}

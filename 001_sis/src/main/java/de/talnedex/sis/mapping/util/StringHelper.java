/*
 * Splits strings on a literal, multi-character separator and drops empty pieces, returning them as
 * a list or an array.
 */
package de.talnedex.sis.mapping.util;

import java.util.ArrayList;
import java.util.List;

public class StringHelper {
	public static List split(final String pattern, final String sep)
	{
		List elementlist = new ArrayList();
		if ((pattern == null) || (sep == null) ) 
			return elementlist;

		String s_pattern = new String(pattern);

		// Example: split("a..b.", ".") gives [a, b]; the empty piece between the dots and the one
		// after the last dot are dropped.
		int ind = 0;
		String temp="";

		do {
			ind = s_pattern.indexOf(sep);
			if (ind < 0) {
				temp = s_pattern.substring(0);
			}
			else {
				temp = s_pattern.substring(0, ind);
				// Skips the whole separator, so no part of it is left in the next piece.
				s_pattern = s_pattern.substring(ind + Math.max(1, sep.length()));
			}
			if (temp.length() > 0)
				elementlist.add(temp);
		} while (ind >= 0);

		return elementlist;
	}

	public static String[] splitPattern(final String pattern, final String sep)
	{
		// Unlike split, which gives an empty list, null input here gives null.
		if ((pattern == null) || (sep == null) ) 
			return null;

		List splitlist = split(pattern, sep);
		String[] retval = new String[splitlist.size()];
		for(int index = 0; index < splitlist.size(); index++) {
			retval[index] = (String)splitlist.get(index);
		}		
		return retval;
	}
	
}

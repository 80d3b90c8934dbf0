/*
 * ERSETZEN replaces every literal occurrence of one text by another, so a-b-c with - and an empty
 * replacement gives abc.
 */
package de.talnedex.sis.idev.res.data.util;

/**
 * Function Library
 * 
 */
public class FunctionLib {

	/**
	 * Replace für die FID
	 */
	public static Value ERSETZEN(Value value, Value oldValue, Value newValue) {

		String string = value.toString();
		String oldString = oldValue.toString();
		String newString = newValue.toString();

		// An empty source or search text returns the source unchanged.
		if (string != null && string.length() > 0 && oldString != null
				&& oldString.length() > 0) {

			if (newString == null) {
				newString = "";
			}
			string = string.replace(oldString, newString);
		}
		return Value.valueFor(string);

	}

}

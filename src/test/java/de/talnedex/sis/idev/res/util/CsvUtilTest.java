/*
 * Checks CsvUtil.createCsvString: quotes are doubled, null stays empty, while empty fields and
 * fields with the separator are quoted; with true no line end is added, and with false a null line
 * end becomes the system separator.
 */
package de.talnedex.sis.idev.res.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CsvUtilTest {

	@Test
	public void recordsBecomeCsvLines() {
		String[] record = { "a\"b", null, "", "c;d" };
		assertEquals("\"a\"\"b\";;\"\";\"c;d\"\r\n", CsvUtil.createCsvString(record, '"', ';', false, "\r\n"));
		assertEquals("a\"b,,,c;d", CsvUtil.createCsvString(record, null, ',', true, null));
		assertEquals(System.getProperty("line.separator"), CsvUtil.createCsvString(new String[0], '"', ';', false, null));
	}
}

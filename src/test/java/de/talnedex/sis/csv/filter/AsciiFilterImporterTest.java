package de.talnedex.sis.csv.filter;

import static org.junit.Assert.*;

import java.util.Map;

import org.junit.Test;

/**
 * Runs AsciiFilterImporter over fixed-width UTF-8 text, using the filter and import helper from
 * CsvFilterImporterTest.
 */
public class AsciiFilterImporterTest {
	/** Fixed widths from the field lengths: kennz 1, jahr 4; A: art 1, wert 5, grp 2 x (a 3, b 3). */
	@Test
	public void importsFixedWidthLinesWithoutByteOrderMark() throws Exception {
		// In the A line, A picks the set, "Grüße" fills the five wert characters, and "a1 ", "b1
		// ", "a2 ", "b2 " fill the two groups of three. Widths count characters, not bytes, since
		// ü and ß take two bytes each. Trailing blanks are trimmed, so "y    " gives "y".
		String text = "K2024\nAGrüßea1 b1 a2 b2 \nBy    \n";
		AsciiFilterImporter importer = new AsciiFilterImporter();
		importer.setEncoding("UTF-8");
		Map<String, String> v = CsvFilterImporterTest.importFile(importer, CsvFilterImporterTest.filter(FilterConstants.TYPE_ASCII), text.getBytes("UTF-8"));
		assertEquals("2024", v.get("jahr"));
		assertEquals("Grüße", v.get("A[0].wert"));
		assertEquals("a1", v.get("A[0].grp[0].a"));
		assertEquals("b2", v.get("A[0].grp[1].b"));
		assertEquals("y", v.get("B[0].wert"));
		assertEquals("1", v.get("B.anzahl"));
	}
}

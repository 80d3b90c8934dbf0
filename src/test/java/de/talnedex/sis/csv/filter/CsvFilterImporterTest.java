/*
 * Builds a small filter definition in code, writes the input bytes to a temporary file and feeds
 * them through a FilterImporter, collecting the values in a map. The filter and helper are shared
 * with AsciiFilterImporterTest. The test here reads semicolon-separated lines that start with a
 * UTF-8 byte order mark.
 */
package de.talnedex.sis.csv.filter;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CsvFilterImporterTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Collects the imported values as name=value, instances as set[i], groups as group[j]. */
	static class Data implements DataContainer {
		/**
		 * A later value for the same name overwrites the earlier one. Line number and position are
		 * ignored.
		 */
		Map<String, String> values = new HashMap<String, String>();

		public void setValue(String name, String value, int lineNumber, int position) {
			values.put(name, value);
		}

		public String getIndicesPrefix() {
			return "[";
		}

		public String getIndicesSuffix() {
			return "]";
		}

		public String getNumberOfKeyword() {
			return ".anzahl";
		}

		public String getNameSeparator() {
			return ".";
		}

		/**
		 * Returning 0 makes instance indices start at zero for every set, so the first A line
		 * yields A[0].
		 */
		public int getFirstSetIndex(String fieldSetName) {
			return 0;
		}
	}

	static FilterField field(String name, Integer length, String defaultValue) {
		FilterField field = new FilterField();
		field.setName(name);
		field.setLength(length);
		field.setDefaultValue(defaultValue);
		return field;
	}

	/** Filter: head fields kennz, jahr; set A (selector art=A, wert, group grp of 2 x (a, b)); set B (art=B, wert). */
	static Filter filter(int type) {
		Filter filter = new Filter();
		filter.setType(type);
		filter.getFields().add(field("kennz", 1, null));
		filter.getFields().add(field("jahr", 4, null));
		FilterFieldSet a = new FilterFieldSet();
		a.setName("A");
		a.getFields().add(field("art", 1, "A"));
		a.getFields().add(field("wert", 5, null));
		FilterFieldGroup grp = new FilterFieldGroup();
		grp.setName("grp");
		// Maximum and actual number are both 2, so each A line carries two a/b groups, named like
		// A[0].grp[1].a.
		grp.setMaxNumber(2);
		grp.setNumber(2);
		grp.getFields().add(field("a", 3, null));
		grp.getFields().add(field("b", 3, null));
		a.getFields().add(grp);
		a.addInstance();
		FilterFieldSet b = new FilterFieldSet();
		b.setName("B");
		b.getFields().add(field("art", 1, "B"));
		b.getFields().add(field("wert", 5, null));
		b.addInstance();
		filter.getFieldSets().add(a);
		filter.getFieldSets().add(b);
		// Called last, once all head fields, groups and sets are in place.
		filter.computePositions(false);
		return filter;
	}

	static Map<String, String> importFile(FilterImporter importer, Filter filter, byte[] bytes) throws Exception {
		// Each call writes to its own new temporary directory, separate from the TemporaryFolder
		// rule.
		File file = new File(Files.createTempDirectory("imp").toFile(), "daten");
		Files.write(file.toPath(), bytes);
		Data data = new Data();
		try (InputStream in = new FileInputStream(file)) {
			importer.importData(filter, in, data);
		}
		return data.values;
	}

	@Test
	public void importsCsvWithByteOrderMark() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// These three bytes are the UTF-8 byte order mark. Although the encoding is set to
		// ISO-8859-1, the expected "Grüße" shows that the importer reads the text as UTF-8 when
		// this mark is present.
		bytes.write(new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF });
		// Worked input: a head line, an A line whose quoted field keeps its semicolon, an empty
		// line, a B line, and a second A line with its last two fields empty. The asserts expect
		// the empty line to be skipped, the B line not to disturb A's numbering (A[1]), and an
		// empty field to give a present key with a null value.
		bytes.write("K;2024\nA;\"Grüße;1\";g1a;g1b;g2a;g2b\n\nB;y\nA;x2;h1a;h1b;;\n".getBytes("UTF-8"));
		CsvFilterImporter importer = new CsvFilterImporter();
		importer.setEncoding("ISO-8859-1");
		Map<String, String> v = importFile(importer, filter(FilterConstants.TYPE_CSV), bytes.toByteArray());
		assertEquals("K", v.get("kennz"));
		assertEquals("2024", v.get("jahr"));
		assertEquals("Grüße;1", v.get("A[0].wert"));
		assertEquals("g1b", v.get("A[0].grp[0].b"));
		assertEquals("g2a", v.get("A[0].grp[1].a"));
		// A.anzahl counts the A lines, two here.
		assertEquals("2", v.get("A.anzahl"));
		assertEquals("h1a", v.get("A[1].grp[0].a"));
		assertTrue(v.containsKey("A[1].grp[1].b"));
		assertNull(v.get("A[1].grp[1].b"));
		assertEquals("y", v.get("B[0].wert"));
		assertEquals("B", v.get("B[0].art"));
	}
}

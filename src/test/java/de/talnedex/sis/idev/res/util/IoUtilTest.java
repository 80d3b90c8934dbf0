/*
 * Checks two IoUtil helpers: storePropertiesSortedByKey must write keys in sorted order, and
 * encodeWithoutBom must return a charset's bytes without a byte order mark.
 */
package de.talnedex.sis.idev.res.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

public class IoUtilTest {

	@Test
	public void storePropertiesSortedByKeyWritesSortedKeys() throws Exception {
		Properties p = new Properties();
		// Seven keys added out of order; a Properties table does not keep insertion order, so
		// sorted output shows the sorting.
		for (String k : new String[] { "zeta", "alpha", "mu", "beta", "omega", "kappa", "gamma" }) {
			p.setProperty(k, k.toUpperCase());
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		IoUtil.storePropertiesSortedByKey(p, out);
		List<String> keys = new ArrayList<String>();
		// Properties files are written in ISO-8859-1; lines starting with # are comments, and the
		// key is the text before =.
		for (String line : out.toString("ISO-8859-1").split("\\R")) {
			if (!line.startsWith("#")) {
				keys.add(line.substring(0, line.indexOf('=')));
			}
		}
		assertEquals("[alpha, beta, gamma, kappa, mu, omega, zeta]", keys.toString());
	}

	@Test
	public void encodeWithoutBomKeepsLongTextAndDropsBom() {
		String text = "Eine Zeile, die deutlich laenger ist als zweiunddreissig Bytes.\n";
		// UTF-8 writes no BOM, so the result must equal plain getBytes.
		assertArrayEquals(text.getBytes(StandardCharsets.UTF_8), IoUtil.encodeWithoutBom(text, StandardCharsets.UTF_8));
		// UTF-16 writes a BOM on its first encode, the result holds none
		assertArrayEquals(text.getBytes(StandardCharsets.UTF_16BE), IoUtil.encodeWithoutBom(text, StandardCharsets.UTF_16));
		// A lone line break in big-endian UTF-16 is 00 0A, with the BOM left out.
		assertArrayEquals(new byte[] { 0, '\n' }, IoUtil.encodeLineBreakWithoutBom(StandardCharsets.UTF_16));
	}
}

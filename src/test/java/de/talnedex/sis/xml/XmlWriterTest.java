package de.talnedex.sis.xml;

import static org.junit.Assert.*;

import java.io.StringWriter;

import org.junit.Test;

public class XmlWriterTest {
	@Test
	public void writesIndentedEscapedXml() throws Exception {
		StringWriter out = new StringWriter();
		XmlWriter writer = new XmlWriter(out, "\n", true, 2, 0, "?", true);
		writer.startXml("UTF-8").startTag("meldung").writeAttribute("art", "a<b & \"c\"");
		writer.startTag("text").writeCData("x > y\u0001\uD83D\uDE00").endTag();
		writer.startTag("leer").endTag().endTag();
		try {
			writer.endTag();
			fail();
		} catch (IllegalStateException expected) {
		}
		writer.close();
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<meldung art=\"a&lt;b &amp; &quot;c&quot;\">\n"
				+ "  <text>x &gt; y?\uD83D\uDE00</text>\n  <leer/>\n</meldung>", out.toString());
	}

	@Test
	public void encodeRulesForInvalidCharacters() {
		assertEquals("a'b", XmlUtil.replaceInvalidChars("a'\u0000b", null));
		assertEquals("&apos;", XmlUtil.escapeString("'"));
		try {
			XmlUtil.encode("\uFFFF", null);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}

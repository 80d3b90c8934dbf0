/*
 * Parses a small form document with XmlUtil, finds nodes by dotted path with a #n index, by
 * feature key and by child name, and prints the document back.
 */
package de.talnedex.sis.xmlgen;

import static org.junit.Assert.*;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class XmlUtilTest {
	private static final String XML = "<form><feld key=\"ort\"><wert>Berlin</wert></feld>"
			+ "<gruppe><zeile>1</zeile><zeile z=\"2\" a=\"&amp;\">zwei</zeile></gruppe></form>";

	@Test
	public void parseFindAndPrint() throws Exception {
		Document doc = XmlUtil.parseString(XML);
		Node form = doc.getDocumentElement();
		// gruppe.zeile#2 is expected to pick the second zeile, so the index counts from 1.
		assertEquals("zwei", XmlUtil.getTextContent(XmlUtil.findNode("gruppe.zeile#2", form, false)));
		assertEquals("Berlin", XmlUtil.getTextContent(XmlUtil.getDtr("wert", XmlUtil.getFeature("ort", form))));
		assertEquals("&", XmlUtil.getAttr("a", XmlUtil.getDtr("zeile", 2, XmlUtil.getDtr("gruppe", form))));
		assertNull(XmlUtil.findNode("gruppe.fehlt", form, false));

		StringWriter out = new StringWriter();
		XmlUtil.print(new PrintWriter(out), doc);
		String printed = out.toString().replace("\r", "");
		// Printing is expected to declare ISO-8859-1, keep &amp; escaped and put the attributes in
		// name order, a before z.
		assertEquals("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n" + XML.replace("z=\"2\" a=\"&amp;\"", "a=\"&amp;\" z=\"2\""), printed);
		assertEquals(printed, XmlUtil.toString(doc));
	}
}

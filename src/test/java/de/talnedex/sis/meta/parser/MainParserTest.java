/*
 * Drives MainParser with a small hand-made parser chain. ListParser passes each eintrag tag
 * through its ParserChain to EntryParser and collects each finished entry. EntryParser registers a
 * Reference for a ref attribute, and Resolver.doResolve, which perform is expected to call after
 * parsing, links it by name to an entry of the list and marks it solved. The test also expects an
 * unknown tag to end perform with MetaParseException.
 */
package de.talnedex.sis.meta.parser;

import static org.junit.Assert.*;

import de.talnedex.sis.meta.ElementVisitorInterface;
import de.talnedex.sis.meta.MetaElementInterface;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.xml.sax.Attributes;

public class MainParserTest {
	/** A list of entries; entry b refers to entry a by name. */
	static class Element implements MetaElementInterface {
		/**
		 * name comes from the name attribute and text from the tag's character data; ref is set
		 * only by Resolver.
		 */
		String name, text;
		Element ref;
		List<Element> entries = new ArrayList<Element>();

		public void accept(ElementVisitorInterface visitor) {
		}
	}

	/**
	 * entry is replaced on every eintrag start tag, so object() gives the entry of the latest tag.
	 */
	static class EntryParser extends SubParser {
		Element entry;

		EntryParser(SuperParser superParser, ResolverInterface resolver) {
			super(superParser, resolver);
		}

		public boolean canHandleOpenTag(String namespaceURI, String localName) {
			return "eintrag".equals(localName);
		}

		public boolean canHandleClosedTag(String namespaceURI, String localName) {
			return "eintrag".equals(localName);
		}

		public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
			entry = new Element();
			entry.name = atts.getValue("name");
			// The reference is only recorded here, since the entry it names may not have been
			// parsed yet; Resolver links it after parsing.
			if (atts.getValue("ref") != null)
				resolver().registerForResolve(new Reference(entry, "eintrag", atts.getValue("ref")));
		}

		public void endElement(String namespaceURI, String localName, String qName) {
			entry.text = superParser().charData().toString();
		}

		public MetaElementInterface object() {
			return entry;
		}
	}

	static class ListParser extends SubParser {
		Element list = new Element();
		ParserChain chain = new ParserChain();
		EntryParser entryParser;

		ListParser(SuperParser superParser, ResolverInterface resolver) {
			super(superParser, resolver);
			entryParser = new EntryParser(superParser, resolver);
			chain.addParser(entryParser);
		}

		public boolean canHandleOpenTag(String namespaceURI, String localName) {
			// Also claims the tags EntryParser handles, so that they can be passed on to this
			// parser's chain.
			return "liste".equals(localName) || entryParser.canHandleOpenTag(namespaceURI, localName);
		}

		public boolean canHandleClosedTag(String namespaceURI, String localName) {
			return canHandleOpenTag(namespaceURI, localName);
		}

		public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws org.xml.sax.SAXException {
			chain.startElement(namespaceURI, localName, qName, atts);
		}

		public void endElement(String namespaceURI, String localName, String qName) throws org.xml.sax.SAXException {
			// An entry is added only when the chain returns true; the expected count of two means
			// this does not happen for the closing liste tag.
			if (chain.endElement(namespaceURI, localName, qName))
				list.entries.add((Element) entryParser.object());
		}

		public MetaElementInterface object() {
			return list;
		}
	}

	static class Resolver implements ResolverInterface {
		List<Reference> references = new ArrayList<Reference>();

		public void registerForResolve(Reference reference) {
			references.add(reference);
		}

		public void doResolve(MetaElementInterface master) throws ResolveException {
			// Every reference is compared with every entry name, so with duplicate names the last
			// matching entry wins.
			for (Reference reference : references)
				for (Element entry : ((Element) master).entries)
					if (entry.name.equals(reference.getRefName())) {
						((Element) reference.getReferringElement()).ref = entry;
						reference.solved();
					}
		}
	}

	@Test
	public void chainParsesAndResolves() throws Exception {
		MainParser parser = new MainParser();
		Resolver resolver = new Resolver();
		parser.setResolver(resolver);
		Element list = (Element) parser.perform(new StringReader("<liste><eintrag name=\"a\">Text A</eintrag><eintrag name=\"b\" ref=\"a\"/></liste>"),
				new ListParser(parser, resolver));
		assertEquals(2, list.entries.size());
		assertEquals("Text A", list.entries.get(0).text);
		assertSame(list.entries.get(0), list.entries.get(1).ref);
		assertTrue(resolver.references.get(0).isSolved());

		try {
			// No parser claims fremd, and perform is expected to throw MetaParseException.
			new MainParser().perform(new StringReader("<liste><fremd/></liste>"), new ListParser(null, null));
			fail();
		} catch (MetaParseException expected) {
		}
	}
}

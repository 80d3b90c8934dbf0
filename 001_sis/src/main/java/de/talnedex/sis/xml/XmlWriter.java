/*
 * Streams an XML document straight to a Writer and keeps a stack of open tag names, so endTag can
 * write the matching closing tag and close can refuse to run while tags are still open. After
 * startTag, the start tag is left without its '>' so that writeAttribute can append to it; the
 * next child tag, text, raw XML or endTag completes it. When self-closing tags are enabled, endTag
 * turns an element with no content into "<a/>". Text and attribute values pass through
 * XmlUtil.encode with the configured replacement for invalid characters. With indentation on, each
 * start tag begins a new indented line, and a closing tag gets its own line only after a child
 * element has been closed.
 */
package de.talnedex.sis.xml;

import de.talnedex.sis.common.Conditions;

import java.io.Closeable;
import java.io.IOException;
import java.io.Writer;
import java.util.EmptyStackException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * Simple class to write a XML-Document. It has methods to write XML-Tags,
 * Attributes and Text-Content.<br>
 *
 *
 * An Example:
 * <p>
 * <code>
 * Writer out = ...;<br>
 * XmlWriter writer = new XmlWriter (out, true);<br>
 * ...<br>
 * writer.startXml ("iso-8859-1");<br>
 * writer.startTag ("Root", props);<br>
 * writer.startTag ("Attributes");<br>
 *      writer.startTag ("Att").writeAttribute ("foo", foo)
 *			.writeAttribute ("bar", bar).endTag ();<br>
 * writer.endTag ();<br>
 * writer.startTag ("Content").writeCData (text).endTag ();<br>
 * writer.endTag ();<br>
 * </code>
 * <p>
 *
 */
@SuppressWarnings({"AssignmentToCollectionOrArrayFieldFromParameter"})
public class XmlWriter implements Closeable {
	public static final int DEFAULT_INDENT_WIDTH = 2;
	public static final String DEFAULT_LINEBREAK = System.getProperty("line.separator");
	public static final String DEFAULT_INVALID_CHAR_REPLACEMENT = "?";

	private final Writer out;
	private final String linebreak;
	private final boolean withIndentation;
	private final boolean selfClosingTags;
	private final int indentationWidth;
	private final String invalidCharReplacement;
	private final int indentationOffset;
	private final Stack<String> tagStack;
	private boolean incompleteStartTag = false;
	private boolean closeTagInNewLine = false; // Fuer bessere/schoenere
												// Einrueckungen

	public XmlWriter(Writer out, boolean withIndentation) {
		// Uses the platform line separator, an indentation width of 2, an offset of 0, "?" for
		// invalid characters, and self-closing tags.
		this(out, DEFAULT_LINEBREAK, withIndentation, DEFAULT_INDENT_WIDTH, 0, DEFAULT_INVALID_CHAR_REPLACEMENT, true);
	}

	public XmlWriter(Writer out, String linebreak, boolean withIndentation, int indentationWidth, int indentationOffset,
			String invalidCharacterReplacement, boolean selfClosingTags) {
		this.out = out;
		this.linebreak = linebreak == null ? DEFAULT_LINEBREAK : linebreak;
		this.withIndentation = withIndentation;
		// Without indentation the width becomes 0, so getCurrentIndentation then reports only the
		// offset.
		this.indentationWidth = this.withIndentation ? indentationWidth : 0;
		this.indentationOffset = indentationOffset;
		// A null replacement makes XmlUtil.encode throw IllegalArgumentException on the first
		// invalid character.
		this.invalidCharReplacement = invalidCharacterReplacement;
		this.tagStack = new Stack<String>();
		this.selfClosingTags = selfClosingTags;
	}

	/**
	 * Writes the XML declaration to the output.
	 *
	 * @param encoding
	 *            The name of the encoding which this writer uses to write he file.
	 *            The value of this name is written to the <code>encoding</code>
	 *            attribute of the XML declaration.
	 */
	public XmlWriter startXml(String encoding) throws IOException {
		// No line break follows the declaration; with indentation on, the first startTag supplies
		// it.
		out.write("<?xml version=\"1.0\" encoding=\"");
		out.write(encoding);
		out.write("\"?>");
		return this;
	}

	public XmlWriter writeXslTag(String xslUrl) throws IOException {
		out.write(linebreak);
		out.write("<?xml-stylesheet type=\"text/xsl\" href=\"");
		out.write(maskForXml(xslUrl));
		out.write("\"?>");

		return this;
	}

	public void writeXhtmlDoctype() throws IOException {
		out.write(linebreak);
		out.write(
				"<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Strict//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd\">");
	}

	public XmlWriter startTag(String tagName) throws IOException {
		startTagInternal(tagName, null);
		return this;
	}

	public XmlWriter startTag(String tagName, Map<String, String> attributes) throws IOException {
		startTagInternal(tagName, attributes);

		return this;
	}

	public XmlWriter writeAttribute(String attName, String attValue) throws IOException {
		return writeAttribute(attName, attValue, null);
	}

    public XmlWriter writeAttribute(String attName, String attValue, String nullValue) throws IOException {
		// incompleteStartTag is true only between startTag and the next call that writes the
		// closing '>' of the start tag.
		Conditions.checkState(incompleteStartTag,
				"writeAttribute() is only allowed directly after startTag() or writeAttribute().");

        // If both the value and nullValue are null, the attribute is left out entirely.
        writeAttributeInternal(attName, attValue == null ? nullValue : attValue);

		return this;
	}

	public XmlWriter endTag() throws IOException {
		// Passing true lets an element with no content close itself: startTag("a").endTag() writes
		// "<a/>", or "<a></a>" when self-closing tags are off.
		final boolean selfClosed = completeIncompleteStartTagIfNeeded(true);

		String tag;

		try {
			tag = tagStack.pop();
		} catch (EmptyStackException ex) {
			throw new IllegalStateException("There's no start tag.");
		}

		if (!selfClosed) {
			// The tag is popped first, so the closing tag lines up with its start tag; with offset
			// 0 and width 2, a tag at depth 1 gets two spaces.
			final boolean closeInNewLine = withIndentation && closeTagInNewLine;
			if (closeInNewLine) {
				writeIndentation(closeInNewLine);
			}

			out.write("</");
			out.write(tag);
			out.write(">");
		}
		// Makes the enclosing element's closing tag go on a new line; the next startTag resets
		// this flag.
		closeTagInNewLine = true;
		return this;
	}

    public XmlWriter writeCData(String data) throws IOException {
        return writeCData(data, null);
    }

    public XmlWriter writeCData(String data, String nullValue) throws IOException {
		completeIncompleteStartTagIfNeeded();
		// The start tag is completed with '>' even when nothing is written, so a later endTag
		// gives "<a></a>" rather than "<a/>".
		if (data != null || nullValue != null) {
			out.write(maskForXml(data == null ? nullValue : data));
		}
		return this;
	}

	public XmlWriter writeXml(String xml) throws IOException {
		completeIncompleteStartTagIfNeeded();
		// The XML is written unescaped, after a line break that is added whether or not
		// indentation is on.
		out.write(linebreak);
		out.write(xml);
		return this;
	}

	public void flush() throws IOException {
		out.flush();
	}

	@Override
	public void close() throws IOException {
		Conditions.checkState(tagStack.isEmpty(), "There are unclosed tags.");
		out.close();
	}

	public int getCurrentDepth() {
		return tagStack.size();
	}

	public int getCurrentIndentation() {
		// For example, offset 4, depth 3 and width 2 give 10 spaces.
		int indentation = indentationOffset + getCurrentDepth() * indentationWidth;
		return indentation;
	}

	private void startTagInternal(String tagName, Map<String, String> attributes) throws IOException {
		completeIncompleteStartTagIfNeeded();
		closeTagInNewLine = false;
		// Indentation is computed before the push, so a root tag is indented by the offset alone.
		writeIndentation(true);
		tagStack.push(tagName);
		out.write("<");
		out.write(tagName);

		// attributes is here possibly null!
		if (attributes != null && attributes.size() > 0) {
			Set<Map.Entry<String, String>> entries = attributes.entrySet();

			Iterator<Map.Entry<String, String>> it = entries.iterator();

			while (it.hasNext()) {
				Map.Entry<String, String> entry = it.next();
				String attName = entry.getKey();
				String attValue = entry.getValue();

                writeAttributeInternal(attName, attValue);
			}
		}

		// Set last, so that writeAttribute may append to this tag until something else completes
		// it.
		incompleteStartTag = true;
	}

	private void writeAttributeInternal(String attName, String attValue) throws IOException {
		// Attributes with null values, including null entries from the startTag map, produce no
		// output.
		if (attValue == null) {
			return;
		}
        out.write(" ");
		out.write(attName);
		out.write("=\"");
        out.write(maskForXml(attValue));
		out.write("\"");
	}

	private void writeIndentation(boolean lineBreak) throws IOException {
		if (!withIndentation) {
			return;
		}

		if (lineBreak) {
			out.write(linebreak);
		}

		int indentChars = getCurrentIndentation();

		for (int i = 0; i < indentChars; i++) {
			out.write(" ");
		}
	}

	private void completeIncompleteStartTagIfNeeded() throws IOException {
		completeIncompleteStartTagIfNeeded(false);
	}

	private boolean completeIncompleteStartTagIfNeeded(boolean maySelfClose) throws IOException {
		boolean selfClosed = false;

		if (incompleteStartTag) {
			// Only endTag passes maySelfClose as true; every other caller completes the tag with
			// '>'.
			if (maySelfClose && selfClosingTags) {
				out.write("/>");
				selfClosed = true;
			} else {
				out.write(">");
			}

			incompleteStartTag = false;
		}

		return selfClosed;
	}

	private String maskForXml(String text) {
		// This also escapes & < > " and ', so it suits both text content and quoted attribute
		// values.
		return XmlUtil.encode(text, invalidCharReplacement);
	}

}

/*
 * Builds an MLConfig tree from a stream through SAX callbacks: startElement opens objects,
 * attributes and content texts, characters collects text, and endElement closes them. The fields
 * config, object, attribute, language and text hold the current nesting, so one instance must not
 * parse two streams at once. parse resets this state and returns the filled config.
 */
package de.talnedex.sis.mls.xml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Liest eine MLS-Konfiguration:
 * <pre>
 * &lt;mlconfig ...&gt;
 *   &lt;object id=".." name=".." type=".."&gt;
 *     &lt;attribute type=".."&gt;
 *       &lt;content lang="de"&gt;&lt;![CDATA[..]]&gt;&lt;/content&gt;
 *     &lt;/attribute&gt;
 *   &lt;/object&gt;
 * &lt;/mlconfig&gt;
 * </pre>
 */
public class MLParser extends DefaultHandler
{
    private MLConfig config;
    private MLObject object;
    private MLAttribute attribute;
    private String language;
    private StringBuffer text;

    public MLConfig parse(InputStream in) throws IOException, SAXException, ParserConfigurationException
    {
        config = new MLConfig();
        object = null;
        attribute = null;
        text = null;

        SAXParserFactory factory = SAXParserFactory.newInstance();
        // keine externen Entities aufloesen
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        factory.newSAXParser().parse(new InputSource(in), this);
        return config;
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        // Element names are matched case-insensitively on qName; an attribute outside an object,
        // or content outside an attribute, is ignored because the parent field is then null.
        if ("object".equalsIgnoreCase(qName)) {
            object = new MLObject(attributes.getValue("id"), attributes.getValue("type"));
            config.getObjects().add(object);
        } else if ("attribute".equalsIgnoreCase(qName) && object != null) {
            attribute = new MLAttribute(attributes.getValue("type"));
            object.getAttributes().add(attribute);
        } else if ("content".equalsIgnoreCase(qName) && attribute != null) {
            language = attributes.getValue("lang");
            // A non-null text buffer marks that characters inside a content element are being
            // collected; the parser may deliver one text in several characters calls.
            text = new StringBuffer();
        }
    }

    public void endElement(String uri, String localName, String qName)
    {
        if ("content".equalsIgnoreCase(qName) && text != null) {
            attribute.getContents().add(new MLContent(language, text.toString()));
            // Resetting text stops collection, so whitespace between elements is not appended to
            // the next content.
            text = null;
        } else if ("attribute".equalsIgnoreCase(qName)) {
            attribute = null;
        } else if ("object".equalsIgnoreCase(qName)) {
            object = null;
        }
    }

    public void characters(char[] ch, int start, int length)
    {
        if (text != null) {
            text.append(ch, start, length);
        }
    }
}

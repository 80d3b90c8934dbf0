package de.talnedex.sis.xmlgen;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * A collection of useful DOM methods for easing one's work
 * with the Document Object Model (DOM).
 */
public class XmlUtil {

    /**
     * Parses the specified string into a DOM document using the
     * default parser.
     *
     * @param _xmlString
     * @throws org.xml.sax.SAXParseException
     */
    public static Document parseString(String _xmlString)
            throws SAXParseException {
        // Non-validating parse; an IOException from the string reader is printed and turns into a
        // null return, so callers must check for null.
        return parseString(_xmlString, false);

    } // parseString(String)

    /**
     * Parse the specified string into a DOM document.
     *
     * @param _xmlString XML text to parse
     * @param _validate enable validation
     * @return document obtained from parsing string
     * @throws org.xml.sax.SAXParseException
     */
    public static Document parseString(String _xmlString, final boolean _validate)
            throws SAXParseException {
        try {
            // A StringReader holds the whole text in memory, so an IOException is not expected
            // here; it is still caught because Parser.parse declares it.
            InputSource in = new InputSource(new StringReader(_xmlString));
            Document doc = new Parser(_validate).parse(in);
            return doc;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    } // parseString(String,boolean)

    /**
     * Parse the specified file into a DOM document.
     *
     * @param _xmlFilename name of the file to parse
     * @return document obtained from parsing file
     * @throws org.xml.sax.SAXParseException
     * @throws java.io.IOException
     */
    public static Document parseFile(String _xmlFilename)
            throws IOException, SAXParseException {
        // The reader is not closed here. The platform default charset is used, not any encoding
        // named in the XML declaration.
        InputSource in = new InputSource(new BufferedReader(new FileReader(_xmlFilename)));
        // The file name becomes the system id, so relative references in the document resolve
        // against it and parse errors name the file.
        in.setSystemId(_xmlFilename);
        Document doc = new Parser(false).parse(in);
        return doc;
    } // parseFile(String)

    /**
     * Parse the specified file into a DOM document.
     *
     * @param _xmlFile
     * @return document obtained from parsing file
     * @throws org.xml.sax.SAXParseException
     * @throws java.io.IOException
     */
    public static Document parseFile(File _xmlFile)
            throws IOException, SAXParseException {
        InputSource in = new InputSource(new BufferedReader(new FileReader(_xmlFile)));
        // Only the bare file name is used as the system id, not the path, so relative references
        // resolve differently than with parseFile(String).
        in.setSystemId(_xmlFile.getName());
        Document doc = new Parser(false).parse(in);
        return doc;
    } // parseFile(File)

    /**
     * Parse the content of the specified reader into a DOM document.
     *
     * @param _xmlReader
     * @return document obtained from parsing reader
     * @throws org.xml.sax.SAXParseException
     * @throws java.io.IOException
     */
    public static Document parse(Reader _xmlReader)
            throws IOException, SAXParseException {
        // The caller keeps ownership of the reader; it is neither closed nor wrapped in a buffer
        // here.
        InputSource in = new InputSource(_xmlReader);
        Document doc = new Parser(false).parse(in);
        return doc;
    } // parse(Reader)

    /**
     * Wraps one Xerces DOMParser with fixed features. An instance is not safe for concurrent use,
     * because parse resets and reuses the same parser.
     */
    public static class Parser {

        //
        // instance fields
        //
        org.apache.xerces.parsers.DOMParser parser;
        boolean validate = false;

        //
        // constructors
        //
        public Parser() {
            this(false);
        }

        public Parser(boolean _validate) {
            parser = new org.apache.xerces.parsers.DOMParser();
            validate = _validate;
            try {
                // Feature failures are only printed, so a parser can be created with some of these
                // settings not applied.
                parser.setFeature("http://xml.org/sax/features/validation", _validate);
                // With validation and a DTD, whitespace the DTD marks as ignorable is left out of
                // the DOM, so getTextContent does not see indentation between elements.
                parser.setFeature("http://apache.org/xml/features/dom/include-ignorable-whitespace", false);
                // External general and parameter entities are not loaded, so entity references to
                // outside files are not expanded into the tree.
                parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
                parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                if (!_validate) {
                    // Without validation the external DTD is not fetched either. Default attribute
                    // values and entities declared only there are then missing from the document.
                    parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        //
        // public methods
        //
        public Document parse(InputSource _in)
                throws IOException, SAXParseException {
            try {
                // Reset the parser before each parse call.
                try {
                    // Reset clears state from a previous parse so one Parser can be reused. The
                    // reset itself does not clear the error handler set below.
                    parser.reset();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (validate) {
                    // In validating mode validity errors and warnings are silently ignored, so a
                    // document that breaks its DTD is still returned. Only fatal errors are
                    // printed.
                    org.xml.sax.ErrorHandler errorHandler = new org.xml.sax.ErrorHandler() {
                        @Override
                        public void error(SAXParseException exception) {
                        }

                        @Override
                        public void fatalError(SAXParseException exception) {
                            exception.printStackTrace();
                        }

                        @Override
                        public void warning(SAXParseException exception) {
                        }
                    };
                    parser.setErrorHandler(errorHandler);
                }
                // Fatal well-formedness errors come through as SAXParseException and are rethrown.
                // Any other SAXException is printed and gives a null result.
                parser.parse(_in);
                return parser.getDocument();
            } catch (SAXParseException ex) {
                throw ex;
            } catch (SAXException ex) {
                ex.printStackTrace();
                return null;
            }
        } // parse(InputSource):Document
    }

    /**
     * Gets the first sub element of the provided node that is matching
     * the specified tag name.
     * 
     * @param _tag Matches any direct sub element with this tag name.
     * @param _mom The node to search for a matching direct sub element.
     * @return The first element node matching the specified tag name,
     * <code>null</code> if node is <code>null</code>.
     */    
    public static Node getDtr(String _tag, Node _mom) {
        if (_mom==null) return null;
        Node dtr = _mom.getFirstChild();
        while (dtr != null) {
            // Only element children are matched, and only on exact node name including any prefix.
            // Deeper descendants are never searched.
            if (dtr.getNodeType() == Node.ELEMENT_NODE && dtr.getNodeName().equals(_tag)) {
                return dtr;
            }
            dtr = dtr.getNextSibling();
        }
        return null;
    }

    /**
     * Gets the nth direct sub element of the provided element node
     * matching a specified tag name.
     * 
     * @param _tag Matches any direct sub element with this tag name.
     * @param _nth Defines if <b>which</b> of the direct sub elements 
     * matching the specified tag name is to be returned. Should be &gt;=1 
     * otherwise it behaves the same way as <code>XmlUtil.getDtr(_tag,_mom)</code> 
     * since the first dtr is returned for all having values <=1.
     * @param _mom The node to search for a matching direct sub element.
     * @return The nth element node matching the specified tag name,
     * <code>null</code> if node is <code>null</code>.
     */
    public static Node getDtr(String _tag, int _nth, Node _mom)
    {
        if (_mom==null) return null;
        Node dtr = _mom.getFirstChild();
        while (dtr != null)
        {
            // Unlike the two-argument getDtr, this test does not check the node type, so a
            // non-element child with the same node name also counts toward _nth.
            if (dtr.getNodeName().equals(_tag))
            {
                // The count goes down on each match. For example, _nth=3 returns the third match,
                // and any _nth <= 1 returns the first.
                if (--_nth <= 0) return dtr;
            }
            dtr = dtr.getNextSibling();
        }
        return null;
    }
    
    
    /**
     * Gets the nth feature subnode of the provided node matching a specified key.
     * 
     * @param _key A String representation (e.g. Classification) hat the DOM-node 
     * must contain in order to match the feature, not being dependant on namespace 
     * prefixes.
     * @param _nth Defines if <b>which</b> of the features matching the specified 
     * key is to be returned. Should be &gt;=1 otherwise it behaves the same way as 
     * <code>XmlUtil.getFeature(_key,_mom)</code> 
     * since the first feature is returned for all having values <=1.
     * @param _mom The node to search for a matching feature.
     * @return The nth feature node matching the specified key.
     */
    public static Node getFeature(String _key, int _nth, Node _mom){
        if (_mom==null) return null;
        Node dtr = _mom.getFirstChild();
        while (dtr != null){
            if (dtr.getNodeType()==Node.ELEMENT_NODE){
                // Any element child counts, whatever its tag name; only the "key" attribute must
                // equal _key exactly.
                Attr a = ((Element)dtr).getAttributeNode("key");
                if ((a!=null) 
                && (a.getValue().equals(_key))){
                    if (--_nth <= 0) return dtr;
                }
            }
            dtr = dtr.getNextSibling();
        }
        return null;
    }
    
    /**
     * Looks for a feature like GenericFeature with an attribute <code>key</code> 
     * containing the value <code>_key</code> and returns this as a Node if 
     * one has been found, else <code>null</code> is returned.
     * Using this method the caller does not need to know about the container 
     * node name containing the arbitrary feature.
     * 
     * @param _key The value the attribute <code>key</code> is searched for.
     * @param _mom The node whose direct children are searched.
     * @return An arbitrary container node or <code>null</code>
     */
    public static Node getFeature(String _key, Node _mom){
        if (_mom==null) return null;
        Node dtr = _mom.getFirstChild();
        while (dtr != null){
            if (dtr.getNodeType()==Node.ELEMENT_NODE){
                Attr a = ((Element)dtr).getAttributeNode("key");
                if ((a!=null) 
                && (a.getValue().equals(_key))){
                    return dtr;
                }
            }
            dtr = dtr.getNextSibling();
        }
        return null;
    }
    
    
    /** 
     * Gets all the text of an element.
     *
     * @param _mom Node to get text content from.
     */
    public static String getTextContent(Node _mom) {
        // A null node or a node with no children gives null, not an empty string.
        if (_mom == null || _mom.getFirstChild() == null) {
            return null;
        }
        // Fast path for a single text child, which returns its value without copying.
        if (_mom.getFirstChild().getNodeType() == Node.TEXT_NODE && _mom.getFirstChild().getNextSibling() == null) {
            return _mom.getFirstChild().getNodeValue();
        }
        StringBuffer buf = new StringBuffer();
        Node i = _mom.getFirstChild();
        while (i != null) {
            // Only direct text children are joined. CDATA sections, entity references and text
            // inside child elements are skipped, so mixed content can come back shorter than it
            // looks.
            if (i.getNodeType() == Node.TEXT_NODE) {
                buf.append(i.getNodeValue());
            }
            i = i.getNextSibling();
        }
        return (buf.toString());
    } // getTextContent(Node):String

    /**
     * Removes all sub nodes of <code>_mom</code> and appends a textnode 
     * with the given <code>_newContent</code>
     * @param _mom the node to modify
     * @param _newContent the content for the node
     */
    public static void setTextContent(Node _mom, String _newContent) {
        if (_mom != null) {
            // A lone text child is reused by setting its value. Anything else, including a lone
            // CDATA child, is replaced by one new text node.
            if (_mom.getFirstChild() != null && _mom.getFirstChild().getNextSibling() == null && _mom.getFirstChild().getNodeType() == Node.TEXT_NODE) {
                _mom.getFirstChild().setNodeValue(_newContent);
            } else {
                while (_mom.getFirstChild() != null) {
                    _mom.removeChild(_mom.getFirstChild());
                }
                // getOwnerDocument is null for a Document node, so _mom must be a node owned by a
                // document.
                _mom.appendChild(_mom.getOwnerDocument().createTextNode(_newContent));
            }
        }
    } // setTextContent(Node,String)

    /**
     * Looks for an attribute with name <code>_key</code> on the 
     * Node <code>_mom</code> and returns this values as a string
     * if one has found, else <code>null</code> is returned
     *
     * @param _key
     * @param _mom
     */
    public static String getAttr(String _key, Node _mom) {
        if (_mom == null || _mom.getNodeType() != Node.ELEMENT_NODE) return null;
        // DOM returns "" for a missing attribute, so this method turns both a missing and an empty
        // attribute into null.
        String res = ((Element) _mom).getAttribute(_key);
        if (res != null) {
            if (res.length() <= 0) {
                res = null;
            }
        }
        return res;
    } // getAttr(String,Node):String

    /**
     * Sets the attribute with name <code>_key</code> on the 
     * Node <code>_mom</code> to the string <code>_value</code>
     *
     * @param _key
     * @param _value
     * @param _mom
     */
    public static void setAttr(String _key, String _value, Node _mom) {
        if (_mom == null || _mom.getNodeType() != Node.ELEMENT_NODE) return;
        // A null value removes the attribute instead of writing an empty one.
        if (_value != null) {
            ((Element) _mom).setAttribute(_key, _value);
        } else {
            ((Element) _mom).removeAttribute(_key);
        }
    } // setAttr(String,String,Node)

    /** Prints the specified node, recursively.
     * 
     * @param _out
     * @param _node
     */
    public static void print(java.io.PrintWriter _out, Node _node) {
        NodeWriter nodeWriter = new NodeWriter(_out);
        nodeWriter.print(_node);
    } // print(java.io.PrintWriter,Node)

    /** Prints the specified node, recursively. */
    public static class NodeWriter {

        PrintWriter out;

        public NodeWriter(PrintWriter _out) {
            out = _out;
        }

        public final void print(Node _node) {
            if (_node == null) {
                return;
            }

            switch (_node.getNodeType()) {
                case Node.DOCUMENT_NODE: {
                    // The declaration always says ISO-8859-1 whatever the writer's real encoding,
                    // so characters outside that set are only correct if _out encodes the same
                    // way.
                    out.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
                    for (Node dtr = _node.getFirstChild(); dtr != null; dtr = dtr.getNextSibling()) {
                        print(dtr);
                    }

                    break;
                }

                //---------------------------------------------->> ELEMENT NODE <-----------------------------------------------------------
                case Node.ELEMENT_NODE: {
                    out.print('<');
                    out.print(_node.getNodeName());
                    // Attributes are written sorted by name, which gives stable output whatever
                    // order the DOM holds them in.
                    Attr attrs[] = sortAttributes(((Element) _node).getAttributes());
                    for (int i = 0; i < attrs.length; i++) {
                        Attr attr = attrs[i];
                        out.print(' ');
                        out.print(attr.getNodeName());
                        out.print("=\"");
                        out.print(encode(attr.getNodeValue()));
                        out.print('"');

                    }
                    // Empty elements are written as an open and close tag pair, never as a
                    // self-closing tag.
                    out.print('>');

                    for (Node dtr = _node.getFirstChild(); dtr != null; dtr = dtr.getNextSibling()) {
                        print(dtr);
                    }

                    out.print("</");
                    out.print(_node.getNodeName());
                    out.print('>');
                    break;
                }

                //---------------------------------------------->> ENTITY REFERENCE NODE <-----------------------------------------------------------
                case Node.ENTITY_REFERENCE_NODE: {
                    out.print('&');
                    out.print(_node.getNodeName());
                    out.print(';');
                    break;
                }

                //---------------------------------------------->> CDATA SECTION NODE <-----------------------------------------------------------
                case Node.CDATA_SECTION_NODE: {
                    out.print("<![CDATA[");
                    // CDATA content is written raw, so content that contains "]]>" produces output
                    // that is not well-formed.
                    out.print(_node.getNodeValue());
                    out.print("]]>");
                    break;
                }

                //---------------------------------------------->> TEXT NODE <-----------------------------------------------------------
                case Node.TEXT_NODE: {
                    // Comment, doctype and other node types match no case and are dropped from the
                    // output.
                    out.print(encode(_node.getNodeValue()));
                    break;
                }

                //---------------------------------------------->> PROCESSING INSTRUCTION NODE <-----------------------------------------------------------
                case Node.PROCESSING_INSTRUCTION_NODE: {
                    out.print("<?");
                    out.print(_node.getNodeName());
                    String data = _node.getNodeValue();
                    if (data != null && data.length() > 0) {
                        out.print(' ');
                        out.print(data);
                    }
                    // A line break follows each processing instruction, matching the newline after
                    // the declaration.
                    out.println("?>");
                    break;
                }
            }
        } // print(Node)
    }

    /**
     * Returns the specified node as a string, recursively.
     * 
     * @param _node
     */
    public static String toString(Node _node) {
        return new NodeBuffer().toString(_node);

    } // toString(Node):String

    /**
     * Writes the specified node into a string, recursively.
     *
     */
    public static class NodeBuffer {

        /**
         * The buffer is reused and cleared on every toString call, so one NodeBuffer must not be
         * used by two threads at once.
         */
        StringBuffer buf = new StringBuffer();

        public String toString(Node _node) {
            buf.setLength(0);
            toStringInternal(_node);
            return buf.toString();
        }

        private void toStringInternal(Node _node) {
            if (_node == null) {
                return;
            }
            switch (_node.getNodeType()) {
                case Node.DOCUMENT_NODE: {
                    // This output must match NodeWriter.print apart from the sink; change the two
                    // together.
                    buf.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n");
                    for (Node dtr = _node.getFirstChild(); dtr != null; dtr = dtr.getNextSibling()) {
                        toStringInternal(dtr);
                    }
                    break;
                }
                case Node.ELEMENT_NODE: {
                    buf.append('<');
                    buf.append(_node.getNodeName());
                    Attr attrs[] = sortAttributes(((Element) _node).getAttributes());
                    for (int i = 0; i < attrs.length; i++) {
                        Attr attr = attrs[i];
                        buf.append(' ');
                        buf.append(attr.getNodeName());
                        buf.append("=\"");
                        buf.append(encode(attr.getNodeValue()));
                        buf.append('"');
                    }
                    buf.append('>');
                    for (Node dtr = _node.getFirstChild(); dtr != null; dtr = dtr.getNextSibling()) {
                        toStringInternal(dtr);
                    }

                    buf.append("</");
                    buf.append(_node.getNodeName());
                    buf.append('>');
                    break;
                }
                case Node.ENTITY_REFERENCE_NODE: {
                    buf.append('&');
                    buf.append(_node.getNodeName());
                    buf.append(';');
                    break;
                }
                case Node.CDATA_SECTION_NODE: {
                    buf.append("<![CDATA[");
                    buf.append(_node.getNodeValue());
                    buf.append("]]>");
                    break;
                }
                case Node.TEXT_NODE: {
                    buf.append(encode(_node.getNodeValue()));
                    break;
                }
                case Node.PROCESSING_INSTRUCTION_NODE: {
                    buf.append("<?");
                    buf.append(_node.getNodeName());
                    String data = _node.getNodeValue();
                    if (data != null && data.length() > 0) {
                        buf.append(' ');
                        buf.append(data);
                    }
                    buf.append("?>\n");
                    break;
                }
            }
        }
    }

    /** Returns a sorted list of attributes. */
    protected static Attr[] sortAttributes(NamedNodeMap attrs) {

        // A null map gives an empty array, so non-element nodes print with no attributes.
        int len = (attrs != null) ? attrs.getLength() : 0;
        Attr array[] = new Attr[len];
        for (int i = 0; i < len; i++) {
            array[i] = (Attr) attrs.item(i);
        }
        // Selection sort by node name using String.compareTo, so uppercase names sort before
        // lowercase. It is quadratic, but attribute counts are small.
        for (int i = 0; i < len - 1; i++) {
            String name = array[i].getNodeName();
            int index = i;
            for (int j = i + 1; j < len; j++) {
                String curName = array[j].getNodeName();
                if (curName.compareTo(name) < 0) {
                    name = curName;
                    index = j;
                }
            }
            if (index != i) {
                Attr temp = array[i];
                array[i] = array[index];
                array[index] = temp;
            }
        }

        return (array);

    } // sortAttributes(NamedNodeMap):Attr[]

    /** Returns a string where the specified characters are escaped. */
    protected static String encode(String s) {

        // build new string
        StringBuffer str = new StringBuffer();
        int len = (s != null) ? s.length() : 0;
        for (int i = 0; i < len; i++) {
            char ch = s.charAt(i);
            // Apostrophes are not escaped. Output attributes always use double quotes, so this is
            // enough for them.
            switch (ch) {
                case '<': {
                    str.append("&lt;");
                    break;
                }
                case '>': {
                    str.append("&gt;");
                    break;
                }
                case '&': {
                    str.append("&amp;");
                    break;
                }
                case '"': {
                    str.append("&quot;");
                    break;
                }
                default: {
                    str.append(ch);
                }
            }
        }

        return (str.toString());

    } // encode

    /**
     * Returns a list of the elements that have the specified
     * attribute with the specified value.
     *
     * @param attName
     * Name of the attribute whose value is to be retrieved.
     * XML namespaces not supported.
     *
     * @param attValue
     * Value of the attribute
     *
     * @param baseNode
     * Node whose direct children are checked for the specified
     * element,attribute-pair.
     *
     * @return <code>NodeList</code> of the elements
     * that have the specified attribute with the specified
     * value. Empty when no such elements were found.
     */
    public static NodeList getElements(final Node baseNode,
            String attName,
            String attValue) {
        final Vector elements = new Vector();

        // baseNode and attValue must not be null, or a NullPointerException is thrown. Only direct
        // children are checked.
        Node n = baseNode.getFirstChild();
        while (n != null) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                Attr attr = ((Element) n).getAttributeNode(attName);
                if (attr != null) {
                    if (attValue.equals(attr.getValue())) {
                        elements.addElement(n);
                    }
                }
            }

            n = n.getNextSibling();
        }

        // The result is a fixed snapshot held in a Vector. Later DOM changes are not reflected,
        // and an out-of-range index throws instead of returning null as DOM NodeList does.
        NodeList result = new NodeList() {
            @Override
            public Node item(int index) {
                return (Node) elements.elementAt(index);
            }

            @Override
            public int getLength() {
                return elements.size();
            }
        };

        return result;
    }

    /** Find a node by a string.
     *
     * null locator = return actualNode;
     *
     * search recusive by .
     * a.b.c
     * 
     * a locator part with # selects the nth match
     * a.b#3
     *
     * @param locator
     * @param actualNode
     * @param featureNodes
     * @return the node found or <code>null</code>
     */
    public static Node findNode(String locator, Node actualNode, boolean featureNodes) {
        if (locator == null) {
            return actualNode;
        }

        Node n = actualNode;

        int pos = 0;
        // The loop runs one step per dot-separated part. Once no dot is left, pos becomes -1 and
        // the loop ends after this last part.
        while (n != null && pos != -1) {
            String currentLocator = locator;
            pos = locator.indexOf(".");
            if (pos > -1) {
                currentLocator = locator.substring(0, pos);
                locator = locator.substring(pos + 1);
            }

            if (currentLocator.indexOf("#") != -1) {
                String tagName = currentLocator.substring(0, currentLocator.indexOf("#"));
                int i = 1;
                try {
                    // Text after '#' must be an integer, or the whole lookup returns null. For
                    // example, "a.b#3" selects the third "b" under the first "a".
                    i = Integer.parseInt(currentLocator.substring(currentLocator.indexOf("#") + 1));
                } catch (NumberFormatException nfe) {
                    return null;
                }
                if (featureNodes) {
                    n = XmlUtil.getFeature(tagName, n);
                } else {
                    n = XmlUtil.getDtr(tagName, n);
                }

                // The nth match is found by walking siblings after the first match and counting
                // only elements that match the same tag name or key.
                while (i > 1 && n != null) {
                    n = n.getNextSibling();
                    if (n == null) {
                        break;
                    }
                    if (n.getNodeType() != Node.ELEMENT_NODE
                            || (featureNodes 
                                    ? (((Element) n).getAttributeNode("key") == null
                                            || !((Element) n).getAttributeNode("key").getValue().equals(tagName))
                                    : !n.getNodeName().equals(tagName)
                                    )) {
                        continue;
                    }
                    i--;
                }
            } else {
                if (featureNodes) {
                    // In feature mode the matching feature itself is the result, so a plain part
                    // goes down one level.
                    n = XmlUtil.getFeature(currentLocator, n);
                } else if (n == null) {
                    System.out.println("n null.");
                }
                if (!featureNodes) {
                    n = XmlUtil.getDtr(currentLocator, n);
                }
            }

        }

        return n;
    }
} // class XmlUtil

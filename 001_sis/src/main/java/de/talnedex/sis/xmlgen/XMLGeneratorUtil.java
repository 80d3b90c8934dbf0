package de.talnedex.sis.xmlgen;

/**
 * Class containing some utility methods for the XMLGenerator.
 * @deprecated moved to de.talnedex.sis.xml.XmlUtil
 */
@Deprecated
public class XMLGeneratorUtil {

    /**
     * Escaping is delegated to de.talnedex.sis.xml.XmlUtil.encode, so this method only keeps old
     * callers compiling.
     */
    public static String escapeStringXML(String string) {
        return de.talnedex.sis.xml.XmlUtil.encode(string);
    }
}

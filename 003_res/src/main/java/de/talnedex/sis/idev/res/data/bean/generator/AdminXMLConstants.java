/*
 * Names of the table, row and column elements and the version and name attributes of the admin XML
 * format, plus its version value "1.0".
 */
package de.talnedex.sis.idev.res.data.bean.generator;

/**
 * Constants for the admin XML format.
 */
public interface AdminXMLConstants {

   public final static String ADMIN_XML_VERSION = "1.0";

   public final static String ELEMENT_TABLE = "table";
   public final static String ELEMENT_ROW = "row";
   public final static String ELEMENT_COLUMN = "column";
   public final static String ATTRIBUTE_VERSION = "version";
   public final static String ATTRIBUTE_NAME = "name";

}

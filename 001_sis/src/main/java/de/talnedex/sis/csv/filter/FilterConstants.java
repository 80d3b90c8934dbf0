/*
 * Shared constants for the filter model: the two filter type codes, and the element, attribute and
 * value names used to describe a filter, its fields, groups, sets and instances.
 */
package de.talnedex.sis.csv.filter;

/**
 * Konstanten, die im Filter überall verwendet werden.
 * 
 */
public interface FilterConstants {

	/**
	 * Filter.check treats TYPE_ASCII fields as spans of position plus length, and all other fields
	 * as single columns.
	 */
	int TYPE_CSV = 1;
	int TYPE_ASCII = 2;
	
	String ELEMENT_FILTER = "filter";

	String ELEMENT_FIELD = "field";
	String ELEMENT_FIELD_GROUP = "group";
	
	String ELEMENT_FIELD_SET_INSTANCE = "instance";
	String ELEMENT_FIELD_SET = "set";
	
	String ELEMENT_DEFAULT_VALUE = "default";
	
	String ATTRIBUTE_TYPE = "type";
	String ATTRIBUTE_ID = "id";
	String ATTRIBUTE_NAME = "name";
	String ATTRIBUTE_NAME_IMPORT = "import-name";
	String ATTRIBUTE_JSP = "jsp";
	String ATTRIBUTE_POSITION = "position";
	String ATTRIBUTE_LENGTH = "length";
	String ATTRIBUTE_NUMBER = "number";
	String ATTRIBUTE_MAX_NUMBER = "max";
	String ATTRIBUTE_ADDITIVE = "additive";

	/**
	 * Text forms of the two type codes above.
	 */
	String VALUE_TYPE_CSV = "csv";
	String VALUE_TYPE_ASCII = "ascii";
	
}

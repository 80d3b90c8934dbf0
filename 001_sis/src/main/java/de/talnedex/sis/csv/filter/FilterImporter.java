/*
 * Abstract base for importers that read an input stream into a DataContainer according to a
 * Filter; subclasses implement importData. It holds the first line number (1 by default) and an
 * optional encoding. Its helpers choose the name under which a field, group or set is imported.
 */
package de.talnedex.sis.csv.filter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Basisklasse für den Dateiimport nach Filter.
 * 
 */
public abstract class FilterImporter {

	private int lineNumberFrom = 1;
	private String encoding = null;

	public void setLineNumberFrom(int lineNumberFrom) {
		this.lineNumberFrom = lineNumberFrom;
	}

	public int getLineNumberFrom() {
		return this.lineNumberFrom;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public String getEncoding() {
		return this.encoding;
	}

	public abstract void importData(Filter filter, InputStream inputStream, DataContainer data) throws IOException;

	/**
	 * A non-empty import name wins; otherwise the element's own name is used. For example, a field
	 * named "plz" with import name "" imports as "plz".
	 */
	protected static String getImportFieldName(FilterField field) {
		String fieldNameImport = field.getNameImport();
		if ((fieldNameImport != null) && (fieldNameImport.length() > 0))
			return fieldNameImport;
		return field.getName();
	}

	protected static String getImportFieldName(FilterFieldGroup fieldGroup) {
		String fieldNameImport = fieldGroup.getNameImport();
		if ((fieldNameImport != null) && (fieldNameImport.length() > 0))
			return fieldNameImport;
		return fieldGroup.getName();
	}

	protected static String getImportFieldName(FilterFieldSet fieldSet) {
		String fieldNameImport = fieldSet.getNameImport();
		if ((fieldNameImport != null) && (fieldNameImport.length() > 0))
			return fieldNameImport;
		return fieldSet.getName();
	}

}

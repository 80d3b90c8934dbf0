/*
 * Receives imported values by hierarchical name with their line and column, and supplies the name
 * parts importers use to build those names.
 */
package de.talnedex.sis.csv.filter;

public interface DataContainer
{

  public abstract void setValue(String name, String value, int lineNumber, int position);

  public abstract String getIndicesPrefix();

  public abstract String getIndicesSuffix();

  public abstract String getNumberOfKeyword();

  public abstract String getNameSeparator();

  public abstract int getFirstSetIndex(String fieldSetName);

}

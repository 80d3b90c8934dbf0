/*
 * Imports separated-value lines into a DataContainer, taking each filter field from the 1-based
 * column given by its position. CsvReader splits each line with the configured separator (default
 * ';') and '"' as quote, and it returns null for empty unquoted fields. importData skips lines up
 * to getLineNumberFrom and, if the filter has a position, reads the first data line with the
 * filter's top-level fields. It then maps each further kept line to a field set instance and reads
 * it under an indexed name. The separator and the ignore flag are read inside importData, so they
 * must be set before calling it.
 */
package de.talnedex.sis.csv.filter;

import de.talnedex.sis.csv.CsvReader;
import de.talnedex.sis.io.UnicodeReader;

import java.awt.Point;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CsvFilterImporter extends FilterImporter
{
  private char separator;
  /**
   * When true, lines whose fields are all empty are dropped as well; ";;" yields three null
   * values.
   */
  private boolean ignoreOnlySeparatorsLines = false;

  public CsvFilterImporter()
  {
    super();
    this.separator = ';';
  }

  public void setSeparator(char separator)
  {
    this.separator = separator;
  }
  
  public void setIgnoreOnlySeparatorsLines(boolean ignoreOnlySeparatorsLines)
  {
    this.ignoreOnlySeparatorsLines = ignoreOnlySeparatorsLines;
  }

  public char getSeparator()
  {
    return this.separator;
  }

  @Override
  public void importData(Filter filter, InputStream in,
      DataContainer dataContainer) throws IOException
  {
    CsvReader reader = new CsvReader(new UnicodeReader(in, getEncoding()),
        this.separator, '\"');

    Map<String, Integer> fieldSetIndices = new HashMap<String, Integer>();
    // Counted by hand because CsvReader exposes no line number; it rises only for lines actually
    // skipped or read, so it holds the 1-based number of the current line.
    int currentLineNumber = 0;
    //Skip lines before the first line containing data
    boolean endOfFileReached = false;

    for (int i = 1; i < getLineNumberFrom() && !endOfFileReached; i++) {
      // skipLine() returns true once the end of the file is reached,
      // false if a line was skipped
      endOfFileReached = reader.skipLine();
      if (!endOfFileReached)
        currentLineNumber++;
    }

    // An ignored first line is still consumed and is not reconsidered as a field set line.
    if (!endOfFileReached && filter.getPosition() != null) {
      // filter has fields outside field sets !!!!!
      String[] values = reader.readLine();

      if (values == null) {
        endOfFileReached = true;
      } else {
        currentLineNumber++;
        
        // filter lines to ignore 
        boolean ignoreLine = ignoreLine(values);

        if (!ignoreLine) {
          read(dataContainer, null, filter.getFields(), values, 0,
              currentLineNumber);
        }
      }
    }

    // following lines contain field set instances
    while (!endOfFileReached) {
      String[] values = reader.readLine();
      if (values == null) { // end of file reached
        endOfFileReached = true;
        continue;
      }
      currentLineNumber++;
      
      // filter lines to ignore 
      boolean ignoreLine = ignoreLine(values);

      if (!ignoreLine) {
        FilterFieldSetInstance fieldSetInstance = getFieldSetInstance(filter,
            values);
        if (fieldSetInstance != null) {
          String fieldSetName = getImportFieldName(fieldSetInstance.getFieldSet());
          // The first line of a field set gets the container's first set index and each later line
          // the next one; the count written is index + 1, so a first index of 0 gives counts 1, 2,
          // 3.
          Integer index = fieldSetIndices.get(fieldSetName);
          if (index == null)
            index = new Integer(dataContainer.getFirstSetIndex(fieldSetName));
          else
            index = new Integer(index.intValue() + 1);
          fieldSetIndices.put(fieldSetName, index);
          dataContainer.setValue(fieldSetName + dataContainer.getNumberOfKeyword(),
              String.valueOf(index.intValue() + 1), currentLineNumber, 0);
          read(dataContainer, fieldSetName + dataContainer.getIndicesPrefix() + index
              + dataContainer.getIndicesSuffix(), fieldSetInstance.getFields(),
              values, 0, currentLineNumber);
        }
        // Info: if fieldSetInstance == null, than the line is not
        // interpreted
      }
    }
  }
  
  /**
   * A zero-length array is CsvReader's result for a line with no characters and is always ignored.
   * Only unquoted empty fields are null, so a line such as "";; has content and is kept.
   */
  private boolean ignoreLine(String[] values)
  {
    boolean ignore = false;
    if (values.length == 0) { // empty line
      ignore = true;
    } else {
      if (this.ignoreOnlySeparatorsLines) { 
        boolean hasContent = false;
        for (String value : values) {
          if (value != null) {
            hasContent = true;
            break;
          }
        }
        if (!hasContent) { // if the line only contains separators => ignore this line
          ignore = true;
        }
      } 
    }
    return ignore; 
  }

  /**
   * A single field set with a single instance matches every line. Otherwise the first instance, in
   * list order, that has selectors and whose positioned selectors all equal their default value in
   * the named column wins. A column beyond the field count or an empty field fails its selector.
   */
  private FilterFieldSetInstance getFieldSetInstance(Filter filter,
      String[] values)
  {
    FilterFieldSetInstance result = null;
    if (filter.getFieldSets().size() == 1
        && filter.getFieldSets().get(0).getInstances()
            .size() == 1) {
      result = filter.getFieldSets()
          .get(0).getInstances().get(0);
    } else {
      for (int i = 0; result == null && i < filter.getFieldSets().size(); i++) {
        FilterFieldSet fieldSet = filter.getFieldSets().get(i);
        for (int j = 0; result == null && j < fieldSet.getInstances().size(); j++) {
          FilterFieldSetInstance fieldSetInstance = fieldSet
              .getInstances().get(j);
          FilterField[] selectors = fieldSetInstance.getPossibleSelectors();
          if (selectors != null && selectors.length > 0) {
            boolean found = true;
            for (int k = 0; k < selectors.length; k++) {
              FilterField selector = selectors[k];
              if (selector.getPosition() != null
                  && selector.getPosition().intValue() > 0) {
                String value;
                if (selector.getPosition().intValue() <= values.length)
                  value = values[selector.getPosition().intValue() - 1];
                else
                  value = null;
                if (value == null || value.length() == 0
                    || !selector.getDefaultValue().equals(value)) {
                  found = false;
                  break;
                }
              }
            }
            if (found)
              result = fieldSetInstance;
          }
        }
      }
    }
    return result;
  }

  /**
   * Returns the lowest and highest column read as x and y. A positioned field is set even when its
   * column is missing, to null or to its default.
   */
  private Point read(DataContainer dataContainer, String prefix,
      List<Object> fields, String[] values, int offset, int currentLineNumber)
  {
    Point region = new Point(Integer.MAX_VALUE, Integer.MIN_VALUE);

    String prefixNotNull = "";

    if (prefix != null && prefix.length() > 0) {
      prefixNotNull = prefix + dataContainer.getNameSeparator();
    }

    for (Object object : fields) {
      if (object instanceof FilterField) {
        FilterField field = (FilterField) object;
        String value = null;
        int position = 0;

        if (field.getPosition() != null && field.getPosition().intValue() > 0) { 
          // The offset shifts columns for repeated groups: position 2 at offset 3 reads column 5,
          // which is values[4].
          position = field.getPosition().intValue() + offset;
          if (position <= values.length) {
            value = values[position - 1];
          }
          if (position < region.x) {
            region.x = position;
          }
          if (position > region.y) {
            region.y = position;
          }
        }

        if ((value == null || value.length() == 0)
            && field.getDefaultValue() != null
            && field.getDefaultValue().length() > 0) {
          value = field.getDefaultValue();
        }

        if (position > 0 || value != null) {
          dataContainer.setValue(prefixNotNull + getImportFieldName(field), value, currentLineNumber,
              position);
        } // else empty field, nothing to set
      } else if (object instanceof FilterFieldGroup) {
        FilterFieldGroup fieldGroup = (FilterFieldGroup) object;

        int subOffset = offset;
        // Each repetition advances by the number of columns the previous one spanned: fields at
        // columns 3 and 4 give a width of 2, so repetition 1 reads columns 5 and 6. Names get an
        // index only when the group's maximum number exceeds 1.
        for (int j = 0; j < fieldGroup.getNumber(); j++) {

          Point subRegion = read(dataContainer, prefixNotNull + getImportFieldName(fieldGroup)
                  + (fieldGroup.getMaxNumber() > 1 ? dataContainer
                      .getIndicesPrefix()
                      + j + dataContainer.getIndicesSuffix()
                      : ""), fieldGroup.getFields(), values, subOffset,
              currentLineNumber);

          if (subRegion.x < region.x)
            region.x = subRegion.x;
          if (subRegion.y > region.y)
            region.y = subRegion.y;
          subOffset += subRegion.y - subRegion.x + 1;
        }
      }
    }
    return region;
  }
}

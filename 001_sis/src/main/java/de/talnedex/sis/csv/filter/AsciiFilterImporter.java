/*
 * Imports fixed-width text lines into a DataContainer by cutting each filter field out of the line
 * at its 1-based column position and length. importData skips lines up to getLineNumberFrom and,
 * if the filter has a position, reads the first data line with the filter's top-level fields. It
 * then maps each following non-empty line to a field set instance and reads that instance's fields
 * under an indexed name. read descends into field groups, shifting each repetition by the column
 * width the previous one covered.
 */
package de.talnedex.sis.csv.filter;

import de.talnedex.sis.io.UnicodeReader;

import java.awt.Point;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AsciiFilterImporter extends FilterImporter
{
  @Override
  public void importData(Filter filter, InputStream in,
      DataContainer dataContainer) throws IOException
  {
    // LineNumberReader gives the 1-based number of the line just read, which is passed to setValue
    // with every value.
    LineNumberReader reader = new LineNumberReader(new UnicodeReader(in,
        getEncoding()));
    Map<String, Integer> fieldSetIndices = new HashMap<String, Integer>();
    String line = reader.readLine();
    for (int i = 1; i < getLineNumberFrom() && line != null; i++) {
      line = reader.readLine();
    }

    // This line is consumed even when empty, so it is never treated as a field set line.
    if (line != null && filter.getPosition() != null) { //filter has fields outside field sets !!!!!
      if (line.length() > 0) {
        read(dataContainer, null, filter.getFields(), line, 0, reader.getLineNumber());
      }
      line = reader.readLine();
    }

    while (line != null) { //following lines contain field set instances

      if (line.length() > 0) {
        FilterFieldSetInstance fieldSetInstance = getFieldSetInstance(filter,
            line);
        if (fieldSetInstance != null) {
          String fieldSetName = getImportFieldName(fieldSetInstance
              .getFieldSet());
          // The first line of a field set gets the container's first set index and each later line
          // the next one; the count written is index + 1, so a first index of 0 gives counts 1, 2,
          // 3.
          Integer index = fieldSetIndices.get(fieldSetName);
          if (index == null)
            index = new Integer(dataContainer.getFirstSetIndex(fieldSetName));
          else
            index = new Integer(index.intValue() + 1);
          fieldSetIndices.put(fieldSetName, index);
          dataContainer.setValue(fieldSetName
              + dataContainer.getNumberOfKeyword(), String
              .valueOf(index.intValue() + 1), reader.getLineNumber(), 0);
          read(dataContainer, fieldSetName
              + dataContainer.getIndicesPrefix() + index
              + dataContainer.getIndicesSuffix(), fieldSetInstance.getFields(),
              line, 0, reader.getLineNumber());
        }
        //Info: if fieldSetInstance == null, than the line is not interpreted
      }
      line = reader.readLine();
    }
  }

  /**
   * A single field set with a single instance matches every line unchecked. Otherwise the first
   * instance, in list order, that has selectors and whose positioned selectors all equal their
   * default value wins; selectors without a positive position and length are skipped.
   */
  private FilterFieldSetInstance getFieldSetInstance(Filter filter, String line)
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
                  && selector.getPosition().intValue() > 0
                  && selector.getLength() != null
                  && selector.getLength().intValue() > 0) {
                // A selector reaching past the line end fails: position 3 with length 4 needs at
                // least 6 characters.
                if (selector.getPosition().intValue() + selector.getLength().intValue() - 1 > line
                    .length()) {
                  found = false;
                  break;
                }
                // Columns are 1-based and inclusive: position 3 with length 2 takes substring(2,
                // 4), the third and fourth characters.
                String value = line.substring(
                    selector.getPosition().intValue() - 1,
                    selector.getPosition().intValue()
                        + selector.getLength().intValue() - 1).trim();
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
   * Returns the first and last column covered by positioned fields as x and y; without any
   * positioned field they stay MAX_VALUE and MIN_VALUE.
   */
  private Point read(DataContainer dataContainer, String prefix,
      List<Object> fields, String line, int offset, int currentLineNumber)
  {
    Point region = new Point(Integer.MAX_VALUE, Integer.MIN_VALUE);
    String prefixNotNull = "";
    if (prefix != null && prefix.length() > 0) {
      prefixNotNull = prefix + dataContainer.getNameSeparator();
    }
    for (Object object : fields) {
      if (object instanceof FilterField) { // can't be FieldGroup !!!!!!!!!
        FilterField field = (FilterField) object;
        String value = null;
        int start = 0;
        if (field.getPosition() != null && field.getPosition().intValue() > 0
            && field.getLength() != null && field.getLength().intValue() > 0) { //The position is only relevant if the length was specified.
          start = field.getPosition().intValue() + offset;
          int end = start + field.getLength().intValue() - 1;
          // Same as end <= line.length(). A field past the line end gets no text but still widens
          // the region, and it is still set, with null or its default, because start is positive.
          if (field.getPosition().intValue() + field.getLength().intValue()
              + offset - 1 <= line.length()) {
            value = line.substring(start - 1, end).trim();
          }
          if (start < region.x) {
            region.x = start;
          }
          if (end > region.y) {
            region.y = end;
          }
        }
        if ((value == null || value.length() == 0)
            && field.getDefaultValue() != null
            && field.getDefaultValue().length() > 0) {
          value = field.getDefaultValue();
        }
        if (start > 0 || value != null) {
          dataContainer.setValue(prefixNotNull + getImportFieldName(field),
              value, currentLineNumber, start);
        } //else empty field, nothing to set
      } else if (object instanceof FilterFieldGroup) {
        FilterFieldGroup fieldGroup = (FilterFieldGroup) object;

        // Each repetition is read at an offset shifted by the previous repetition's width: fields
        // spanning columns 5 to 8 are read at 5..8, then 9..12. An index is added to the name only
        // when the group may repeat more than once.
        int subOffset = offset;
        for (int j = 0; j < fieldGroup.getNumber(); j++) {
          Point subRegion = read(
              dataContainer,
              prefixNotNull
                  + getImportFieldName(fieldGroup)
                  + (fieldGroup.getMaxNumber() > 1 ? dataContainer
                      .getIndicesPrefix()
                      + j + dataContainer.getIndicesSuffix() : ""),
              fieldGroup.getFields(), line, subOffset, currentLineNumber);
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

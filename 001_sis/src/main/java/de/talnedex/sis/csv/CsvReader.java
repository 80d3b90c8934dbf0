package de.talnedex.sis.csv;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.LinkedList;
import java.util.List;

/**
 * Splits one physical line into fields; a quoted value cannot span lines, so an unclosed quote
 * fails instead of reading on.
 */
public class CsvReader
{
  private BufferedReader reader;
  private char separator;
  private char quote;

  private char[] line;
  private int position;

  public CsvReader(Reader reader)
  {
    this(reader, ';', '"');
  }

  public CsvReader(Reader reader, char separator, char quote)
  {
    this.reader = new BufferedReader(reader);
    this.separator = separator;
    this.quote = quote;
  }

  public boolean skipLine() throws IOException
  {
    // only skip the line without parsing it. the result is true if the end of the file was reached, false if a line was skipped
    return this.reader.readLine() == null ? true : false;
  }

  /**
   * Returns null at end of input, an empty array for an empty line, and otherwise one entry per
   * field, where null marks an empty field.
   */
  public String[] readLine() throws IOException
  {
    String lineAsString = this.reader.readLine();
    if (lineAsString == null) {
      return null;
    }
    if (lineAsString.length() == 0) {
      // provide an empty string array instead of an array with one string with length == 0 
      // this allows a caller to distinguish an empty line (no content at all) from a line read with fields where all of them are also empty (content but empty values)
      return new String[0]; //empty line; no fields read.
    }
    this.line = lineAsString.toCharArray();
    // Starts before the first char because readValue always advances first; this also steps over
    // the separator that ended the previous value.
    this.position = -1;
    List<String> values = new LinkedList<String>();
    // A line ending in a separator yields no trailing empty field, e.g. "a;b;" gives two values,
    // not three.
    while (!endOfLine()) {
      values.add(readValue());
    }
    return values.toArray(new String[values.size()]);
  }

  private String readValue() throws IOException
  {  
    readChar();
    while (!endOfLine() && whitespace()) {
      // ignore everything (whitespace) until the next separator or the starting quote of the value
      readChar();
    }
    if (endOfLine() || separator()) {
      return null; //empty field
    }
    StringBuffer buffer = new StringBuffer(64);
    if (quote()) {
      // read value starting with a quote
      readChar();
      while (!endOfLine()) {
        if (quote())
        {
          // A doubled quote inside a quoted value stands for one quote char, e.g. "a""b" reads as
          // a"b.
          if (position < line.length - 1 && line[position + 1] == quote) {
            // found 2 quotes and not the end of the line, so append the quote
            buffer.append(line[position]);
            readChar();
            readChar();
          }
          else
            break; // end of the value, since next char is no quote
        } else {
          buffer.append(line[position]);
          readChar();
        }
      }
      // Reaching the end while still inside the quotes means the closing quote is missing.
      if (endOfLine()) {
        throw new IOException("Falsches CSV-Format: Unerwartetes Zeilenende.");
      }
      readChar();
      while (!endOfLine() && whitespace()) {
        // ignore all whitespaces after the closing quote
        readChar();
      }
      if (!endOfLine() && !separator()) {
        // any other chars after the (whitespace after the) closing quote are an error
        throw new IOException("Falsches CSV-Format: Inhalt au\u00dferhalb der Anf\u00fchrungszeichen.");
      }
    } else { //value without quotes
      while (!endOfLine() && !separator()) {
        buffer.append(line[position]);
        readChar();
      }
      // Leading whitespace was skipped before the value started, so only trailing whitespace is
      // left to trim here.
      while (buffer.length() > 0
          && Character.isWhitespace(buffer.charAt(buffer.length() - 1))) {
        // delete all trailing whitespaces from the non-quoted value 
        buffer.deleteCharAt(buffer.length() - 1);
      }
    }
    return buffer.toString();
  }

  private void readChar()
  {
    position++;
  }

  private boolean whitespace()
  {
    // Excludes the separator so a whitespace separator such as tab is not skipped as padding.
    return !separator() && Character.isWhitespace(line[position]);
  }

  private boolean quote()
  {
    return line[position] == quote;
  }

  private boolean separator()
  {
    return line[position] == separator;
  }

  private boolean endOfLine()
  {
    return position == line.length;
  }
  
}

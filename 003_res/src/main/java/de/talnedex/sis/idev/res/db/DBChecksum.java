/*
 * Reads the PRUEF_SUMME blob of one row, chosen by key columns, from a given table on a connection
 * the caller supplies, and returns its bytes.
 */
package de.talnedex.sis.idev.res.db;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

public class DBChecksum
{

  private LoggerIfc log = Logger.getInstance().getLogger(DBChecksum.class);
  /**
   * Owned by the caller; this class closes only its own statement and result set.
   */
  private Connection conn = null;

  public DBChecksum(Connection conn)
  {
    this.conn = conn;
  }

  /**
   * Each keyFields entry is {column, value, type}: element 0 builds the WHERE clause and elements
   * 1 and 2 bind the values, in the same list order. Only the first matching row is read. Null is
   * returned for no connection, no row, a null blob or an SQLException.
   */
  public byte[] getChecksum(String tableName, ArrayList<String[]> keyFields)
  {
    byte[] result = null;
    if (conn == null)
    {
      log.error("Keine Verbingung zur Datenbank!");
      return null;
    }
    String whereString = createWhereStringFromKeyFields(keyFields);
    PreparedStatement pstmt = null;
    ResultSet res = null;
    try
    {
      // Only the key values are bound as parameters; the table name is concatenated as given.
      pstmt = conn.prepareStatement("select PRUEF_SUMME from " + tableName + whereString);
      Iterator<String[]> it = keyFields.iterator();
      int idx = 0;
      while (it.hasNext())
      {
        String[] keyField = it.next();
        String type = keyField[2];
        // A type of "integer" binds the value with parseInt, and a non-numeric value then throws
        // NumberFormatException to the caller after the finally block has run. Every other type
        // binds the value as a string.
        if ("integer".equalsIgnoreCase(type))
          pstmt.setInt(idx + 1, Integer.parseInt(keyField[1]));
        else
          pstmt.setString(idx + 1, keyField[1]);
        ++idx;
      }
      res = pstmt.executeQuery();
      if (res.next())
      {
        Blob blob = res.getBlob(1);
        if (blob != null)
        {
          // The blob length is narrowed to int, and Blob.getBytes counts from position 1.
          int length = new Long(blob.length()).intValue();
          result = blob.getBytes(1, length);
        }
      }
    }
    catch (SQLException e)
    {
      log.error("getChecksum: " + e.getMessage(), e);
      result = null;
    }
    finally
    {
      try
      {
        // Closing is skipped when the connection is already closed, and close errors are ignored.
        if (res != null && !conn.isClosed())
          res.close();
      }
      catch (SQLException e)
      {
      }
      try
      {
        if (pstmt != null && !conn.isClosed())
          pstmt.close();
      }
      catch (SQLException e)
      {
      }
      res = null;
      pstmt = null;
    }
    return result;
  }


  /**
   * Key entries [a,..] and [b,..] yield " where a = ? AND b = ?"; an empty list yields just "
   * where ".
   */
  private String createWhereStringFromKeyFields(ArrayList<String[]> keyFields)
  {
    StringBuffer whereString = new StringBuffer(" where ");
    Iterator<String[]> it = keyFields.iterator();
    boolean isFirstField = true;
    while (it.hasNext())
    {
      String[] keyField = it.next();
      if (!isFirstField)
        whereString.append(" AND ");
      else
        isFirstField = false;
      whereString.append(keyField[0]).append(" = ?");
    }
    return whereString.toString();
  }

}

/*
 * Exports the rows of a SQL query to a file in the tab-separated text format of MySQL SELECT ...
 * INTO OUTFILE, writing only columns whose source table equals the given name, ignoring case. Each
 * value is streamed as raw bytes and escaped byte by byte. Returns true on success, and false when
 * the connection is null or a SQL or I/O error occurs, which is logged.
 */
package de.talnedex.sis.idev.res.data.db.util;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class MySQLSelectIntoOutfile {

	private LoggerIfc log = Logger.getInstance().getLogger(MySQLSelectIntoOutfile.class);
	
	/**
	 * leer is the zero byte, written as backslash plus the digit 0 (nullchar); n is the letter of
	 * the \N null marker.
	 */
	private final char backslash = 0x5c;
	private final char leer = 0x00;
	private final char tab = 0x09;
	private final char lf = 0x0a;
	private final char nullchar = 0x30;
	private final char n = 0x4e;
	
	public boolean select(Connection conn, String dumpfileName, String selectString, String table)
	{
		boolean selectOK = false;

		Statement stmt = null;
		ResultSet res = null;
		FileOutputStream fileOut = null;
		
		try
		{
			if (conn == null)
			{
				log.error("Keine Verbindung zur Datenbank!");
				return selectOK;
			}
			
			fileOut = new FileOutputStream(dumpfileName);			
			BufferedOutputStream bufOut = new BufferedOutputStream(fileOut,1048576+10240);
			
			stmt = conn.createStatement();
			res = stmt.executeQuery(selectString);
			
			ResultSetMetaData meta = res.getMetaData();
			int cols = meta.getColumnCount();
			
			int bidx;
			int bytesread;
			InputStream is;
			
			byte buffer[] = new byte[1048576];
			
			while (res.next())
			{			
				boolean firstCol = true;
				for (int i =1; i<=cols; i++)
				{
					// Columns of other tables are skipped; a tab goes only before the second and
					// later written columns.
					if (meta.getTableName(i).equalsIgnoreCase(table))
					{
						if (!firstCol)
							bufOut.write(tab);
						else
							firstCol = false;

						is = res.getBinaryStream(i);
						if (is != null)
						{						
							while (true)
							{
								bytesread = is.read(buffer);	
								if (bytesread  == -1)
									break;
								else
								{
									// Escaping im Format von MySQL SELECT ... INTO OUTFILE
									for (bidx = 0; bidx < bytesread; bidx++)
									{
										// Backslash, tab and line feed get a leading backslash, so
										// a tab in data becomes backslash-tab, not a column
										// separator.
										if (buffer[bidx] == backslash || buffer[bidx] == tab || buffer[bidx] == lf)
										{
											bufOut.write(backslash);
											bufOut.write(buffer[bidx]);
										}
										else
										{
											if (buffer[bidx] == leer)
											{
												bufOut.write(backslash);
												bufOut.write(nullchar);
											}
											else
												bufOut.write(buffer[bidx]);
										}
									}
								}
							}
							is.close();
						}
						else
						{
							// NULL-Wert als \N
							bufOut.write(backslash);
							bufOut.write(n);
						}
					}
				}
				// Ends each row, even when no column matched, which then gives an empty line.
				bufOut.write(lf);
				
			}
			bufOut.flush();
			bufOut.close();
			// bufOut.close closed fileOut too; clearing it keeps finally from closing it again.
			fileOut = null;
			selectOK = true;
			
		}
		catch (SQLException se)
		{
			log.error("Fehler beim Export der Tabellendaten. Statement:"+selectString+" Message: "+se.getMessage());
			selectOK = false;
		}
		catch (FileNotFoundException fe)
		{
			log.error("Fehler beim Export der Tabellendaten. Zieldatei: "+dumpfileName+" konnte nicht angelegt werden."+fe.getMessage());
			selectOK = false;
		}
		catch (IOException ioe)
		{
			log.error("Ein/Ausgabefehler beim Export der Tabellendaten. Zieldatei: "+dumpfileName+" "+ioe.getMessage());
			selectOK = false;
		}
		finally 
		{
			if (fileOut != null)
			{
				try{fileOut.close();}
				catch (Exception e){}
			}
			
			// Closed only while the connection is open; closing errors are ignored.
			try { if (res != null && !conn.isClosed()) res.close(); }
			catch (SQLException sqle) {}
			
			try { if (stmt != null && !conn.isClosed()) stmt.close(); 
			stmt = null;
			}
			catch (SQLException sqle) {}		
			
		}			

		return selectOK;
	}
	
	
}

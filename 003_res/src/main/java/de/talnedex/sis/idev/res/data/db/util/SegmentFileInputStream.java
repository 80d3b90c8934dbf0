package de.talnedex.sis.idev.res.data.db.util;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Reads a list of InputStreams one after another as a single stream.
 */
public class SegmentFileInputStream extends InputStream {
	private LoggerIfc log = Logger.getInstance().getLogger(SegmentFileInputStream.class);

	
	/**
	 * Entries must be InputStreams; the cast fails otherwise. Index points at the next segment not
	 * yet opened.
	 */
	private ArrayList dateiSegmentStreamList= new ArrayList(); 
	private int dateiSegmentStreamListIndex = 0;
	private InputStream dateiSegmentStream;
	
	protected SegmentFileInputStream()
	{
	}
	
	public SegmentFileInputStream(ArrayList dateiSegmentStreamList) throws SQLException
	{
		this.dateiSegmentStreamList = dateiSegmentStreamList;
	}
	


	/**
	 * Reads up to <code>len</code> bytes of data from the segment streams into
	 * an array of bytes. If the current segment is exhausted, reading
	 * continues with the next segment.
	 *
	 * If <code>len</code> is zero, then no bytes are read and
	 * <code>0</code> is returned. If no segment is left, the value
	 * <code>-1</code> is returned.
	 *
	 * @param      b    the buffer into which the data is read.
	 * @param      off  the start offset in array <code>b</code>
	 *                     at which the data is written.
	 * @param      len  the maximum number of bytes to read.
	 * @throws <code>java.io.IOException</code>
	 * @return     the actual number of bytes read, or -1 if the end of the
	 *             stream is reached.
	 */
	public int read(final byte b[], int off, int len) throws IOException  {	
		if (b == null)
		{	throw new NullPointerException();
		} else if ((off < 0) || (off > b.length) || (len < 0) || (off + len > b.length) || (off + len < 0))
		{	throw new IndexOutOfBoundsException();
		} else if (len == 0)
		{	return 0;
		}
		
		// Segments are opened lazily, the first on the first read.
		if (dateiSegmentStream == null)
		{
			if (dateiSegmentStreamListIndex < dateiSegmentStreamList.size())
			{
				dateiSegmentStream = (InputStream) dateiSegmentStreamList.get(dateiSegmentStreamListIndex);				
				dateiSegmentStreamListIndex++;				
			}
			else
			{
				return -1;
			}
		}

		int gelesen;
		
		if (dateiSegmentStream != null)
		{
			gelesen = dateiSegmentStream.read(b,off,len);
			
			// When the current segment is at its end, moves on to the next one; empty segments are
			// passed over. A short read is returned as it is.
			while (gelesen < 0 && dateiSegmentStreamListIndex < dateiSegmentStreamList.size())
			{
				try { dateiSegmentStream.close(); }
				catch (IOException e) { log.error("Fehler beim Schliessen eines dateiSegmentStreams."+e.getMessage());}
				
				dateiSegmentStream = (InputStream) dateiSegmentStreamList.get(dateiSegmentStreamListIndex);
				dateiSegmentStreamListIndex++;								
				gelesen = dateiSegmentStream.read(b,off,len);
			}
		}
		else
		{
			log.info("kein dateiSegmentStream vorhanden");
			gelesen = -1;
		}
		
		return gelesen;
	}
	

	/**
	 * Reads some number of bytes from the input stream and stores them into
	 * the buffer array <code>b</code>. The number of bytes actually read is
	 * returned as an integer.
	 *
	 *
	 * @param      b   the buffer into which the data is read.
	 * @return     the actual number of bytes read, or -1 if the end of the
	 *             stream is reached.
	 * @throws     IOException  If an I/O error has occurred.
	 */
	public int read(final byte b[]) throws IOException  {	
		// A null b throws NullPointerException before any segment is touched.
		int gelesen = read(b,0,b.length);		
		return gelesen;
	}
	
	/**
	 * reads one byte
	 * @return the byte read, or -1 if the end of the stream is reached
	 * @throws IOException
	 */
	public int read() throws IOException  {
		
		if (dateiSegmentStream == null)
		{
			if (dateiSegmentStreamListIndex < dateiSegmentStreamList.size())
			{
				dateiSegmentStream = (InputStream) dateiSegmentStreamList.get(dateiSegmentStreamListIndex);
				dateiSegmentStreamListIndex++;				
			}
			else
			{
				return -1;
			}
		}

		int read = dateiSegmentStream.read();

		// am Ende eines Segments mit dem naechsten weitermachen
		while (read < 0 && dateiSegmentStreamListIndex < dateiSegmentStreamList.size())
		{
			try { dateiSegmentStream.close(); }
			catch (IOException e) { log.error("Fehler beim Schliessen eines dateiSegmentStreams."+e.getMessage());}
			dateiSegmentStream = (InputStream) dateiSegmentStreamList.get(dateiSegmentStreamListIndex);
			dateiSegmentStreamListIndex++;
			read = dateiSegmentStream.read();
		}

		return read;
	}
	
	
	 /**
	    * Returns the number of bytes that can be read from the current and
	    * the following segment streams without blocking, or -1 if no
	    * segment stream is left.
	    *
	    * @return     the number of bytes that can be read from this input stream
	    *             without blocking.
	    * @exception  IOException  if an I/O error occurs.
	    */
	   public int available() throws IOException {
		   // Sums the current segment and all unopened ones; returns -1 when nothing is left,
		   // unlike InputStream's contract.
		   int available = 0;
		   
		   if (dateiSegmentStream == null)
		   {
			   if (dateiSegmentStreamListIndex < dateiSegmentStreamList.size())
			   {
				   dateiSegmentStream = (InputStream) dateiSegmentStreamList.get(dateiSegmentStreamListIndex);
				   dateiSegmentStreamListIndex++;
			   }
			   else
			   {
				   return -1;
			   }
		   }
		   
		   available = dateiSegmentStream.available();
		   
		   for (int idxNaechsterStream = (dateiSegmentStreamListIndex); idxNaechsterStream < dateiSegmentStreamList.size(); idxNaechsterStream++)
			   {
			   InputStream nextStream = (InputStream) dateiSegmentStreamList.get(idxNaechsterStream);
			   available =  available + nextStream.available();
		   }

		   return available;
	   }
	   
	   /**
	    * closes all segmentstreams
	    */
	   public void close() throws IOException {
		   // Closes the current segment and the unopened ones; segments passed earlier were
		   // already closed.
		   if (dateiSegmentStream != null)
		   {
			   dateiSegmentStream.close();
		   }
		   
		   for (int idxNaechsterStream = (dateiSegmentStreamListIndex); idxNaechsterStream < dateiSegmentStreamList.size(); idxNaechsterStream++)
			   {
			   InputStream nextStream = (InputStream) dateiSegmentStreamList.get(idxNaechsterStream);			   
			   nextStream.close();
		   }
	   }

	 /**
	    * Not supported; only logs a message.
	    *
	    * @param   readlimit   ignored
	    */
	   public synchronized void mark(int readlimit) {
		   // mark and reset do nothing besides logging; markSupported is false.
		   log.info("mark ist nicht implementiert");
	   }

	   /**
	    * This stream does not support <code>mark</code> and
	    * <code>reset</code>.
	    *
	    * @return  <code>false</code>
	    */
	   public boolean markSupported() {
	       return false;
	   }
	   
	   /**
	    * Not supported; only logs an error.
	    */
	   public synchronized void reset() throws IOException {
	       log.error("Reset ist nicht implementiert.");
	   }


	    /**
	     * Skips over and discards up to <code>n</code> bytes of data from the
	     * current segment stream. The actual number of bytes skipped is returned.
	     *
	     * @param      n   the number of bytes to be skipped.
	     * @return     the actual number of bytes skipped.
	     * @exception  IOException  if an I/O error occurs.
	     */
	    public long skip(long n) throws IOException {
	    	
	    	// Skips only within one segment, so fewer than n bytes may be skipped.
	    	if (dateiSegmentStream != null)
	    	{
	    		return dateiSegmentStream.skip(n);
	    	}
	    	else
	    	{
	    		if (dateiSegmentStreamListIndex < dateiSegmentStreamList.size())
				{
					dateiSegmentStream = (InputStream) dateiSegmentStreamList.get(dateiSegmentStreamListIndex);
					dateiSegmentStreamListIndex++;
					return dateiSegmentStream.skip(n);
				}
	    	}	    	
	    	return 0;
	    }
	   
	   /**
	    * Does not reset the index or current segment; meant to be called before reading.
	    */
	   public void setDateiSegmentStreamList(ArrayList dateiSegmentStreamList) {
			this.dateiSegmentStreamList = dateiSegmentStreamList;
		}
}

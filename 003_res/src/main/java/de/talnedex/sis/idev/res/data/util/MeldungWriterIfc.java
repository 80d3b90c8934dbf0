/*
 * Declares a text writer opened with a file name, extension and crypt properties, then written to,
 * then closed with a save-or-discard flag.
 */
package de.talnedex.sis.idev.res.data.util;

import de.talnedex.sis.crypt.CryptProperties;

import java.io.IOException;

public interface MeldungWriterIfc
{
   
   void write(String text) throws IOException;
   
   String getOriginalFileName();

   boolean open(
         String fileName, 
         String extension,
         CryptProperties props) throws Exception;

   void close(boolean saveFile);
}

/*
 * Supplies the NachrichtHandler to use for a given file name.
 */
package de.talnedex.sis.idev.res.data.datml;

import de.talnedex.sis.idev.res.data.db.NachrichtHandler;

public interface NachrichtHandlerProvider
{

  public NachrichtHandler getNachrichtHandler(String filename);

}

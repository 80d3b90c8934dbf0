/*
 * Callback interface with paired start and end calls for Satz, Nachricht and mmgr groups, plus
 * mmFeldEnde for one field value; every method may throw Exception.
 */
package de.talnedex.sis.idev.res.data.db;

import java.util.HashMap;

public interface NachrichtHandler {

  public void satzStart(HashMap _satzHash) throws Exception;
  public void satzEnde(HashMap _satzHash) throws Exception;

  public void nachrichtStart(HashMap _nachrichtHash) throws Exception;
      
  public void nachrichtEnde() throws Exception;

  public void mmFeldEnde(String _kartenId, String _wert) throws Exception;
  
  /**
   * Only the start calls receive a HashMap, so an implementation that needs that data at the
   * matching end call must keep it itself.
   */
  public void mmgrStart(HashMap _mmgrHash) throws Exception;

  public void mmgrEnde() throws Exception;
  
}

/*
 * Collects external field names into a list while a field-mapping structure is walked. Each single
 * field adds its external prefix plus its external name, and structure fields and endings are
 * ignored. Unless a list was set, startProcessing must run before processEinzelFeld.
 */
package de.talnedex.sis.idev.res.data.util;

import de.talnedex.sis.idev.res.data.FeldMapping;

import java.util.ArrayList;

public class ExtKeyListFeldProcessor implements FeldProcessorIfc
{
  /**
   * The setter stores the caller's list reference, so names land in that list.
   */
  ArrayList extNameList = null;

  @SuppressWarnings("unchecked")
  public void setExtNameList(ArrayList extNameList)
  {
    this.extNameList = extNameList;
  }

  @Override
  public void startProcessing()
  {
    // Keeps a list given through setExtNameList and creates one only when none was set.
    if (extNameList == null) extNameList = new ArrayList();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void processEinzelFeld(FeldMapping feldMapping, String prefix, String xmlPrefix, String extPrefix, Object wert,
      int stufe)
  {
    // For example, an extPrefix of "a." and an external name "b" give "a.b"; duplicates are added
    // again.
    String feldName = extPrefix + feldMapping.getNameExtern();
    extNameList.add(feldName);
  }

  @Override
  public void processStrukturEnde()
  {
  }

  @Override
  public void processStrukturFeld(String name, String prefix, String xmlPrefix, String extPrefix, int stufe, byte typ)
  {
  }

  @Override
  public void processStrukturFeld(FeldMapping feldMapping, String prefix, String xmlPrefix, String extPrefix, int stufe,
      byte typ)
  {
  }

  @Override
  public void endProcessing()
  {
  }

}

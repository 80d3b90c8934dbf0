/*
 * Builds one tab-separated text line per mapped single field, skipping fields whose external names
 * without index are listed as excluded. Only processEinzelFeld produces output; the start, end and
 * structure callbacks do nothing. Lines go into an internal buffer unless setOutputBuffer supplies
 * a caller-owned one, which is then appended to directly.
 */
package de.talnedex.sis.idev.res.data.util;

import de.talnedex.sis.idev.res.data.FeldMapping;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.util.HashSet;

public class NameWertFeldProcessor implements FeldProcessorIfc
{
   private LoggerIfc log = null;
   
   private StringBuffer outBuffer = null;
  
   /**
    * Stays null until setFelderOhneUebernahme is called, and while null no field is excluded.
    */
   private HashSet felderOhneUebernahme = null;
   
   private FeldMapperUtil feldMapperUtil = null;
   
   public NameWertFeldProcessor()
   {
      log = Logger.getInstance().getLogger(NameWertFeldProcessor.class);
      
      feldMapperUtil = new FeldMapperUtil();
      
      outBuffer = new StringBuffer();
   }
   

   /**
    * A null array gives an empty set, so every field is still accepted.
    */
   public void setFelderOhneUebernahme(String[] felder)
   {
      felderOhneUebernahme = new HashSet<String>();
      if (felder != null)
      {
         for (int i = 0; i < felder.length; i++)
         {
            felderOhneUebernahme.add(felder[i]);
         }
      }
   }
   
   
   public void setOutputBuffer(StringBuffer outBuffer)
   {
      this.outBuffer = outBuffer;
   }
   

   @Override
   public void endProcessing()
   {
   }

   @Override
   public void processEinzelFeld(FeldMapping feldMapping, String prefix, String xmlPrefix, String extPrefix, Object wert, int stufe)
   {
      // The prefix makes the name the full external path, and the exclusion check runs on that
      // path.
      String extFeldName  = extPrefix + feldMapping.getNameExtern();
      if (istUebernahmeFeld(extFeldName))
      {
         String xmlFeldName = xmlPrefix + feldMapping.getNameXml();

         // With xmlPrefix "a.", XML name "b", extPrefix "X_" and external name "Y", this appends
         // tab, "a.b", two tabs, "X_Y=", tab, space, tab, "&", then a newline.
         outBuffer.append(
            '\t'    +
            xmlFeldName +
            '\t' +
            '\t'    + 
            extFeldName +
            "=\t" +
            ' '     +
            "\t&" +
            "\n");
      }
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
   public void processStrukturFeld(FeldMapping feldMapping, String prefix, String xmlPrefix, String extPrefix, int stufe, byte typ)
   {
   }

   @Override
   public void startProcessing()
   {
   }
   
   private boolean istUebernahmeFeld(String extFeldName)
   {
      if(felderOhneUebernahme == null)
      {
         return true;
      }
      
      // The index is removed first, so one excluded name covers every indexed occurrence of that
      // field.
      String nameOhneIndex = feldMapperUtil.getFeldNameOhneIndex(extFeldName);
      if(felderOhneUebernahme.contains(nameOhneIndex))
      {
         return false;
      }
      
      return true;
   }
}

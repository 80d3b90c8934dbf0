/*
 * Merges a language property file and an instance property file into one Properties set and writes
 * it as an mlconfig XML document. Keys are grouped by the text before their first dot: each group
 * becomes an object element, and each key becomes an attribute whose type is the rest of the key,
 * with its value in German CDATA content. sortObjects does the grouping over a sorted copy of the
 * properties, and excapeString prepares each value before writing. At least one of the two files
 * must exist and be readable.
 */
package de.talnedex.sis.idev.res.ml;

import de.talnedex.sis.idev.res.util.IoUtil;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Klasse zum Generieren der XML-Basis-MLConfig/MLResource.
 * 
 */
public class KonfigGenerator {
	   
	/**
	 * Used as the writer encoding and has to agree with the encoding named in the XML header.
	 */
	public final static String ML_CONFIG_XML_CHARSET = "UTF-8";
	   
	   private LoggerIfc log = Logger.getInstance().getLogger(KonfigGenerator.class);
	  

	  /**
	   * Generiert eine MLXMLConfig, MLResource aus der Sprach- und/oder Instanz-Property-Datei.
	   * 
	   * @param outputFileName String Pfad und Datei-Name für die Ausgabe der generierten XML-Datei mit allen Strings aus der der Property-Datei(en)
	   * @param languagePropertyFileName String Pfad und Datei-Name der Template-Property-Datei mit allen zu internationalisierenden Strings
	   * @param instanzPropertyFileName String Pfad und Datei-Name der Instanz-Property-Datei mit länderspezifischen Strings
	   * @exception IOException
	   */	  
       public void generiereBaseXMLConfigAusPropertyDatei(String outputFileName, String languagePropertyFileName, String instanzPropertyFileName) throws IOException{
	    	 File outputFile = new File(outputFileName);
	    	 Writer writer = null;
	    	 FileInputStream inStreamL  =null;
	    	 FileInputStream inStreamI = null;
	    	 // Opened before the inputs are checked, so an existing output file is emptied even
	    	 // when generation then fails.
	    	 FileOutputStream fOut = new FileOutputStream(outputFile);
	    	 try{
	    		 // The three nested finally blocks close the input streams, then the writer, then
	    		 // the raw output stream, in that order.
	    		 writer = new OutputStreamWriter(fOut,ML_CONFIG_XML_CHARSET);
	    		 try{
	    		 try{
	    	         File allStringsLangPropFile = null;
	    	    	 File instPropFile = null;
	    	    	
	    	    	 
		             // eventuell Sprachressource referenziert?
		             if (languagePropertyFileName != null && languagePropertyFileName.length() > 0) {
		            	 // A null or empty name leaves the file unset, and that source is skipped.
		            	 allStringsLangPropFile = new File(languagePropertyFileName);
		             }
		             
		             // eventuell instanzProperties referenziert?
		             if (instanzPropertyFileName != null && instanzPropertyFileName.length() > 0) {
		            	 instPropFile = new File(instanzPropertyFileName);
		             }
		            
		            
		            // Property-Datei öffnen
		            if ((instPropFile == null || !instPropFile.exists()|| !instPropFile.canRead()) && (allStringsLangPropFile == null || !allStringsLangPropFile.exists()|| !allStringsLangPropFile.canRead()))
		          {
		      	    	// Thrown only when neither file is usable; one usable file is enough.
		      	    	throw new IOException(" Die Instanz-Property-Datei und Sprachressource sind beide nicht vorhanden oder nicht lesbar. Kein Generieren möglich");
		            }
		           
		            
		            // Properties zusammenführen
		            Properties properties = new Properties();
		            
		         
		            // The language file loads first and the instance file second, so for a key
		            // present in both the instance value wins.
		            if(allStringsLangPropFile!=null && (allStringsLangPropFile.exists()&& allStringsLangPropFile.canRead()))
		            	{
		            	 inStreamL = new FileInputStream(allStringsLangPropFile);
			             properties.load(inStreamL);
		            	}
		            if(instPropFile!=null && (instPropFile.exists()&& instPropFile.canRead()))
		            {
		            	 inStreamI = new FileInputStream(instPropFile);
			             properties.load(inStreamI);
		            	}
		            
		            
		            // Properties sortieren
		            TreeMap  map = new TreeMap (properties);
		           
		            // The TreeMap copy orders keys naturally, so objects and their attributes are
		            // written alphabetically.
		            TreeMap objectMap = sortObjects(map);
		         
		        
		           
		            
		            // HEADER und ids schreiben
		            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss",Locale.GERMANY);
		            writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n");
		            // The id is the local time as yyyyMMdd_HHmmss, so each run gets a new id.
		            writer.write("<mlconfig id=\""+format.format(new Date())+"\" name=\"idev_extern\" context=\"IDEV-Extern\" type=\"webextern\">\n");
		            Iterator objektIt = objectMap.keySet().iterator();
		            while (objektIt.hasNext()){
		           	 	String objectKey = (String)objektIt.next();
		           	 	writer.write("  <object id=\""+objectKey+"\" name=\""+objectKey+"\" type=\""+objectKey+"\">\n");
		           	 	TreeSet keyMap = (TreeSet)objectMap.get(objectKey);
		           	 	Iterator keyIt = keyMap.iterator();
		           	 	while (keyIt.hasNext()){
		           	 		String  key = (String)keyIt.next();
		           	 		String value = (String)map.get(key);
		           	 		// Strips the object name and its dot: key form.title in object form
		           	 		// gives type title.
		           	 		writer.write("   <attribute type=\""+key.substring(objectKey.length()+1,key.length())+"\">\n");
		           	 		// The content language is fixed to de whatever the property source.
		           	 		writer.write("     <content lang=\"de\"><![CDATA["+excapeString(value)+"]]></content>\n");
		           	 		writer.write("   </attribute>\n");
		           	 	}
		            	writer.write("  </object>\n");
		            }
		            writer.write("</mlconfig>\n");
		            writer.flush();
		            writer.close();
	    		 } finally {
					IoUtil.closeQuietly(inStreamL);
					IoUtil.closeQuietly(inStreamI);
				}
	    	} finally {
				IoUtil.closeQuietly(writer);
			}
	    	} finally {
				IoUtil.closeQuietly(fOut);
			}
	 }
	   
	  /**
	   * Diese Methode gruppiert alle Properties mit ihren Werten gemäß 
	   * der Abbildung Objektname auf Properties mit bzw. Objekten einzelner Einträge
	   * 
	   * @param allFieldsMap TreeMap
	   */
	 private TreeMap sortObjects(TreeMap allFieldsMap){
		 // Maps each object name to a sorted set of its full keys; empty keys and keys without a
		 // dot are left out and so never written. E.g. a.x, a.y and b.z give {a=[a.x, a.y],
		 // b=[b.z]}.
		 Iterator it  = allFieldsMap.keySet().iterator();
		 TreeMap objecteMap = new TreeMap();
		 while(it.hasNext()){
			 String key = (String)it.next();
			 if (key!=null && key.length()>0){
				  int firstPointIdx = key.indexOf('.');
				  if (firstPointIdx>-1){
				    String objectName =  key.substring(0,firstPointIdx);
				    if (!objecteMap.containsKey(objectName)){
				    	TreeSet keyMap = new TreeSet();
				    	keyMap.add(key);
					  	objecteMap.put(objectName,keyMap);

				    }else{	
				    	TreeSet keyMap = (TreeSet) objecteMap.get(objectName);
				    	keyMap.add(key);
				    }
				  }
			 }
		 }
		 return objecteMap;
	 }
	 
	 /**
	   * Escapen von " und \n
	   * Beachte, \ muss auch gescaped werden.
	   * @param string String
	   */
	 private String excapeString(String string){
		 // Four replacements run in order: an existing backslash-quote pair gets an extra
		 // backslash, every quote gets a backslash, an existing backslash-n pair gets an extra
		 // backslash, and every newline becomes backslash-n. The pair steps come first so the
		 // escapes added later are not doubled again; e.g. say "hi" becomes say \"hi\", and null
		 // becomes an empty string.
		 if (string!=null){
			 string = string.replaceAll("\\\\\"","\\\\\\\\\\\"");
			 string =string.replaceAll("\"","\\\\\"");
			 string = string.replaceAll("\\\\n","\\\\\\\\n");
			 string =string.replaceAll("\n","\\\\n");
		 }else{
			 string="";
		 }
		 return string;
	 }
}

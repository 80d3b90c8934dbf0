package de.talnedex.sis.idev.res.lauf.konsistenzpruefung;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.AdminBeanFactory;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Ein Objekt dieser Klasse erzeugt fuer die Konsistenzpruefung die Konfiguration fuer die Fuenfte Stufe
 * 
 */
public class FuenfteStufe {
	
    private LoggerIfc log = Logger.getInstance().getLogger(FuenfteStufe.class);

    private String laufTyp;
    private int laufID;
    
	/**
	 *  Konstruktor
	 */
	public FuenfteStufe(String laufTyp, int laufID) {
		 
        log.test("Konsistenzpruefung - Fuenfte Stufe");
        
        this.laufTyp = laufTyp;
        
        this.laufID = laufID;
				
	}
	
	/**
	 * Diese Methode erzeugt die Konfiguration mit der die Fuenfte Stufe der
	 * Konsistenzpruefung ausgefuehrt werden kann.<br>
	 * Es wird eine XML-Datei erzeugt.<br>
	 * 
	 * @param tabelle Tabelle fuer die die Fuenfte Stufe ausgefuehrt werden soll
	 * @return true wenn die XML-Konfigurationsdatei erfolgreich erzeugt wurde
	 */
	public boolean createLaufConfiguration(File outFile, String tabelle, String statistikID, String amt) {
		
		boolean createOK = false;
		boolean tabelleHatExterneFelder = false;
		
		// The table name is looked up twice: here for the external-field check and again in
		// getPrimaryKeyFields for the key columns.
		Bean bean = AdminBeanFactory.getInstance().getBeanForTable(tabelle);
		if (bean == null) {
			log.error("Die Konfiguration fuer die Konsistenzpruefung kann nicht erstellt werden. Es konnte keine Bean fuer die Tabelle <" +
					tabelle+
					"> erzeugt werden.");
			return false;
		}
		
		// pruefen ob die Tabelle ueberhaupt extern vorhanden ist. Sonst ist die Konsistenzpruefung sinnlos!
		Iterator it = bean.getFeldMapper().getEinzelFeldMappings();
		// The loop stops at the first field visible externally; the second hasNext test repeats
		// the first and changes nothing.
		while (it.hasNext() &&    // solange Felder vorhanden sind
			 !tabelleHatExterneFelder && // solange tabelleHatExterneFelder false ist
			  it.hasNext()) {       // solange Felder vorhanden sind
			AdminFeldMapping mapping = (AdminFeldMapping)it.next();
			tabelleHatExterneFelder = mapping.isVisibleExtern();
		}
		if (!tabelleHatExterneFelder) {
			log.error("Die Konsistenzpruefung kann nicht ausgefuehrt werden. Die Tabelle <" +
					tabelle+
					"> ist extern nicht vorhanden und kann somit nicht ueberprueft werden.");
			return false;
		}
		
		
		String primaryKey[] = getPrimaryKeyFields(tabelle);
		// An empty key does not abort the run; the file is still written, with key="" on the
		// tabelle element.
		if (primaryKey.length < 1) {
			log.error("Es wurde kein Primary-Key ermittelt. Tabelle: " + tabelle);
			// trotzdem weiter machen!
		}	
		
		Writer writer = null;

		try {
			
			// Creating the file first is not needed for FileOutputStream, which creates or
			// truncates it anyway; an existing file is always overwritten.
			if (! outFile.exists()) {
				outFile.createNewFile();
			}
			// The encoding given here must match the one written into the XML header below.
			writer = new OutputStreamWriter(new FileOutputStream(outFile), "UTF-8");
			
			// Header
			writer.write("<?xml version=\"1.0\" encoding=\"");
			writer.write("UTF-8");
			writer.write("\"?>\n");
			
			// idev-lauf
			writer.write("<idev-lauf>\n");
			
			// lauf
			writer.write("   <lauf typ=\"" + laufTyp + "\" id=\"" + laufID + "\"");
			
			// amt is only written when a statistik-id is present; an amt without a statistik-id is
			// dropped.
			if (statistikID != null && statistikID.length() > 0) {
				
				writer.write(" statistik-id=\"" + statistikID + "\"");
								
				if (amt != null && amt.length() > 0) {
					writer.write(" amt=\"" + amt + "\"");
				}
				
			}
			
			writer.write(">\n");
			
			// tabelle
			writer.write("      <tabelle name=\"" + tabelle + "\"");
			
			// key 
			writer.write(" key=\"");
			// Key columns are joined with commas in field-mapping order, e.g. {"A","B"} gives
			// key="A,B".
			if (primaryKey.length > 0) {
				writer.write(primaryKey[0]);
			}
			for (int i=1; i<primaryKey.length ; i++) {
				writer.write(",");
				writer.write(primaryKey[i]);
			}
			writer.write("\"");
			
			// end tabelle
			writer.write("/>\n");
			
			// end lauf
			writer.write("   </lauf>\n");
			
			// end idev-lauf
			writer.write("</idev-lauf>\n");
						
		
			// Closing here and setting writer to null keeps the finally block from closing it a
			// second time; a close failure is caught as IOException and reported as false.
			writer.close();
			writer = null;
			
			createOK = true;
			
		} catch (IOException e) {
			log.error("Fehler beim Schreiben der Transferdatei <"+outFile.getAbsolutePath()+">"+
	                  "Message " + e.getMessage());
			createOK = false;
		} finally {
			if (writer != null) {
				try {
					writer.close();
				}
				catch (Exception e) { }
			}
		}
		
		return createOK;
		
	}
	
	/**
	 * Diese Methode ermittelt die Felder die in der Tabelle den Primary Key bilden
	 * 
	 * @param tableName der Tabellenname
	 * @return Array mit den Primary-Key Feldern
	 */
	private String[] getPrimaryKeyFields(String tableName) {
	
		ArrayList primaryKeyField = new ArrayList();
		
		FeldMapper fm = AdminBeanFactory.getInstance().getFeldMapperForTable(tableName);
     	
		// Felder durchlaufen um primaryKey Felder zu ermitteln
		if (fm != null) {
			Iterator it = fm.getEinzelFeldMappings();
			boolean found = false;
			while (it.hasNext()) {
				AdminFeldMapping mapping = (AdminFeldMapping)it.next();
				if (mapping.isKey()) {
					primaryKeyField.add(mapping.getNameDb());
					found = true;
				}				
			}
			if (! found) {
				log.error("Es konnte kein Primary-Key-Feld gefunden werden - Tabelle: " + tableName);
			}
     	}
		else {
			log.error("Es konnte kein Feldmapper erzeugt werden - Tabelle: " + tableName);
		}
		
		// Returns an empty array, never null, when no mapper or no key field exists.
		return (String[])primaryKeyField.toArray(new String[0]);
	}
}

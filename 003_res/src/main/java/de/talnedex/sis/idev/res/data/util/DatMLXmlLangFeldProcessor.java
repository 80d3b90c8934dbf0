package de.talnedex.sis.idev.res.data.util;

import de.talnedex.sis.xml.XmlUtil;
import de.talnedex.sis.idev.res.data.FeldMapping;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;

/**
 * Writes nested output: satz, then mmgr groups, then mm fields. Opening tags for the satz and for
 * groups are buffered until a non-empty field needs them, so empty groups and empty records do not
 * appear.
 */
public class DatMLXmlLangFeldProcessor implements FeldProcessorIfc{
	private StringBuffer datMLBuffer = null;
	private HashMap satzParameterMap = null;

	private boolean generateValidDatML = false;
	
	private StringBuffer satzBuffer = null;
	private Stack mmgrStack = new Stack();

	private String vorschub = "";
	
	/**
	 * Anzahl der geöffneten mmgr, die noch nicht geschlossen wurden
	 */
	private int offeneMmgr = 0;
	
	/**
	 * Ist der spezielle satz bereits offen? hier wird nur geschaut, ob der satz
	 * im Buffer offen ist, nicht ob dieser auch bereits geschrieben wurde
	 */
	private boolean isSatzOffen = false;
	
	/**
	 * Nur beim Strukturende ist nicht klar, ob der Satz bereits im Stream
	 * geöffnet wurde, auch wenn der String-Buffer momentan geöffnet ist. d.h.
	 * solange kein Feld geschrieben wurde muss auch kein Satz im Stream geöffnet
	 * werden
	 */
	private boolean openSatzIsPrinted = false;
	
	private LoggerIfc log = Logger.getInstance().getLogger(DatMLXmlLangFeldProcessor.class);
	
	
	public DatMLXmlLangFeldProcessor(boolean generateValidDatML){
		datMLBuffer = new StringBuffer();
		this.generateValidDatML = generateValidDatML;
	}
	
	public void setVorschub(String vorschub) {
		if(vorschub != null)
			this.vorschub = vorschub;
	}

	public void setOutputBuffer(StringBuffer buffer) {
		this.datMLBuffer = buffer;
	}
	
	public void setSatzParameter(HashMap satzParameterMap){
		this.satzParameterMap = satzParameterMap;
	}
	
	/**
	 * Verarbeitet ein EinzelFeld
	 */
	@Override
	public void processEinzelFeld(FeldMapping feldMapping, String prefix,
			String xmlPrefix, String extPrefix, Object wert, int stufe) {
		
		/*
		 * Ein Einzelfeld - alles komplett ok... Satz und Rahmen fuer das Feld
		 * schreiben und das Feld rein... DIE ROUTINE IST NOCH NICHT
		 * OPTIMIERT...
		 */
		
		// nur bei nicht-leeren werden auch wirklich felder drangehängt
		if (wert == null || ((String) wert).length() <= 0)
			return;
		
		// wenn buffer != null dann auflösen
		if (satzBuffer != null){
			// The buffered satz is written at most once. After this, only openSatzIsPrinted
			// decides whether a closing satz tag is written.
			datMLBuffer.append(this.satzBuffer.toString());
			satzBuffer = null;
			isSatzOffen = true;
			// Hack!!! Satz wurde bereits über den StringBuffer ausgegeben
			// und ist damit nicht mehr für einen spätere SatzCloseNachricht
			// brauchbar
			openSatzIsPrinted = true;
		}
			
		
		
		// Stack ausgeben
		if (!mmgrStack.isEmpty()){
			// Pending group tags are written in push order, from the outermost to the innermost.
			// This keeps the nesting right when several groups were opened before the first field.
			Iterator it = mmgrStack.iterator();
			
			while (it.hasNext()){
				String mmgr = (String) it.next();
				datMLBuffer.append(mmgr);
			}
			
			// Once written, these groups are closed by processStrukturEnde as text, not by popping
			// them off the stack.
			mmgrStack.removeAllElements();
		}
		
		/*
		 * use the feldName given from the source
		 */
		datMLBuffer.append(vorschub)
				   .append("  <mm name=\"" + XmlUtil.encode(feldMapping.getNameXml()) + "\">\n");
		
		datMLBuffer.append(vorschub)
				   .append("    <wert>" + XmlUtil.encode((String) wert) + "</wert>\n");
		
		datMLBuffer.append(vorschub).append("  </mm>\n");
	}

	@Override
	public void processStrukturFeld(String xmlSatzName, String prefix,
			String xmlPrefix, String extPrefix, int stufe, byte typ) {
	
		/*
		 * Use the satzname given from the source
		 */
		satzBuffer = new StringBuffer();
		
		if (xmlSatzName != null && xmlSatzName.length() > 0)
			satzBuffer.append(vorschub)
				 	  .append("<satz kennung=\"" + XmlUtil.encode(xmlSatzName)+'"');
		else
			satzBuffer.append(vorschub).append("<satz ");
		
		// TODO: Liste muss nicht mehr Map<String,String> sein
		appendSatzParameter(satzBuffer);
		
		satzBuffer.append(">\n");
	}
	
	@Override
	public void processStrukturEnde() {
		// An open mmgr is always closed before the satz, since each structure end closes the
		// innermost open level first.
		if (offeneMmgr > 0) {
			/*
			 * mmgr close: ein noch nicht ausgegebenes mmgr wird nur verworfen
			 */
			if (!mmgrStack.isEmpty()){
				// If this group was never written, popping it drops its opening tag, so no closing
				// tag is needed for it.
				mmgrStack.pop();
			}
			else
				datMLBuffer.append(vorschub).append(" </mmgr>\n");
			
			offeneMmgr--;
		} 
		
		else if (this.isSatzOffen) {
			/*
			 * satz close...
			 */
			if (this.openSatzIsPrinted)
				datMLBuffer.append(vorschub).append("</satz>\n");
			
			// The satz state is fully reset. The next record or group starts with a new buffer.
			satzBuffer = null;
			isSatzOffen = false;
			openSatzIsPrinted = false;
		}
	}

	@Override
	public void processStrukturFeld(FeldMapping feldMapping, String prefix,
			String xmlPrefix, String extPrefix, int stufe, byte typ) {

		boolean isDatensatz = feldMapping.getSubFeldMapper().isDatensatz();

		if (isDatensatz) { 
			/*
			 * Ein Dateneintrag, also ein normaler .satz. Der wird auch
			 * geöffnet.
			 */
			if (this.isSatzOffen) {
				// A new data record first closes the previous satz, but only if that satz was
				// actually written.
				if (this.openSatzIsPrinted)
					datMLBuffer.append(vorschub).append("</satz>\n");
				
				openSatzIsPrinted = false;
			}
				
			satzBuffer = new StringBuffer();
		
			String nameIndex = getNameIndexFromXmlPrefix(xmlPrefix);
			// The name and index come from xmlPrefix and are already quoted by
			// getNameIndexFromXmlPrefix. If xmlPrefix is null, this writes kennung= with no value.
			satzBuffer.append(vorschub).append(" <satz kennung=").append(nameIndex);
			satzBuffer.append(">\n");
			isSatzOffen = true;
		} else {
			// If a group appears without an enclosing data record, a satz without kennung is
			// created so the group still has a parent.
			if (!isSatzOffen && satzBuffer == null){
				// Noch kein Satz vorhanden: einen Satz ohne Kennung anlegen
				satzBuffer = new StringBuffer();
				satzBuffer.append(vorschub).append(" <satz>\n");
			}
			
			offeneMmgr++;
			
			StringBuffer mmgrBuffer = new StringBuffer();
			
			String index = getIndexFromXmlPrefix(xmlPrefix);
			String nameIndex = feldMapping.getNameXml();
			
			// The group name and index are written without XML encoding, unlike the kennung value.
			mmgrBuffer.append(vorschub).append(" <mmgr name=\"").append(nameIndex);
			
			if (index != null)
				mmgrBuffer.append("\" index=\"" + index);
			
			mmgrBuffer.append("\">\n");
			
			mmgrStack.push(mmgrBuffer.toString());
			mmgrBuffer = new StringBuffer();
		}
	}
	
	/**
	 * Liest aus dem &uuml;bergebenen Prefix den letzen Teil heraus und
	 * ermittelt daraus einen Index, falls einer vorhanden ist. Der Index wird
	 * immer um 1 erhöht, damit er bei <b>1</b> beginnt
	 * 
	 * @param xmlPrefix
	 * @return nameIndexString 
	 */
	private String getNameIndexFromXmlPrefix(String xmlPrefix) {
		StringBuffer nameIndexBuffer = new StringBuffer();
		
		if (xmlPrefix != null) {
			// A trailing dot is removed first, so that "a.b#2." is read like "a.b#2".
			if (xmlPrefix.endsWith(".")) {
				xmlPrefix = xmlPrefix.substring(0, xmlPrefix.length() - 1);
			}

			int punktIdx = xmlPrefix.lastIndexOf('.');
			int rauteIdx = xmlPrefix.lastIndexOf('#');

			int intIndex = -1;

			// The text after the last '#' counts as an index only if that '#' comes after the last
			// '.'. Example: "a.b#2" gives kennung "a.b" and index="3", so the index starts at 1.
			// "a#2.b" has no index.
			if (rauteIdx > punktIdx) {
				/*
				 * Das mit der Raute ist ein Index. Also den markieren und
				 * umgehend erhoehen
				 */
				String index = xmlPrefix.substring(rauteIdx + 1, xmlPrefix
						.length());
				xmlPrefix = xmlPrefix.substring(0, rauteIdx);

				intIndex = 0;

				try {
					intIndex = Integer.parseInt(index);
					intIndex++;
				} catch (NumberFormatException nfe) {
					log.error("Fehler beim erstellen des Index bei Satz "
							+ xmlPrefix + ". Verwende Index 0; angegeben:"
							+ index);
					// If the index is not a number, index="0" is still written, unlike
					// getIndexFromXmlPrefix.
					intIndex = 0;
				}
			}

			nameIndexBuffer.append("\"");
			nameIndexBuffer.append(XmlUtil.encode(xmlPrefix)).append('"');


			// In strict DatML mode the index attribute is left out. The kennung is already
			// stripped of "#n".
			if (intIndex > -1 && !generateValidDatML){
				nameIndexBuffer.append(" index=\"").append(intIndex).append('"');				
			}
			
		} else
			log
					.error("Fehler beim lesen einer Xml-Datei - Xml-Prefix ist null fuer StrukturFeld "
							+ xmlPrefix);
		
		
		return nameIndexBuffer.toString();
		
	}

	/**
	 * Liest aus dem &uuml;bergebenen Prefix den letzen Teil heraus und
	 * ermittelt daraus einen Index, falls einer vorhanden ist. Der Index wird
	 * immer um 1 erhöht, damit er bei <b>1</b> beginnt
	 * 
	 * @param xmlPrefix
	 * @return index oder null, falls keiner vorhanden ist
	 */
	private String getIndexFromXmlPrefix(String xmlPrefix) {
		String index = null;
		
		if (xmlPrefix != null) {
			if (xmlPrefix.endsWith(".")) {
				xmlPrefix = xmlPrefix.substring(0, xmlPrefix.length() - 1);
			}

			int punktIdx = xmlPrefix.lastIndexOf('.');
			int rauteIdx = xmlPrefix.lastIndexOf('#');

			int intIndex = -1;

			if (rauteIdx > punktIdx) {
				/*
				 * Das mit der Raute ist ein Index. Also den markieren und
				 * umgehend erhoehen
				 */
				String indexString = xmlPrefix.substring(rauteIdx + 1, xmlPrefix
						.length());
				xmlPrefix = xmlPrefix.substring(0, rauteIdx);

				intIndex = 0;

				try {
					intIndex = Integer.parseInt(indexString);
					intIndex++;
					// The index is set only after a successful parse. A non-numeric index returns
					// null, so the index attribute is left off.
					index = String.valueOf(intIndex);
				} catch (NumberFormatException nfe) {
					log.error("Fehler beim erstellen des Index bei Satz "
							+ xmlPrefix + ". Verwende Index 0; angegeben:"
							+ indexString);
					intIndex = 0;
				}
			}

			
		} else
			log
					.error("Fehler beim lesen einer Xml-Datei - Xml-Prefix ist null fuer StrukturFeld "
							+ xmlPrefix);
		
		
		return index;
		
	}
	
	private void appendSatzParameter(StringBuffer buffer){
		//BEISPIEL:
		//DatML Geräteschnittstelle
		//<satz kennung="Nachricht" MM="PR2.2" PrID="100" SerialNr="27000" TimeStamp="2005-09-24T07:59:46Z" Spec="2.0">
		if (satzParameterMap != null && !generateValidDatML){
			Set keySet = satzParameterMap.keySet();
			Iterator it = keySet.iterator();

			while (it.hasNext()){
				String key = (String) it.next();
				String value = (String) satzParameterMap.get(key);
				buffer.append(' ').append(XmlUtil.encode(key)).append("=\"")
											 .append(XmlUtil.encode(value)).append('"');
			}
		}	
	}

	@Override
	public void endProcessing() {
		/*
		 * Ggf. Satz schliessen, der immer noch offen ist
		 */
		if (this.isSatzOffen && this.openSatzIsPrinted)
				datMLBuffer.append(vorschub).append("</satz>\n");
	}

	@Override
	public void startProcessing() {}
}

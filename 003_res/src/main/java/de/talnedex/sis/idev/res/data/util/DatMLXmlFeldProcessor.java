package de.talnedex.sis.idev.res.data.util;

import de.talnedex.sis.xml.XmlUtil;
import de.talnedex.sis.idev.res.data.FeldMapping;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Writes each record as a flat satz with mm children. The opening tag is held back until the first
 * non-empty field arrives, so a record with no values leaves no satz in the output.
 */
public class DatMLXmlFeldProcessor implements FeldProcessorIfc {
	private StringBuffer datMLBuffer = null;
	private String vorschub = "";
	private boolean generateValidDatML = false;
	private Map<String, String> satzParameterMap = null;

    private Map extraFelder = null;
    private StringBuffer extraFelderBuffer = null;
    private boolean insertExtraFelder = false;
    private boolean extraFelderNurImErstenSatz = true;

    private StringBuffer startSatzBuffer = null;
    private boolean hasToCloseSatz = false;
	
	private LoggerIfc log = Logger.getInstance().getLogger(DatMLXmlFeldProcessor.class);

	public DatMLXmlFeldProcessor(boolean generateValidDatML) {
		datMLBuffer = new StringBuffer();
		this.generateValidDatML = generateValidDatML;
	}

	public void setVorschub(String vorschub) {
		if (vorschub != null)
			this.vorschub = vorschub;
	}

	public void setOutputBuffer(StringBuffer buffer) {
		datMLBuffer = buffer;
	}

	public void setSatzParameter(Map<String, String> satzParameterMap){
		this.satzParameterMap = satzParameterMap;
	}
	
	/**
	 * Verarbeitet ein EinzelFeld und ist für dessen Erzeugung hinter dem
	 * satz-Tag verantwortlich. Dabei muss natürlich das erste mal, wo dieses
	 * benötigt wird, der satz gleich mit geöffnet werden. Das gleiche gilt
	 * auch für das Schließen des Satzes, wobei dies im processStrukturEnde
	 * erfolgt und dann hinter ({@link #hasToCloseSatz}) gesetzt wird. d.h.
	 * lieber einen satz zu viel als zu wenig aufmachen
	 */
	@Override
	public void processEinzelFeld(FeldMapping feldMapping, String prefix, String xmlPrefix, String extPrefix,
			Object wert, int stufe) 
	{
		
		// nur bei nicht-leeren werden auch wirklich felder drangehängt
		if (wert == null || ((String) wert).length() <= 0)
			return;
		
		// wenn buffer != null dann auflösen
		if (startSatzBuffer != null){
			// Flushing the pending opening tag here is the one place hasToCloseSatz becomes true.
			// That ties every closing tag to a satz that was actually written.
			datMLBuffer.append(startSatzBuffer.toString());
			hasToCloseSatz = true;
			startSatzBuffer = null;
		}

		// The field name and the value are XML-encoded. The extra fields built in startProcessing
		// are appended without encoding.
		datMLBuffer.append(vorschub)
				   .append("  <mm name=\"" + XmlUtil.encode(feldMapping.getNameXml()) + "\">\n");
		
		datMLBuffer.append(vorschub)
				   .append("    <wert>" + XmlUtil.encode((String) wert) + "</wert>\n");
		
		datMLBuffer.append(vorschub).append("  </mm>\n");
	}

	/**
	 * Von der ProSi-Logik bisher wird nur processSrukturEnde für das Ende
	 * aller Strukturen aufgerufen. Dies sorgt dafür, dass der Satz geschlossen
	 * wird.
	 */
	@Override
	public void processStrukturEnde() {
		// Without the flag, a record whose fields were all empty would get a closing tag with no
		// opening tag.
		if (hasToCloseSatz){
			datMLBuffer.append(vorschub).append("</satz>\n");
			hasToCloseSatz = false;
		}
	}

	@Override
	public void processStrukturFeld(FeldMapping feldMapping,
			String prefix, String xmlPrefix, String extPrefix, int stufe,
			byte typ) {
		processStrukturFeld(XmlUtil.encode(feldMapping.getNameXml()), prefix,
				xmlPrefix, extPrefix, stufe, typ);
	}

	

	/**
	 * Wird beim Start der Verarbeitung eines Satzes/Dateneintrages-Über
	 * XMLPATH addressiert-Objektes
	 */
	@Override
	public void processStrukturFeld(String xmlSatzName, String prefix,
			String xmlPrefix, String extPrefix, int stufe, byte typ) {
		// A new record discards any opening tag from the previous record that was never flushed.
		// It also resets the close flag, so a record that is still open is not closed at this
		// point.
		startSatzBuffer = new StringBuffer();
		hasToCloseSatz = false;
		
		if (xmlSatzName != null && xmlSatzName.length() > 0)
			startSatzBuffer.append(vorschub).append(
					"<satz kennung =\"" + XmlUtil.encode(xmlSatzName) + '"');
		else
			startSatzBuffer.append(vorschub).append("<satz ");
		
		// TODO: Diese Liste muss nicht mehr Map<String,String> sein
		appendSatzParameter();
		startSatzBuffer.append(">\n");
        // The extra fields go right after the opening tag, so they are only written if a non-empty
        // field later flushes this buffer. They are skipped entirely when strict DatML is
        // requested.
        if (insertExtraFelder && !generateValidDatML){
            startSatzBuffer.append(extraFelderBuffer.toString());
            // If the setting is true, which is the default, only the first record built after
            // startProcessing gets the extra fields.
            if (extraFelderNurImErstenSatz)
                insertExtraFelder = false;
        }
	}
	
	private void appendSatzParameter(){
		//BEISPIEL:
		//DatML Geräteschnittstelle
		//<satz kennung="Nachricht" MM="PR2.2" PrID="100" SerialNr="27000" TimeStamp="2005-09-24T07:59:46Z" Spec="2.0">
		if (satzParameterMap != null && !generateValidDatML){
			Set<String> keySet = satzParameterMap.keySet();
			Iterator<String> it = keySet.iterator();

			while (it.hasNext()){
				String key = it.next();
				String value = satzParameterMap.get(key);
				startSatzBuffer.append(' ').append(XmlUtil.encode(key)).append("=\"")
							   .append(XmlUtil.encode(value)).append('"');
			}
			
		}
	}

	@Override
	public void endProcessing() {}

	@Override
	public void startProcessing() {
        // The buffer is built once here from the current vorschub. A later call to setExtraFelder
        // or setVorschub has no effect until startProcessing runs again.
        if (extraFelder != null && !extraFelder.isEmpty()){
            insertExtraFelder = true;
            extraFelderBuffer = new StringBuffer();
            Iterator it = extraFelder.keySet().iterator();

            String feldName;
            String feldWert;
            while (it.hasNext()){
                feldName = (String) it.next();
                feldWert = (String) extraFelder.get(feldName);
                // Entries whose key or value is null are skipped.
                if (feldName != null && feldWert != null) {
                    extraFelderBuffer.append(vorschub).append("  <mm name=\""
                            + feldName + "\">\n");
                    extraFelderBuffer.append(vorschub)
                            .append("    <wert>" + feldWert + "</wert>\n");
                    extraFelderBuffer.append(vorschub).append("  </mm>\n");
                }
            }
        }
	}

    public Map getExtraFelder() {
        return extraFelder;
    }

    public void setExtraFelder(Map extraFelder) {
        this.extraFelder = extraFelder;
    }

    public boolean isExtraFelderNurImErstenSatz() {
        return extraFelderNurImErstenSatz;
    }

    public void setExtraFelderNurImErstenSatz(boolean extraFelderNurImErstenSatz) {
        this.extraFelderNurImErstenSatz = extraFelderNurImErstenSatz;
    }
}

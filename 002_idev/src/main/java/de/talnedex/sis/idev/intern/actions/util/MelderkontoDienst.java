package de.talnedex.sis.idev.intern.actions.util;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Client for Melderkonto entries: it fetches the cancellations to be processed and sets entry
 * states by transfer ticket.
 */
public class MelderkontoDienst extends Dienst {

	public static final String SERVICE = "interneablaeufe/melderkonto";

	/**
	 * Konstruktor für diesen Dienst.
	 * verwendet als URL: Standard-Basis-URL + {@link #SERVICE}, 
	 * also z.B. 'http://localhost:8080/idev/interneablaeufe/melderkonto'.
	 * 
	 * @param kennung Kennung (Benutzername) für den Dienst.
	 * @param passwort Passwort (extern) für den Dienst.
	 */
	public MelderkontoDienst(String kennung, String passwort) {
		this(null, null, kennung, passwort);
	}

	/**
	 * Konstruktor für diesen Dienst.
	 * verwendet als URL: <code>host</code> + {@link #SERVICE}, 
	 * also z.B. 'http://localhost:8080/idev/interneablaeufe/melderkonto'.
	 * 
	 * @param host Host, auf dem der Dienst läuft, z.B. 'http://localhost:8080'
	 * @param kennung Kennung (Benutzername) für den Dienst.
	 * @param passwort Passwort (extern) für den Dienst.
	 */
	public MelderkontoDienst(String host, String kennung, String passwort) {
		this(host, null, kennung, passwort);
	}

	/**
	 * Konstruktor für diesen Dienst mit eigenem Port.
	 * verwendet als URL: <code>host</code>:<code>port</code> + {@link #SERVICE}, 
	 * also z.B. 'http://localhost:8080/idev/interneablaeufe/melderkonto'.
	 * 
	 * @param host Host, auf dem der Dienst läuft, z.B. 'http://localhost'
	 * @param port Port, auf dem der Dienst läuft, z.B. '8080'
	 * @param kennung Kennung (Benutzername) für den Dienst.
	 * @param passwort Passwort (extern) für den Dienst.
	 */
	public MelderkontoDienst(String host, String port, String kennung, String passwort) {
		super(host, port, SERVICE, kennung, passwort);
	}

/**
 * Holt die beauftragten Stornierungen aus dem Melderkonto.
 * @param statistikId ID der Statistik
 * @param amtId ID des Amtes
 * @return Ergebnis mit Status und Liste von Einträgen
 */
	public MelderkontoStatus getBeauftragteStornierungen(String statistikId, String amtId) {
		Properties properties = new Properties();

		// Empty strings pass this check; only null is rejected here.
		if(statistikId == null || amtId == null) {
			return new MelderkontoStatus(1, "Statistik und Amt muss gesetzt werden.");
		}

		properties.put("ACTION", "TO_CANCEL");
		properties.put("statistik_id", statistikId);
		properties.put("amt_id", amtId);

		// Only this action expects an XML body with entries; for the others, eintraege stays null.
		MelderkontoStatus status = ausfuehren(properties, true);
		return status;
	}

	/**
	 * Setz Status von Melderkonto-Einträgen auf STORNO_ABGEHOLT
	 *
	 * @param transferTickets die TransferTickets
	 * @return Ergebnis mit Status
	 */
	public MelderkontoStatus setStornierungenAbgeholt(String[] transferTickets) {
		Properties properties = new Properties();

		if(transferTickets == null || transferTickets.length <= 0) {
			return new MelderkontoStatus(1, "Transfertickets dürfen nicht leer oder null sein");
		}

		// Joins the tickets with commas and cuts the trailing comma, so {"a","b"} gives "a,b". The
		// length check above makes sure at least one comma is there to cut. A ticket that contains
		// a comma would be split apart by this format.
		StringBuffer buffer = new StringBuffer();
		for(int i = 0; i < transferTickets.length; i++) {
			buffer.append(transferTickets[i]);
			buffer.append(",");
		}
		String tickets = buffer.substring(0, buffer.length()-1);

		properties.put("ACTION", "STORNO_ABGEHOLT");
		properties.put("TRANSFERTICKET", tickets);

		MelderkontoStatus status = ausfuehren(properties, false);
		return status;
	}

	/**
	 * Setz Status von Melderkonto-Einträgen mit übergebenen Transfertickets auf STORNIEREN
	 * 
	 * @param transferTickets die Transfertickets der zu stornierenden Einträge
	 * @return Ergebnis mit Status
	 */
	public MelderkontoStatus setStatusStorniert(String[] transferTickets) {
		Properties properties = new Properties();

		if(transferTickets == null || transferTickets.length <= 0) {
			return new MelderkontoStatus(1, "Transfertickets dürfen nicht leer oder null sein");
		}

		StringBuffer buffer = new StringBuffer();
		for(int i = 0; i < transferTickets.length; i++) {
			buffer.append(transferTickets[i]);
			buffer.append(",");
		}
		String tickets = buffer.substring(0, buffer.length()-1);

		properties.put("ACTION", "STORNIEREN");
		properties.put("TRANSFERTICKET", tickets);

		MelderkontoStatus status = ausfuehren(properties, false);
		return status;
	}

	/**
	 * Setz Status von Melderkonto-Einträgen mit übergebenen Transfertickets auf ERSETZT
	 *
	 * @param transferTickets die Transfertickets der zu ersetzenden Einträge
	 * @return Ergebnis mit Status
	 */
	public MelderkontoStatus setStatusErsetzt(String[] transferTickets) {
		Properties properties = new Properties();

		if(transferTickets == null || transferTickets.length <= 0) {
			return new MelderkontoStatus(1, "Transfertickets dürfen nicht leer oder null sein");
		}

		StringBuffer buffer = new StringBuffer();
		for(int i = 0; i < transferTickets.length; i++) {
			buffer.append(transferTickets[i]);
			buffer.append(",");
		}
		String tickets = buffer.substring(0, buffer.length()-1);

		properties.put("ACTION", "ERSETZT");
		properties.put("TRANSFERTICKET", tickets);

		MelderkontoStatus status = ausfuehren(properties, false);
		return status;
	}

	/**
	 * führt den Dienst aus und liefert den Status zurück
	 * 
	 * @param properties Parameter für den Dienst
	 * @param hasXMLBody ob die Antwort einen XML-Body mit Einträgen enthält
	 * @return Status des ausgeführten Dienstes
	 */
	private MelderkontoStatus ausfuehren(Properties properties, boolean hasXMLBody) {
		MelderkontoStatus melderkontoStatus = null;

		try {
			// Catches Exception, not only IOException, so the RuntimeException for a parser
			// failure is also turned into status 1.
			melderkontoStatus = execute(properties, new Dienst.ResponseHandler<MelderkontoStatus>() {
				public MelderkontoStatus handleResponse(HttpResponse response) throws IOException {
					MelderkontoStatus status = null;
					MelderkontoEintrag[] eintraege = null;

					String message = null;
					String statusHTTP = getResponseHeaderValue(response, "XX_STATUS");

					// 0 = OK, 1 = Fehler, 2 = Anmeldefehler
					int iStatus = 1;
					if (statusHTTP != null && statusHTTP.length() > 0) {
						if (statusHTTP.equalsIgnoreCase("OK")) {
							iStatus = 0;
							// The body is parsed only when the status is OK; on error replies,
							// eintraege stays null.
							if(hasXMLBody && iStatus == 0) {
								try (InputStream in = response.getEntity().getContent()) {
									SAXParserFactory factory = SAXParserFactory.newInstance();
									// External entities are switched off so that the server's XML
									// cannot cause local files or remote URLs to be read.
									factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
									factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
									SAXParser sax = factory.newSAXParser();
									MelderkontoResponseParser melderkontoResponseParser = new MelderkontoResponseParser();
									sax.parse(in, melderkontoResponseParser);

									eintraege = melderkontoResponseParser.getMelderkontostatus();
								} catch (SAXException | ParserConfigurationException e) {
									throw new RuntimeException(e);
								}
							}
						}
						else if (statusHTTP.equalsIgnoreCase("ANMELDUNG")) {
							iStatus = 2;
						}
						else if (statusHTTP.equalsIgnoreCase("FEHLER")) {
							iStatus = 1;
						}
						// XX_MESSAGE is read for every known or unknown status and may be null.
						message = getResponseHeaderValue(response, "XX_MESSAGE");
					} else {
						message = "Das Servlet lieferte keine Antwort.";
					}
					status = new MelderkontoStatus(iStatus, message, eintraege);

					return status;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			if (e.getCause() != null && e.getCause().getMessage() != null) {
				melderkontoStatus = new MelderkontoStatus(1, e.getCause().getClass().getName() + ": " + e.getCause().getMessage());
			} else if (e.getMessage() != null){
				melderkontoStatus = new MelderkontoStatus(1, e.getClass().getName() + ": " + e.getMessage());
			} else {
				melderkontoStatus = new MelderkontoStatus(1, e.getClass().getName());
			}
		}
		return melderkontoStatus;
	}

	/**
	 * Collects one MelderkontoEintrag per melderkonto element; child values are read from the text
	 * that has built up since the last reset.
	 */
	private class MelderkontoResponseParser extends DefaultHandler {
		private final List<MelderkontoEintrag> melderkontostatus;
		private MelderkontoEintrag status = null;
		private StringBuffer buffer = new StringBuffer();

		public MelderkontoResponseParser() {
			super();
			melderkontostatus = new ArrayList<>();
		}

		@Override
		public void startElement(final String uri, final String localName, final String qName, final Attributes attributes)
				throws SAXException {
			// The start tag is compared case-insensitively but the end tag in endElement
			// case-sensitively, so a differently cased tag creates an entry that is never added.
			if ("melderkonto".equalsIgnoreCase(qName)) {
				status = new MelderkontoEintrag();
			}
		}

		@Override
		public void endElement(final String uri, final String localName, final String qName) throws SAXException {
			boolean bufferReset = false;
			if ("melderkonto".equals(qName)) {
				melderkontostatus.add(status);
				bufferReset = true;
			} else if ("id".equals(qName)){
				// A child element outside a melderkonto element leaves status null and throws a
				// NullPointerException; non-numeric IDs throw NumberFormatException.
				status.setMelderkontoId(Long.parseLong(buffer.toString().trim()));
				bufferReset = true;
			} else if("meldung_id".equals(qName)) {
				status.setMeldungId(Long.parseLong(buffer.toString().trim()));
				bufferReset = true;
			} else if("melder_id".equals(qName)) {
				status.setMelderId(Long.parseLong(buffer.toString().trim()));
				bufferReset = true;
			} else if("melder_kennung".equals(qName)) {
				status.setMelderKennung(buffer.toString().trim());
				bufferReset = true;
			} else if("transferticket".equals(qName)) {
				status.setTransferTicket(buffer.toString().trim());
				bufferReset = true;
			} else if("zeitpunkt_aenderung".equals(qName)) {
				// A new SimpleDateFormat is made for each use, since that class is not
				// thread-safe.
				SimpleDateFormat dateFormat = new SimpleDateFormat(MelderkontoEintrag.DATE_FORMAT);
				try {
					status.setZeitpunktAenderung(dateFormat.parse(buffer.toString().trim()));
					bufferReset = true;
				} catch (ParseException e) {
					throw new SAXException("Fehler beim Parsen des Zeitpunkt Eintrags : ", e);
				}
			} else if("zeitpunkt_eintrag".equals(qName)) {
				SimpleDateFormat dateFormat = new SimpleDateFormat(MelderkontoEintrag.DATE_FORMAT);
				try {
					status.setZeitpunktEintrag(dateFormat.parse(buffer.toString().trim()));
					bufferReset = true;
				} catch (ParseException e) {
					throw new SAXException("Fehler beim Parsen des Zeitpunkt Eintrags : ", e);
				}
			}
			// The buffer is cleared only after known elements, so text from unknown elements is
			// carried into the next known value.
			if(bufferReset) {
				buffer = new StringBuffer();
			}
		}

		@Override
		public void characters(final char[] chars, final int offset, final int length) throws SAXException {
			this.buffer.append(chars, offset, length);
		}

		public MelderkontoEintrag[] getMelderkontostatus() {
			return melderkontostatus.toArray(new MelderkontoEintrag[melderkontostatus.size()]);
		}
	}
}

/*
 * Each test builds or hand-writes a DatML document and parses it back, using either the
 * BeanMelderadresse field mappers or a small mapper tree built in place. The first test
 * round-trips a written message with a correction spliced in and checks the values each registered
 * handler and the parser collected. The second requires a parse failure. The third checks how
 * field names inside a named record are prefixed.
 */
package de.talnedex.sis.idev.res.data.datml;

import static org.junit.Assert.assertEquals;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.FeldMapping;

import de.talnedex.sis.idev.res.data.record.DatMLRawDataModel;
import de.talnedex.sis.idev.res.gen.bean.BeanMelderadresse;

import java.io.ByteArrayInputStream;
import java.util.Date;

import org.junit.Test;
import org.xml.sax.SAXException;

/**
 * DatMLSaxParser reads a DatML message that DatMLRawDataModel and Absender wrote: the records go
 * through the message handler into the data model, sender and reporting unit through the
 * DataModelMeldungsHandler, the kind of report to the Meldungsart handler.
 */
public class DatMLSaxParserTest {

	@Test
	public void parsesMessageSenderAndReportKind() throws Exception {
		// The writing model and every reading model are initialised with the same mapper, so the
		// dotted field keys such as adresse.ort match on both sides.
		DatMLRawDataModel model = new DatMLRawDataModel();
		model.init(BeanMelderadresse.getFeldMapperStatic());
		model.setValue("melder_id", "4711");
		// The ampersand checks that XML escaping survives the round trip; it is asserted later on
		// the sender's original address bean.
		model.setValue("firma.name", "Muster & Sohn");
		model.setValue("adresse.ort", "Wiesbaden");
		model.setValue("adresse.postleitzahl", "65189");
		// Of these positional arguments, the assertions below tie kennung1 to the melder kennung,
		// 01 to the Amt, and 2026Q1 to the Bzr. They also tie QINT to the internal source
		// reference and T4711 to the protokoll's transfer ticket.
		String datml = model.getDatMLAsStringBuffer("m4711", new Date(), "kennung1", "4711", "F1", "S1", "01", "Amt 1", "12345", "E1", "Statistik",
				"2026Q1", "QUARTAL", "77", "Muster & Sohn", "QOF", "QINT", "T4711", null).toString();
		Nachricht nachricht = new Nachricht();
		// Splices a correction for message T4700 in right after the opening data segment tag,
		// giving the Meldungsart handler a correction id to report.
		datml = datml.replace(nachricht.openDatenSegment().toString(),
				nachricht.openDatenSegment() + "\n" + nachricht.createBerichtigung("T4700", "    "));

		DatMLRawDataModel read = new DatMLRawDataModel();
		read.init(BeanMelderadresse.getFeldMapperStatic());
		DataModelMeldungsHandler sender = new DataModelMeldungsHandler();
		DatMLMeldungsartHandler meldungsart = new DatMLMeldungsartHandler();
		DatMLSaxParser parser = new DatMLSaxParser(read);
		parser.setAbsenderHandler(sender);
		parser.setMeldungsartHandler(meldungsart);
		// Makes the parser read the protokoll block, whose transfer ticket is checked at the end
		// through getProtokollParser().
		parser.setReadProtokoll(true);
		// Encoded with Nachricht.CHARSET, the same constant used for every parse of this text.
		parser.parse(new ByteArrayInputStream(datml.getBytes(Nachricht.CHARSET)));

		assertEquals("4711", read.getValue("melder_id"));
		assertEquals("Wiesbaden", read.getValue("adresse.ort"));
		assertEquals("kennung1", sender.getMelderKennung());
		assertEquals("65189", sender.getBeanMelderadresseAbsender().getAdresse().getPostleitzahl());
		assertEquals("Muster & Sohn", sender.getBeanMelderadresseOrig().getFirma().getName());
		assertEquals("01", sender.getAmt());
		assertEquals("2026Q1", sender.getBzr());
		assertEquals("QINT", sender.getBerichtsEinheitIdInt());
		assertEquals("T4700", meldungsart.getMeldungsIdBerichtigung());
		assertEquals("2026Q1", parser.getBzr());
		assertEquals("QINT", parser.getQuellReferenzINT());
		assertEquals("T4711", parser.getProtokollParser().getTransferTicket());

		// with DatMLNachrichtHandler, as DatMLRawDataModel reads it, the sender block does not stop the records
		DatMLRawDataModel wieder = new DatMLRawDataModel();
		wieder.init(BeanMelderadresse.getFeldMapperStatic());
		parser = new DatMLSaxParser(wieder);
		parser.setAbsenderHandler(new DatMLNachrichtHandler(wieder));
		parser.setReadProtokoll(true);
		parser.parse(new ByteArrayInputStream(datml.getBytes(Nachricht.CHARSET)));
		assertEquals("4711", wieder.getValue("melder_id"));
	}

	@Test(expected = SAXException.class)
	public void rejectsSecretKeyWithoutNumericFileId() throws Exception {
		String xml = "<DatML-RAW-D version=\"2.0\"><preloadDataFileSecretKeys><secretKey fileId=\"x\">AAAA</secretKey>"
				+ "</preloadDataFileSecretKeys></DatML-RAW-D>";
		DatMLRawDataModel read = new DatMLRawDataModel();
		read.init(BeanMelderadresse.getFeldMapperStatic());
		new DatMLSaxParser(read).parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
	}

	@Test
	public void xmlLangGroupInANamedRecordGetsTheRecordPrefix() throws Exception {
		// Builds root, then Kopf as a record via setDatensatz, then group Gr, then string field
		// Feld, mirroring the satz, mmgr and mm nesting of the XML.
		FeldMapper gruppe = new FeldMapper();
		feld(gruppe, "Feld", null);
		FeldMapper kopf = new FeldMapper();
		kopf.setDatensatz(true);
		feld(kopf, "Gr", gruppe);
		FeldMapper root = new FeldMapper();
		feld(root, "Kopf", kopf);
		String xml = "<DatML-RAW-D version=\"2.0\"><nachricht><datensegment><satz kennung=\"Kopf\"><mmgr name=\"Gr\">"
				+ "<mm name=\"Feld\"><wert>K1</wert></mm></mmgr></satz></datensegment></nachricht></DatML-RAW-D>";
		DatMLRawDataModel read = new DatMLRawDataModel();
		read.init(root);
		// Reads in xmllang format. The value key joins the lower-case extern names with dots, so
		// the record name kopf becomes the prefix of gr.feld.
		read.readValues(new ByteArrayInputStream(xml.getBytes("UTF-8")), "xmllang", null);
		assertEquals("K1", read.getValue("kopf.gr.feld"));
	}

	/**
	 * Adds one mapping whose extern name is the lower-cased name and whose XML name is the name as
	 * given. It becomes a structure when a sub mapper is passed and a string field otherwise.
	 */
	private static void feld(FeldMapper mapper, String name, FeldMapper sub) {
		FeldMapping mapping = new AdminFeldMapping();
		mapping.setName(name);
		mapping.setNameExtern(name.toLowerCase());
		mapping.setNameXml(name);
		mapping.setTyp(sub == null ? "string" : "structure");
		mapping.setSubFeldMapper(sub);
		mapper.addFeldMapping(mapping);
	}
}

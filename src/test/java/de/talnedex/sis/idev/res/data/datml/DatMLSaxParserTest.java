package de.talnedex.sis.idev.res.data.datml;

import static org.junit.Assert.assertEquals;

import de.talnedex.sis.idev.res.data.record.DatMLRawDataModel;
import de.talnedex.sis.idev.res.gen.bean.BeanMelderadresse;

import java.io.ByteArrayInputStream;
import java.util.Date;

import org.junit.Test;

/**
 * DatMLSaxParser reads a DatML message that DatMLRawDataModel and Absender wrote: the records go
 * through the message handler into the data model, sender and reporting unit through the
 * DataModelMeldungsHandler, the kind of report to the Meldungsart handler.
 */
public class DatMLSaxParserTest {

	@Test
	public void parsesMessageSenderAndReportKind() throws Exception {
		DatMLRawDataModel model = new DatMLRawDataModel();
		model.init(BeanMelderadresse.getFeldMapperStatic());
		model.setValue("melder_id", "4711");
		model.setValue("firma.name", "Muster & Sohn");
		model.setValue("adresse.ort", "Wiesbaden");
		model.setValue("adresse.postleitzahl", "65189");
		String datml = model.getDatMLAsStringBuffer("m4711", new Date(), "kennung1", "4711", "F1", "S1", "01", "Amt 1", "12345", "E1", "Statistik",
				"2026Q1", "QUARTAL", "77", "Muster & Sohn", "QOF", "QINT", "T4711", null).toString();
		Nachricht nachricht = new Nachricht();
		datml = datml.replace(nachricht.openDatenSegment().toString(),
				nachricht.openDatenSegment() + "\n" + nachricht.createBerichtigung("T4700", "    "));

		DatMLRawDataModel read = new DatMLRawDataModel();
		read.init(BeanMelderadresse.getFeldMapperStatic());
		DataModelMeldungsHandler sender = new DataModelMeldungsHandler();
		DatMLMeldungsartHandler meldungsart = new DatMLMeldungsartHandler();
		DatMLSaxParser parser = new DatMLSaxParser(read);
		parser.setAbsenderHandler(sender);
		parser.setMeldungsartHandler(meldungsart);
		parser.setReadProtokoll(true);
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
	}
}

/*
 * Turns a reporting period and its periodicity into indented DatML XML elements: jahr, monat,
 * quartal, halbjahr and tag. The inherited split helpers break the period into parts, and a null
 * result from them leads to a fallback. The fallback is an encoded string element of class datum,
 * written when the periodicity is null or the period can't be split. A non-null periodicity that
 * matches no branch yields an empty string.
 */
package de.talnedex.sis.idev.res.data.datml;

import de.talnedex.sis.xml.XmlUtil;
import de.talnedex.sis.idev.res.data.util.Berichtszeitraum;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

public class DatMLBerichtszeitraum extends Berichtszeitraum {

	private LoggerIfc log = Logger.getInstance().getLogger(
			DatMLBerichtszeitraum.class);

	/**
	 * Verarbeitet den Berichtszeitraum im SIS Format
	 * 
	 * @param periodizitaet
	 *            Periodizitaet des Berichtszeitraums
	 * @param bzr
	 *            Berichtszeitraum
	 * @param vorschub
	 *            Einrueckung vor jeder Zeile
	 */
	public String getBzrInDatMLFormat(String periodizitaet, String bzr,
			String vorschub) {
		StringBuffer xmlBuffer = new StringBuffer();
		// Every failure path only sets this flag, so that the single block at the end writes the
		// raw value in one place.
		boolean unknownFormat = false;

		if (periodizitaet == null) {
			unknownFormat = true;

		} else if (periodizitaet.equalsIgnoreCase("JAHR")) {
			// The period is copied unchanged: with vorschub "  " and bzr "2004", this gives "
			// <jahr>2004</jahr>\n".
			xmlBuffer.append(vorschub).append("  <jahr>").append(bzr).append(
					"</jahr>\n");

		} else if (periodizitaet.equalsIgnoreCase("MONAT")) {
			// As the appends below show, index 1 holds the year and index 0 the month; the year is
			// written first.
			String[] monat = splitMonat(bzr);
			if (monat != null) {
				xmlBuffer.append(vorschub).append("  <jahr>").append(monat[1])
						.append("</jahr>\n");
				xmlBuffer.append(vorschub).append("  <monat>").append(monat[0])
						.append("</monat>\n");
			} else {
				unknownFormat = true;
			}

		} else if (periodizitaet.equalsIgnoreCase("QUARTAL")) {
			String[] quartal = splitQuartal(bzr);
			if (quartal != null) {
				xmlBuffer.append(vorschub).append("  <jahr>").append(
						quartal[1]).append("</jahr>\n");
				xmlBuffer.append(vorschub).append("  <quartal>").append(
						quartal[0]).append("</quartal>\n");
			} else {
				unknownFormat = true;
			}

		} else if (periodizitaet.equalsIgnoreCase("HALBJAHR")) {
			String[] halbjahr = splitHalbjahr(bzr);
			if (halbjahr != null) {
				xmlBuffer.append(vorschub).append("  <jahr>").append(
						halbjahr[1]).append("</jahr>\n");
				xmlBuffer.append(vorschub).append("  <halbjahr>").append(
						halbjahr[0]).append("</halbjahr>\n");
			} else {
				unknownFormat = true;
			}
		} else if (periodizitaet.equalsIgnoreCase("EINMALIG")
				|| periodizitaet.equalsIgnoreCase("UNREGELMAESSIG")) {
			// The parts come back in the order day, month, year, and are written in reverse order.
			String[] datum = splitDatum(bzr);
			if (datum != null) {
				xmlBuffer.append(vorschub).append("  <jahr>").append(datum[2])
						.append("</jahr>\n");
				xmlBuffer.append(vorschub).append("  <monat>").append(datum[1])
						.append("</monat>\n");
				xmlBuffer.append(vorschub).append("  <tag>").append(datum[0])
						.append("</tag>\n");
			} else {
				unknownFormat = true;
			}

		}

		if (unknownFormat) {
			xmlBuffer.append(vorschub).append("  <string ");
			// Both the periodicity and the raw period go through XmlUtil.encode because they are
			// placed unchecked into an attribute and into element text.
			xmlBuffer.append("format=\"").append(
					XmlUtil.encode(periodizitaet)).append("\" klasse=\"datum\">");
			xmlBuffer.append(
					XmlUtil.encode(bzr)).append("</string>\n");
		}

		return xmlBuffer.toString();
	}

}

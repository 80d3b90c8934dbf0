package de.talnedex.sis.idev.res.servlet.session;

/**
 * Interface Definition für die Parameter eines Formulars (Empfänger, Erhebung,
 * Berichtszeitraum, Berichtspflichtiger), aus denen der DatML-Kopf erzeugt wird.
 */
public interface FormularParameterIfc {

	/**
	 * Each getter supplies one value for the DatML head; the interface itself sets no rule for
	 * null or empty values.
	 */
	String getAmt();

	String getAmtBezeichnung();

	String getBzr();

	String getEvas();

	String getFirmenId();

	String getFirmenName();

	String getFirmenQuellrefOf();

	String getFormularId();

	String getPeriodizitaet();

	String getQuellReferenzInt();

	String getSequenzKuerzel();

	String getSpErhebungsKey();

	String getStatistikName();

	String getTransferTicket();
}

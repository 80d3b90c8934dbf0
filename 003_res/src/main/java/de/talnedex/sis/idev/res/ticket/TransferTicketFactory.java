package de.talnedex.sis.idev.res.ticket;

import de.talnedex.sis.idev.res.conf.constants.COREConstants;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.idev.res.util.TransferTicketCache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Stellt neue, eindeutige TransferTickets aus und merkt sie im TransferTicketCache.
 */
public class TransferTicketFactory {

	/**
	 * Created once when the class loads, so getInstance needs no synchronisation.
	 */
	private static TransferTicketFactory instance = new TransferTicketFactory();

	private LoggerIfc log = Logger.getInstance().getLogger(TransferTicketFactory.class);

	private TransferTicketFactory() {
	}

	public static TransferTicketFactory getInstance() {
		return instance;
	}

	/**
	 * Erzeugt ein neues TransferTicket: Praefix, Zeitpunkt (yyyyMMddHHmmss) und ein zufaelliger
	 * Hex-Anteil, auf 32 Zeichen gekuerzt.
	 * 
	 * @param praefix wird dem Ticket vorangestellt (darf leer sein)
	 * @param kennung wofuer das Ticket ausgestellt wird (nur fuer das Log)
	 */
	public TransferTicket erzeugeNeuesTransferTicket(String praefix, String kennung) {
		String zeit = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		// A null prefix counts as empty. With a 32-character limit, prefix "A" gives 1 + 14 + 32 =
		// 47 characters, cut to 32, which leaves 17 random hex digits. Any prefix of 18 or more
		// characters leaves none.
		String ticketString = (praefix == null ? "" : praefix) + zeit + UUID.randomUUID().toString().replace("-", "");
		if (ticketString.length() > COREConstants.MAX_LENGTH_TRANSFER_TICKET)
			ticketString = ticketString.substring(0, COREConstants.MAX_LENGTH_TRANSFER_TICKET);
		log.test("neues TransferTicket " + ticketString + " fuer " + kennung);
		// Every issued string goes into the cache before the caller receives the ticket.
		TransferTicketCache.getInstance().putTicket(ticketString);
		return new TransferTicket(ticketString);
	}

}

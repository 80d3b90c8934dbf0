package de.talnedex.sis.idev.res.ticket;

/**
 * Ein ausgestelltes TransferTicket. Der Ticket-String (hoechstens 32 Zeichen) dient als
 * Dateiname, als Wert der Spalte TRANSFER_TICKET und als DatML-Eingangsstempel.
 */
public class TransferTicket {

	private String ticketString = null;

	/**
	 * Package-private, so only code in this package, such as TransferTicketFactory, can create
	 * tickets.
	 */
	TransferTicket(String ticketString) {
		this.ticketString = ticketString;
	}

	public String getTicketString() {
		return ticketString;
	}

}

package de.talnedex.sis.meta.parser;

import de.talnedex.sis.common.AbstractMessage;

import java.util.Iterator;
import java.util.Vector;

/**
 * Probleme waehrend des Parsen treten auf!<br>
 * Sammelt die dabei gemerkten Meldungen.
 * <br>
 * 
 */
public class MessagesException extends RuntimeException
{
	private Vector messages = new Vector();
	
	public MessagesException(String message)
	{
		super(message);
	}
	
	public void addMessage(AbstractMessage aMessage)
	{
		messages.add(aMessage);
	}
	
	/** Uebernimm alle Fehlermeldungen einer anderen Exception */
	public void addMessagesFrom(MessagesException exc)
	{
		Iterator it;
		
		it = exc.messageIterator();
			
		while ( it.hasNext() )
			messages.add(it.next());
	}
	
	/**
	 * Iterates the live list, so adding messages while iterating fails.
	 */
	public Iterator messageIterator()
    { return messages.iterator(); }
	
	public AbstractMessage[] messages()
	{
		return (AbstractMessage[]) messages.toArray(new AbstractMessage[0]);
	}
	
	/** 
	 * Liefert alle gemerkten Meldungen in einem String-Puffer.<br>
	 * Trennzeichen ist '\n'.
	 */
	public String messagesAsText()
	{
		StringBuffer text = new StringBuffer();
		Iterator     it   = messageIterator();
		
		while ( it.hasNext() )
		{
			AbstractMessage aMessage = (AbstractMessage) it.next();
			
			text.append(aMessage.toString());
			text.append('\n');
		}
		
		return text.toString();
	}
	
	/** 
	 * Liefert alle gemerkten Meldungen in einem String-Puffer.<br>
	 * Die Meldungen werden durch BR voneinander getrennt.<br>
	 * Geeignet fuer die Ausgabe im HTML-Format.
	 */
	public String messagesAsTextHTML()
	{
		StringBuffer text 	 = new StringBuffer();
		Iterator     it   	 = messageIterator();
		int          comCount;
		
		comCount = 0;
		while ( it.hasNext() )
		{
			AbstractMessage aMessage = (AbstractMessage) it.next();
			
			if ( comCount > 0 )
			{
				text.append("<BR></BR>");
			}
			
			text.append(aMessage.toStringHTML());
			
			comCount++;
		}
		
		return text.toString();
	}
}

package de.talnedex.sis.meta.parser;

import de.talnedex.sis.common.AbstractMessage;

/**
 * Interface fuer Mechanismen mit <i>Eltern-Kind-Beziehungen</i> bei geparsten
 * Elementen. <br>
 * <br>
 * 
 */
public interface SuperParser
{
	/** gib Character-Data aus dem Parser zurueck */ 
	public StringBuffer charData();
	
	/** meldet dem SuperParser, dass ein SubParser ein neues Element angefangen hat */ 
	public void notifyObjectStarted(SubParser aParser);
	
	/** meldet dem SuperParser, dass ein SubParser ein fertiges Element anbietet */ 
	public void notifyObjectAvailable(SubParser aParser);
	
	/** 
	 * Gib Namen des Parent-Elementes zurueck.<br>
	 * Kann NULL sein, falls es keine definierte Eltern angibt (z.b. Roots) 
	 */
	public String parentElement();
	
	/** vermittle einen Fehler */
	public void error(AbstractMessage errorMessage);
	
	/** Parser-Kontext */
	public ParserContextInterface getParserKontext();

	/** Kontext-Pfad */
	public String getKontextPath();
}

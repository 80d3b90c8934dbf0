package de.talnedex.sis.meta.parser;

/**
 * Kontext, der allen Parsern zur Verfuegung steht.<br>
 * 
 */
public interface ParserContextInterface
{
}

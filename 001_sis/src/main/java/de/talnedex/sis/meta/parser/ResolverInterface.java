package de.talnedex.sis.meta.parser;

import de.talnedex.sis.meta.MetaElementInterface;

/**
 * Interface des Resolvers.<br>
 * Dieser setzt im Master-Element die Referenzen auf andere Elemente auf.<br>
 *
 */
public interface ResolverInterface
{
	/** 
	 * Registriere eine Referenz fuer ein MetaElement fuer spaeteres
	 * Resolven.
	 */
	public void registerForResolve(Reference reference);
	
	/**
	 * Arbeite die Liste bislang nicht aufgeloester Referenzen ab.
	 */
	public void doResolve(MetaElementInterface master) throws ResolveException;
}

package de.talnedex.sis.meta;

/**
 * Schnittstelle für ein Element eines Modells der Art Visitor.
 */
public interface MetaElementInterface
{
   /**
    * Nimmt einen Besucher in Empfang.
    *
    * @param visitor
    *     der Besucher
    */
   public void accept(final ElementVisitorInterface visitor);

}

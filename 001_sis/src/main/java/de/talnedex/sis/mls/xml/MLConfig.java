package de.talnedex.sis.mls.xml;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Eine MLS-Konfiguration (Element mlconfig) mit ihren Objekten.
 */
public class MLConfig
{
    /**
     * Live collection; MLParser appends each MLObject as its start tag is read.
     */
    private Collection objects = new ArrayList();

    /**
     * @return die Objekte (MLObject) in Dokumentreihenfolge
     */
    public Collection getObjects()
    {
        return objects;
    }
}

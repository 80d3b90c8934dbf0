package de.talnedex.sis.mls.xml;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Ein Attribut (Element attribute) eines Objekts mit seinen Texten je Sprache.
 */
public class MLAttribute
{
    private String type;
    /**
     * Raw collection of MLContent entries, filled by MLParser. getContents returns this live
     * collection.
     */
    private Collection contents = new ArrayList();

    MLAttribute(String type)
    {
        this.type = type;
    }

    public String getType()
    {
        return type;
    }

    /**
     * @return die Texte (MLContent) in Dokumentreihenfolge
     */
    public Collection getContents()
    {
        return contents;
    }
}

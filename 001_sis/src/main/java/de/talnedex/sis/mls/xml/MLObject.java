package de.talnedex.sis.mls.xml;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Ein Objekt (Element object) einer MLS-Konfiguration mit seinen Attributen.
 */
public class MLObject
{
    private String id;
    private String type;
    private Collection attributes = new ArrayList();

    /**
     * Package-private, so only code in this package creates objects, as MLParser does from the id
     * and type attributes.
     */
    MLObject(String id, String type)
    {
        this.id = id;
        this.type = type;
    }

    public String getId()
    {
        return id;
    }

    public String getType()
    {
        return type;
    }

    /**
     * @return die Attribute (MLAttribute) in Dokumentreihenfolge
     */
    public Collection getAttributes()
    {
        return attributes;
    }
}

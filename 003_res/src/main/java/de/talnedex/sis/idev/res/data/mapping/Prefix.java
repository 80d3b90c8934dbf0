/*
 * Keeps a tree of target structures with one element counter per node, and turns dotted structure
 * paths like "pos.sub" into indexed name prefixes like "pos#2.sub#0.". The tree is built from a
 * FeldMapper. incrementZaehler then walks a path down to its node, advances or resets counters,
 * and tells the caller when the increment has to move further up. Whenever an array counter moves,
 * its element count goes into the topmost node's count map, which MappingFeldProcessor copies into
 * the target. Three parallel methods build prefixes from plain, XML or external names.
 */
package de.talnedex.sis.idev.res.data.mapping;

import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.FeldMapping;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Prefix
{
    private LoggerIfc log =  Logger.getInstance().getLogger(Prefix.class);
    
    /**
     * Structure name, taken from the field mapping; path segments are matched against it.
     */
    private String name = null;
    private Prefix parentPrefix = null;
    /**
     * Current element index. -1 means no element yet, and reading it through getZaehler turns it
     * into 0.
     */
    private int zaehler = -1;
    /**
     * Element counts keyed "path#anzahl", with the count stored as a string. printAnzahl fills
     * this map only on the topmost node.
     */
    private HashMap anzahlFelder = new HashMap();
    private HashMap subPrefixeByName = new HashMap();
    /**
     * Remaining paths of children already filled in this node's current element. A repeat hit on
     * one of them moves this node on to its next element.
     */
    private ArrayList belegteSubPrefixe = new ArrayList();
    private FeldMapping feldMapping = null;
    /**
     * Set by initPrefix when the mapping's first dimension is not 1. A non-array node gets no
     * index in its name segment and no count entry.
     */
    private boolean isArrayStruktur = true;

    public Prefix(FeldMapping feldMapping, Prefix parentPrefix, String name)
    {
        this.name = name;
        this.feldMapping = feldMapping;
        this.parentPrefix = parentPrefix;
    }
    
    public Prefix(FeldMapping feldMapping, Prefix parentPrefix)
    {
        this.parentPrefix = parentPrefix;
        this.feldMapping = feldMapping;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }

    public HashMap getAnzahlFelder()
    {
        return this.anzahlFelder;
    }
    
    /**
     * Walks the dotted path: each visited node adds its own segment, then hands the part after the
     * first dot to the child named by the part before it. Example: an unnamed root, "pos" at
     * counter 2 and "sub" still at -1 give "" + "pos#2." + "sub#0." for "pos.sub", and sub's
     * counter becomes 0. An unknown segment ends the result at the last known node.
     */
    public String getNamePrefixString(String prefix)
    {
        String newPrefix = "";
        if (prefix != null && prefix.length()>0)
        {
            if (prefix.equals(name))
            {
                newPrefix += this.getNameMitZaehler();
            }
            else
            {
                int idxPunkt = prefix.indexOf('.');
                String subPrefix = null;
                String restPrefix = null;
                if (idxPunkt > -1)
                {
                    subPrefix = prefix.substring(0, idxPunkt);
                    restPrefix = prefix.substring(idxPunkt + 1);
                }
                else
                {
                    subPrefix = prefix;
                    // Without a dot the whole path goes to the child, which then matches it by its
                    // own name.
                    restPrefix = prefix;
                }
                Prefix subpr = (Prefix) subPrefixeByName.get(subPrefix);
                newPrefix += this.getNameMitZaehler();
                if (subpr != null)
                    newPrefix += subpr.getNamePrefixString(restPrefix);
            }
        }
        return newPrefix;
    }
    
    /**
     * Same walk as getNamePrefixString, built from XML names.
     */
    public String getXmlNamePrefixString(String prefix)
    {
        String newPrefix = "";
        if (prefix != null && prefix.length()>0)
        {
            if (prefix.equals(name))
            {
                newPrefix += this.getXmlNameMitZaehler();
            }
            else
            {
                int idxPunkt = prefix.indexOf('.');
                String subPrefix = null;
                String restPrefix = null;
                if (idxPunkt > -1)
                {
                    subPrefix = prefix.substring(0, idxPunkt);
                    restPrefix = prefix.substring(idxPunkt + 1);
                }
                else
                {
                    subPrefix = prefix;
                    restPrefix = prefix;
                }
                Prefix subpr = (Prefix) subPrefixeByName.get(subPrefix);
                newPrefix += this.getXmlNameMitZaehler();
                if (subpr != null)
                    newPrefix += subpr.getXmlNamePrefixString(restPrefix);
            }
        }
        return newPrefix;
    }
    
    /**
     * Same walk as getNamePrefixString, built from external names.
     */
    public String getExtNamePrefixString(String prefix)
    {
        String newPrefix = "";
        if (prefix != null && prefix.length()>0)
        {
            if (prefix.equals(name))
            {
                newPrefix += this.getExtNameMitZaehler();
            }
            else
            {
                int idxPunkt = prefix.indexOf('.');
                String subPrefix = null;
                String restPrefix = null;
                if (idxPunkt > -1)
                {
                    subPrefix = prefix.substring(0, idxPunkt);
                    restPrefix = prefix.substring(idxPunkt + 1);
                }
                else
                {
                    subPrefix = prefix;
                    restPrefix = prefix;
                }
                Prefix subpr = (Prefix) subPrefixeByName.get(subPrefix);
                newPrefix += this.getExtNameMitZaehler();
                if (subpr != null)
                    newPrefix += subpr.getExtNamePrefixString(restPrefix);
            }
        }
        return newPrefix;
    }
    
    
    /**
     * Inkrementiert den Zaehler des Prefix, das durch den angegebenen Prefix-Pfad bezeichnet wird.
     * 
     * @param prefix Prefix des Feldes, welches im Ziel gesetzt werden soll.
     * @param ausgabeFormat Ausgabeformat
     * @param incParent <code>true</code>, wenn statt des Zaehlers dieser Struktur der Parent inkrementiert werden soll
     * @return <code>true</code>, wenn der Parent inkrementiert werden muss
     */
    public boolean incrementZaehler(String prefix, byte ausgabeFormat, boolean incParent)
    {
        boolean incrementParentPrefix = false;
        if (prefix != null)
        {
            if (prefix.equals(name))
            {
                // Feld ist genau dieses
                if (this.isArrayStruktur())
                {
                    // Zaehler der Unterstrukturen zuruecksetzen
                    this.setSubPraefixZaehlerNull();

                    if (!incParent)
                    {
                        // Root-Ebene hat keinen eigenen Index
                        if (this.name.length() < 1)
                        {
                            incrementParentPrefix = true;
                        }
                        else
                        {
                            // Nun haben wir den Fall, dass wir eine Array Struktur mit eigenen Werten haben.
                            incrementParentPrefix = false;
                            // Zählerinkrement
                            if (name != null && name.length() > 0)
                                belegteSubPrefixe.clear();

                            // Example: counter 1 becomes 2, the children are back at -1, and this
                            // node's count entry is set to "3".
                            this.zaehler++;
                            printAnzahl(ausgabeFormat);
                        }
                    }
                    else
                    {
                        // With incParent this node stays where it is, and the caller is told to
                        // advance.
                        incrementParentPrefix = true;
                    }
                }
                else
                {
                    // Keine Array-Struktur: Zaehler erhoehen und Parent inkrementieren
                    incrementParentPrefix = true;
                    
                    // Non-array nodes also advance, but printAnzahl writes nothing for them. The
                    // true result lets the parent decide whether this is a repeat.
                    this.zaehler++;
                    printAnzahl(ausgabeFormat);
                }
            }
            else
            {
                int idxPunkt = prefix.indexOf('.');
                String subPrefix = null;
                String restPrefix = null;
                if (idxPunkt > -1)
                {
                    subPrefix = prefix.substring(0, idxPunkt);
                    restPrefix = prefix.substring(idxPunkt + 1);
                }
                else
                {
                    subPrefix = prefix;
                    restPrefix = prefix;
                }
                // Descend to the child named by the first segment. A true answer from below means
                // that child was hit again.
                Prefix subpr = (Prefix) subPrefixeByName.get(subPrefix);
                if (subpr != null)
                {
                    incrementParentPrefix = subpr.incrementZaehler(restPrefix, ausgabeFormat, incParent);
                    if (incrementParentPrefix)
                    {
                        // Example, array "pos" with single child "kopf": the first increment of
                        // "pos.kopf" records "kopf" here and returns false. The second increment
                        // finds "kopf" recorded, so pos moves to its next element, kopf is reset
                        // to -1 and the record is cleared.
                        if (belegteSubPrefixe.contains(restPrefix))
                        {
                            // This node advances itself by its own name. For an unnamed array node
                            // that call returns true, which passes the repeat further up.
                            if (prefix != null && prefix.length() > 0)
                                incrementParentPrefix = this.incrementZaehler(name, ausgabeFormat, false);
                            else
                                incrementParentPrefix = false;

                            // A named node clears its own record, an unnamed one the child's
                            // record instead.
                            if (name != null && name.length() > 0)
                                belegteSubPrefixe.clear();
                            else
                                subpr.belegteSubPrefixe.clear();
                        }
                        else
                        {
                            belegteSubPrefixe.add(restPrefix);
                            incrementParentPrefix = false;
                        }
                    }
                }
                else
                {
                    // A path that names no known child changes nothing.
                    incrementParentPrefix = false;
                }
            }
        }
        return incrementParentPrefix;
    }
    
    /**
     * Inkrementiert die Zaehler aller angegebenen Prefixe.
     * 
     * @param actualPrefix wird nicht ausgewertet
     * @param ausgabeFormat Ausgabeformat
     * @param incPrefixe die zu inkrementierenden Prefixe
     * @return <code>true</code>, wenn fuer eines der Prefixe der Parent inkrementiert werden muss
     */
    public boolean incrementZaehler(String actualPrefix, byte ausgabeFormat, List incPrefixe)
    {
        boolean incDM = false;
        // Each listed path is incremented in list order. An empty list gives false.
        Iterator it = incPrefixe.iterator();
        while(it.hasNext())
        {
            boolean incParent = this.incrementZaehler((String) it.next(), ausgabeFormat, false);
            if (incParent)
                incDM = true;
        }
        return incDM;
    }
    
    /**
     * Returns the stored counter of the node at the path, which may be -1, or 0 when the path is
     * null or leaves the tree.
     */
    private int getIndex(String prefix)
    {
        if (prefix != null)
        {
            if (prefix.equals(name))
            {
                // Feld ist genau dieses
                return this.zaehler;
            }
            else
            {
                int idxPunkt = prefix.indexOf('.');
                String subPrefix = null;
                String restPrefix = null;
                if (idxPunkt > -1)
                {
                    subPrefix = prefix.substring(0, idxPunkt);
                    restPrefix = prefix.substring(idxPunkt + 1);
                }
                else
                {
                    subPrefix = prefix;
                    restPrefix = prefix;
                }
                Prefix subpr = (Prefix) subPrefixeByName.get(subPrefix);
                if (subpr != null)
                    return subpr.getIndex(restPrefix);
                else
                    return 0;
            }
        }
        else
            return 0;
    }


    
    /**
     * Adds one child per structure mapping of the given mapper, and initPrefix builds each child's
     * subtree recursively. A second call replaces children that have the same name.
     */
    public void buildPrefixTreeFromFeldMapper(FeldMapper feldMapper)
    {
        Iterator it = feldMapper.getStrukturFeldMapping();
        while(it.hasNext())
        {
            FeldMapping subMapping = (FeldMapping)it.next();
            Prefix subPrefix = new Prefix(subMapping, this);
            subPrefix.initPrefix(subMapping);
            this.addSubPrefix(subMapping, subPrefix);
        }
    }

    /**
     * An unused counter (-1) is stored as 0. So if a name is built for an untouched element, the
     * next increment gives 1, not 0.
     */
    private int getZaehler()
    {
        if (this.zaehler < 0)
            this.zaehler = 0;
        return this.zaehler;
    }
    
    /**
     * Resets this node to no element; setSubPraefixZaehlerNull then resets the whole subtree below
     * it the same way.
     */
    private void initZaehler()
    {
        this.zaehler = -1;
        this.setSubPraefixZaehlerNull();
    }

    /**
     * Builds the key from this node's name, prefixed by every ancestor's indexed segment, and
     * stores zaehler+1 in the topmost ancestor's map. Example: "sub" at counter 1 under "pos" at
     * counter 2 under an unnamed root gives "pos#2.sub#anzahl" = "2".
     */
    private void printAnzahl(byte ausgabeFormat)
    {
        // Anzahl nur setzen, wenn Feld angegeben
        if (feldMapping != null && isArrayStruktur)
        {
            String prefixString = null;
            if (ausgabeFormat == 50)
                prefixString = this.feldMapping.getNameExtern();
            else if (ausgabeFormat == 10)
                prefixString = this.feldMapping.getNameXml();
            else
                prefixString = this.feldMapping.getName();
            
            // last ends at the topmost node, where the counts of the whole tree are collected.
            Prefix last = this.parentPrefix;
            Prefix p = this.parentPrefix;
            while (p != null)
            {
                if (ausgabeFormat == 50)
                    prefixString = p.getExtNameMitZaehler() + prefixString;
                else if (ausgabeFormat == 10)
                    prefixString = p.getXmlNameMitZaehler() + prefixString;
                else
                    prefixString = p.getNameMitZaehler() + prefixString;
                last = p;
                p = p.getParentPrefix();
            }
            last.anzahlFelder.put(prefixString + "#anzahl", String.valueOf(this.zaehler + 1));
        }
    }

    public Prefix getParentPrefix()
    {
        return this.parentPrefix;
    }
    
    private String getExtNameMitZaehler()
    {
        String name = null;
        // das Root-Prefix hat einen leeren Namen
        if (this.name != null && this.name.length() > 0)
        {
            // Array nodes carry their index, as in "pos#0."; other nodes give just "pos.".
            if (!this.isArrayStruktur)
                name = this.feldMapping.getNameExtern() + '.';
            else
                name = this.feldMapping.getNameExtern() + '#' + this.getZaehler() + '.';            
        }
        else
        {
            name = "";
        }
        
        return name;
    }
    
    /**
     * Same segment as getExtNameMitZaehler, built from the plain name.
     */
    private String getNameMitZaehler()
    {
        String name = null;
        if (this.name != null && this.name.length() > 0)
        {
            if (!this.isArrayStruktur)
                name = this.feldMapping.getName() + '.';
            else
                name = this.feldMapping.getName() + '#' + this.getZaehler() + '.';
        }
        else
            name = "";

        return name;
    }
    
    /**
     * Same segment, built from the XML name.
     */
    private String getXmlNameMitZaehler()
    {
        String name = null;
        if (this.name != null && this.name.length() > 0)
        {
            if (!this.isArrayStruktur)
                name = this.feldMapping.getNameXml() + '.';
            else
                name = this.feldMapping.getNameXml() + '#' + this.getZaehler() + '.';
        }
        else
            name = "";

        return name;
    }
    
    private void setSubPraefixZaehlerNull()
    {
        Collection c = subPrefixeByName.values();
        Iterator it = c.iterator();
        while(it.hasNext())
        {
            Prefix subprefix = (Prefix) it.next();
            subprefix.initZaehler();
        }
    }
    
    /**
     * The array flag and the name come from the mapping. Child nodes are created for each
     * structure mapping of its sub mapper, if it has one.
     */
    private void initPrefix(FeldMapping feldMapping)
    {
        this.setIsArrayStruktur(this.isFeldMappingArrayStruktur(feldMapping));
        this.setName(feldMapping.getName());
        
        FeldMapper subFeldMapper = feldMapping.getSubFeldMapper();
        if (subFeldMapper != null)
        {
            Iterator it = subFeldMapper.getStrukturFeldMapping();
            if (it != null)
            {
                while(it.hasNext())
                {
                    FeldMapping subMapping = (FeldMapping)it.next();
                    Prefix subPrefix = new Prefix(subMapping, this);
                    subPrefix.initPrefix(subMapping);
                    this.addSubPrefix(subMapping, subPrefix);
                }
            }
        }
    }
    
    private boolean isArrayStruktur()
    {
        return isArrayStruktur;
    }

    private void setIsArrayStruktur(boolean isArrayStruktur)
    {
        this.isArrayStruktur = isArrayStruktur;
    }
    
    private void setZaehler(int zaehler)
    {
        this.zaehler = zaehler;
    }
    
    private void addSubPrefix(FeldMapping mapping, Prefix prefix)
    {
        subPrefixeByName.put(mapping.getName(), prefix);
    }
    
    private Prefix getSubPrefix(String name)
    {
        return (Prefix) subPrefixeByName.get(name);
    }
    
    /**
     * Example: dimension {1} is a single structure and {3} an array; a mapping without a dimension
     * is not an array.
     */
    private boolean isFeldMappingArrayStruktur(FeldMapping mapping)
    {
        int dim[] = mapping.getDimension(); 
        if (dim != null)
        {
            if (dim[0] !=1 )
                return true;
        }
        return false;
    }
 
}

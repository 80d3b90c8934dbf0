/*
 * Maps a source data model into a DatML target model, one callback per structure and per single
 * field, using the Mapper's rules. Writes go into a DatMLMappingDataModel that wraps the raw
 * target. The mapper's Prefix tree keeps a counter per target structure, so every written name
 * carries the current element indices. Structure callbacks reset per-structure state and queue the
 * target structures to count. The first fulfilled rule per target prefix then advances those
 * counters and may start a new target data model. Rules write back through setTargetValue, which
 * uses the source value held here.
 */
package de.talnedex.sis.idev.res.data.mapping;

import de.talnedex.sis.idev.res.data.FeldMapping;
import de.talnedex.sis.idev.res.data.record.DatMLMappingDataModel;
import de.talnedex.sis.idev.res.data.record.DatMLRawDataModel;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;
import de.talnedex.sis.idev.res.data.util.FeldMapperIterator;
import de.talnedex.sis.idev.res.data.util.FeldProcessorIfc;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class MappingFeldProcessor implements FeldProcessorIfc,TargetValueSetterIfc
{
    private LoggerIfc log =  Logger.getInstance().getLogger(MappingFeldProcessor.class);
    
    private Mapper mapper = null;
    private DatMLMappingDataModel mappingDm = null;
    private Prefix prefix = null;
    /**
     * Chooses the name variant for target paths: 50 uses external names, 10 XML names, any other
     * value plain names. The constructor replaces it with the mapper's value.
     */
    private byte ausgabeFormat = 50;
    /**
     * Target prefixes already counted in the current structure occurrence. Only
     * processStrukturFeld creates this list, so a structure callback has to come before the first
     * processEinzelFeld.
     */
    private ArrayList incrementedTargetIndizes = null;
    /**
     * Structure target paths queued by the structure callbacks. The next Prefix.incrementZaehler
     * call in processEinzelFeld consumes them, and the list is then cleared.
     */
    private ArrayList targetPrefixeToIncrement = new ArrayList();
    /**
     * Source value of the field being processed. Rules read it through getActualSourceValue while
     * they run, and the structure callbacks reset it to null.
     */
    private Object actualSourceValue = null;
    
    /**
     * Number of STRUKTUR_MAPPING_SATZ structures seen. This class only raises it and never lowers
     * it, so once positive it stays positive for the rest of the run.
     */
    int strukturMappingSatzCount = 0;
    
    public MappingFeldProcessor(Mapper mapper, DataModelInterface sourceDm, DatMLRawDataModel targetDm)
    {
        this.mapper = mapper;
        this.actualSourceValue = null;
        if (mapper != null)
        {
            this.ausgabeFormat = mapper.getAusgabeFormat();
            this.prefix = mapper.getRootPrefix();
            // The raw target is wrapped, and both models are handed to the mapper so its rules can
            // read the source and write the target.
            this.mappingDm = new DatMLMappingDataModel(targetDm);
            
            mapper.setTargetDataModel(this.mappingDm);
            mapper.setSourceDataModel(sourceDm);
        }
        else
        {
            // Without a mapper only this error is logged, and mappingDm, prefix and mapper stay
            // unset.
            this.log.error("Mapping kann nicht ausgefuehrt werden - keine Mappingklasse.");
        }
    }

    public void processEinzelFeld(FeldMapping feldMapping, String namePrefix,
            String xmlPrefix, String extPrefix, Object wert, int stufe)
    {
        // Once struktur mapping is active, empty source fields are skipped entirely, so they
        // neither trigger rules nor advance counters.
        if (this.strukturMappingSatzCount > 0 && wert == null)
            return;
        
        this.actualSourceValue = wert;
        // Rules are looked up by the full source name: the structure prefix followed by the field
        // name.
        MappingRule[] rules = this.mapper.getMappingRulesForField(namePrefix + feldMapping.getName());
        if (rules != null && rules.length > 0)
        {
            for (int i = 0; i < rules.length; i++)
            {
                rules[i].setTargetValueSetter(this);
                
                String targetPrefix = rules[i].getTargetPrefix();
                // A target prefix's counters advance at most once per structure occurrence. Later
                // fields of the same structure with the same target prefix only write values.
                if (!this.incrementedTargetIndizes.contains(targetPrefix))
                {
                    // MappingRule.isFulFilled writes only while canSetValues is true, so for a
                    // plain MappingRule this counting evaluation writes nothing.
                    this.mapper.setCanSetValues(false);
                    rules[i].setCanSetValues(false);
                    if (rules[i].isFulFilled())
                    {
                        boolean newDataModel = false;
                        // Only the queued structure targets are incremented, because this overload
                        // does not evaluate its first argument. The queue is cleared right after,
                        // so one structure occurrence is counted once.
                        newDataModel = this.prefix.incrementZaehler(targetPrefix, this.ausgabeFormat, this.targetPrefixeToIncrement);
                        this.targetPrefixeToIncrement.clear();
                        // True means an increment reached the top of the Prefix tree and the
                        // current target record is complete. Its anzahl and index fields are
                        // written before a new data model is started.
                        if (newDataModel)                        
                        {
                            this.setzeAnzahlFelder();
                            try
                            {
                                this.mappingDm.newDataModel();
                            }
                            catch (Exception e)
                            {
                                // A failure to start the new data model is only printed, and
                                // processing goes on.
                                e.printStackTrace();
                            }
                        }
                        this.incrementedTargetIndizes.add(targetPrefix);
                    }
                    // Writing is switched back on for the rule's later evaluations.
                    this.mapper.setCanSetValues(true);
                    rules[i].setCanSetValues(true);
                }
                if (rules[i].isFulFilled())
                {
                    
                }
            }           
        }
            
        
    }

    public void processStrukturFeld(FeldMapping feldMapping, String namePrefix,
            String xmlPrefix, String extPrefix, int stufe, byte typ)
    {
        this.actualSourceValue = null;
        this.mapper.setIndex(namePrefix);
        // A fresh list per structure occurrence lets each target prefix be counted again.
        this.incrementedTargetIndizes = new ArrayList();
        
        boolean isGemappteStruktur = this.mapper.checkStrukturMapping(namePrefix);
        
        // Within struktur mapping, a data-record structure drops any targets still queued, so only
        // its own targets get counted.
        if (this.strukturMappingSatzCount > 0 && feldMapping.getSubFeldMapper().isDatensatz())
            this.targetPrefixeToIncrement.clear();
        
        if (isGemappteStruktur)
        {
            // Every target of a mapped structure is queued; processEinzelFeld increments them when
            // the first rule in the structure is fulfilled.
            String[] targets = this.mapper.getAllStrukturTargets(namePrefix);
            if (targets != null)
            {
                for (int i = 0; i< targets.length; i++)
                {
                    this.targetPrefixeToIncrement.add(targets[i]);                    
                }
            }
        }
    }

    public void processStrukturFeld(String name, String namePrefix,
            String xmlPrefix, String extPrefix, int stufe, byte typ)
    {
        this.actualSourceValue = null;
        this.mapper.setIndex(namePrefix);
        this.incrementedTargetIndizes = new ArrayList();
        boolean isGemappteStruktur = this.mapper.checkStrukturMapping(namePrefix);
        // STRUKTUR_MAPPING_SATZ marks a structure that starts struktur mapping.
        if (typ == FeldMapperIterator.STRUKTUR_MAPPING_SATZ)
            this.strukturMappingSatzCount += 1;
        
        // Unlike the FeldMapping overload, this clears the queue for any structure once struktur
        // mapping is active, not only for data-record structures.
        if (this.strukturMappingSatzCount > 0)
            this.targetPrefixeToIncrement.clear();
        
        if (isGemappteStruktur)
        {
            String[] targets = this.mapper.getAllStrukturTargets(namePrefix);
            if (targets != null)
            {
                for (int i = 0; i< targets.length; i++)
                {
                    this.targetPrefixeToIncrement.add(targets[i]);                    
                }
            }
        }
    }

    public void startProcessing()
    {
        
        
    }

    public void processStrukturEnde()
    {
        this.actualSourceValue = null;        
    }

    public void endProcessing()
    {
        // Writes the counts of the last target record, which no switch to a new data model has
        // written yet.
        this.setzeAnzahlFelder();
    }
    
    /**
     * Copies every entry of the root Prefix's count map into the target and sets the matching
     * index field to "0". Fields the target model does not know are ignored.
     */
    private void setzeAnzahlFelder()
    {
        HashMap anzahlMap = prefix.getAnzahlFelder();
        Iterator it = anzahlMap.keySet().iterator();
        while (it.hasNext())
        {
            String feldName = (String)it.next(); 
            try
            {
                this.mappingDm.setValue(feldName, anzahlMap.get(feldName));
            }
            catch (NoSuchFieldException e)
            {   
            }
            // "...#anzahl" -> "...#index"
            if (feldName.length() > 6)
            {
                // Example: "pos#2.sub#anzahl" loses its last 6 characters, keeps "pos#2.sub#" and
                // becomes "pos#2.sub#index".
                String indexFeldName = feldName.substring(0, feldName.length() - 6) + "index";
                try
                {
                    this.mappingDm.setValue(indexFeldName, "0");
                }
                catch (NoSuchFieldException e)
                {
                }
            } 
        }
    }

    public DataModelInterface getTargetDataModel()
    {
        return this.mappingDm;
    }

    public Mapper getMapper()
    {
        return this.mapper;
    }

    public void setMapper(Mapper mapper)
    {
        this.mapper = mapper;
        // Only the format and the Prefix tree are refreshed. mappingDm is kept, and the data
        // models are not handed to the new mapper.
        this.ausgabeFormat = mapper.getAusgabeFormat();
        this.prefix = mapper.getRootPrefix();
    }

    public Object getActualSourceValue()
    {
        return this.actualSourceValue;
    }

    public void setTargetValue(String targetPrefix, String targetFeldString)
    {
        // Writes the source value of the field currently being processed.
        this.setTargetValue(targetPrefix, targetFeldString, this.actualSourceValue);
    }

    public void setTargetValue(String targetPrefix, String targetFeldString, Object wert)
    {
        String targetPrefixString = null; 
        // The target name is the indexed structure prefix followed by the field name, both in the
        // variant chosen by ausgabeFormat. Example with format 50: prefix "pos#1." and external
        // name "betrag" give "pos#1.betrag".
        if (ausgabeFormat == 50)
            targetPrefixString = this.prefix.getExtNamePrefixString(targetPrefix);
        else if (ausgabeFormat == 10)
            targetPrefixString = this.prefix.getXmlNamePrefixString(targetPrefix);
        else
            targetPrefixString = this.prefix.getNamePrefixString(targetPrefix);
        
        String targetName = null;
        FeldMapping targetFeldMapping = this.mapper.getTargetFeldMapping(targetFeldString);
        // A target field with no mapping, or one the model rejects with NoSuchFieldException, is
        // skipped without a write.
        if (targetFeldMapping != null)
        {
            if (ausgabeFormat == 50)
                targetName = targetFeldMapping.getNameExtern();
            else if (ausgabeFormat == 10)
                targetName = targetFeldMapping.getNameXml();
            else
                targetName = targetFeldMapping.getName();
            try
            {
                this.mappingDm.setValue(targetPrefixString + targetName, wert);
            }
            catch (NoSuchFieldException e)
            {
            }
        }
    }
}

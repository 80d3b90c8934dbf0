/*
 * Maps values between a source and a target field structure, each described by a FeldMapper tree
 * whose field names are dot-separated paths with optional '#' counters. Rules passed to
 * addMappingRule are split into structure rules and field rules; checkStrukturMapping then chooses
 * which field rules apply for one source structure, and getMappingRulesForField reads that choice.
 * getValue and setValue turn internal names into external or XML names and read from the source
 * data model or write to the target data model. The source FeldMapper must be set before rules are
 * added, since isStrukturFeld uses it, and setTargetFeldMapper builds the prefix tree.
 */
package de.talnedex.sis.idev.res.data.mapping;

import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.FeldMapping;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;
import de.talnedex.sis.idev.res.data.util.FeldMapperUtil;
import de.talnedex.sis.idev.res.data.util.Value;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

public abstract class Mapper {

    private LoggerIfc log = Logger.getInstance().getLogger(Mapper.class);


    public final static byte FORMAT_NAME = 0;
    public final static byte FORMAT_NAME_XML = 10;
    public final static byte FORMAT_NAME_EXT = 50;

    /**
     * Decides in setValue whether target names are external names (the default) or XML names.
     */
    private byte ausgabeFormat = FORMAT_NAME_EXT;

    private FeldMapper sourceFeldMapper = null;
    private FeldMapper targetFeldMapper = null;

    private Prefix prefix = null;

    /**
     * Key is a structure's source field name; value is the array of its rules in the order they
     * were added.
     */
    private HashMap strukturMappingRules = new HashMap();

    /**
     * All field rules keyed by source field name; checkStrukturMapping uses this when every
     * structure rule is fulfilled or the structure has none.
     */
    private HashMap fieldMappingRulesByName = new HashMap();
    /**
     * Two levels: source prefix maps to target prefix, which maps to the list of field rules
     * between them.
     */
    private HashMap fieldMappingRulesByStruktur = new HashMap();
    /**
     * Field rules chosen by the last checkStrukturMapping call; getMappingRulesForField reads only
     * this map.
     */
    private HashMap fieldMappingRulesFulFilled = new HashMap();
    private DataModelInterface sourceDM = null;

    private DataModelInterface targetDM = null;

    /**
     * Counter string for each indexed prefix, filled by setIndex and read by getIndex.
     */
    private HashMap indexMap = new HashMap();

    private boolean canSetValues = true;

    /**
     * Limits the error in getTargetFeldMapping to a single log entry for each Mapper instance.
     */
    private boolean fieldNotFoundLogged = false;
    /**
     * Called from setTargetFeldMapper, so getRootPrefix returns null until a target mapper has
     * been set.
     */
    public void init(FeldMapper targetFeldMapper){

        prefix = new Prefix(null, null, "");
        prefix.buildPrefixTreeFromFeldMapper(targetFeldMapper);

    }

    public Prefix getRootPrefix(){
        return prefix;
    }

    public FeldMapper getTargetFeldMapper() {
        return targetFeldMapper;
    }

    /**
     * Counters are removed before the lookup, so "a#3.b" finds the rules stored for "a.b"; returns
     * null if the current selection has no rule for that field.
     */
    public MappingRule[] getMappingRulesForField(String sourceFeld){

        String strukturName = extractStrukturName(sourceFeld);

        return (MappingRule[]) fieldMappingRulesFulFilled.get(strukturName);
    }

    /**
     * Returns true only if structure rules exist for the prefix; in every branch the field-rule
     * selection is replaced. Example: if structure "a" has rules to targets "x" (fulfilled) and
     * "y" (not fulfilled), only the field rules stored under source "a" and target prefix "x" are
     * selected.
     */
    public boolean checkStrukturMapping(String sourcePrefix){

        boolean isGemappteStruktur = false;

        fieldMappingRulesFulFilled = null;

        sourcePrefix = extractStrukturName(sourcePrefix);

        MappingRule[] strukturRules = (MappingRule[])strukturMappingRules.get(sourcePrefix);
        if (strukturRules!= null) {
            isGemappteStruktur = true;
            ArrayList targets = new ArrayList();
            boolean allRulesAreFulFilled = true;
            for (int i = 0; i < strukturRules.length; i++) {
                if (strukturRules[i].isFulFilled()) {
                    targets.add(strukturRules[i].getTargetFeld());

                } else {
                    allRulesAreFulFilled = false;
                }
            }
            // If every structure rule is fulfilled, no filtering is needed and the full by-name
            // map is shared rather than copied.
            if (allRulesAreFulFilled) {
                fieldMappingRulesFulFilled = fieldMappingRulesByName;
            } else {
                HashMap sourcePrefixMap = (HashMap) fieldMappingRulesByStruktur.get(sourcePrefix);
                fieldMappingRulesFulFilled = new HashMap();
                Iterator it = targets.iterator();
                while (it.hasNext()) {
                    String targetPrefix = (String) it.next();
                    // The fulfilled rule's target field is used as the target-prefix key; targets
                    // with no field rules add nothing.
                    ArrayList ruleList = (sourcePrefixMap == null) ? null : (ArrayList) sourcePrefixMap.get(targetPrefix);
                    if (ruleList != null) {
                        Iterator ruleIt = ruleList.iterator();
                        while (ruleIt.hasNext()) {
                            MappingRule rule = (MappingRule) ruleIt.next();
                            addFieldMappingRule(rule, fieldMappingRulesFulFilled);
                        }
                    }
                }
            }
        }else {
            fieldMappingRulesFulFilled = fieldMappingRulesByName;
        }
        return isGemappteStruktur;
    }

    /**
     * Source fields that are structures, or empty names, become structure rules; all others are
     * stored both by name and by prefix pair.
     */
    public void addMappingRule(MappingRule mappingRule) {

        String feldName = mappingRule.getSourceFeld();

        if (isStrukturFeld(feldName)) {
            addStrukturMappingRule(mappingRule);
        } else {
            addFieldMappingRule(mappingRule, fieldMappingRulesByName);
            addFieldMappingRuleByStruktur(mappingRule);
        }

    }

    /**
     * Arrays are copied and grow by one, so repeated source fields keep their rules in the order
     * they were added.
     */
    private void addFieldMappingRule(MappingRule mappingRule, HashMap ruleMap){

        String feldName = mappingRule.getSourceFeld();

        if (ruleMap.containsKey(feldName)) {
            MappingRule[] rules;
            MappingRule[] oldrules = (MappingRule[]) ruleMap.get(feldName);

            rules = new MappingRule[oldrules.length + 1];
            int i = 0;
            for (i=0; i < oldrules.length; i++ ) {
                rules[i] = oldrules[i];
            }
            rules[i] = mappingRule;

            ruleMap.put(feldName, rules);

        } else {

            MappingRule[] rules = new MappingRule[1];

            rules[0] = mappingRule;

            ruleMap.put(feldName, rules);
        }

    }

    private void addFieldMappingRuleByStruktur(MappingRule mappingRule){

        String sourcePrefix = mappingRule.getSourcePrefix();
        String targetPrefix = mappingRule.getTargetPrefix();

        HashMap sourcePrefixMap = (HashMap) fieldMappingRulesByStruktur.get(sourcePrefix);

        ArrayList ruleList = null;

        if (sourcePrefixMap != null) {

            if(sourcePrefixMap.containsKey(targetPrefix)){

                ruleList = (ArrayList) sourcePrefixMap.get(targetPrefix);

            } else{

                ruleList = new ArrayList();
                sourcePrefixMap.put(targetPrefix, ruleList);
            }
            ruleList.add(mappingRule);
        } else {

            sourcePrefixMap = new HashMap();
            ruleList = new ArrayList();
            ruleList.add(mappingRule);

            sourcePrefixMap.put(targetPrefix, ruleList);

            fieldMappingRulesByStruktur.put(sourcePrefix, sourcePrefixMap);
        }

    }

    /**
     * Same append-by-copy scheme as addFieldMappingRule, applied to the structure rule map.
     */
    private void addStrukturMappingRule(MappingRule mappingRule){

        String feldName = mappingRule.getSourceFeld();

        if (strukturMappingRules.containsKey(feldName)) {
            MappingRule[] rules;
            MappingRule[] oldrules = (MappingRule[])strukturMappingRules.get(feldName);

            rules = new MappingRule[oldrules.length + 1];
            int i = 0;
            for (i=0; i < oldrules.length; i++ ) {
                rules[i] = oldrules[i];
            }
            rules[i] = mappingRule;

            strukturMappingRules.put(feldName,rules);

        } else {

            MappingRule[] rules = new MappingRule[1];

            rules[0] = mappingRule;

            strukturMappingRules.put(feldName,rules);
        }

    }

    /**
     * Removes '#' counters and keeps the dots, dropping one trailing dot. Example: "a#1.b#2."
     * gives "a.b", since each character after '#' is skipped until the next '.', and the final '.'
     * is not appended. The last character is handled outside the loop.
     */
    private String extractStrukturName(String nameMitIndizes){

        StringBuffer strukturName = new StringBuffer();

        if ((nameMitIndizes != null) && (nameMitIndizes.length() > 0)) {

            char[] nameMitIndizesArray = nameMitIndizes.toCharArray();

            boolean isCounter = false;

            for (int i = 0; i < nameMitIndizesArray.length - 1; i++){
                char nextChar  = nameMitIndizesArray[i];
                if (nextChar == '#') {
                    isCounter = true;
                } else if (nextChar == '.') {
                    strukturName.append(nextChar);
                    isCounter = false;
                } else if (isCounter == false) {
                    strukturName.append(nextChar);
                }
            }

            if (nameMitIndizesArray[nameMitIndizesArray.length - 1] != '.') {
                strukturName.append(nameMitIndizesArray[nameMitIndizesArray.length - 1]);
            }

        }

        return strukturName.toString();
    }

    /**
     * Walks every segment but the last through nested sub-mappers of the target mapper, then looks
     * up the last segment in the mapper reached. It returns null once an intermediate segment is
     * unknown; a null or empty name looks up "".
     */
    public FeldMapping getTargetFeldMapping(String strukturName){

        String[] feldstruktur = null;

        if ((strukturName != null) && (strukturName.length() > 0)) {

            // Only a dot after the first character causes a split; a name that starts with '.' is
            // treated as a single segment.
            if (strukturName.indexOf('.') > 0) {
                feldstruktur = getFeldNameAsArray(strukturName);
            } else {

                feldstruktur = new String[1];
                feldstruktur[0] = strukturName;
            }
        } else {

            feldstruktur = new String[1];
            feldstruktur[0] = "";

        }

        FeldMapper suchMapper = targetFeldMapper;

        int i = 0;
        for (i=0; i < feldstruktur.length - 1; i++) {
            FeldMapping mapping = suchMapper.getFeldForName(feldstruktur[i]);
            if (mapping != null) {
                suchMapper = mapping.getSubFeldMapper();
            } else {
                if ((feldstruktur[i] != null) && (feldstruktur[i].length() > 0)) {
                    if (!fieldNotFoundLogged) {
                        log.error("Suche nach Mapping " + strukturName + ". Feld nicht vorhanden: " + feldstruktur[i] );
                        fieldNotFoundLogged = true;
                    }
                    suchMapper = null;
                    break;
                }
            }
        }
        if (suchMapper != null) {
            return suchMapper.getFeldForName(feldstruktur[i]);
        } else {
            return null;

        }

    }

    /**
     * A non-null name is required, since its length is read first; an empty name counts as a
     * structure.
     */
    public boolean isStrukturFeld(String feldName){

        String[] feldstruktur = null;

        if (feldName.length() < 1) {
            return true;
        }

        if ((feldName != null) && (feldName.length() > 0)) {

            if (feldName.indexOf('.') > 0) {
                feldstruktur = getFeldNameAsArray(feldName);
            } else {

                feldstruktur = new String[1];
                feldstruktur[0] = feldName;
            }

        } else {

            feldstruktur = new String[1];
            feldstruktur[0] = "";

        }

        FeldMapper suchMapper = sourceFeldMapper;

        int i = 0;
        // An intermediate segment that is not found is logged and the search stays in the current
        // mapper, unlike getTargetFeldMapping, which stops at that point.
        for (i=0; i < feldstruktur.length - 1; i++) {
            FeldMapping mapping = suchMapper.getFeldForName(feldstruktur[i]);
            if (mapping != null) {
                suchMapper = mapping.getSubFeldMapper();
            } else {
                if ((feldstruktur[i] != null) && (feldstruktur[i].length() > 0)) {
                    log.error("Suche nach Mapping " + feldName + ". Feld nicht vorhanden: " + feldstruktur[i]);
                }
            }
        }
        // Reports the last segment's structure flag, or false with a log entry when that field is
        // unknown.
        if (suchMapper != null) {
            FeldMapping mapping = suchMapper.getFeldForName(feldstruktur[i]);
            if (mapping != null) {
                return mapping.istStuktur();
            } else {
                if ((feldstruktur[i] != null) && (feldstruktur[i].length() > 0)) {
                    log.error("Suche nach Mapping " + feldName + ". Feld nicht vorhanden: " + feldstruktur[i]);
                }
                return false;
            }
        } else {
            return false;

        }

    }

    /**
     * StringTokenizer skips empty tokens, so "a..b" gives ["a", "b"] and leading or trailing dots
     * produce no segment.
     */
    private String[] getFeldNameAsArray(String feldName) {
        StringTokenizer tokenizer = new StringTokenizer(feldName, ".");

        String[] feldstruktur = new String[tokenizer.countTokens()];

        int i = 0;
        while (tokenizer.hasMoreTokens()) {
            String feld = tokenizer.nextToken();
            feldstruktur[i] = feld;
            i++;
        }

        return feldstruktur;
    }

    public byte getAusgabeFormat() {
        return ausgabeFormat;
    }

    public void setAusgabeFormat(byte ausgabeFormat) {
        this.ausgabeFormat = ausgabeFormat;
    }

    public void setSourceFeldMapper(FeldMapper sourceFeldMapper) {
        this.sourceFeldMapper = sourceFeldMapper;
    }

    /**
     * @param sourceDM The sourceDM to set.
     */
    public void setSourceDataModel(DataModelInterface sourceDM) {
        this.sourceDM = sourceDM;
    }

    /**
     * @param targetFeldMapper The targetFeldMapper to set.
     */
    public void setTargetFeldMapper(FeldMapper targetFeldMapper) {
        this.targetFeldMapper = targetFeldMapper;
        this.init(targetFeldMapper);

    }

    /**
     * @param targetDM The targetDM to set.
     */

    public void setTargetDataModel(DataModelInterface targetDM) {
        this.targetDM = targetDM;
    }

    public boolean isCanSetValues() {
        return canSetValues;
    }

    public void setCanSetValues(boolean canSetValues) {
        this.canSetValues = canSetValues;
    }

    /**
     * Looks up the external name through the source mapper; an unknown field yields "" as the
     * lookup name, and a missing data model field yields Value.valueFor(null).
     */
    public Value getValue(String fieldName) {

        String testValue = null;

        String extFeldName = createExtFieldNameForFieldName(fieldName, true);

        try {

            testValue = (String) sourceDM.getValue(extFeldName);

        } catch (NoSuchFieldException nsfe) {
            // field not present in the source data model: value stays null
        }

        return Value.valueFor(testValue);

    }

    /**
     * Does nothing while canSetValues is false. With any format other than FORMAT_NAME_EXT or
     * FORMAT_NAME_XML, the name stays null and is passed on unchanged.
     */
    public void setValue(String fieldNameOhneIndizes, Value value) {
        if (!canSetValues) {
            return;
        }

        String ddmFieldName = null;
        if (ausgabeFormat == FORMAT_NAME_EXT) {
            ddmFieldName = new FeldMapperUtil().getExtNameForName(targetFeldMapper, fieldNameOhneIndizes);
        } else if (ausgabeFormat == FORMAT_NAME_XML) {
            ddmFieldName = new FeldMapperUtil().getXmlNameForName(targetFeldMapper, fieldNameOhneIndizes);
        }


        try {
            // A null Value is written as a null string rather than being skipped.
            if(value != null) {

				targetDM.setValue(ddmFieldName, value.toString());

            } else {
                targetDM.setValue(ddmFieldName, null);
            }

        } catch (NoSuchFieldException nsfe) {
            // field not present in the target data model: ignored
        }
    }

    /**
     * Returns the counter stored by setIndex for this exact prefix key, or null.
     */
    public String getIndex(String prefixName) {
        String idxString = (String) indexMap.get(prefixName);
        return idxString;
    }
    /**
     * Records the counter of each indexed segment under the path that leads to it, with earlier
     * counters kept. Example: "a#1.b#2." stores "a" → "1" and "a#1.b" → "2". A later call with the
     * same key overwrites the earlier entry.
     */
    public void setIndex(String prefix) {


        if (prefix.endsWith(".")) {
            prefix = prefix.substring(0, prefix.length() - 1);
        }

        String[] prefixArray = getFeldNameAsArray(prefix);

        StringBuffer teilPrefix = new StringBuffer();

        for (int i= 0; i < prefixArray.length; i++) {
            int idx = prefixArray[i].lastIndexOf('#');
            // A '#' at position 0 is not treated as a counter.
            if (idx > 0) {
                indexMap.put(teilPrefix.toString() + prefixArray[i].substring(0, idx), prefixArray[i].substring(idx + 1, prefixArray[i].length()));

            }
            teilPrefix.append(prefixArray[i]).append('.');
        }

    }

    /**
     * Translates each segment to its external name and keeps the counters of all segments except
     * the last. Example: "a#2.b", with a → "A" and b → "B", gives "A#2.B". The last segment is
     * looked up unchanged, and any unknown segment makes the result "".
     */
    public String createExtFieldNameForFieldName(String fieldName, boolean useSourceFeldMapper) {

        String[] fieldNameArray = getFeldNameAsArray(fieldName);
        StringBuffer extFieldName = new StringBuffer();


        FeldMapper subFeldMapper = null;
        FeldMapping subMapping = null;

        if (!useSourceFeldMapper) {
            subFeldMapper = targetFeldMapper;
        } else {
            subFeldMapper = sourceFeldMapper;
        }

        int i = 0;
        for (i=0; i < fieldNameArray.length- 1; i++) {

            int idxZaehler = fieldNameArray[i].lastIndexOf('#');
            String zaehlerString = null;
            String feldNameString = null;

            if (idxZaehler > 0) {
                // The counter substring includes the '#', so it can be appended to the external
                // name as it is.
                zaehlerString = fieldNameArray[i].substring(idxZaehler);
                feldNameString = fieldNameArray[i].substring(0, idxZaehler);
            } else {
                feldNameString = fieldNameArray[i];
            }
            subMapping = subFeldMapper.getFeldForName(feldNameString);

            if (subMapping == null) {

                log.info("Feld ist nicht FeldMapper enthalten " + fieldName);
                return "";
            }

            String extName = subMapping.getNameExtern();
            // The next segment is looked up in the nested mapper of the current field.
            subFeldMapper = subMapping.getSubFeldMapper();

            extFieldName.append(extName);

            if (zaehlerString != null) {
                extFieldName.append(zaehlerString);
            }

            extFieldName.append('.');
        }

        subMapping = subFeldMapper.getFeldForName(fieldNameArray[i]);
        if (subMapping != null) {
            extFieldName.append(subMapping.getNameExtern());
            return extFieldName.toString();

        } else {

            log.info("Feld ist nicht FeldMapper enthalten " + fieldName);
            return "";

        }
    }

    /**
     * Same walk as createExtFieldNameForFieldName, but it uses XML names.
     */
    public String createXmlFieldNameForFieldName(String fieldName, boolean useSourceFeldMapper) {

        String[] fieldNameArray = getFeldNameAsArray(fieldName);
        StringBuffer extFieldName = new StringBuffer();


        FeldMapper subFeldMapper = null;
        FeldMapping subMapping = null;

        if (!useSourceFeldMapper) {
            subFeldMapper = targetFeldMapper;
        } else {
            subFeldMapper = sourceFeldMapper;
        }

        int i = 0;
        for (i=0; i < fieldNameArray.length- 1; i++) {

            int idxZaehler = fieldNameArray[i].lastIndexOf('#');
            String zaehlerString = null;
            String feldNameString = null;

            if (idxZaehler > 0) {
                zaehlerString = fieldNameArray[i].substring(idxZaehler);
                feldNameString = fieldNameArray[i].substring(0, idxZaehler);
            } else {
                feldNameString = fieldNameArray[i];
            }

            subMapping = subFeldMapper.getFeldForName(feldNameString);

            if (subMapping == null) {

                log.info("Feld ist nicht FeldMapper enthalten " + fieldName);
                return "";
            }

            String extName = subMapping.getNameXml();
            subFeldMapper = subMapping.getSubFeldMapper();

            extFieldName.append(extName);

            if (zaehlerString != null) {
                extFieldName.append(zaehlerString);
            }

            extFieldName.append('.');
        }

        subMapping = subFeldMapper.getFeldForName(fieldNameArray[i]);
        if (subMapping != null) {
            extFieldName.append(subMapping.getNameXml());
            return extFieldName.toString();

        } else {

            log.info("Feld ist nicht FeldMapper enthalten " + fieldName);
            return "";

        }
    }

    /**
     * Returns the text after the last dot: "a.b.c" gives "c", and a trailing dot gives "". A name
     * with no dot, or whose only dot is at position 0, is returned whole; null gives "".
     */
    private String cutFieldName(String completeField) {
        if (completeField != null) {
            int idx = completeField.lastIndexOf('.');
            if (idx > 0) {
                if (idx < completeField.length()) {
                    return  completeField.substring(idx + 1);
                } else
                    return "";
            } else
                return completeField;
        } else {
            return "";
        }
    }

    /**
     * Counters are removed before the lookup; returns the target field of each structure rule in
     * the order added, or null if the structure has no rules.
     */
    public String[] getAllStrukturTargets(String prefix){
        prefix = extractStrukturName(prefix);
        MappingRule[] rules = (MappingRule[])strukturMappingRules.get(prefix);
        if (rules!= null) {
            String[] targets = new String[rules.length];
            for (int i = 0; i < rules.length; i++) {
                targets[i] = rules[i].getTargetFeld();

            }
            return targets;
        } else {
            return null;
        }

    }

}

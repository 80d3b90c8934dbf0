/*
 * Holds one source-to-target field assignment. When evaluated, it writes the current source value
 * into the target through a TargetValueSetterIfc. Setting a field name also derives that field's
 * structure prefix. The canSetValues flag lets a caller evaluate the rule without writing.
 */
package de.talnedex.sis.idev.res.data.mapping;

import de.talnedex.sis.idev.res.data.util.Value;

public class MappingRule
{
    private String sourceFeld = null;
    private String targetFeld = null;
    private String targetPrefix = null;
    private String sourcePrefix = null;
    
    protected TargetValueSetterIfc targetValueSetter = null;
    
    private boolean canSetValues = true;
    
    public String getSourcePrefix()
    {
        return this.sourcePrefix;
    }
    public void setSourcePrefix(String sourcePrefix)
    {
        this.sourcePrefix = sourcePrefix;
    }
    
    public String getTargetPrefix()
    {
        return this.targetPrefix;
    }
    public void setTargetPrefix(String targetPrefix)
    {
        this.targetPrefix = targetPrefix;
    }
    
    public String getSourceFeld()
    {
        return sourceFeld;
    }
    public void setSourceFeld(String sourceFeld)
    {
        this.sourceFeld = sourceFeld;
        // The prefix is everything before the last dot of the name.
        String prefix = extractPrefixFromFieldName(sourceFeld);
        this.setSourcePrefix(prefix);        
    }
    public String getTargetFeld()
    {
        return targetFeld;
    }
    public void setTargetFeld(String targetFeld)
    {
        this.targetFeld = targetFeld;
        String prefix = extractPrefixFromFieldName(targetFeld);
        this.setTargetPrefix(prefix);
    }
        
    /**
     * Always returns true. The write happens only when a setter is attached and writing is
     * enabled, so with canSetValues false the call has no effect.
     */
    public boolean isFulFilled()
    {
        if (targetValueSetter != null && this.canSetValues)
            targetValueSetter.setTargetValue(this.getTargetPrefix(), this.getTargetFeld(), targetValueSetter.getActualSourceValue());
        return true; 
    }
    
    /**
     * Example: "pos.sub.betrag" gives "pos.sub". A name without a dot, one whose only dot is at
     * index 0, an empty name or null all give "".
     */
    private String extractPrefixFromFieldName(String fieldName)
    {
        if (fieldName != null && fieldName.length() > 0)
        {
            int idxPoint = fieldName.lastIndexOf('.');
            if (idxPoint > 0)
            {
                return fieldName.substring(0, idxPoint);
            }
            else
            {
                return "";
            }
        }
        else
        {
            return "";
        }
    }
    public void setTargetValueSetter(TargetValueSetterIfc targetValueSetter)
    {
        this.targetValueSetter = targetValueSetter;
    }
    public boolean isCanSetValues()
    {
        return this.canSetValues;
    }
    public void setCanSetValues(boolean canSetValues)
    {
        this.canSetValues = canSetValues;
    }
    /**
     * Liefert den aktuellen Quellwert als Value.
     * @param fieldName wird nicht ausgewertet
     * @return der aktuelle Quellwert
     */
    public Value getTargetValue(String fieldName)
    {
        // The source value is cast to String, so a value of another type throws
        // ClassCastException.
        return Value.valueFor((String)this.targetValueSetter.getActualSourceValue());
    }
    
    public void setTargetValue(String fieldNameOhneIndizes, Value value)
    {
        // The prefix is derived from the field name itself, and the value is written as its
        // toString text.
        if (targetValueSetter != null && this.canSetValues)
            targetValueSetter.setTargetValue(extractPrefixFromFieldName(fieldNameOhneIndizes), fieldNameOhneIndizes, value.toString());
    }
}

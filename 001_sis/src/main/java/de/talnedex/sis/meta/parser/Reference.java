/*
 * Records a reference from a referring element to another element given by type and name, with an
 * optional real name and usage hint. The shorter constructors pass null for the arguments they
 * leave out. Only the solved flag can change: it starts false, solved() sets it, and nothing
 * clears it again.
 */
package de.talnedex.sis.meta.parser;

import de.talnedex.sis.meta.MetaElementInterface;

/**
 * Beschreibt die Referenz eines MetaElementes.
 * <br>
 * 
 */
public class Reference
{
	private MetaElementInterface referringElement;
	private String               refType,
								 refName,
								 realName;
	private String usageHint;
	private boolean              solved;
	
	public Reference(MetaElementInterface referringElement,
						String refType, String refName)
	{
		this(referringElement, refType, refName, null);
	}
	
	public Reference(MetaElementInterface referringElement,
						String refType, String refName, String realName)
	{
		this(referringElement, refType, refName, realName, null);
	}

	public Reference(MetaElementInterface referringElement,
			String refType, String refName, String realName,
			String usageHint)
	{
		this.referringElement = referringElement;
		this.refType          = refType;
		this.refName          = refName;
		this.realName         = realName;
		this.usageHint        = usageHint;
		this.solved			  = false;		
	}

	/** getter. */
	public MetaElementInterface getReferringElement()
    { return referringElement; }
	
	/** getter. */
	public String getRefType()
	{ return refType; }
	
	/** getter. */
	public String getRefName()
	{ return refName; }
	
	/** getter. */
    public String getRealName()
	{ return realName; }
    
    /** getter. */
    public String getUsageHint()
    { return usageHint; }
	
	/** setzen, dass die Referenz durch den Resolver aufgeloest wurde. */
	public void solved()
	{ solved = true; }
	
	/** Ob diese Referenz aufgeloest wurde (durch den Resolver) */
	public boolean isSolved()
	{ return solved; }
}

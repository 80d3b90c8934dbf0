/*
 * Describes one field: a plain name plus optional XML, external and database names, a type, a
 * length, dimensions and an optional sub-mapper. Each alternative name getter returns the plain
 * name when its own value is null or empty. Setting a sub-mapper marks the field as a structure,
 * whose nested fields that mapper describes.
 */
package de.talnedex.sis.idev.res.data;

public class FeldMapping
{

	private String name;
	private String nameXml;
	private String nameExtern;
	private String nameDb;
	private String typ;
	private long laenge = 0;
	private int[] dimension = null;

	private boolean istStuktur = false;
	private FeldMapper subFeldMapper = null;

	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	/**
	 * Example: with name "plz" and nameXml "", this returns "plz"; with nameXml "PLZ" it returns
	 * "PLZ".
	 */
	public String getNameXml()
	{
		if((nameXml != null) && (nameXml.length() > 0))
		{
			return nameXml;
		}
		else
		{
			return getName();
		}
	}
	public void setNameXml(String nameXml)
	{
		this.nameXml = nameXml;
	}
	public String getNameExtern()
	{
		if((nameExtern != null) && (nameExtern.length() > 0))
		{
			return nameExtern;
		}
		else
		{
			return getName();
		}

	}
	public void setNameExtern(String nameExtern)
	{
		this.nameExtern = nameExtern;
	}

	public String getNameDb()
	{
		if((nameDb != null) && (nameDb.length() > 0))
		{
			return nameDb;
		}
		else
		{
			return getName();
		}
	}
	public void setNameDb(String nameDb)
	{
		this.nameDb = nameDb;
	}
	public String getTyp()
	{
		return typ;
	}
	public void setTyp(String typ)
	{
		this.typ = typ;
	}
	public long getLaenge()
	{
		return laenge;
	}
	public void setLaenge(long laenge)
	{
		this.laenge = laenge;
	}
	public int[] getDimension()
	{
		return dimension;
	}
	public void setDimension(int[] dimension)
	{
		this.dimension = dimension;
	}

	public FeldMapper getSubFeldMapper()
	{
		return subFeldMapper;
	}
	/**
	 * This setter is the only place that changes istStuktur, so the flag is true exactly when a
	 * non-null sub-mapper is set.
	 */
	public void setSubFeldMapper(FeldMapper mapper)
	{
		subFeldMapper = mapper;
		if(subFeldMapper != null)
		{
			istStuktur = true;
		}
		else
		{
			istStuktur = false;
		}
	}
	public boolean istStuktur()
	{
		return istStuktur;
	}

}

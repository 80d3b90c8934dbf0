/*
 * Holds the field mappings of one record or structure and indexes each added mapping four ways, by
 * its plain, XML, external and database name, so callers can resolve a field from whichever naming
 * they hold. The name getters of a mapping fall back to its plain name, so a mapping without
 * alternative names sits under the same key in all four maps. Mappings are also kept in insertion
 * order in one of two lists, split into simple fields and structure fields that carry a
 * sub-mapper.
 */
package de.talnedex.sis.idev.res.data;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class FeldMapper
{

	public static final String TYPE_ADMIN = "admin";
	public static final String TYPE_VIRTUAL = "virtual";
	public static final String TYPE_APPLIKATION = "applikation";

	private String name;
	private String typ;
	private String tableName;
	private boolean datensatz = false;
	/**
	 * The four maps share the same mapping objects; a lookup with a name that was never added
	 * returns null.
	 */
	private HashMap felderName = new HashMap();
	private HashMap felderNameExt = new HashMap();
	private HashMap felderNameXml = new HashMap();
	private HashMap felderNameDb = new HashMap();
	private Vector einzelFelder = new Vector();
	private Vector strukturFelder = new Vector();

	public void setName(String name)
	{
		this.name = name;
	}
	public String getName()
	{
		return name;
	}
	public void setTyp(String typ)
	{
		this.typ = typ;
	}
	public String getTyp()
	{
		return typ;
	}
	public void setTableName(String tableName)
	{
		this.tableName = tableName;
	}
	public String getTableName()
	{
		return tableName;
	}
	public void setDatensatz(boolean datensatz)
	{
		this.datensatz = datensatz;
	}
	public boolean isDatensatz()
	{
		return datensatz;
	}
	public FeldMapping getFeldForName(String name)
	{
		return (FeldMapping)felderName.get(name);
	}
	public FeldMapping getFeldForNameExt(String name)
	{
		return (FeldMapping)felderNameExt.get(name);
	}
	public FeldMapping getFeldForNameXml(String name)
	{
		return (FeldMapping)felderNameXml.get(name);

	}
	public FeldMapping getFeldForNameDb(String name)
	{
		return (FeldMapping)felderNameDb.get(name);
	}
	public Iterator getEinzelFeldMappings()
	{
		return einzelFelder.iterator();
	}
	public int getEinzelFeldMappingsCount()
	{
		return einzelFelder.size();
	}
	public Iterator getStrukturFeldMapping()
	{
		return strukturFelder.iterator();
	}
	/**
	 * A null argument is ignored. Adding a second mapping with an already used name replaces the
	 * first in that map, but both stay in the ordered list.
	 */
	public void addFeldMapping(FeldMapping feldMapping)
	{
		if(feldMapping != null)
		{
			felderName.put(feldMapping.getName(), feldMapping);
			felderNameXml.put(feldMapping.getNameXml(), feldMapping);
			felderNameExt.put(feldMapping.getNameExtern(), feldMapping);
			felderNameDb.put(feldMapping.getNameDb(), feldMapping);
			// Structure status is read once, at add time, so calling setSubFeldMapper on the
			// mapping afterwards does not move it to the other list.
			if(feldMapping.istStuktur())
			{
				strukturFelder.add(feldMapping);
			}
			else
			{
				einzelFelder.add(feldMapping);
			}
		}
	}
}

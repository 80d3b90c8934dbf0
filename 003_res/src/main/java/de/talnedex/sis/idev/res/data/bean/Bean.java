package de.talnedex.sis.idev.res.data.bean;

import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

import java.beans.Beans;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Basisklasse für alle Bean-Klassen des Datenmodells.<br>
 * Diese Klasse stellt das Datenmodel und den Mechanismus (Prefix) für die Mapper zur Verfügung.
 * <p>
 * zu überschreiben in SubClass: <dd><code>getFeldMapper</code></dd>
 * </p>
 */
public abstract class Bean extends Beans
{
	/**
	 * All field access goes through this model. Names are built as prefix + '.' + field, with
	 * indices appended as '#' + index.
	 */
	DataModelInterface m_daten; // Träger der Daten
	String m_prefix = "";
	
	String empfangsDatum = "";
	String empfangsUhrZeit = "";
	String empfangsUhrZeitLang = "";

	/**
	 * Zum Überschreiben in der SubClass<br>
	 *
	 * @return FeldMapper
	 */
	public abstract FeldMapper getFeldMapper();
	

	public String getPrefix()
	{
		return m_prefix;
	}
	
	/**
	 * @return the empfangsDatum
	 */
	public String getEmpfangsDatum() {
		return empfangsDatum;
	}

	/**
	 * @param empfangsDatum the empfangsDatum to set
	 */
	public void setEmpfangsDatum(String empfangsDatum) {
		this.empfangsDatum = empfangsDatum;
	}

	/**
	 * @return the empfangsUhrZeit
	 */
	public String getEmpfangsUhrZeit() {
		return empfangsUhrZeit;
	}

	/**
	 * @param empfangsUhrZeit the empfangsUhrZeit to set
	 */
	public void setEmpfangsUhrZeit(String empfangsUhrZeit) {
		this.empfangsUhrZeit = empfangsUhrZeit;
	}

	/**
	 * @return the empfangsUhrZeitLang
	 */
	public String getEmpfangsUhrZeitLang() {
		return empfangsUhrZeitLang;
	}

	/**
	 * @param empfangsUhrZeitLang the empfangsUhrZeitLang to set
	 */
	public void setEmpfangsUhrZeitLang(String empfangsUhrZeitLang) {
		this.empfangsUhrZeitLang = empfangsUhrZeitLang;
	}

	/**
	 * Bereitstellen des Datenmodells<br>
	 * Der Prefix wird auf "" gesetzt.<br>
	 *
	 * @see DataModelInterface
	 * @param daten	DatenmodelInterface
	 */
	public void setDataModel(DataModelInterface daten)
	{
		setDataModel(daten, "");
	}

	/**
	 * Bereitstellen des Datenmodells<br>
	 * Mit Prefix.
	 *
	 * @see DataModelInterface
	 * @param daten	DatenmodelInterface
	 * @param prefix Prefix
	 */
	public void setDataModel(DataModelInterface daten, String prefix)
	{
		m_daten = daten;
		m_prefix = prefix;
	}

	public DataModelInterface getDataModel()
	{
		return m_daten;
	}

	/**
	 * Wert des Feldes liefern.
	 *
	 * @param feldName FeldName
	 * @return der Wert des Feldes
	 */
	public String getFeldValue(String feldName)
	{
		String rueck = "";

		// Without a model or field name, "" is returned instead of an exception.
		if(m_daten != null && feldName != null)
		{
			// With prefix "Melder.ADR#0" and field "ORT", the lookup key is "Melder.ADR#0.ORT".
			if(m_prefix != null && !m_prefix.equals(""))
			{
				feldName = m_prefix+'.'+feldName;
			}
			try
			{
				rueck = (String)m_daten.getValue(feldName);
			}
			catch(NoSuchFieldException nsfe)
			{
				// An unknown field is an IllegalArgumentException, unlike a null value, which
				// becomes "".
				throw new IllegalArgumentException("Das Feld \""+feldName+"\" wird vom Datenmodel nicht unterst\u00fctzt.");
			}
			if(rueck == null) rueck = "";
		}
		return rueck;
	}
	
	/**
	 * Wert des Feldes liefern.
	 *
	 * @param feldName FeldName
	 * @param indizes Indizes des Feldes (Dimensionen)
	 * @return der Wert des Feldes
	 */
	public String getFeldValue(String feldName, int[] indizes)
	{
		// Each index adds "#n". For example, "X" with {2,0} becomes "X#2#0". The prefix is added
		// afterwards by the single-name overload.
		String suffix = "";
		if(indizes != null && indizes.length>0)
		{
			for(int i=0; i<indizes.length; i++)
			{
				suffix += "#"+indizes[i];
			}
		}
		return getFeldValue(feldName+suffix);
	}

	/**
	 * Liefert den Index des Felder innerhalb eine list/array
	 *
	 * @param feldName FeldName
	 * @return der index des Feldes
	 */
	public int getIndex(String feldName)
	{
		// Returns -1 when there is no model, no name or no stored index.
		int index = -1;
		String indexString;
	
		if(m_daten != null && feldName != null)
		{
			if(m_prefix != null && m_prefix.length() > 0)
			{
				feldName = m_prefix + "." + feldName;
			}
			try
			{
				// The index is kept in a separate "<field>#index" entry. A non-numeric value is
				// reported as IllegalArgumentException.
				indexString = (String)m_daten.getValue(feldName + "#index");
				if(indexString != null)
				{
					index = Integer.parseInt(indexString);
				}
			}
			catch(NoSuchFieldException nsfe)
			{
				throw new IllegalArgumentException("Das Feld \"" + feldName + "\" wird vom Datenmodel nicht unterst\u00fctzt.");
			}
			catch(NumberFormatException nfe)
			{
				throw new IllegalArgumentException("Das Feld \"" + feldName + "\" enthaelt einen ungueltigen Wert.");
			}
		}
		return index;
	}
	
	/**
	 * Liefert den Index des Feldes innerhalb eine list/array
	 *
	 * @param feldName FeldName
	 * @param indizes Indizes des Feldes (Dimensionen)
	 * @return der index des Feldes
	 */
	public int getIndex(String feldName, int[] indizes)
	{
		String suffix = "";
		if(indizes != null && indizes.length>0)
		{
			for(int i=0; i<indizes.length; i++)
			{
				suffix += "#"+indizes[i];
			}
		}
		return getIndex(feldName+suffix);
	}
	
	/**
	 * Wert des Feldes in das Datenmodell setzen.
	 *
	 * @param feldName FeldName
	 * @param feldValue Wert
	 */
	public void setFeld(String feldName, String feldValue)
	{
		// A null value is silently not written, so this method cannot clear a field.
		if(m_daten != null && feldName != null && feldValue != null)
		{
			if(m_prefix != null && !m_prefix.equals(""))
			{
				feldName = m_prefix+'.'+feldName;
			}
			try
			{
				m_daten.setValue(feldName, feldValue);
			}
			catch(NoSuchFieldException nsfe)
			{
				throw new IllegalArgumentException("Das Feld \""+feldName+"\" wird vom Datenmodel nicht unterst\u00fctzt.");
			}
		}
	}
	
	/**
	 * Wert des Feldes in das Datenmodell setzen.
	 *
	 * @param feldName FeldName
	 * @param indizes Indizes des Feldes (Dimensionen)
	 * @param feldValue Wert
	 */
	public void setFeld(String feldName, int[] indizes, String feldValue)
	{
		String suffix = "";
		if(indizes != null && indizes.length>0)
		{
			for(int i=0; i<indizes.length; i++)
			{
				suffix += "#"+indizes[i];
			}
		}
		setFeld(feldName+suffix, feldValue);
	}

	/**
	 * Setzen des Index des Felder innerhalb eine list/array
	 *
	 * @param feldName FeldName
	 * @param index index des Feldes
	 */
	public void setIndex(String feldName, int index)
	{
		if(m_daten != null && feldName != null)
		{
			if(m_prefix != null && m_prefix.length() > 0)
			{
				feldName = m_prefix + "." + feldName;
			}
			try
			{
				// Writes to the same "#index" entry that getIndex reads.
				m_daten.setValue(feldName + "#index", new Integer(index));
			}
			catch(NoSuchFieldException nsfe)
			{
				throw new IllegalArgumentException("Das Feld \"" + feldName + "\" wird vom Datenmodel nicht unterst\u00fctzt.");
			}
		}
	}
	
	/**
	 * Setzen des Index des Feldes innerhalb eine list/array
	 *
	 * @param feldName FeldName
	 * @param indizes Indizes des Feldes (Dimensionen)
	 * @param index index des Feldes
	 */
	public void setIndex(String feldName, int[] indizes, int index)
	{
		String suffix = "";
		if(indizes != null && indizes.length>0)
		{
			for(int i=0; i<indizes.length; i++)
			{
				suffix += "#"+indizes[i];
			}
		}
		setIndex(feldName+suffix, index);
	}

	/**
	 * Erstellen der SubBeans zu einer FeldGruppe (mit #[anzahl]) im Datenmodel.<br>
	 * Die anzahl wird aus dem Datenmodel automatisch bestimmt.
	 *
	 * @param feldName Feldname der Feldgruppe
	 * @param beanClass Klasse des zu erstellenden Beans
	 * @param beans Array in dem die Beans gespeichert werden.
	 * @return erstelltes Array
	 */
	protected Bean[] erstellenSubBeans(String feldName, Class beanClass, Bean[] beans)
	{
		// Any failure, such as a non-numeric "#anzahl", an uncreatable class or a wrong array
		// type, returns null instead of throwing.
		try
		{
			// Anzahl der Werte bestimmen
			int anzahl = 0;
			String anzahlStr = getFeldValue(feldName+"#anzahl"); // Anzahl der SubBeans auslesen
			// A missing or empty count means zero sub beans, giving an empty array.
			if(anzahlStr != null && anzahlStr.length()>0)
			{
				anzahl = Integer.parseInt(anzahlStr);
			}
			Vector vector = new Vector();
			for(int i=0; i<anzahl; i++)
			{
				Bean bean = (Bean)beanClass.newInstance();
				// Sub bean i shares this model with prefix "<prefix>.<feld>#i". For example,
				// prefix "A" and field "POS" give "A.POS#1" for i = 1.
				String prefixFuerBean = createPrefix(m_prefix, feldName+'#'+i);
				bean.setDataModel(m_daten, prefixFuerBean);  // Wrapper dem Bean bereitstellen
				vector.add(bean);
			}
			// toArray fills the given array if it is large enough and otherwise allocates a new
			// one of the same component type.
			return (Bean[])(vector.toArray(beans));
		}
		catch(Exception e)
		{
			return null;
		}
	}

	/**
	 * Der Prefix beschreibt den Pfad in der Datenstruktur<br>
	 * z.B: <b>Melderstatistik.STATISTIK[0]</b><br>
	 * (Werte mit "." trennen)
	 *
	 * @param prefixAlt
	 * @param prefixNeu
	 * @return erzeugter Prefix
	 */
	public String createPrefix(String prefixAlt, String prefixNeu)
	{
		// A null or empty old prefix yields prefixNeu unchanged. Otherwise the two parts are
		// joined with '.'.
		if(prefixAlt != null && prefixAlt.length()>0)
		{
			prefixAlt = prefixAlt+'.'+prefixNeu;
		}
		else
		{
			prefixAlt = prefixNeu;
		}
		return prefixAlt;
	}
	
	/**
	 * Liefert alle vom Bean unterstützten Initalisierungs-Informationen.<br>
	 * <br>
	 * Das erlaubt dem Meldeportal für nicht angegebene Felder definierte Vorbelegungen durchzuführen.<br>
	 * <br>
	 * (Zum Beispiel Vorbelegung von Satzarten mit definierten Statistiken bzw. Masken)
	 * 
	 * Das Objekt der Liste hat folgenden Aufbau:<br>
	 * Hashtable<String, String><br>
	 * - map key: Feldname (inkl. Prefix)<br>
	 * - map value: Feldinhalt als String dargestellt<br>
	 *
	 * @return Liste der zu übergebenden InitalisierungsInformationen
	 */
	public Hashtable getInitValues()
	{
		// Basis-Methode liefert kein Objekt
		return null;
	}
	
	/**
	 * Per <code>getInitValues</code> abgefragte Initalisierungs-Informationen
	 * an die Liste <code>initValues</code> anhängen.
	 *
	 * @param initValues Liste in die die Werte geschrieben werden sollen
	 * @param bean Bean, dessen getInitValues-Daten verwendet werden sollen
	 * @param prefix Prefix zum Hinzufügen vor alle Keys
	 */
	protected void addInitValuesFromBean(Hashtable initValues, Bean bean, String prefix)
	{
		// Each key of the sub bean's init values is stored under prefix + '.' + key. Existing
		// entries with the same resulting key are overwritten. A null or empty result adds
		// nothing.
		Hashtable initValuesBean = bean.getInitValues();
		if(initValuesBean != null && !initValuesBean.isEmpty())
		{
			Enumeration enumeration = initValuesBean.keys();
			while(enumeration.hasMoreElements())
			{
				String key = (String) enumeration.nextElement();
				initValues.put(createPrefix(prefix, key), initValuesBean.get(key));
			}
		}
	}
}

/*
 * Lazily creates one shared factory that maps database table names to generated bean classes and
 * instantiates those beans by reflection. A lookup by table goes through the name table to a class
 * suffix, then to getBean, which loads the class by full name and creates a new instance. The
 * field mapper methods build a bean this way only to ask it for its mapper. Every failure along
 * that path ends in a null result rather than an exception.
 */
package de.talnedex.sis.idev.res.data.bean;

import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.util.HashMap;

public class AdminBeanFactory
{
	protected LoggerIfc log;
	/**
	 * Set once by getInstance; all callers share the same name table afterwards.
	 */
	private static AdminBeanFactory beanFactory = null;
	private HashMap tabelle_name;

	/**
	 * The logger is set here so that getBean can report class loading failures.
	 */
	private AdminBeanFactory()
	{
		log = Logger.getInstance().getLogger(AdminBeanFactory.class);
		init();
	}

	/**
	 * Keys are table names and values are suffixes appended to
	 * "de.talnedex.sis.idev.res.gen.bean.Bean". For example, "firmen" loads BeanFirmen. Several
	 * tables share one bean, such as the "_daten" tables with AbstractTableExtern. Putting a key
	 * again replaces its value.
	 */
	private void init()
	{
		tabelle_name = new HashMap();


		tabelle_name.put("system_schluessel","SystemSchluessel");
		tabelle_name.put("adressen","Adressen");
		tabelle_name.put("aenderung","Aenderung");
		tabelle_name.put("downloadinfo","DownloadInfo");
		tabelle_name.put("erhebung","Erhebung");
		tabelle_name.put("firmen","Firmen");
		tabelle_name.put("firmen_adressen","Firmen_Adressen");
		tabelle_name.put("formular","Formular");
		tabelle_name.put("konfiguration","Konfiguration");
		tabelle_name.put("melder_mapping","Melder_Mapping");
		tabelle_name.put("melder","Melder");
		tabelle_name.put("melder_statistiken","Melder_Statistiken");
		tabelle_name.put("melder_zusammenfuehrung", "Melder_Zusammenfuehrung");
		tabelle_name.put("meldung","Meldung");
		tabelle_name.put("quell_referenz_verwaltung","Quell_Referenz_Verwaltung");
		tabelle_name.put("statistiken","Statistiken");
		tabelle_name.put("statistiken_amt","Statistiken_Amt");
		// Two table names resolve to the same bean class here, so both tables get a
		// BeanVorbelegungen.
		tabelle_name.put("vorbelegung_verwaltung","Vorbelegungen");
		tabelle_name.put("formulareingaben_verwaltung","Vorbelegungen");

		tabelle_name.put("amt", "Amt");
		tabelle_name.put("ansprechpartner", "Ansprechpartner");
		tabelle_name.put("melderkonto", "Melderkonto");
		tabelle_name.put("melderkonto_archiv_zeitpunkt", "MelderkontoArchivZeitpunkt");
		tabelle_name.put("melderkonto_layout", "Melderkontolayout");
		tabelle_name.put("template", "Template");
		tabelle_name.put("satzmuster", "SatzMuster");
		tabelle_name.put("job", "Job");
		tabelle_name.put("vorbelegung_dateien", "VorbelegungDateien");
		tabelle_name.put("formulareingaben_dateien", "VorbelegungDateien");
		tabelle_name.put("meldung_daten", "MeldungDaten");
		tabelle_name.put("session", "Session");
		tabelle_name.put("dateien", "Dateien");
		tabelle_name.put("datei_verwaltung", "DateiVerwaltung");
		tabelle_name.put("lauf", "Lauf");
		tabelle_name.put("laufinfo", "LaufInfo");
		tabelle_name.put("version", "Version");

		tabelle_name.put("adressen_daten","AbstractTableExtern");
		tabelle_name.put("ansprechpartner_daten","AbstractTableExtern");
		tabelle_name.put("melderkonto_daten","AbstractTableExtern");
		tabelle_name.put("melderkonto_protokoll","AbstractTableExtern");
		tabelle_name.put("melderkonto_archiv","AbstractTableExtern");
		tabelle_name.put("satzmuster_daten","AbstractTableExtern");
		tabelle_name.put("template_daten","AbstractTableExtern");
		tabelle_name.put("vorbelegung_verwaltung_daten","AbstractTableExtern");
		tabelle_name.put("formulareingaben_verwaltung_daten","AbstractTableExtern");

		// andere Tabellen:
		tabelle_name.put("vorbelegung_dateien","VorbelegungDateien");
		// These keys were already put above with the same values, so their entries stay as they
		// were.
		tabelle_name.put("formulareingaben_dateien","VorbelegungDateien");
		tabelle_name.put("meldung_daten","MeldungDaten");

		tabelle_name.put("filter", "Filter");
		tabelle_name.put("filter_daten", "AbstractTableExtern");

		tabelle_name.put("sachbearbeiter", "Sachbearbeiter");
		tabelle_name.put("sb_gruppen", "Sb_Gruppen");
		tabelle_name.put("sb_gruppen_rechte_statistiken", "Sb_Gruppen_Rechte_Statistiken");
		tabelle_name.put("sb_gruppen_zuordnung", "Sb_Gruppen_Zuordnung");
		tabelle_name.put("standardwerte", "Standardwerte");
		tabelle_name.put("transfer", "Transfer");
		tabelle_name.put("transferziel", "Transferziel");
		tabelle_name.put("vorbelegung_wert", "Vorbelegung_Wert");
		tabelle_name.put("formulareingaben_wert", "Vorbelegung_Wert");
		tabelle_name.put("meldung_historie", "MeldungHistorie");

		tabelle_name.put("meldeberechtigte", "Meldeberechtigte");
		tabelle_name.put("log_melder_aktion", "LogMelderAktion");
		tabelle_name.put("log_session", "LogSession");
		tabelle_name.put("log_server", "LogServer");

		tabelle_name.put("auto_pw_ruecksetzung", "AutomatisiertePasswortzuruecksetzung");
		tabelle_name.put("pw_ruecksetzung", "Passwortzuruecksetzung");
	}

	/**
	 * Synchronized, so two threads calling this first at the same time cannot create two
	 * factories.
	 */
	public static synchronized AdminBeanFactory getInstance()
	{
		if(beanFactory == null) beanFactory = new AdminBeanFactory();
		return beanFactory;
	}


	/**
	 * liefert ein neues Bean der gewünschten Klasse
	 * @param name Bean-Name
	 * @return
	 */
	public Bean getBean(String name)
	{
		// A null name returns null right away without logging; this is the path an unknown table
		// name takes.
		Bean bean = null;
		if(name != null)
		{
			// Example: name "Firmen" gives the class name
			// de.talnedex.sis.idev.res.gen.bean.BeanFirmen; the suffix must match the class name
			// exactly, case included.
			String className = "de.talnedex.sis.idev.res.gen.bean.Bean"+name;
			try
			{
				Class beanClass = Class.forName(className);
				// Each call creates a new instance through the no-argument constructor, so callers
				// never share a bean.
				bean = (Bean) beanClass.newInstance();

			}
			catch(Exception e)
			{
				//Fehlermeldung ausgeben
				log.error("Klasse "+className+" konnte nicht geladen werden!",e);
				// A missing class, a failed instantiation or a class that is not a Bean all land
				// here and are logged.
				bean = null;
			}
		}
		return bean;
	}


	/**
	 * liefert ein neues Bean für die gewünschte Tabelle<br>
	 * <br>
	 * Firmen-Namen: <b>Firmen</b> und <b>Adressen</b>

	 * @param table Tabellenname
	 * @return
	 */
	public Bean getBeanForTable(String table)
	{
		// Table names are matched exactly, case included; an unmapped table gives null from the
		// map, so the result is null with no log entry.
		return getBean((String)tabelle_name.get(table));
	}

	/**
	 * Takes a bean class suffix, not a table name; returns null when the bean cannot be created.
	 */
	public FeldMapper getFeldMapper(String name)
	{
		FeldMapper feldMapper = null;
		Bean bean = getBean(name);
		if(bean != null)
		{
			feldMapper = bean.getFeldMapper();
		}
		return feldMapper;
	}

	/**
	 * Same as getFeldMapper, but resolves the bean through the table name map first, so both an
	 * unmapped table and a failed class load give null.
	 */
	public FeldMapper getFeldMapperForTable(String table)
	{
		FeldMapper feldMapper = null;
		Bean bean = getBeanForTable(table);
		if(bean != null)
		{
			feldMapper = bean.getFeldMapper();
		}
		return feldMapper;
	}
}

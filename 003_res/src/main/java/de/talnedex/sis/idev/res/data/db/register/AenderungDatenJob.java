/*
 * Applies one stored data change to the register database as a job step. processJob first puts a
 * failed result (status 1) into the context under "register_result". It then borrows a connection
 * from the "RegDB" broker and stops with a JobException when none is available or the database is
 * locked. Next it reads a ValueInterface from the context, requires FIRMEN_ID, ADRESSEN_ID and
 * ANSPRECHPARTNER_ID, and updates adressen, firmen and ansprechpartner in that order, each only
 * after the previous one succeeded. Full success marks the aenderung row ERLEDIGT and sets the
 * result to status 0 with the ids; each failure appends a line to the result message instead.
 */
package de.talnedex.sis.idev.res.data.db.register;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;

import de.talnedex.sis.idev.res.data.db.CheckDBLock;
import de.talnedex.sis.idev.res.data.db.util.DBUtil;
import de.talnedex.sis.idev.res.data.db.util.HashMapValueAdapter;
import de.talnedex.sis.idev.res.data.db.util.MixedValueAdapter;
import de.talnedex.sis.idev.res.data.db.util.ValueInterface;
import de.talnedex.sis.idev.res.db.ConnectionManager;
import de.talnedex.sis.idev.res.job.JobContext;
import de.talnedex.sis.idev.res.job.JobException;

import java.sql.Connection;
import java.util.HashMap;

public class AenderungDatenJob extends RegisterJob
{
	/**
	 * Context key under which processJob expects the whole ValueInterface of change columns, not a
	 * single id.
	 */
	public static final String PARAM_AENDERUNG_VALUES = "aenderung_id";
	private final String       jobName          = "AenderungDatenJob";


	/**
	 * Default result of status 1 with a failure message, which stays in place unless every update
	 * succeeds.
	 */
	@Override
	protected RegistrierungsErgebnis erzeugeRegistrierungsErgebnis()
	{
		final RegistrierungsErgebnis ergebnis = new RegistrierungsErgebnis(
				1,
				"Die Änderung der Daten wurde nicht durchgeführt.");
		return ergebnis;
	}


	@Override
	public void processJob(final JobContext context) throws JobException
	{
		RegistrierungsErgebnis ergebnis = this.erzeugeRegistrierungsErgebnis();
		// The result is registered before any work, so the JobExceptions thrown below leave the
		// default failed result in the context.
		context.setParameter("register_result", ergebnis);
		final DbConnectionBroker broker = ConnectionManager
				.getConnectionBroker("RegDB", ConnectionManager.TYP_NO_CHECKOUT_TIMEOUT);
		final Connection connection = broker.getConnection();
		if (connection == null)
		{
			throw new JobException("Fehler: Keine Verbindung zur Datenbank bekommen!");
		}
		else
		{
			if (CheckDBLock.dbIsLocked(connection))
			{
				// The connection goes back to the broker before throwing, because the
				// freeConnection at the end is not reached on this path.
				broker.freeConnection(connection);
				throw new JobException(
						"Die Datenbank ist gesperrt!");
			}
			ValueInterface aenderungValues = null;
			try
			{
				// A parameter of another type raises ClassCastException here, which the catch
				// turns into a logged error and a "Keine Aenderung angegeben" line.
				aenderungValues = (ValueInterface) context.getParameter(AenderungDatenJob.PARAM_AENDERUNG_VALUES);

			}
			catch (final Exception ex)
			{
				log.error("Fehler bei der Bestimmung der einzufuegenden Werte.",
						ex);
				ergebnis.setMsg(ergebnis.getMsg() + "\nKeine Aenderung angegeben.");
				aenderungValues = null;
			}
			// without values all ids stay null and the job ends with "nicht alle Daten angegeben"
			final String firmenId = aenderungValues != null ? aenderungValues.getStringValue("FIRMEN_ID") : null;
			final String adressenId = aenderungValues != null ? aenderungValues.getStringValue("ADRESSEN_ID") : null;
			final String ansprechpartnerId = aenderungValues != null ? aenderungValues.getStringValue(
					"ANSPRECHPARTNER_ID") : null;
			String sachbearbeiterId = aenderungValues != null ? aenderungValues.getStringValue(
					"SACHBEARBEITER_ID") : null;
			final String melderId = aenderungValues != null ? aenderungValues.getStringValue("MELDER_ID") : null;
			if ((sachbearbeiterId == null) || (sachbearbeiterId.length() < 1))
			{
				sachbearbeiterId = "1";
			}

			// MELDER_ID is not required; it may be null and is only copied into the result on
			// success.
			if (
				((firmenId != null) && (firmenId.length() > 0)) &&
				  ((adressenId != null) && (adressenId.length() > 0)) &&
				  ((ansprechpartnerId != null) && (ansprechpartnerId.length() > 0)) &&
				  (aenderungValues != null))
			{
				try
				{
					final String aenderungId = aenderungValues.getStringValue(
							"AENDERUNG_ID");
					boolean aenderungProcessed = false;
					// STATUS is kept in its own map and combined with the change values through
					// MixedValueAdapter, so aenderungValues itself is not written to.
					final HashMap specialValues = new HashMap();
					final ValueInterface values = new MixedValueAdapter(
							new HashMapValueAdapter(specialValues),
							aenderungValues);
					specialValues.put("STATUS",
									  "AEND");
					// The updates are chained: a false result stops the chain, the matching
					// message is appended, and later tables are not touched. Tables already
					// updated are not reversed by this method.
					aenderungProcessed = DBUtil.getInstance().updateRecord(connection,
							"adressen",
							0,
							values);
					if (aenderungProcessed)
					{
						aenderungProcessed = DBUtil.getInstance().updateRecord(connection,
								"firmen",
								0,
								values);
						if (aenderungProcessed)
						{
							aenderungProcessed = DBUtil.getInstance().updateRecord(connection,
									"ansprechpartner",
									0,
									values);
							if (!aenderungProcessed)
							{
								log.error(
										"Fehler beim Aendern der Daten eines Ansprechpartners: AENDERUNG_ID: " +
										aenderungId);
								ergebnis.setMsg(ergebnis.getMsg() +
												"\nAnsprechpartner konnte nicht geändert werden.");
							}
						}
						else
						{
							log.error(
									"Fehler beim Aendern der Daten einer Firma: AENDERUNG_ID: " +
									aenderungId);
							ergebnis.setMsg(ergebnis.getMsg() +
											"\nFirma konnte nicht geändert werden.");
						}
					}
					else
					{
						log.error("Fehler beim Aendern der Daten einer Adresse: AENDERUNG_ID: " +
							aenderungId);
						ergebnis.setMsg(ergebnis.getMsg() +
										"\nAdresse konnte nicht geändert werden.");
					}
					if (aenderungProcessed)
					{
						// Reached only when all three updates returned true. If this call throws,
						// the catch below appends an error and the result keeps status 1.
						DBUtil.getInstance().updateStatus(connection,
								"aenderung",
								"AENDERUNG_ID",
								aenderungId,
								"ERLEDIGT");
					}
					if (aenderungProcessed)
					{
						log.info("Aenderung der Daten erfolgt. AENDERUNG_ID: " +
								   aenderungId +
										  " ADRESSEN_ID: " +
										  adressenId +
										  " ANSPRECHPARTNER_ID: " +
										  ansprechpartnerId +
										  " FIRMEN_ID: " +
										  firmenId);
						ergebnis.setAdressId(adressenId);
						ergebnis.setAnsprechpartnerId(ansprechpartnerId);
						ergebnis.setFirmenId(firmenId);
						ergebnis.setMelderId(melderId);
						ergebnis.setStatus(0);
						// Replaces the whole message, dropping the default failure text and any
						// earlier lines.
						ergebnis.setMsg("Änderung der Daten erfolgreich durchgeführt.");
					}
					else
					{
						log.error(
								"Fehler bei der Aenderung von Daten. AENDERUNG_ID: " +
								aenderungId +
										" ADRESSEN_ID: " +
										adressenId +
										" ANSPRECHPARTNER_ID: " +
										ansprechpartnerId +
										" FIRMEN_ID: " +
										firmenId);
					}
				}
				catch (final Exception ex)
				{
					// Any exception from the lookups, updates or status change lands here; the
					// result keeps status 1 and the connection is still freed below.
					log.error("Abbruch: Fehler beim Bearbeiten einer Datenaenderung.",
							ex);
					ergebnis.setMsg(ergebnis.getMsg() +
									"\nFehler beim Bearbeiten einer Datenänderung. ");
				}
			}
			else
			{
				log.error("Abbruch: Es wurden nicht alle Daten angegeben.");
				ergebnis.setMsg(ergebnis.getMsg() + "\nEs wurden nicht alle Daten angegeben.");
			}
			// Every path that gets past the lock check ends here, so the borrowed connection is
			// returned once.
			broker.freeConnection(connection);
		}
	}

}

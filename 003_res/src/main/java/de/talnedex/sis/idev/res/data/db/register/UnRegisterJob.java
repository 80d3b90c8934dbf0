/*
 * Withdraws a reporter's right to report for given companies and statistics. processJob reads the
 * office and first statistic ID from the job context, and processJobByStatistikAmt takes a
 * connection from the "RegDB" broker and stops when none is free or the database is locked.
 * processAenderung then reads all IDs again from the context and, for every statistic/company
 * pair, sends updates with STATUS LOESCH to five tables; when all succeed it marks the change
 * request ERLEDIGT. The outcome is a RegistrierungsErgebnis placed in the context under
 * register_result before any update runs, so callers see the failure result unless every step
 * succeeds.
 */
package de.talnedex.sis.idev.res.data.db.register;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;

import de.talnedex.sis.idev.res.data.db.CheckDBLock;
import de.talnedex.sis.idev.res.data.db.util.DBUtil;
import de.talnedex.sis.idev.res.data.db.util.HashMapValueAdapter;
import de.talnedex.sis.idev.res.data.db.util.ValueInterface;
import de.talnedex.sis.idev.res.db.ConnectionManager;
import de.talnedex.sis.idev.res.job.AbstractJob;
import de.talnedex.sis.idev.res.job.JobContext;
import de.talnedex.sis.idev.res.job.JobException;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.sql.Connection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.StringTokenizer;

public class UnRegisterJob extends AbstractJob {
	protected LoggerIfc log = Logger.getInstance().getLogger(UnRegisterJob.class);
	public static final String PARAM_STATISTIK_IDS = "statistik_ids";
	public static final String PARAM_AMT_ID = "amt_id";
	public static final String PARAM_MELDER_ID = "melder_id";
	public static final String PARAM_FIRMEN_IDS = "firmen_ids";
	public static final String PARAM_ADRESSEN_ID = "adressen_id";
	public static final String PARAM_ANSPRECHPARTNER_ID = "ansprechpartner_id";
	public static final String PARAM_AENDERUNG_ID = "aenderung_id";
	public static final String PARAM_SB_ID = "sachbearbeiter_id";

	public static final String OUT_PARAM_REGISTER_RESULT = "register_result";

	private final String jobName = "UnRegisterJob";
	private String freigabeDienstHost = "localhost";

	/**
	 * Starting result is status 1 with a failure message; processAenderung switches it to status 0
	 * only after every update succeeded, and appends a line for each parameter whose read threw.
	 * Subclasses may override this to start from a different result.
	 */
	protected RegistrierungsErgebnis erzeugeRegistrierungsErgebnis() {
		RegistrierungsErgebnis ergebnis =
			new RegistrierungsErgebnis(1, "Abmeldung nicht durchgef\u00fchrt.");
		return ergebnis;
	}

	@Override
	public void processJob(JobContext context) throws JobException {

		/* statistik-id und  amt besorgen */
		String amt = null;
		// Read errors here are only logged and leave the value null instead of aborting the job.
		try {
			amt = (String) context.getParameter(UnRegisterJob.PARAM_AMT_ID);
		} catch (Exception ex) {
			log.error("Fehler bei der Bestimmung des Amtes.", ex);
			amt = null;
		}
		String statistikId = null;
		try {
			String statistik_ids_string = (String) context.getParameter(UnRegisterJob.PARAM_STATISTIK_IDS);
			if (statistik_ids_string != null) {
				// An empty or comma-only string gives no tokens, so taking index 0 throws and the
				// catch below leaves statistikId null.
				String[] statistik_ids = getIdsFromString(statistik_ids_string);
				// nur die erste Statistik wird verwendet
				statistikId = statistik_ids[0];
			}
		} catch (Exception ex) {
			log.error("Fehler bei der Bestimmung der Statistik-ID.", ex);
			statistikId = null;
		}

		processJobByStatistikAmt(statistikId, amt, context);

	}

	private void processJobByStatistikAmt(String statistikId, String amtId, JobContext jobContext)
			throws JobException {
		// Connections come from the "RegDB" broker pool and must be returned with freeConnection,
		// which happens on the lock path here and otherwise at the end of processAenderung.
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker("RegDB", ConnectionManager.TYP_NO_CHECKOUT_TIMEOUT);
		Connection connection = broker.getConnection();
		if (connection == null) {
			throw new JobException("Fehler: Keine Verbindung zur Datenbank bekommen!");
		} else if (CheckDBLock.dbIsLocked(connection)) {
			// The connection goes back to the pool before throwing, because processAenderung,
			// which frees it on the other path, is not reached.
			broker.freeConnection(connection);
			throw new JobException("Die Datenbank ist gesperrt!");
		} else {
			processAenderung(jobContext, broker, connection);
		}
	}

	/**
	 * Expects a connection taken from broker and returns it to broker at the end. The parameters
	 * are read from the context again, independent of processJob; only when all required values
	 * are present are any updates run. Example: with statistik_ids "3,5" and firmen_ids "10", the
	 * loop below runs the table updates for (3,10) and then (5,10).
	 */
	public void processAenderung(JobContext context, DbConnectionBroker broker, Connection connection)
			throws JobException {
		RegistrierungsErgebnis ergebnis = erzeugeRegistrierungsErgebnis();
		// Published before the work starts so the context holds a result even when a required ID
		// is missing or an exception occurs.
		context.setParameter(OUT_PARAM_REGISTER_RESULT, ergebnis);

		/* Parameter besorgen */
		String melderId = null;
		try {
			melderId = (String) context.getParameter(UnRegisterJob.PARAM_MELDER_ID);
		} catch (Exception ex) {
			log.error("Fehler bei der Bestimmung der Melder-ID.", ex);
			ergebnis.setMsg(ergebnis.getMsg() + "\nMelder-ID nicht angegeben.");
			melderId = null;
		}
		String[] firmenIds = null;
		String firmenIdsString = null;
		try {
			firmenIdsString = (String) context.getParameter(UnRegisterJob.PARAM_FIRMEN_IDS);
			if (firmenIdsString != null) {
				firmenIds = getIdsFromString(firmenIdsString);
			}
		} catch (Exception ex) {
			log.error("Fehler bei der Bestimmung der Firmen-ID.", ex);
			ergebnis.setMsg(ergebnis.getMsg() + "\nFirmen-ID nicht angegeben.");
			firmenIds = null;
		}
		String adressId = null;
		try {
			adressId = (String) context.getParameter(UnRegisterJob.PARAM_ADRESSEN_ID);
		} catch (Exception ex) {
			log.error("Fehler bei der Bestimmung der Adressen-ID.", ex);
			ergebnis.setMsg(ergebnis.getMsg() + "\nAdressen-ID nicht angegeben.");
			adressId = null;
		}
		String ansprechpartnerId = null;
		try {
			ansprechpartnerId = (String) context.getParameter(UnRegisterJob.PARAM_ANSPRECHPARTNER_ID);
		} catch (Exception ex) {
			log.error("Fehler bei der Bestimmung der Ansprechpartner-ID.", ex);
			ergebnis.setMsg(ergebnis.getMsg() + "\nAnsprechpartner-ID nicht angegeben.");
			ansprechpartnerId = null;
		}
		String amt = null;
		try {
			amt = (String) context.getParameter(UnRegisterJob.PARAM_AMT_ID);
		} catch (Exception ex) {
			log.error("Fehler bei der Bestimmung des Amtes.", ex);
			ergebnis.setMsg(ergebnis.getMsg() + "\nAmt nicht angegeben.");
			amt = null;
		}
		String aenderungId = null;
		try {
			aenderungId = (String) context.getParameter(UnRegisterJob.PARAM_AENDERUNG_ID);
		} catch (Exception ex) {
			log.error("Fehler bei der Bestimmung der AenderungId.", ex);
			ergebnis.setMsg(ergebnis.getMsg() + "\nAenderungId nicht angegeben.");
			aenderungId = null;
		}
		String[] statistik_ids = null;
		try {
			String statistik_ids_string = (String) context.getParameter(UnRegisterJob.PARAM_STATISTIK_IDS);
			if (statistik_ids_string != null) {
				statistik_ids = getIdsFromString(statistik_ids_string);
			}
		} catch (Exception ex) {
			log.error("Fehler bei der Bestimmung der Statistik-ID.", ex);
			ergebnis.setMsg(ergebnis.getMsg() + "\nStatistik nicht angegeben.");
			statistik_ids = null;
		}
		// The default "1" is kept only when getParameter throws; a returned null replaces it.
		String sachbearbeiter_id = "1";
		try {
			sachbearbeiter_id = (String) context.getParameter(UnRegisterJob.PARAM_SB_ID);
		} catch (Exception ex) {
			sachbearbeiter_id = "1";
		}

		// Every required value must be non-null and at least one statistic given; otherwise
		// nothing is updated and the result keeps status 1.
		if ((statistik_ids != null) && (statistik_ids.length > 0) && (amt != null) && (melderId != null)
				&& (firmenIds != null) && (ansprechpartnerId != null) && (aenderungId != null) && (adressId != null)) {

			try {

				/* deregistrieren */
				{
					// One map serves every pair: MELDER_ID, AMT and STATUS stay fixed while
					// FIRMEN_ID and STATISTIK_ID are overwritten on each pass.
					HashMap valueMap = new HashMap();
					HashMapValueAdapter values = new HashMapValueAdapter(valueMap);
					valueMap.put("MELDER_ID", melderId);
					valueMap.put("AMT", amt);
					valueMap.put("STATUS", "LOESCH");
					boolean updateOK = true;

					// Each statistic is combined with each company, for example 2 statistics and 3
					// companies give 6 passes. The first failed pair ends both loops.
					for (int i = 0; i < statistik_ids.length && updateOK; i++) {
						// If firmen_ids held no tokens, firmenIds is empty, this loop never runs
						// and updateOK stays true.
						for (int j = 0; j < firmenIds.length; j++) {

							valueMap.put("FIRMEN_ID", firmenIds[j]);
							valueMap.put("STATISTIK_ID", statistik_ids[i]);
							// These four names are passed as key fields; STATUS is the only map
							// entry not among them.
							HashSet keyFieldNames = new HashSet();
							keyFieldNames.add("FIRMEN_ID");
							keyFieldNames.add("MELDER_ID");
							keyFieldNames.add("AMT");
							keyFieldNames.add("STATISTIK_ID");
							// All three of these updates run, because updateRecord is called
							// before the && is evaluated, so a failure in template does not skip
							// satzmuster or filter; the flag ends false if any of the three
							// failed.
							updateOK = DBUtil.getInstance().updateRecord(connection, "template", 0, keyFieldNames, values);
							updateOK = DBUtil.getInstance().updateRecord(connection, "satzmuster", 0, keyFieldNames, values) && updateOK;
							updateOK = DBUtil.getInstance().updateRecord(connection, "filter", 0, keyFieldNames, values) && updateOK;

							// The next two tables are touched only when the first three succeeded,
							// and melder_statistiken only after vorbelegung_verwaltung succeeded;
							// the log text names template for a failure in any of the first three.
							if (updateOK) {
								updateOK = DBUtil.getInstance().updateRecord(connection, "vorbelegung_verwaltung", 0, keyFieldNames, values);
								if (updateOK) {
									updateOK = DBUtil.getInstance().updateRecord(connection, "melder_statistiken", 0, keyFieldNames, values);
									if (!updateOK) {
										log.error("Fehler bei update melder_statistiken zum löschen");
									}
								} else {
									log.error("Fehler bei update vorbelegung_verwaltung zum löschen");
								}
							} else {
								log.error("Fehler bei update template zum löschen");
							}
							// break leaves only the inner loop; the outer loop then stops through
							// its updateOK condition.
							if (!updateOK) {
								break;
							}
						}
					}

					// True only when every pair succeeded.
					if (updateOK) {
						log
								.error("Melderecht fuer Firma loeschen erfolgt. AENDERUNG_ID: "
										+ aenderungId + " ANSPRECHPARTNER_ID: " + ansprechpartnerId
										+ " FIRMEN_IDs: " + firmenIdsString);

						// Sets the aenderung row with this AENDERUNG_ID to ERLEDIGT, then reports
						// success together with all statistic IDs.
						DBUtil.getInstance().updateStatus(connection, "aenderung", "AENDERUNG_ID", aenderungId, "ERLEDIGT");
						ergebnis.setStatus(0);
						ergebnis.setStatistikIds(statistik_ids);
					} else {
						log.error("Fehler bei Melderecht fuer Firma loeschen. AENDERUNG_ID: " + aenderungId
								+ " ANSPRECHPARTNER_ID: " + ansprechpartnerId + " FIRMEN_IDs: "
								+ firmenIdsString);
					}
				}

			} catch (Exception ex) {
				// Any exception in the updates is logged and noted in the message; the result
				// keeps status 1 and the connection is still freed below.
				log.error("Abbruch: Fehler beim Bearbeiten einer Abmeldung.", ex);
				ergebnis.setMsg(ergebnis.getMsg() + "\nFehler beim Bearbeiten einer Abmeldung. ");
			}
		}

		// Reached on every path that leaves this method normally.
		broker.freeConnection(connection);
	}

	protected boolean aenderungProcessed(Connection connection, RegistrierungsErgebnis ergebnis, ValueInterface values) {
		return true;
	}
	/**
	 * Splits on commas and trims each part; consecutive commas produce no empty token, so "12,
	 * 7,,3" gives ["12","7","3"] and an empty string gives an empty array.
	 */
	protected String[] getIdsFromString(String string) {
		StringTokenizer tokens = new StringTokenizer(string, ",");
		String[] result = new String[tokens.countTokens()];
		for (int i = 0; i < result.length; i++) {
			result[i] = tokens.nextToken().trim();
		}
		return result;
	}

}

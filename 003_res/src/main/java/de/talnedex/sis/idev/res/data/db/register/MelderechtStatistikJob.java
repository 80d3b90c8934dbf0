/*
 * Adds reporting rights for more statistics to an existing reporter and company. It checks out a
 * "RegDB" connection, stops when the database is locked, then reads the reporter, company, address
 * and change IDs, the office and the statistic IDs from the job context. When all are present, it
 * inserts one melder_statistiken row per statistic ID from a map of fixed values and writes no
 * other table. A duplicate entry for one statistic is noted in the result message, and the loop
 * goes on. If at least one row was inserted and registrationProcessed succeeds, the change row
 * becomes ERLEDIGT and the result gets status 0, which is stored in the context under
 * "register_result".
 */
package de.talnedex.sis.idev.res.data.db.register;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;

import de.talnedex.sis.idev.res.data.db.CheckDBLock;
import de.talnedex.sis.idev.res.data.db.MySQLConstants;
import de.talnedex.sis.idev.res.data.db.util.DBUtil;
import de.talnedex.sis.idev.res.data.db.util.HashMapValueAdapter;
import de.talnedex.sis.idev.res.db.ConnectionManager;
import de.talnedex.sis.idev.res.job.JobContext;
import de.talnedex.sis.idev.res.job.JobException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Job that links an existing reporter to more statistics; the base class supplies logging, the
 * parsing of statistic IDs and the final registrationProcessed step.
 */
public class MelderechtStatistikJob extends RegisterJob {
    public static final String PARAM_MELDER_ID = "melder_id";
    /**
     * Context keys for the existing company, address and change row; all of them must be set, or
     * no row is written.
     */
    public static final String PARAM_FIRMEN_ID = "firmen_id";
    public static final String PARAM_ADRESS_ID = "adress_id";
    public static final String PARAM_AENDERUNG_ID = "aenderung_id";

    private final String jobName = "MelderechtStatistikJob";

    @Override
    protected RegistrierungsErgebnis erzeugeRegistrierungsErgebnis() {
        // Starting state is status 1 with a failure message; only a successful run sets status 0
        // and replaces the text.
        RegistrierungsErgebnis ergebnis = new RegistrierungsErgebnis(
                1
                , "Erweiterung Melderecht Statistik nicht durchgef\u00fchrt."
        );

        return ergebnis;
    }


    /**
     * Einstiegsmethode Job
     *
     */
    @Override
    public void processJob(JobContext context)
            throws JobException
    {
        // Lookup failures are logged and leave the value null; the database step runs anyway.
        String amt = null;
        try {
            amt = (String) context.getParameter("amt_id");
        }
        catch (Exception ex) {
            log.error("Fehler bei der Bestimmung des Amtes.", ex);
            amt = null;
        }

        String statistikId = null;
        try {
            String statistik_ids_string = (String) context.getParameter("statistik_ids");
            if (statistik_ids_string != null) {
                String[] statistik_ids = getStatistikIdsFromString(statistik_ids_string);
                // Only the first parsed statistic ID is kept here, while processAenderung reads
                // the full list from the context again.
                statistikId = statistik_ids[0];
            }
        }
        catch (Exception ex) {
            log.error("Fehler bei der Bestimmung der Statistik-ID.", ex);
            statistikId = null;
        }

        // Hier erfolgt der DB-Zugriff
        processJobByStatistikAmt(statistikId, amt, context);
    }

    /**
     * Holt eine Verbindung zur Register-DB und arbeitet die Aenderung ab.
     *
     * @param statistikId
     * @param amtId
     * @param jobContext
     */
    private void processJobByStatistikAmt
            (
                    String statistikId
                    , String amtId
                    , JobContext jobContext
            )
            throws JobException
    {
        DbConnectionBroker broker = ConnectionManager.getConnectionBroker("RegDB", ConnectionManager.TYP_NO_CHECKOUT_TIMEOUT);

        Connection connection = broker.getConnection();
        // With no connection there is nothing to return to the pool, so the job fails at once.
        if (connection == null)
            throw new JobException("Fehler: Keine Verbindung zur Datenbank bekommen!");

        if (CheckDBLock.dbIsLocked(connection)) {
            // The connection is returned before throwing, because processAenderung, which frees it
            // otherwise, does not run.
            broker.freeConnection(connection);
            throw new JobException("Die Datenbank ist gesperrt!");
        }

        // Eintraege abarbeiten
        processAenderung(jobContext, broker, connection);
    }

    /**
     * Writes the rows on the given connection and frees it to the broker at the end, so the caller
     * hands over the connection.
     */
    public void processAenderung
    (
            JobContext context
            , DbConnectionBroker broker
            , Connection connection
    )
            throws JobException
    {
        RegistrierungsErgebnis ergebnis = erzeugeRegistrierungsErgebnis();
        // Storing the result first leaves a result in the context even when parameters are missing
        // and nothing is written.
        context.setParameter("register_result", ergebnis);

        // Each required ID is read in its own try block; a failure logs, appends a line to the
        // message and leaves null, which skips all inserts.
        String melderId = null;
        try {
            melderId = (String) context.getParameter(PARAM_MELDER_ID);
        }
        catch (Exception ex) {
            log.error("Fehler bei der Bestimmung der Melder-ID.", ex);
            ergebnis.setMsg(ergebnis.getMsg() + "\nMelder-ID nicht angegeben.");
            melderId = null;
        }

        String firmenId = null;
        try {
            firmenId = (String) context.getParameter(PARAM_FIRMEN_ID);
        }
        catch (Exception ex) {
            log.error("Fehler bei der Bestimmung der Firmen-ID.", ex);
            ergebnis.setMsg(ergebnis.getMsg() + "\nFirmen-ID nicht angegeben.");
            firmenId = null;
        }

        String aenderungId = null;
        try {
            aenderungId = (String) context.getParameter(PARAM_AENDERUNG_ID);
        }
        catch (Exception ex) {
            log.error("Fehler bei der Bestimmung der AenderungId.", ex);
            ergebnis.setMsg(ergebnis.getMsg() + "\nAenderungId nicht angegeben.");
            aenderungId = null;
        }

        String adressId = null;
        try {
            adressId = (String) context.getParameter(PARAM_ADRESS_ID);
        }
        catch (Exception ex) {
            log.error("Fehler bei der Bestimmung der Adress-ID.", ex);
            ergebnis.setMsg(ergebnis.getMsg() + "\nAdress-ID nicht angegeben.");
            adressId = null;
        }

        String amt = null;
        try {
            amt = (String) context.getParameter("amt_id");
        }
        catch (Exception ex) {
            log.error("Fehler bei der Bestimmung des Amtes.", ex);
            ergebnis.setMsg(ergebnis.getMsg() + "\nAmt nicht angegeben.");
            amt = null;
        }

        String[] statistik_ids = null;
        try {
            String statistik_ids_string = (String) context.getParameter("statistik_ids");
            if (statistik_ids_string != null) {
                statistik_ids = getStatistikIdsFromString(statistik_ids_string);
                ergebnis.setStatistikIds(statistik_ids);
            }
        }
        catch (Exception ex) {
            log.error("Fehler bei der Bestimmung der Statistik-ID.", ex);
            ergebnis.setMsg(ergebnis.getMsg() + "\nStatistik nicht angegeben.");
            statistik_ids = null;
        }

        // The bzr tag is optional; without it the rows get an empty MELDERECHT_BZR.
        String melderechtBzr = null;
        try {
            melderechtBzr = (String) context.getParameter("bzr");
        }
        catch (Exception ex) {
            // kein besonderer Log-Eintrag, evtl. wurde das Tag weggelassen
            melderechtBzr = null;
        }

        // SachbearbeiterId
        String sachbearbeiter_id = "1";
        // The default "1" remains only if getParameter throws.
        try {
            sachbearbeiter_id = (String) context.getParameter("sachbearbeiter_id");
        }
        catch (Exception ex) {
            // kein besonderer Log-Eintrag, evtl. wurde das Tag weggelassen
            sachbearbeiter_id = "1";
        }

        // All six inputs are required; if any is missing, the result keeps status 1 with its
        // messages and only the connection is freed.
        if (statistik_ids != null && statistik_ids.length > 0
                && amt != null
                && melderId != null
                && adressId != null
                && aenderungId != null
                && firmenId != null
                ) {
            try {

                HashMap specialValues = new HashMap();
                // Only the map is passed to the inserts, so every column value comes from the
                // entries put into specialValues below.
                HashMapValueAdapter values = new HashMapValueAdapter(specialValues);

                boolean aenderungProcessed = false;

                // Daten einfuegen
                specialValues.put("FIRMEN_ID", firmenId);

                //SachbearbeiterId
                specialValues.put("SACHBEARBEITER_ID", sachbearbeiter_id);

                specialValues.put("MELDER_ID", melderId);
                specialValues.put("AMT", amt);
                specialValues.put("ROLLE", "MELDER");
                specialValues.put("MELDERECHT_BZR", "");

                // The reporter rows reference the existing address passed in as adress_id.
                specialValues.put("IS_ADRESSEN_ID", adressId);
                specialValues.put("STATUS_UPLOAD", "T");
                specialValues.put("ERINNERUNGSSERVICE", "N");
                specialValues.put("STATUS", "NEU");


                // Eintraege der meldeRechte anlegen
                int meldeRechteCounter = 0;
                // STATISTIK_ID is overwritten on each pass; one failed insert does not stop the
                // rest.
                for (int i = 0; i < statistik_ids.length; i++) {
                    // melder_statistiken anlegen
                    specialValues.put("STATISTIK_ID", statistik_ids[i]);

                    // A supplied bzr replaces the empty default for every row.
                    if (melderechtBzr != null)
                        specialValues.put("MELDERECHT_BZR", melderechtBzr);

                    try {
                        // This insert variant reports database errors as SQLException, so
                        // duplicates can be told apart from other failures.
                        String ergMeldStat = DBUtil.getInstance().insertRecordAndGetException(connection, "melder_statistiken", values);
                        if (ergMeldStat != null) {
                            meldeRechteCounter++;
                        }
                        else {
                            log.error("Fehler beim Anlegen der Melder-Statistik-Zuordnung fuer Statistik <" + statistik_ids[i] + ">: Registrierung AENDERUNG_ID: " + aenderungId);
                            ergebnis.setMsg(ergebnis.getMsg() + "\nMelder-Statistik-Zuordnung fuer Statistik <" + statistik_ids[i] + "> konnte nicht angelegt werden.");
                        }
                    }
                    catch (SQLException e) {
                        // Every SQL error is logged, but only a duplicate entry adds a line to the
                        // result message; other codes leave the message unchanged.
                        log.error("Fehler beim Anlegen der Melder-Statistik-Zuordnung: getErrorCode " + e.getErrorCode() + " Message: " + e.getMessage());
                        // Fehlercode 1062: doppelter Eintrag
                        if (e.getErrorCode() == MySQLConstants.MYSQL_ERROR_CODE_DUP_ENTRY) {
                            ergebnis.setMsg(ergebnis.getMsg() + "\nMelder-Statistik-Zuordnung fuer Statistik <" + statistik_ids[i] + "> konnte nicht angelegt werden. Es ist bereits ein entsprechender Eintrag vorhanden.");
                        }
                    }
                }
                // With IDs A, B and C where B already exists, the counter ends at 2, so
                // registrationProcessed is called; if all three are duplicates, it stays 0 and the
                // change stays open.
                if (meldeRechteCounter > 0) {
                    aenderungProcessed = registrationProcessed
                            (
                                    connection
                                    , ergebnis
                                    , values
                            );
                }

                if (aenderungProcessed == true) {
                    log.info("Erweiterung Melderecht Statistik erfolgt. AENDERUNG_ID: " + aenderungId + " MelderId: " + melderId + " FirmenId: " + firmenId);
                    ergebnis.setFirmenId(firmenId);
                    ergebnis.setMelderId(melderId);
                    // The change row is marked ERLEDIGT only after registrationProcessed
                    // succeeded, and before the result is set to success.
                    DBUtil.getInstance().updateStatus(connection, "aenderung", "AENDERUNG_ID", aenderungId, "ERLEDIGT");
                    ergebnis.setStatus(0);
                    // The success text replaces the whole message, so notes about duplicate
                    // statistics are dropped once any row was inserted.
                    ergebnis.setMsg("Erweiterung Melderecht Statistik erfolgreich durchgef\u00fchrt.");
                }
                else
                    log.error("Fehler bei Erweiterung Melderecht Statistik. AENDERUNG_ID: " + aenderungId + " MelderId: " + melderId + " FirmenId: " + firmenId);
            }
            catch (Exception ex) {
                // An exception from the inserts or status update leaves status 1 and appends a
                // line to the message.
                log.error("Abbruch: Fehler beim Bearbeiten einer Erweiterung Melderecht Statistik.", ex);
                ergebnis.setMsg(ergebnis.getMsg() + "\nFehler beim Bearbeiten einer Erweiterung Melderecht Statistik. ");
            }
        }

        // Every path that does not throw out of the method returns the connection to the pool
        // here.
        broker.freeConnection(connection);
    }

}

/*
 * Handles a registration change that gives a new company reporting rights. It checks out a "RegDB"
 * connection, stops when the database is locked, then reads IDs and register values from the job
 * context. When every required parameter is present, it inserts an address, a contact person, a
 * company, the company–address link and one melder_statistiken row per statistic ID. Each insert
 * runs only if the previous one succeeded, and each generated ID goes into a shared map that is
 * combined with the supplied values for later inserts. On success the change row becomes ERLEDIGT
 * and the result gets status 0; otherwise the created address, contact and company rows are marked
 * LOESCH.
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

/**
 * Job that creates the company records and reporting rights for one change; the base class
 * supplies the logger, the parsing of statistic IDs and the final registrationProcessed step.
 */
public class MelderechtFirmaJob extends RegisterJob {
    /**
     * Context key under which the caller passes the reporter ID that is written into each
     * melder_statistiken row.
     */
    public static final String PARAM_MELDER_ID = "melder_id";

    private final String jobName = "MelderechtFirmaJob";

    @Override
    protected RegistrierungsErgebnis erzeugeRegistrierungsErgebnis() {
        // Starting state is status 1 with a failure message; only a fully successful run replaces
        // both.
        RegistrierungsErgebnis ergebnis = new RegistrierungsErgebnis(1, "Erweiterung Melderecht Firma nicht durchgef\u00fchrt.");

        return ergebnis;
    }


    /**
     * Einstiegsmethode Job
     *
     */
    @Override
    public void processJob(JobContext context) throws JobException
    {
        // A failed lookup is logged and leaves the value null, so the job still goes on to the
        // database step.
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
                // Only the first parsed statistic ID is kept here; processAenderung reads and uses
                // the full list from the context itself.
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
        // Pool for the register database, requested with the type that has no checkout timeout.
        DbConnectionBroker broker = ConnectionManager.getConnectionBroker("RegDB", ConnectionManager.TYP_NO_CHECKOUT_TIMEOUT);

        Connection connection = broker.getConnection();
        // Without a connection there is nothing to free, so the job fails at once.
        if (connection == null)
            throw new JobException("Fehler: Keine Verbindung zur Datenbank bekommen!");

        if (CheckDBLock.dbIsLocked(connection)) {
            // The connection goes back to the pool before throwing, because processAenderung,
            // which would otherwise free it, is never reached.
            broker.freeConnection(connection);
            throw new JobException("Die Datenbank ist gesperrt!");
        }

        // Eintraege abarbeiten
        processAenderung(jobContext, broker, connection);
    }

    /**
     * Does the inserts on the given connection and always frees that connection to the broker at
     * the end, so a caller must not use it afterwards.
     */
    public void processAenderung(JobContext context
            , DbConnectionBroker broker
            , Connection connection
    ) throws JobException{
        RegistrierungsErgebnis ergebnis = erzeugeRegistrierungsErgebnis();
        // The result is stored before any parameter is checked, so the context holds a result even
        // when the job does no database work.
        context.setParameter("register_result", ergebnis);

        // Each required parameter is read in its own try block; a failure logs, appends a line to
        // the result message and leaves the value null, which later skips all inserts.
        String melderId = null;
        try {
            melderId = (String) context.getParameter(PARAM_MELDER_ID);
        }
        catch (Exception ex) {
            log.error("Fehler bei der Bestimmung der Melder-ID.", ex);
            ergebnis.setMsg(ergebnis.getMsg() + "\nMelder-ID nicht angegeben.");
            melderId = null;
        }

        String quellrefId = null;
        try {
            quellrefId = (String) context.getParameter("quell_ref_id");
        }
        catch (Exception ex) {
            log.error("Fehler bei der Bestimmung der QuellRef-ID.", ex);
            ergebnis.setMsg(ergebnis.getMsg() + "\nQuellreferenz-ID nicht angegeben.");
            quellrefId = null;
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

        // The bzr tag is optional, so a failed lookup adds nothing to the message and the rows get
        // an empty MELDERECHT_BZR.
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
        // The default "1" is kept only when getParameter throws.
        try {
            sachbearbeiter_id = (String) context.getParameter("sachbearbeiter_id");
        }
        catch (Exception ex) {
            // kein besonderer Log-Eintrag, evtl. wurde das Tag weggelassen
            sachbearbeiter_id = "1";
        }

        // alle bearbeiteten Datensaetze
        ValueInterface reg_values = null;
        try {
            reg_values = (ValueInterface) context.getParameter("register_values");
        }
        catch (Exception ex) {
            log.error("Fehler bei der Bestimmung der einzufuegenden Werte.", ex);
            ergebnis.setMsg(ergebnis.getMsg() + "\nKeine Vorgabewerte angegeben.");
            reg_values = null;
        }

        // All five inputs must be present and the list must be non-empty; otherwise nothing is
        // written, the result keeps status 1 with the appended messages, and only the connection
        // is freed.
        if (statistik_ids != null && statistik_ids.length > 0
                && amt != null
                && melderId != null
                && quellrefId != null
                && reg_values != null
                ) {
            try {

                // specialValues holds the generated IDs and fixed fields, and values combines that
                // map with the register values so each insert gets both.
                HashMap specialValues = new HashMap();
                MixedValueAdapter values = new MixedValueAdapter
                        (
                                new HashMapValueAdapter(specialValues)
                                , reg_values
                        );

                specialValues.put("QUELL_REFERENZ_ID", quellrefId);

                // aenderungId des Registers
                String aenderungId = reg_values.getStringValue("AENDERUNG_ID");

                boolean aenderungProcessed = false;

                String quellRefOf = "";

                String adressId = null;
                String ansprechpartnerId = null;
                String firmenId = null;

                if (quellRefOf != null) {
                    specialValues.put("QUELL_REFERENZ_OF", quellRefOf);


                    // Daten einfuegen
                    specialValues.put("ADRESSEN_ID", "NULL");
                    specialValues.put("ANSPRECHPARTNER_ID", "NULL");
                    specialValues.put("FIRMEN_ID", "NULL");

                    //SachbearbeiterId
                    specialValues.put("SACHBEARBEITER_ID", sachbearbeiter_id);


                    // Verarbeitung der einzufuegenden Werte
                    adressId = DBUtil.getInstance().insertRecordAndReturnAutoIncId(connection, "adressen", values);
                    if (adressId != null) {
                        specialValues.put("ADRESSEN_ID", adressId);
                        ergebnis.setAdressId(adressId);
                        // The contact person is stored with role FIRMA; the role switches to
                        // MELDER before the melder rows are written.
                        specialValues.put("ROLLE", "FIRMA");

                        // Verarbeitung der einzufuegenden Werte
                        ansprechpartnerId = DBUtil.getInstance().insertRecordAndReturnAutoIncId(connection, "ansprechpartner", values);
                        if (ansprechpartnerId != null) {
                            specialValues.put("ANSPRECHPARTNER_ID", ansprechpartnerId);
                            ergebnis.setAnsprechpartnerId(ansprechpartnerId);

                            firmenId = DBUtil.getInstance().insertRecordAndReturnAutoIncId(connection, "firmen", values);
                            if (firmenId != null) {
                                specialValues.put("FIRMEN_ID", firmenId);
                                // The company–address link gets STATUS AKTIV; right after that
                                // insert, STATUS goes back to NEU so later rows do not inherit
                                // AKTIV.
                                specialValues.put("STATUS", "AKTIV");
                                ergebnis.setFirmenId(firmenId);

                                String ergFA = DBUtil.getInstance().insertRecord(connection, "firmen_adressen", values);
                                specialValues.put("STATUS", "NEU");
                                if (ergFA != null) {
                                    specialValues.put("MELDER_ID", melderId);
                                    specialValues.put("AMT", amt);
                                    specialValues.put("ROLLE", "MELDER");
                                    specialValues.put("MELDERECHT_BZR", "");

                                    // The melder rows point to the address created above through
                                    // IS_ADRESSEN_ID.
                                    specialValues.put("IS_ADRESSEN_ID", adressId);
                                    specialValues.put("STATUS_UPLOAD", "T");
                                    specialValues.put("ERINNERUNGSSERVICE", "N");
                                    specialValues.put("STATUS", "NEU");


                                    // Eintraege der meldeRechte anlegen
                                    int meldeRechteCounter = 0;
                                    // Each pass overwrites STATISTIK_ID in the shared map; a
                                    // failed insert is logged and noted in the message, but the
                                    // loop goes on with the next ID.
                                    for (int i = 0; i < statistik_ids.length; i++) {
                                        // melder_statistiken anlegen
                                        specialValues.put("STATISTIK_ID", statistik_ids[i]);

                                        // A supplied bzr replaces the empty MELDERECHT_BZR set
                                        // above for every statistic row.
                                        if (melderechtBzr != null)
                                            specialValues.put("MELDERECHT_BZR", melderechtBzr);

                                        String ergMeldStat = DBUtil.getInstance().insertRecord(connection, "melder_statistiken", values);
                                        if (ergMeldStat != null) {
                                            meldeRechteCounter++;
                                        }
                                        else {
                                            log.error("Fehler beim Anlegen der Melder-Statistik-Zuordnung fuer Statistik <" + statistik_ids[i] + ">: Registrierung AENDERUNG_ID: " + aenderungId);
                                            ergebnis.setMsg(ergebnis.getMsg() + "\nMelder-Statistik-Zuordnung fuer Statistik <" + statistik_ids[i] + "> konnte nicht angelegt werden.");
                                        }
                                    }
                                    // At least one melder row is required. With three IDs of which
                                    // one fails, the counter is 2 and registrationProcessed
                                    // decides success; with all failing, aenderungProcessed stays
                                    // false.
                                    if (meldeRechteCounter > 0) {
                                        aenderungProcessed = registrationProcessed
                                                (
                                                        connection
                                                        , ergebnis
                                                        , values
                                                );
                                    }
                                }
                                else {
                                    log.error("Fehler beim Anlegen der Firmen-Adressen-Verkn\u00fcpfung: Registrierung AENDERUNG_ID: " + aenderungId);
                                    ergebnis.setMsg(ergebnis.getMsg() + "\nFirmen-Adressen-Verkn\u00fcpfung konnte nicht angelegt werden.");
                                }
                            }
                            else {
                                log.error("Fehler beim Anlegen der Firma: Registrierung AENDERUNG_ID: " + aenderungId);
                                ergebnis.setMsg(ergebnis.getMsg() + "\nFirma konnte nicht angelegt werden.");
                            }
                        }
                        else {
                            log.error("Fehler beim Anlegen des Ansprechpartners: Registrierung AENDERUNG_ID: " + aenderungId);
                            ergebnis.setMsg(ergebnis.getMsg() + "\nAnsprechpartner konnte nicht angelegt werden.");
                        }
                    }
                    else {
                        log.error("Fehler beim Anlegen der Adresse: Registrierung AENDERUNG_ID: " + aenderungId);
                        ergebnis.setMsg(ergebnis.getMsg() + "\nAdresse konnte nicht angelegt werden.");
                    }
                }
                else {
                    log.error("Fehler beim Anlegen der AuskunftspflichtigenId: Registrierung AENDERUNG_ID: " + aenderungId);
                }

                // Status des Satzes auf LOESCH setzen bzw. wieder loeschen
                if (aenderungProcessed == false) {
                    if (adressId != null)
                        DBUtil.getInstance().updateStatus(connection, "adressen", "ADRESSEN_ID", adressId, "LOESCH");
                    if (ansprechpartnerId != null)
                        DBUtil.getInstance().updateStatus(connection, "ansprechpartner", "ANSPRECHPARTNER_ID", ansprechpartnerId, "LOESCH");
                    if (firmenId != null)
                        DBUtil.getInstance().updateStatus(connection, "firmen", "FIRMEN_ID", firmenId, "LOESCH");
                }

                if (aenderungProcessed == true) {
                    DBUtil.getInstance().updateStatus(connection, "aenderung", "AENDERUNG_ID", aenderungId, "ERLEDIGT");
                }

                if (aenderungProcessed == true) {
                    log.info("Erweiterung Melderecht Firma erfolgt. AENDERUNG_ID: " + aenderungId + " QuellRefOF: " + quellRefOf + " ADRESSEN_ID: " + adressId + " ANSPRECHPARTNER_ID: " + ansprechpartnerId + " FIRMEN_ID: " + firmenId);
                    // The success message replaces the whole text, so lines appended for single
                    // failed statistic rows are dropped when at least one row succeeded.
                    ergebnis.setAdressId(adressId);
                    ergebnis.setAnsprechpartnerId(ansprechpartnerId);
                    ergebnis.setFirmenId(firmenId);
                    ergebnis.setMelderId(melderId);
                    ergebnis.setStatus(0);
                    ergebnis.setMsg("Erweiterung Melderecht Firma erfolgreich durchgef\u00fchrt.");
                }
                else
                    log.error("Fehler bei Erweiterung Melderecht Firma. AENDERUNG_ID: " + aenderungId + " QuellRefOF: " + quellRefOf + " ADRESSEN_ID: " + adressId + " ANSPRECHPARTNER_ID: " + ansprechpartnerId + " FIRMEN_ID: " + firmenId);
            }
            catch (Exception ex) {
                // Any exception from the inserts ends the work here; the result keeps status 1 and
                // gets an extra line.
                log.error("Abbruch: Fehler beim Bearbeiten einer Erweiterung Melderecht Firma.", ex);
                ergebnis.setMsg(ergebnis.getMsg() + "\nFehler beim Bearbeiten einer Erweiterung Melderecht Firma. ");
            }
        }


        // Reached on every path that does not throw out of the method, so the connection goes back
        // to the pool whether or not the change was processed.
        broker.freeConnection(connection);
    }

}

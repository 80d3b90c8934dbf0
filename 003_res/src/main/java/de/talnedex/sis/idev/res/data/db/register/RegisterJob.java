package de.talnedex.sis.idev.res.data.db.register;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;

import de.talnedex.sis.crypt.PackedKeyPair;
import de.talnedex.sis.idev.res.data.db.CheckDBLock;
import de.talnedex.sis.idev.res.data.db.util.DBUtil;
import de.talnedex.sis.idev.res.data.db.util.HashMapValueAdapter;
import de.talnedex.sis.idev.res.data.db.util.MixedValueAdapter;
import de.talnedex.sis.idev.res.data.db.util.ValueInterface;
import de.talnedex.sis.idev.res.db.ConnectionManager;
import de.talnedex.sis.idev.res.job.AbstractJob;
import de.talnedex.sis.idev.res.job.JobContext;
import de.talnedex.sis.idev.res.job.JobException;
import de.talnedex.sis.idev.res.secure.PasswordAlgorithm;
import de.talnedex.sis.idev.res.secure.UserDataEncryptionAlgorithm;
import de.talnedex.sis.idev.res.secure.UserKeyEncryptionAlgorithm;
import de.talnedex.sis.idev.res.util.PasswordGenerator;

import java.security.GeneralSecurityException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Job zur Bearbeitung von Registrierungen.
 */
public class RegisterJob extends AbstractJob {

	/**
	 * Job-Parameter zur Angabe der Statistik-IDs in <code>String</code>-Darstellung.
	 */
	public static final String PARAM_STATISTIK_IDS = "statistik_ids";

	/**
	 * Job-Parameter zur Angabe der Amt-ID.
	 */
	public static final String PARAM_AMT_ID ="amt_id";

	/**
	 * Job-Parameter zur Angabe des Betriebszeichen des Amtes.
	 */
	public static final String PARAM_BZR = "bzr";

	/**
	 * Job-Parameter zur Angabe der Quellreferenz-ID.
	 */
	public static final String PARAM_QUELL_REF_ID ="quell_ref_id";

	/**
	 * Job-Parameter zur Angabe der Sachbearbeiter-ID.
	 */
	public static final String PARAM_SB_ID = "sachbearbeiter_id";

	/**
	 * Job-Parameter zur Angabe der einzufügenden Werte.
	 */
	public static final String PARAM_REGISTER_VALUES = "register_values";

	/**
	 * Job-Parameter zur Rückgabe des Ausführungs-Status.
	 */
	public static final String OUT_PARAM_REGISTER_RESULT = "register_result";

	private final String jobName = "RegisterJob";

	/**
	 * No Args Constructor.
	 */
	public RegisterJob() {
	}

	/**
	 * Diese Methode dient zur Erzeugung und Vorbelegung des
	 * <code>RegistrierungsErgebnis</code>. Status soll dabei auf "nicht erfolgreich"
	 * gesetzt werden.
	 *
	 * @return das vorbelegte <code>RegistrierungsErgebnis</code>.
	 */
	protected RegistrierungsErgebnis erzeugeRegistrierungsErgebnis() {
		// Starting from REG_ERR means the caller sees a failure unless processing reaches the
		// explicit success step.
		RegistrierungsErgebnis ergebnis = new RegistrierungsErgebnis(RegistrierungsErgebnis.REG_ERR, "Registrierung nicht durchgeführt.");
		return ergebnis;
	}

	public void processJob(JobContext context) throws JobException {
		// The result is published to the context before any check, so every early exit and every
		// failure leaves a REG_ERR result readable by the caller.
		RegistrierungsErgebnis ergebnis = erzeugeRegistrierungsErgebnis();
		context.setParameter(OUT_PARAM_REGISTER_RESULT, ergebnis);

		DbConnectionBroker broker = ConnectionManager.getConnectionBroker("RegDB", ConnectionManager.TYP_NO_CHECKOUT_TIMEOUT);
		Connection connection = broker.getConnection();
		if (connection == null) {
			/* Mit diesem Abbruch verlieren wir Daten. ToDo corresponding compensation action */

			throw new JobException("Fehler: Keine Verbindung zur Datenbank bekommen!");
		}
		if ( CheckDBLock.dbIsLocked(connection) ) {
			// The connection goes back to the broker before throwing; the null-connection path has
			// nothing to return.
			broker.freeConnection(connection);
			/* Mit diesem Abbruch verlieren wir Daten. ToDo corresponding compensation action */

			throw new JobException("Die Datenbank ist gesperrt!");
		}
		String quellrefId = null;
		try {
			quellrefId = (String)context.getParameter(PARAM_QUELL_REF_ID);
		} catch (Exception ex) {
			log.error("Fehler bei der Bestimmung der QuellRef-ID.", ex);
			ergebnis.setMsg(ergebnis.getMsg() + "\nQuellreferenz-ID nicht angegeben.");
			quellrefId = null;
		}
		String amt = null;
		try {
			amt = (String)context.getParameter(PARAM_AMT_ID);
		} catch (Exception ex) {
			log.error("Fehler bei der Bestimmung des Amtes.", ex);
			ergebnis.setMsg(ergebnis.getMsg() + "\nAmt nicht angegeben.");
			amt = null;
		}
		String[] statistik_ids = null;
		try {
			String statistik_ids_string = (String)context.getParameter(PARAM_STATISTIK_IDS);
			if (statistik_ids_string != null ) {
				statistik_ids = getStatistikIdsFromString(statistik_ids_string);
				ergebnis.setStatistikIds(statistik_ids);
			}
		} catch (Exception ex) {
			log.error("Fehler bei der Bestimmung der Statistik-ID.", ex);
			ergebnis.setMsg(ergebnis.getMsg() + "\nStatistik nicht angegeben.");
			statistik_ids = null;
		}
		String melderechtBzr = null;
		try {
			melderechtBzr = (String)context.getParameter(PARAM_BZR);
		} catch (Exception ex) {
			melderechtBzr = null;
		}
		String sachbearbeiter_id = "1";
		try {
			sachbearbeiter_id = (String)context.getParameter(PARAM_SB_ID);
		} catch (Exception ex) {
			sachbearbeiter_id = "1";
		}
		ValueInterface reg_values = null;
		try {
			reg_values = (ValueInterface)context.getParameter(PARAM_REGISTER_VALUES);
		} catch (Exception ex) {
			log.error("Fehler bei der Bestimmung der einzufuegenden Werte.", ex);
			ergebnis.setMsg(ergebnis.getMsg() + "\nKeine Vorgabewerte angegeben.");
			reg_values = null;
		}

		// The whole registration runs only when statistics, office, source reference and values
		// are all present; otherwise the connection is just freed and the result stays REG_ERR
		// with the collected messages.
		if (statistik_ids != null && statistik_ids.length > 0 &&
			amt != null &&
			quellrefId != null &&
			reg_values != null) {

			try {
				/* Now with all parameters in hand we can start with processing the registration data */

				HashMap specialValues = new HashMap();
				// Lookups check specialValues first and fall back to reg_values, so every key put
				// into specialValues below overrides a column of the same name in the submitted
				// values for every following insert.
				MixedValueAdapter values = new MixedValueAdapter(new HashMapValueAdapter(specialValues), reg_values);

				specialValues.put("QUELL_REFERENZ_ID", quellrefId);

				String aenderungId = reg_values.getStringValue("AENDERUNG_ID");

				boolean aenderungProcessed = false;
				String quellRefOf = "";
				// quellRefOf is a non-null literal here, so only the else branch runs.
				if (quellRefOf == null) {
					log.error("Fehler beim Anlegen der AuskunftspflichtigenId: Registrierung AENDERUNG_ID: "+ aenderungId);
				} else {
					specialValues.put("QUELL_REFERENZ_OF", quellRefOf);

					String adressId = null;
					String ansprechpartnerId = null;
					String firmenId = null;
					String melderId = null;

					/* Let's create our new entity from scratch */

					specialValues.put("ADRESSEN_ID", "NULL");
					specialValues.put("ANSPRECHPARTNER_ID", "NULL");
					specialValues.put("FIRMEN_ID", "NULL");
					specialValues.put("SACHBEARBEITER_ID", sachbearbeiter_id);
					// Inserts run in dependency order: address, contact, company, company-address
					// link, melder, then one melder_statistiken row per statistic. Each step runs
					// only if the previous one returned an id, and a failure skips everything
					// after it.
					adressId = DBUtil.getInstance().insertRecordAndReturnAutoIncId(connection, "adressen", values);
					if (adressId != null) {
						specialValues.put("ADRESSEN_ID", adressId);
						ergebnis.setAdressId(adressId);
						specialValues.put("ROLLE", "FIRMA"); /* rechnen wir immer der Firma zu */
						ansprechpartnerId = DBUtil.getInstance().insertRecordAndReturnAutoIncId(connection,"ansprechpartner", values);
						if (ansprechpartnerId != null) {
							specialValues.put("ANSPRECHPARTNER_ID", ansprechpartnerId);
							ergebnis.setAnsprechpartnerId(ansprechpartnerId);
							firmenId = DBUtil.getInstance().insertRecordAndReturnAutoIncId(connection, "firmen", values);
							if (firmenId != null) {
								specialValues.put("FIRMEN_ID", firmenId);
								// STATUS is AKTIV only for the firmen_adressen insert and is set
								// back to NEU right after, so later inserts do not inherit it.
								specialValues.put("STATUS", "AKTIV");
								ergebnis.setFirmenId(firmenId);
								String ergFA = DBUtil.getInstance().insertRecord( connection, "firmen_adressen", values);
								specialValues.put("STATUS", "NEU");
								if (ergFA != null) {
									// Must run before the melder insert because it adds the
									// password and key columns that insert reads from values.
									initMelderDaten( specialValues ); /* Add password and keys */
									melderId = DBUtil.getInstance().insertRecordAndReturnAutoIncId(connection, "melder", values);
									if (melderId != null) {
										ergebnis.setMelderId(melderId);
										String kennung = values.getStringValue("KENNUNG");
										// A KENNUNG supplied with the registration is kept; only
										// an empty or missing one is generated, using the melder
										// id already stored in ergebnis.
										if ( kennung == null || kennung.length() == 0 ) {
											generateMelderKennung( connection, ergebnis, amt );
										}
										specialValues.put("MELDER_ID", melderId);
										specialValues.put("AMT", amt);
										specialValues.put("ROLLE", "MELDER");
										// The empty string stands for NULL in the insert; it is
										// replaced per statistic only when a BZR parameter was
										// given.
										specialValues.put("MELDERECHT_BZR", ""); 									/* INSERT NULL statement */
										specialValues.put("IS_ADRESSEN_ID", adressId);
										specialValues.put("STATUS_UPLOAD", "T");
										specialValues.put("ERINNERUNGSSERVICE", "N");
										specialValues.put("STATUS", "NEU");
										specialValues.put("IS_GRUND", "ERZEUGUNG");
										specialValues.put("IS_STATUS", "NEU");
										int meldeRechteCounter = 0;
										for (int i = 0; i < statistik_ids.length; i++) {
											specialValues.put("STATISTIK_ID", statistik_ids[i]);
											if (melderechtBzr != null) {
												specialValues.put("MELDERECHT_BZR", melderechtBzr);
											}
											String ergMeldStat = DBUtil.getInstance().insertRecord( connection, "melder_statistiken", values);
											if (ergMeldStat != null) {
												meldeRechteCounter++;
											} else {
												log.error("Fehler beim Anlegen der Melder-Statistik-Zuordnung fuer Statistik <" + statistik_ids[i] + ">: Registrierung AENDERUNG_ID: " + aenderungId);
												ergebnis.setMsg(ergebnis.getMsg() + "\nMelder-Statistik-Zuordnung fuer Statistik <" + statistik_ids[i] + "> konnte nicht angelegt werden.");
											}
										} /* for */
										// One successful statistic assignment is enough; failed
										// ones are reported in the message but do not fail the
										// registration.
										if (meldeRechteCounter > 0) {
											aenderungProcessed = registrationProcessed(connection, ergebnis, values);
										}
									} else {
										log.error("Fehler beim Anlegen des Melders: Registrierung AENDERUNG_ID: "+ aenderungId);
										ergebnis.setMsg(ergebnis.getMsg() + "\nMelder konnte nicht angelegt werden.");
									}
								} else {
									log.error("Fehler beim Anlegen der Firmen-Adressen-Verknüpfung: Registrierung AENDERUNG_ID: "+ aenderungId);
									ergebnis.setMsg(ergebnis.getMsg() + "\nFirmen-Adressen-Verknüpfung konnte nicht angelegt werden.");
								}
							} else {
								log.error("Fehler beim Anlegen der Firma: Registrierung AENDERUNG_ID: "+ aenderungId);
								ergebnis.setMsg(ergebnis.getMsg() + "\nFirma konnte nicht angelegt werden.");
							}
						} else {
							log.error("Fehler beim Anlegen des Ansprechpartners: Registrierung AENDERUNG_ID: "+ aenderungId);
							ergebnis.setMsg(ergebnis.getMsg() + "\nAnsprechpartner konnte nicht angelegt werden.");
						}
					} else {
						log.error("Fehler beim Anlegen der Adresse: Registrierung AENDERUNG_ID: "+ aenderungId);
						ergebnis.setMsg(ergebnis.getMsg() + "\nAdresse konnte nicht angelegt werden.");
					}

					/*
					* Clean up in case of an error
					*/
					if (!aenderungProcessed) { // error
						if (adressId != null) {
							DBUtil.getInstance().updateStatus(connection, "adressen", "ADRESSEN_ID", adressId, "LOESCH");
						}
						if (ansprechpartnerId != null) {
							DBUtil.getInstance().updateStatus(connection, "ansprechpartner", "ANSPRECHPARTNER_ID", ansprechpartnerId, "LOESCH");
						}
						if (firmenId != null) {
							DBUtil.getInstance().updateStatus(connection, "firmen", "FIRMEN_ID", firmenId,"LOESCH");
						}
						if (melderId != null) {
							DBUtil.getInstance().updateStatus(connection, "melder", "MELDER_ID", melderId, "LOESCH");
						}
					}
					if (aenderungProcessed) {
						// The change record is marked ERLEDIGT only after full success, so a
						// failed one stays open.
						DBUtil.getInstance().updateStatus(connection, "aenderung", "AENDERUNG_ID", aenderungId, "ERLEDIGT");
					}

					if (aenderungProcessed) {
						log.info("Registrierung des Melders erfolgt. AENDERUNG_ID: " + aenderungId + " QuellRefOF: " + quellRefOf + " ADRESSEN_ID: " + adressId + " ANSPRECHPARTNER_ID: " + ansprechpartnerId + " FIRMEN_ID: " + firmenId);
						ergebnis.setAdressId(adressId);
						ergebnis.setAnsprechpartnerId(ansprechpartnerId);
						ergebnis.setFirmenId(firmenId);
						ergebnis.setMelderId(melderId);
						ergebnis.setStatus(RegistrierungsErgebnis.REG_OK);
						// On success the message is replaced, dropping any earlier notes such as
						// failed statistic assignments.
						ergebnis.setMsg("Registrierung erfolgreich durchgeführt.");
					} else {
						log.error("Fehler bei Reistrierung eines Melders. AENDERUNG_ID: " + aenderungId + " QuellRefOF: " + quellRefOf + " ADRESSEN_ID: " + adressId + " ANSPRECHPARTNER_ID: " + ansprechpartnerId + " FIRMEN_ID: " + firmenId);
					}
				}
			} catch (Exception ex) {
				// Any exception ends processing without the LOESCH cleanup above, so rows inserted
				// so far keep their status.
				log.error("Abbruch: Fehler beim Bearbeiten einer Registrierung.", ex);
				ergebnis.setMsg(ergebnis.getMsg() + "\nFehler beim Bearbeiten einer Registrierung. ");
			}
		}

		// Reached on every path that does not throw a JobException, including caught failures
		// inside the processing.
		broker.freeConnection(connection);
	}

	/**
	 * Diese Methode sollte die Initialisierung der notwendigen Melder-Daten
	 * vornehmen. ( Passwort, Schlüssel ).
	 *
	 * @param values - <code>Map</code> - die Attribute des Melders
	 * @throws GeneralSecurityException wenn ein Fehler bei Erzeugung von Schlüsseln oder
	 *                                  Passwort auftritt
	 */
	protected void initMelderDaten( HashMap values ) throws GeneralSecurityException {

		// A SYSTEM_PASSWORT already in the map is reused; only a missing or empty one is generated
		// and written back so it is stored with the melder.
		String systemPasswort = (String) values.get("SYSTEM_PASSWORT");
		if ( systemPasswort == null || systemPasswort.length() == 0 ) {
			systemPasswort = PasswordGenerator.generatePassword();
			values.put("SYSTEM_PASSWORT", systemPasswort);
		}

		/* Zunächst erzeugen wir das Passwort */
		String passwort = PasswordAlgorithm.createExternalPassword(systemPasswort);

		/* Erzeugen das Schlüsselpaar für den Benutzer */
		PackedKeyPair keyPair = UserDataEncryptionAlgorithm.generateUserDataKeyPair();
		byte[] privaterSchluessel = keyPair.getPackedPrivateKey();
		byte[] oeffentlicherSchluessel = keyPair.getPackedPublicKey();

		/* Sichern die Schlüssel verschlüsselt mit dem Passwort */
		byte[] privaterSchluesselGeschuetzt = UserKeyEncryptionAlgorithm.encryptUserKey( privaterSchluessel, systemPasswort);
		byte[] oeffentlicherSchluesselGenschuetzt = UserKeyEncryptionAlgorithm.encryptUserKey( oeffentlicherSchluessel, systemPasswort);

		/* Setzen die Attribute */
		values.put("PASSWORT", passwort);
		// The unencrypted keys are stored next to their encrypted forms; each becomes its own
		// column in the melder insert.
		values.put("PRIVATER_SCHLUESSEL", privaterSchluessel);
		values.put("OEFFENTLICHER_SCHLUESSEL", oeffentlicherSchluessel );
		values.put("PRIVATER_SCHLUESSEL_GESCHUETZT", privaterSchluesselGeschuetzt);
		values.put("OEFFENTLICHER_SCHLUESSEL_GESCHUETZT", oeffentlicherSchluesselGenschuetzt);
	}


	/**
	 * Diese Methode erzeugt die Melderkennung für neu registrierte Melder
	 * und setzt diese für den gewählten Melder.
	 *
	 * @param connection eine gültige <code>Connection</code> auf die Datenbank
	 * @param ergebnis das aktuelle <code>RegistrierungsErgebnis</code>
	 * @param amt die Amt-ID des Amtes
	 * @throws SQLException wenn ein Datenbankfehler auftritt
	 */
	protected void generateMelderKennung( Connection connection, RegistrierungsErgebnis ergebnis, String amt ) throws SQLException {
		DBUtil.getInstance().generateMelderKennung( connection, ergebnis.getMelderId(), amt);
	}

	/**
	 * Diese Methode kann überschrieben werden, um zusätzlich zur Registierung nach erfolgreichen
	 * Anlegen aller relevanten Entitäten noch sonstige Verarbeitungsschritte z.B. das
	 * Setzen weiterer stati in der Datenbank vorzunehmen.
	 *
	 * Wenn die Methode <code>false</code> zurückgibt, werden alle angelegten
	 * Entitäten wieder rückgängig gemacht.
	 *
	 * Die Bearbeitung kann an dieser Stelle also noch scheitern durch
	 * Rückgabe von <code>false</code>.
	 *
	 * @param connection                eine gültige <code>Connection</code>
	 * @param ergebnis                  das aktuelle Verarbeitungsergebnis
	 * @param values                    die Registrierungwerte
	 * @return bei Fehlern false sonst true
	 */
	protected boolean registrationProcessed(	Connection connection,
											RegistrierungsErgebnis ergebnis,
											ValueInterface values ) {
		// Default accepts every registration; returning false in a subclass marks all created
		// entities LOESCH and leaves the change record open.
		return true;
	}

	/**
	 * Splits on commas and trims each entry, e.g. "12, 34,56" gives {"12","34","56"}. Empty
	 * entries between commas are dropped by StringTokenizer, and an empty string gives an empty
	 * array, which the job treats as missing.
	 */
	protected String[] getStatistikIdsFromString(String string) {
		StringTokenizer	tokens = new StringTokenizer(string, ",");
		String[] result = new String[tokens.countTokens()];
		for (int i = 0; i < result.length; i++) {
			result[i] = tokens.nextToken().trim();
		}
		return result;
	}
}

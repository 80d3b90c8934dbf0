package de.talnedex.sis.idev.intern.actions.util;

import de.talnedex.sis.crypt.PackedKeyPair;
import de.talnedex.sis.idev.res.secure.PasswordAlgorithm;
import de.talnedex.sis.idev.res.secure.UserDataEncryptionAlgorithm;
import de.talnedex.sis.idev.res.secure.UserKeyEncryptionAlgorithm;
import de.talnedex.sis.idev.res.util.PasswordGenerator;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Properties;

import org.apache.http.HttpResponse;

/**
 * Client for the Melder service: each action sends form parameters to SERVICE and maps the
 * XX_STATUS response header to a DienstStatus code.
 */
public class MelderDienst extends Dienst {
	
	public static final String SERVICE = "interneablaeufe/melder";
	
	/**
	 * Konstruktor für diesen Dienst.
	 * verwendet als URL: Standard-Basis-URL + {@link #SERVICE}, 
	 * also z.B. 'http://localhost:8080/idev/interneablaeufe/melder'.
	 * 
	 * @param kennung Kennung (Benutzername) für den Dienst.
	 * @param passwort Passwort (extern) für den Dienst.
	 */
	public MelderDienst(String kennung, String passwort) {
		this(null, null, kennung, passwort);
	}

	/**
	 * Konstruktor für diesen Dienst.
	 * verwendet als URL: <code>host</code> + {@link #SERVICE}, 
	 * also z.B. 'http://localhost:8080/idev/interneablaeufe/melder'.
	 * 
	 * @param host Host, auf dem der Dienst läuft, z.B. 'http://localhost:8080'
	 * @param kennung Kennung (Benutzername) für den Dienst.
	 * @param passwort Passwort (extern) für den Dienst.
	 */
	public MelderDienst(String host, String kennung, String passwort) {
		this(host, null, kennung, passwort);
	}

	/**
	 * Konstruktor für diesen Dienst mit eigenem Port.
	 * verwendet als URL: <code>host</code>:<code>port</code> + {@link #SERVICE}, 
	 * also z.B. 'http://localhost:8080/idev/interneablaeufe/melder'.
	 * 
	 * @param host Host, auf dem der Dienst läuft, z.B. 'http://localhost'
	 * @param port Port, auf dem der Dienst läuft, z.B. '8080'
	 * @param kennung Kennung (Benutzername) für den Dienst.
	 * @param passwort Passwort (extern) für den Dienst.
	 */
	public MelderDienst(String host, String port, String kennung, String passwort) {
		super(host, port, SERVICE, kennung, passwort);
	}
	
	/**
	 * Sperren eines Melders
	 * @param melder Melder
	 * @return status mit: Fehler, Anmeldefehler oder OK
	 */
	public DienstStatus melderSperren(String melder) {

		Properties parameter = new Properties();
		parameter.put("melder_kennung", melder);
		parameter.put("aktion", "sperren");

		return ausfuehren(parameter);
	}
	
	/**
	 * Entsperren eines Melders
	 * @param melder Melder
	 * @return status mit: Fehler, Anmeldefehler oder OK
	 */
	public DienstStatus melderEntsperren(String melder) {

		Properties parameter = new Properties();
		parameter.put("melder_kennung", melder);
		parameter.put("aktion", "entsperren");

		return ausfuehren(parameter);
	}
	
	/**
	 * Setzt das Passwort des Melders zurück. 
	 * @param melder Melder
	 * @return Status des ausgeführten Dienstes
	 */
	public DienstStatus passwortZuruecksetzen(String melder) {
		
		Properties parameter = new Properties();
		parameter.put("melder_kennung", melder);
		parameter.put("aktion", "passwort_zuruecksetzen");
		
		return ausfuehren(parameter);
	}
	
	/**
	 * Startet die Passwort-Zurücksetzung zu einem angelegten PW-Reset Auftrag.
	 * 
	 * @param passwortZuruecksetzungId ID des PW-Reset Auftrages.
	 * @return Status des ausgeführten Dienstes
	 */
	public DienstStatus passwortZuruecksetzungStarten(long passwortZuruecksetzungId) {

		Properties parameter = new Properties();
		parameter.put("pw_reset_id", String.valueOf(passwortZuruecksetzungId));
		parameter.put("aktion", "passwort_zuruecksetzung_starten");
		
		return ausfuehren(parameter);
	}

	/**
	 * Generiert ein Passwort und ein Schlüsselpaar für einen Melder.
	 * 
	 * @return Die angelegten Daten.
	 * @see #schluesselGenerieren(String)
	 */
	public MelderDaten passwortUndSchluesselGenerieren() {
		// The generated system password is passed on as the secret that encrypts the new key pair.
		String systemPasswort = PasswordGenerator.generatePassword();
		return schluesselGenerieren(systemPasswort);
	}

	/**
	 * Generiert ein Passwort für einen Melder und verschlüsselt damit die angegebenen Schlüssel.
	 *
	 * @param privaterSchluessel unverschlüsselter privater Schlüssel
	 * @param oeffentlicherSchluessel unverschlüsselter öffentlicher Schlüssel
	 * @return Die angelegten Daten.
	 */
	public MelderDaten passwortGenerieren(byte[] privaterSchluessel, byte[] oeffentlicherSchluessel) {
		String systemPasswort = PasswordGenerator.generatePassword();
		return datenVerschluesseln(systemPasswort, privaterSchluessel, oeffentlicherSchluessel);
	}


	/**
	 * @param systemPasswort das bereits angelegte Systempasswort des Melders.
	 * @return Die angelegten Daten.
	 */
	public MelderDaten schluesselGenerieren(String systemPasswort) {
		byte[] privaterSchluessel;
		byte[] oeffentlicherSchluessel;
		try {
			// Key generation failures are checked exceptions here and are rethrown unchecked, so
			// callers get no status object for them.
			PackedKeyPair keyPair = UserDataEncryptionAlgorithm.generateUserDataKeyPair();
			privaterSchluessel = keyPair.getPackedPrivateKey();
			oeffentlicherSchluessel = keyPair.getPackedPublicKey();
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
		return datenVerschluesseln(systemPasswort, privaterSchluessel, oeffentlicherSchluessel);
	}

	/**
	 * Verschlüsselt die angegebenen Schlüssel.
	 * @param systemPasswort das Systempasswort des Melders.
	 * @param privaterSchluessel zu verwendender unverschlüsselter privater Schlüssel
	 * @param oeffentlicherSchluessel zu verwendender unverschlüsselter öffentlicher Schlüssel
	 * @return Die angelegten Daten.
	 */
	private MelderDaten datenVerschluesseln(String systemPasswort, byte[] privaterSchluessel,
			byte[] oeffentlicherSchluessel) {
		// The external password is derived from the system password, while both keys are encrypted
		// with the system password itself.
		String passwort = PasswordAlgorithm.createExternalPassword(systemPasswort);

		byte[] privaterSchluesselGeschuetzt;
		byte[] oeffentlicherSchluesselGeschuetzt;
		try {
			privaterSchluesselGeschuetzt = UserKeyEncryptionAlgorithm.encryptUserKey(privaterSchluessel, systemPasswort);
			oeffentlicherSchluesselGeschuetzt = UserKeyEncryptionAlgorithm.encryptUserKey(oeffentlicherSchluessel,
					systemPasswort);
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
		// The result carries both the plain and the encrypted keys, so the caller holds the
		// unencrypted private key as well.
		return new MelderDaten(systemPasswort, passwort, privaterSchluessel, oeffentlicherSchluessel,
				privaterSchluesselGeschuetzt, oeffentlicherSchluesselGeschuetzt);
	}

	/**
	 * führt den Dienst aus und liefert den Status zurück
	 * 
	 * @param parameter Parameter für den Dienst
	 * @return Status des ausgeführten Dienstes
	 */
	private DienstStatus ausfuehren(Properties parameter) {
		DienstStatus dienstStatus = null;
		try {
			// Only IOException is caught; a runtime exception thrown by the handler reaches the
			// caller unchanged.
			dienstStatus = execute(parameter, new Dienst.ResponseHandler<DienstStatus>() {
				public DienstStatus handleResponse(HttpResponse response) throws IOException {
					DienstStatus status = null;
					
					String statusHTTP = getResponseHeaderValue(response, "XX_STATUS");
					// 0 = OK, 1 = Fehler, 2 = Anmeldefehler
					int iStatus = 1;
					// A missing, empty or unrecognised header leaves the status at 1, so any
					// unknown reply counts as an error.
					if (statusHTTP != null && statusHTTP.length() > 0) {
						// The comparison here is case-sensitive: "ok" maps to 1, unlike in
						// MelderkontoDienst, which uses equalsIgnoreCase.
						if (statusHTTP.equals("OK")) {
							iStatus = 0;
						}
						else if (statusHTTP.equals("ANMELDUNG")) {
							iStatus = 2;
						}
						else if (statusHTTP.equals("FEHLER")) {
							iStatus = 1;
						}
					}
					// The body is read in every case, so the message holds the server text for
					// errors as well as for success.
					status = new DienstStatus(iStatus, getResponseBodyAsString(response));

					return status;
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
			// The cause's message is preferred because it usually names the real network failure;
			// the class name is kept so the message is never empty.
			if (e.getCause() != null && e.getCause().getMessage() != null) {
				dienstStatus = new DienstStatus(1, e.getCause().getClass().getName() + ": " + e.getCause().getMessage());
			} else if (e.getMessage() != null) {
				dienstStatus = new DienstStatus(1, e.getClass().getName() + ": " + e.getMessage());
			} else {
				dienstStatus = new DienstStatus(1, e.getClass().getName());
			}
		}
		
		return dienstStatus;
	}

	public static void main(String[] args) {
		String melder = null;
		String aktion = null;
		String host = null;
		String port = null;
		String kennung = null;
		String passwort = null;
		
		int exitCode = 0;

		// The loop stops one short of the end, so every flag is followed by a value; a trailing
		// flag without a value is ignored. Unknown arguments are skipped silently.
		for (int i = 0; i < args.length - 1; i++) {
			if ("-melder".equalsIgnoreCase(args[i])) {
				melder = args[++i];
			}
			else if ("-aktion".equalsIgnoreCase(args[i])) {
				aktion = args[++i];
			}
			else if ("-host".equalsIgnoreCase(args[i])) {
				host = args[++i];
			}
			else if ("-port".equalsIgnoreCase(args[i])) {
				port = args[++i];
			}
			else if ("-kennung".equalsIgnoreCase(args[i])) {
				kennung = args[++i];
			}
			else if ("-passwort".equalsIgnoreCase(args[i])) {
				passwort = args[++i];
			}
		}
		if (melder == null || melder.length() == 0) {
			System.err.println("Erwarteter Parameter -melder nicht vorhanden.");
			printUsage();
			exitCode = 1;
		}
		else if (aktion == null || 
				(!aktion.equalsIgnoreCase("sperren") && !aktion.equalsIgnoreCase("entsperren") && !aktion.equalsIgnoreCase("passwort_zuruecksetzen"))) 
		{
			System.err.println("Erwarteter Parameter -aktion nicht vorhanden oder ungueltig.");
			printUsage();
			exitCode = 1;
		}
		else if (kennung == null || kennung.length() == 0) {
			System.err.println("Erwarteter Parameter -kennung nicht vorhanden.");
			printUsage();
			exitCode = 1;
		}
		else if (passwort == null || passwort.length() == 0) {
			System.err.println("Erwarteter Parameter -passwort nicht vorhanden.");
			printUsage();
			exitCode = 1;
		}
		else {

			// host and port may still be null, in which case the standard base URL applies.
			MelderDienst dienst = new MelderDienst(host, port, kennung, passwort);
			System.out.println("Dienst " + dienst.getUrl() + " erstellt.");
			
			DienstStatus status = null;

			if (aktion.equalsIgnoreCase("sperren")) {
				System.out.println("Melder " + melder + " wird gesperrt...");
				status = dienst.melderSperren(melder);
			}
			else if (aktion.equalsIgnoreCase("entsperren")) {
				System.out.println("Melder " + melder + " wird entsperrt...");
				status = dienst.melderEntsperren(melder);
			}
			else {
				System.out.println("Passwort des Melders " + melder + " wird zurückgesetzt...");
				status = dienst.passwortZuruecksetzen(melder);
			}
			
			if (status != null) {
				if (status.getStatus() == 0) {
					System.out.println("OK");
				}
				else if (status.getStatus() == 2) {
					exitCode = 1;
					System.out.println("Login-Fehler: " + status.getMeldung());
				}
				else { // alle anderen Status werden als Fehler behandelt
					exitCode = 1;
					System.out.println("Fehler: " + status.getMeldung());
				}
			}
			else {
				exitCode = 1;
				System.err.println("Fehler: Der Dienst lieferte kein Ergebnis zurück.");
			}
		}
		
		// Exit code 0 is returned only when the status is 0; validation errors, login errors and
		// other errors all give 1.
		System.exit(exitCode);

	}

	private static void printUsage() {
		System.err.println("Aufruf:");
		System.err.println("MelderDienst -melder Melderkennung -aktion (sperren|entsperren|passwort_zuruecksetzen) " +
				"-kennung Kennung -passwort Passwort [-host Host [-port Port]]");
	}

}

/*
 * Creates an RSA key and a self-signed certificate and writes them as a password-protected JKS
 * keystore, either from the command line or programmatically. main parses flag and value pairs,
 * applies key length and validity through the setters, then calls the file variant of generate,
 * which opens the output and hands it to the stream variant. The stream variant validates every
 * field, generates the key pair, builds the distinguished name, signs a one-entry certificate
 * chain and stores key and chain under the application name. Key length, validity days and an
 * optional start date are instance state read at generation time.
 */
package de.talnedex.sis.crypt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.GregorianCalendar;

import sun.security.x509.X500Name;

public class CertificateGenerator {

	public static final int DEFAULT_KEY_LENGTH = 2048;
	public static final int DEFAULT_VALIDITY_DAYS = 3650;

	public static void main(String[] args)
	{
		String server = null;
		String application = null;
		String organisation = null;
		String city = null;
		String region = null;
		String state = null;
		int keyLength = DEFAULT_KEY_LENGTH;
		int validityDays = DEFAULT_VALIDITY_DAYS;
		char[] password = null;
		String file = null;
		// The loop stops one before the end so args[i + 1] always exists; a flag given as the last
		// token is therefore ignored, unknown tokens are skipped, and a repeated flag overwrites
		// the earlier value.
		for (int i = 0; i < args.length - 1; i++)
		{
			if ("-s".equalsIgnoreCase(args[i]))
				server = args[i + 1];
			else
				if ("-a".equalsIgnoreCase(args[i]))
					application = args[i + 1];
				else
					if ("-o".equalsIgnoreCase(args[i]))
						organisation = args[i + 1];
					else
						if ("-c".equalsIgnoreCase(args[i]))
							city = args[i + 1];
						else
							if ("-r".equalsIgnoreCase(args[i]))
								region = args[i + 1];
							else
								if ("-l".equalsIgnoreCase(args[i]))
									state = args[i + 1];
								else
									if ("-k".equalsIgnoreCase(args[i]))
									{
										try
										{
											keyLength = Integer.parseInt(args[i + 1]);
										}
										catch (NumberFormatException e)
										{
											System.err.println("FEHLER: Verschlüsselüngstiefe ist keine Ganzzahl.");
											// A non-numeric value ends the program at once with
											// exit code 1, before any other argument is validated.
											System.exit(1);
										}
									}
									else
										if ("-d".equalsIgnoreCase(args[i]))
										{
											try
											{
												validityDays = Integer.parseInt(args[i + 1]);
											}
											catch (NumberFormatException e)
											{
												System.err.println("FEHLER: Gültigkeitsdauer in Tagen ist keine Ganzzahl.");
												System.exit(1);
											}
										}
										else
											if ("-p".equalsIgnoreCase(args[i]))
												password = args[i + 1].toCharArray();
											else
												if ("-f".equalsIgnoreCase(args[i]))
													file = args[i + 1];
		}
		// Range checks in the setters and missing fields in generate all throw
		// IllegalArgumentException, which the first catch turns into the message plus the usage
		// text.
		CertificateGenerator generator = new CertificateGenerator();
		try
		{
			generator.setKeyLength(keyLength);
			generator.setValidityDays(validityDays);
			generator.generate(server, application, organisation, city, region, state, password, file);
		}
		catch (IllegalArgumentException e)
		{
			System.err.println(e.getMessage());
			printUsage();
			System.exit(1);
		}
		catch (Throwable e)
		{
			// Any other failure, such as a keystore or I/O error, prints the stack trace and exits
			// with 1.
			e.printStackTrace();
			System.exit(1);
		}
		// Reached only when generation succeeded, so exit code 0 signals a written keystore.
		System.exit(0);
	}

	private static void printUsage()
	{
		System.err.println("Aufruf:");
		System.err.println("CertificateGenerator <Parameter> -file <Ausgabedatei>");
		System.err.println();
		System.err.println("Erforderliche Parameter:");
		System.err.println();
		System.err.println("   -s   Servername");
		System.err.println("   -a   Anwendung");
		System.err.println("   -o   Organisation");
		System.err.println("   -c   Stadt");
		System.err.println("   -r   Region/Bundesland");
		System.err.println("   -l   Landeskürzel");
		System.err.println("   -p   Passwort für den Keystore");
		System.err.println("   -f   Ausgabedatei");
		System.err.println();
		System.err.println("Optionale Parameter:");
		System.err.println();
		System.err.println("   -k   Verschlüsselungstiefe (Standard: " + DEFAULT_KEY_LENGTH + ")");
		System.err.println("   -d   Gültigkeitsdauer in Tagen (Standard: " + DEFAULT_VALIDITY_DAYS + " = 10 Jahre)");
		System.err.println();
		System.err.println("Beispiel:");
		System.err.println(
				"CertificateGenerator -s keyserver -a trustcenter -o Beispielfirma -c Musterstadt -r Niedersachsen -l DE -k 2048 -d 1000 -p keypass -f c:\\keyStore");
	}

	private int keyLength = DEFAULT_KEY_LENGTH;
	private int validityDays = DEFAULT_VALIDITY_DAYS;
	/**
	 * Null means the current time is taken when generate runs.
	 */
	private Date validityStartDate;

	public int getKeyLength()
	{
		return this.keyLength;
	}

	public void setKeyLength(int _keyLength)
	{
		// Only values below 1 are rejected here; whether a length suits RSA is left to the key
		// generator.
		if (_keyLength < 1)
			throw new IllegalArgumentException("Verschlüsselungstiefe ist ungültig.");
		else
			this.keyLength = _keyLength;
	}

	public int getValidityDays()
	{
		return this.validityDays;
	}

	public void setValidityDays(int _validityDays)
	{
		if (_validityDays < 1)
			throw new IllegalArgumentException("Gültigkeitsdauer in Tagen ist ungültig.");
		else
			this.validityDays = _validityDays;
	}

	public void setValidityStartDate(Date _validityStartDate)
	{
		this.validityStartDate = _validityStartDate;
	}

	/**
	 * Rejects a null, empty or directory path, then writes through a FileOutputStream that is
	 * closed in finally even when generation throws.
	 */
	public void generate(String server, String application, String organisation, String city, String region, String state, char[] password,
			String _fileName) throws Exception
	{
		if (_fileName == null || _fileName.length() == 0)
			throw new IllegalArgumentException("Ausgabedatei wurde nicht angegeben.");
		else
		{
			File file = new File(_fileName);
			if (file.isDirectory())
				throw new IllegalArgumentException("Ausgabedatei ist ungültig.");
			else
			{
				OutputStream out = null;
				try
				{
					out = new FileOutputStream(file);
					generate(server, application, organisation, city, region, state, password, out);
				}
				finally
				{
					if (out != null)
						out.close();
				}
			}
		}
	}

	/**
	 * The checks run in parameter order and the first null or empty value throws, so with both
	 * server and city missing only the server message appears.
	 */
	public void generate(String server, String application, String organisation, String city, String region, String state, char[] password,
			OutputStream _out) throws Exception
	{
		if (server == null || server.length() == 0)
			throw new IllegalArgumentException("Server wurde nicht angegeben.");
		else
		{
			if (application == null || application.length() == 0)
				throw new IllegalArgumentException("Anwendung wurde nicht angegeben.");
			else
			{
				if (organisation == null || organisation.length() == 0)
					throw new IllegalArgumentException("Organisation wurde nicht angegeben.");
				else
				{
					if (city == null || city.length() == 0)
						throw new IllegalArgumentException("Stadt wurde nicht angegeben.");
					else
					{
						if (region == null || region.length() == 0)
							throw new IllegalArgumentException("Region/Bundesland wurde nicht angegeben.");
						else
						{
							if (state == null || state.length() == 0)
								throw new IllegalArgumentException("Land wurde nicht angegeben.");
							else
							{
								if (password == null || password.length == 0)
									throw new IllegalArgumentException("Passwort für den Keystore wurde nicht angegeben.");
								else
								{
									if (_out == null)
										throw new IllegalArgumentException("Ausgabe wurde nicht gesetzt.");
									else
									{
										// The end date is the start date plus validityDays
										// times 24 hours. It is only used for the checkValidity
										// call below.
										Date validityStartDate = (this.validityStartDate != null) ? this.validityStartDate : new Date();
										GregorianCalendar calendar = new GregorianCalendar();
										calendar.setTime(validityStartDate);
										// The duration is computed in int seconds: the default
										// 3650 days give 3650 * 86400 = 315,360,000 seconds,
										// roughly ten years.
										calendar.add(GregorianCalendar.SECOND, this.validityDays * 24 * 60 * 60);
										Date validityEndDate = calendar.getTime();
										// Generates an RSA key pair whose certificate is signed
										// with SHA-256.
										CertAndKeyGenerator certAndKeyGen = new CertAndKeyGenerator("RSA", "SHA256WithRSA");
										certAndKeyGen.setRandom(new SecureRandom());
										certAndKeyGen.generate(this.keyLength);
										PrivateKey key = certAndKeyGen.getPrivateKey();
										// Maps the flags to DN attributes: -s to CN, -a to OU, -o
										// to O, -c to L, -r to S and -l to C; the values are
										// concatenated as given.
										X500Name dnName = new X500Name("CN=" + server + ", OU=" + application + ", O=" + organisation + ", L=" + city + ", S=" + region + ", C=" + state);
										X509Certificate[] chain = new X509Certificate[1];
										// The same int product is widened to long here, so the
										// certificate's start and duration match the end date
										// computed above.
										chain[0] = certAndKeyGen.getSelfCertificate(dnName, validityStartDate, (this.validityDays * 24 * 60 * 60));
										// checkValidity throws if the given date lies outside the
										// certificate's validity period, so both ends of the
										// computed range are confirmed before anything is written.
										chain[0].checkValidity(validityStartDate);
										chain[0].checkValidity(validityEndDate);

										// bei "JKS-Files" ordnet das letzte Argument der Methode setKeyEntry
										// den Private Key seinem Zertifikat zu
										KeyStore keyStore = KeyStore.getInstance("JKS");
										// Loading from a null stream creates an empty keystore;
										// the one password also protects the key entry and the
										// stored file.
										keyStore.load(null, password);
										// The alias is the application name; the chain holds only
										// the self-signed certificate.
										keyStore.setKeyEntry(application, key, password, chain);
										keyStore.store(_out, password);
									}
								}
							}
						}
					}
				}
			}
		}
	}
}

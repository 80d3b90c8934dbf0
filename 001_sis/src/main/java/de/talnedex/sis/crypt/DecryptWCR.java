/*
 * Command-line tool that decrypts .wcr files. main reads the leading options into static fields,
 * then passes each file argument, and each direct entry of a directory argument, to decryptFile.
 * decryptFile reads the header with HybridCipherExtractor to get a Cipher, then streams the rest
 * of the file through that cipher and a GZIP decompressor into a new file. Every failure inside
 * decryptFile is caught and logged, so one bad file does not stop the others.
 */
package de.talnedex.sis.crypt;

import de.talnedex.sis.trace.ConsoleLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StreamCorruptedException;
import java.security.GeneralSecurityException;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

/**
 * Klasse zum Entschluesseln von *.wcr-Dateien.
 * 
 *
 */
public class DecryptWCR {
	static ConsoleLogger lgMain = ConsoleLogger.getInstance();

	/**
	 * Set by interpreteArgements; decryptFile reads outDirName to choose where output files go.
	 */
	private static File outDir = null;
	private static String outDirName = null;
	private static boolean doZip = false;

	private static final int BUFFER_SIZE = 1024;

	/**
	 * Startmeth.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {

		try {
			int i = interpreteArgements(args);

			// The directory is checked once, before any file is processed; a path that is not a
			// directory ends the whole run.
			if (outDirName != null) {
				try {
					outDir = new File(outDirName);
					if (outDir != null && !outDir.isDirectory()) {
						System.out.println("Ausgabeverzeichnis ist ungueltig: <" + outDirName + ">");
						return;
					}
				} catch (Exception ex) {
					outDir = null;
				}
			}

			// i starts at the first argument that is not an option.
			for (; i < args.length; i++) {
				File aktFile = new File(args[i]);
				if (aktFile != null) {
					if (aktFile.isDirectory()) {
						// Only the immediate entries are visited; subdirectories reach decryptFile
						// but are skipped there because isFile is false.
						String[] Inhalt = aktFile.list();
						for (int j = 0; j < Inhalt.length; j++) {
							File aktSubFile = new File(aktFile.getAbsolutePath() + "/" + Inhalt[j]);
							decryptFile(aktSubFile);
						}
					} else if (aktFile.isFile()) {
						decryptFile(aktFile);
					}
				}
			}
		} catch (Exception ex) {
			lgMain.print(1, "Exception: " + ex.getMessage());
		}
		lgMain.print(3, "Fertig ...");
	}

	/**
	 * Wertet die Optionen aus und liefert den Index des ersten Datei-Arguments.
	 * 
	 * @param args
	 * @return Index des ersten Datei-Arguments, -1 ohne Argumente
	 */
	private static int interpreteArgements(String[] args) {
		boolean doInterprete = true;

		if (args.length == 0) {
			System.out.println("usage: java de.talnedex.sis.crypt.DecryptWCR [-o outdir] files|dirs");
			return -1;
		}

		int i = 0;

		// Options are read only at the front, and the first unknown token ends the scan, e.g. "-o
		// out a.wcr" sets outDirName to "out" and returns 2.
		while (doInterprete && i < args.length) {
			if ("-z".equals(args[i])) {
				doZip = true;
				i++;
			} else if ("-o".equals(args[i])) {
				i++;
				if (i < args.length) {
					outDirName = args[i];
				}
				i++;
			} else {
				doInterprete = false;
			}
		}

		return i;
	}

	private static void decryptFile(File file) {
		lgMain.print(3, "-> DecryptWCR.decryptFile");

		if (file != null && file.isFile() && file.getName().endsWith(".wcr")) {
			lgMain.print(3, "Datei: <" + file.getName() + ">");

			try {
				FileInputStream f_is = null;
				CryptProperties prop = new CryptProperties();
				HybridCipherExtractor cipherExtractor = new HybridCipherExtractor(prop);
				Cipher cipher = null;
				try {

					f_is = new FileInputStream(file);

					cipher = cipherExtractor.extractCipher(f_is, false);

				} catch (StreamCorruptedException ex) {
					// If the header cannot be read from the start, the file is reopened and its
					// first four bytes are discarded before trying again; a second failure falls
					// through to the catches below.
					f_is = new FileInputStream(file);

					// 4 bytes skippen
					byte[] trash = new byte[4];
					f_is.read(trash, 0, 4);

					cipher = cipherExtractor.extractCipher(f_is, false);
				}
				lgMain.print(3, "Cipher-Algorithmus: " + cipher.getAlgorithm());

				// extractCipher has already consumed the header, so this stream starts at the
				// encrypted payload; it is decrypted first and then decompressed.
				CipherInputStream cipherInputStream = new CipherInputStream(f_is, cipher);

				GZIPInputStream g_is = new GZIPInputStream(cipherInputStream);

				String targetPath = outDirName;
				if (targetPath == null) {
					targetPath = file.getAbsoluteFile().getParentFile().getAbsolutePath();
				}

				File newFile = null;
				// Examples: "a.xml.wcr" becomes "a.xml", and "a.wcr" becomes "a.xml".
				if (file.getName().endsWith(".xml.wcr")) {
					newFile = new File(targetPath + "/" + file.getName().substring(0, file.getName().length() - 4));
				} else if (file.getName().endsWith(".wcr")) {
					newFile = new File(targetPath + "/" + file.getName().substring(0, file.getName().length() - 4) + ".xml");
				} else {
					if (outDirName == null) {
						newFile = new File(targetPath + "/" + file.getName() + ".xml");
					} else {
						newFile = new File(targetPath + "/" + file.getName());
					}
				}

				FileOutputStream f_os = new FileOutputStream(newFile);

				byte[] copy_buffer = new byte[BUFFER_SIZE];
				int read_size = 0;

				while (read_size > -1) {
					read_size = g_is.read(copy_buffer, 0, BUFFER_SIZE);
					if (read_size > -1) {
						f_os.write(copy_buffer, 0, read_size);
					}
				}
				g_is.close();
				cipherInputStream.close();
				f_is.close();
				f_os.close();

			} catch (GeneralSecurityException ex) {
				lgMain.print(0, "Keine wcr-Datei: <" + file.getAbsolutePath() + "> Fehler: " + ex.getMessage());
				ex.printStackTrace();
			} catch (Exception ex) {
				lgMain.print(0, "Fehler bei der Verarbeitung der Datei: <" + file.getAbsolutePath() + "> Fehler: " + ex.getMessage());
				ex.printStackTrace();
			}
		}
		lgMain.print(3, "<- DecryptWCR.decryptFile");
	}
}

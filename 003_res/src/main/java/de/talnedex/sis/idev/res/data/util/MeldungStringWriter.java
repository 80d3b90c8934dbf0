package de.talnedex.sis.idev.res.data.util;

import de.talnedex.sis.common.Conditions;
import de.talnedex.sis.crypt.CryptProperties;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * MeldungStringWriter.
 * 
 */
public class MeldungStringWriter implements MeldungWriterIfc {
	/** Logger. */
	private LoggerIfc log = Logger.getInstance().getLogger(MeldungStringWriter.class);
	/** Byte-Buffer. */
	private ByteArrayOutputStream buffer = null;
	/** String-Writer. */
	private OutputStreamWriter writer = null;
	/** Zeichensatz. */
	private final String charset;

	/**
	 * Konstruktor.
	 * 
	 * @param charset
	 *            der Zeichensatz
	 */
	public MeldungStringWriter(String charset) {
		this.charset = Conditions.checkNotNull(charset, "charset");
	}

	
	/**
	 * Methode open.
	 * 
	 * @param aktPath
	 *            das aktuelle Verzeichnis
	 * @param fileNameId
	 *            der aktuelle Dateiname ohne Pfad
	 * @param cryptProperties
	 *            das Crypt-Profil
	 * @return true, wenn alles ok, sonst false
	 * @throws Exception
	 *             bei Fehlern
	 */
	@Override
	public boolean open(String aktPath, String fileNameId, CryptProperties cryptProperties) throws Exception {
		// Every open starts a fresh in-memory buffer, so earlier data is dropped; path, name and
		// crypt profile are ignored and no encryption happens.
		buffer = new ByteArrayOutputStream();
		writer = new OutputStreamWriter(buffer, charset);
		return true;
	}

	/**
	 * Methode write.
	 * 
	 * @param str
	 *            der zu schreibende Text
	 * @throws IOException
	 *             bei Fehlern
	 */
	@Override
	public void write(String str) throws IOException {
		writer.write(str);
	}

	/**
	 * Methode close.
	 */
	@Override
	public void close(boolean createSyncFile) {
		try {
			writer.flush();
			writer.close();
		} catch (IOException e) {
			log.error("Fehler beim Schliessen des Bufferes.");
		}
	}

	/**
	 * Methode getData.
	 * 
	 * @return die geschriebenen Bytes
	 */
	public byte[] getData() {
		return buffer.toByteArray();
	}
	
	@Override
	public String getOriginalFileName() {
		return "";
	}
	
}

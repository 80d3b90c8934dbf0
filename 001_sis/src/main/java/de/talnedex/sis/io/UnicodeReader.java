package de.talnedex.sis.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.Reader;

/**
 * Reader, der eine Byte Order Mark (UTF-8, UTF-16BE/LE) am Anfang ueberspringt und mit deren
 * Kodierung liest; ohne BOM wird mit defaultEncoding gelesen (null: Standardkodierung der Plattform).
 */
public class UnicodeReader extends Reader {
	private static final int BOM_SIZE = 3;

	private final PushbackInputStream in;
	private final String defaultEncoding;
	private InputStreamReader reader = null;

	public UnicodeReader(InputStream in, String defaultEncoding) {
		// The pushback buffer must hold BOM_SIZE bytes, so that every byte read for detection can
		// be unread.
		this.in = new PushbackInputStream(in, BOM_SIZE);
		this.defaultEncoding = defaultEncoding;
	}

	/**
	 * Liest beim ersten Zugriff die ersten Bytes und legt danach die Kodierung fest.
	 */
	private void init() throws IOException {
		if (reader != null)
			return;
		byte[] bom = new byte[BOM_SIZE];
		int n = 0;
		int read;
		// Loops because one read may return fewer bytes. It stops at end of stream, so short input
		// leaves n below 3.
		while (n < BOM_SIZE && (read = in.read(bom, n, BOM_SIZE - n)) > 0)
			n += read;
		String encoding = defaultEncoding;
		int skip = 0;
		if (n >= 3 && (bom[0] & 0xFF) == 0xEF && (bom[1] & 0xFF) == 0xBB && (bom[2] & 0xFF) == 0xBF) {
			encoding = "UTF-8";
			skip = 3;
		} else if (n >= 2 && (bom[0] & 0xFF) == 0xFE && (bom[1] & 0xFF) == 0xFF) {
			encoding = "UTF-16BE";
			skip = 2;
		} else if (n >= 2 && (bom[0] & 0xFF) == 0xFF && (bom[1] & 0xFF) == 0xFE) {
			encoding = "UTF-16LE";
			skip = 2;
		}
		// Bytes after the BOM, or all bytes when no BOM matched, go back to the stream for the
		// decoder.
		if (n > skip)
			in.unread(bom, skip, n - skip);
		reader = (encoding == null) ? new InputStreamReader(in) : new InputStreamReader(in, encoding);
	}

	@Override
	public int read(char[] cbuf, int off, int len) throws IOException {
		init();
		return reader.read(cbuf, off, len);
	}

	@Override
	public void close() throws IOException {
		// Closing the reader also closes the wrapped stream. Before the first read, only the
		// stream exists.
		if (reader != null)
			reader.close();
		else
			in.close();
	}
}

package de.talnedex.sis.idev.res.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Collection of utility functions for input output related things.
 */
public class IoUtil {

    /**
     * Closes the given {@link Closeable}, ignoring a null reference and any {@link IOException}.
     * 
     * @param closeable
     *            The stream, reader or writer to close, or null.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // ignored: nothing left to do with a stream that cannot be closed
        }
    }

    /**
     * Pipes all data from a given {@link Reader} to a {@link Writer}. It is assured that the reader is consumed
     * completely like in {@link Reader#transferTo(Writer)} but caution that like other internal normal read() calls to
     * reader, this may block.
     * 
     * @param reader
     *            The reader to consume data from.
     * @param writer
     *            The writer to receive the data from reader.
     * @throws IOException
     *             If any I/O related error occurs.
     */
    public static void pipe(Reader reader, Writer writer) throws IOException {
        Conditions.checkNotNull(reader, "reader");
        Conditions.checkNotNull(writer, "writer");

        char[] buffer = new char[32_768];
        int len = 0;
        // The loop ends at -1. read() returns 0 only for an empty buffer, which this one never is.
        while ((len = reader.read(buffer)) > 0) {
            writer.write(buffer, 0, len);
        }
    }

    /**
     * Copies the configured maximum number of source bytes from the file to the {@link Writer}. If maximum source bytes
     * length exceeds length of file, the whole file will be copied to the {@link Writer}. As convenience, you can pass
     * {@literal -1} for <code>maxSourceBytes</code> to completely read the file.
     * 
     * @param textFile
     *            Text file to tail from.
     * @param charset
     *            The charset to use.
     * @param maxSourceBytes
     *            The maximum number of content bytes of file to tail.
     * @param writer
     *            The {@link Writer} to write to.
     * @throws IOException
     *             If any I/O related error occur.
     */
    public static void tailTextFile(File textFile, Charset charset, long maxSourceBytes, Writer writer)
        throws IOException {
        if (maxSourceBytes < 0) {
            try (Reader reader = new InputStreamReader(new FileInputStream(textFile), charset)) {
                pipe(reader, writer);
            }
            return;
        }

        if (maxSourceBytes == 0) {
            /*
             * Early exit here, as no content would be copied and we can skip all the file checks.
             */
            return;
        }

        byte[] lineBreakBytes = encodeLineBreakWithoutBom(charset);
        int lineBreakBytesCount = lineBreakBytes.length;

        // The line break's byte length is added so that a line break sitting just before the
        // requested tail is still found. In UTF-8, 100 requested bytes become 101, so a "\n" at
        // the first byte of the window lets the output start at exactly the last 100 bytes.
        maxSourceBytes += lineBreakBytesCount;

        long fileSize = textFile.length();
        // For example, a 1000 byte file with 101 window bytes gives offset 899. A file no longer
        // than the window is copied whole.
        long offset = fileSize > maxSourceBytes ? fileSize - maxSourceBytes : 0L;

        if (offset == 0) {
            try (Reader reader = new InputStreamReader(new FileInputStream(textFile), charset)) {
                pipe(reader, writer);
            }
            return;
        }

        /*
         * The number of bytes to skip can't be derived from characters, as charsets like UTF-8 use a variable-length
         * encoding. So the raw bytes are searched for the encoded line break, and the reader is then started directly
         * after that line break.
         */
        try (RandomAccessFile textFileAccess = new RandomAccessFile(textFile, "r")) {
            textFileAccess.seek(offset);

            long skip = 0L;
            boolean lineBreakFound = false;

            // This stream shares the file descriptor with textFileAccess, so the later seek also
            // moves the position this stream reads from.
            try (FileInputStream fis = new FileInputStream(textFileAccess.getFD())) {
                byte[] buffer = new byte[32_768];
                int len = 0;
                int readBufferOff = 0;

                while ((len = fis.read(buffer, readBufferOff, buffer.length - readBufferOff)) > 0) {
                    skip += len;

                    // This is the last start index at which a whole line break still fits in the
                    // valid bytes. With 10 valid bytes and a 2 byte break, matching stops before
                    // index 9.
                    int stopIndex = len + readBufferOff - (lineBreakBytesCount - 1);

                    Integer lineBreakStartIndex = null;
                    for (int bufferIndex = 0; bufferIndex < stopIndex; bufferIndex++) {
                        int bufferCheckIndex = bufferIndex;
                        boolean matches = true;
                        for (int lineBreakBytesIndex = 0; lineBreakBytesIndex < lineBreakBytesCount; lineBreakBytesIndex++) {
                            byte bufferByte = buffer[bufferCheckIndex++];
                            byte lineBreakByte = lineBreakBytes[lineBreakBytesIndex];
                            if (bufferByte != lineBreakByte) {
                                matches = false;
                                break;
                            }
                        }
                        if (matches) {
                            lineBreakFound = true;
                            lineBreakStartIndex = bufferIndex;
                            break;
                        }
                    }

                    if (!lineBreakFound) {
                        /*
                         * Keep the trailing bytes, as a line break may span the buffer boundary.
                         */
                        readBufferOff = lineBreakBytesCount - 1;
                        if (readBufferOff > 0) {
                            for (int i = 0; i < readBufferOff; i++) {
                                buffer[i] = buffer[stopIndex + i];
                            }
                        }
                        continue;
                    }

                    // This is the number of bytes read after the end of the line break. With
                    // readBufferOff 1, len 10, a 2 byte break and a match at index 4, the buffer
                    // holds indices 0 to 10 and bytes 6 to 10 follow the break, which gives 10 - 3
                    // - 2 = 5.
                    long lenToSubstract = len - (lineBreakStartIndex - readBufferOff) - lineBreakBytesCount;

                    // After subtracting, skip points to the first byte after the line break,
                    // relative to offset.
                    skip -= lenToSubstract;

                    break;
                }

                // If the window holds no line break, nothing at all is written.
                if (lineBreakFound) {
                    textFileAccess.seek(offset + skip);
                    // Closing this reader also closes fis and the shared descriptor.
                    // textFileAccess is closed again afterwards.
                    try (Reader reader = new InputStreamReader(fis, charset)) {
                        pipe(reader, writer);
                    }
                }
            }
        }
    }

    public static byte[] encodeWithoutBom(CharSequence string, Charset charset) {
        Conditions.checkNotNull(string, "string");
        Conditions.checkNotNull(charset, "charset");

        CharsetEncoder charsetEncoder = charset.newEncoder();
        ByteBuffer out = ByteBuffer.allocate(32 + (int) Math.ceil(string.length() * charsetEncoder.maxBytesPerChar()));

        // Passing false as endOfInput keeps the encoder from finishing, so the same encoder can
        // encode the text a second time.
        CoderResult res = charsetEncoder.encode(CharBuffer.wrap(string), out, false);
        if (res.isError()) {
            try {
                res.throwException();
            } catch (CharacterCodingException exc) {
                throw new IllegalStateException(exc);
            }
        }

        /*
         * Encoding a second time from the start of the buffer drops a leading BOM, as the encoder writes it only once.
         */
        out.flip();

        res = charsetEncoder.encode(CharBuffer.wrap(string), out, false);
        if (res.isError()) {
            try {
                res.throwException();
            } catch (CharacterCodingException exc) {
                throw new IllegalStateException(exc);
            }
        }

        // Only the bytes of the second pass, from 0 to the position, are returned.
        byte[] bytes = Arrays.copyOfRange(out.array(), out.arrayOffset(), out.position());

        return bytes;
    }

    public static byte[] encodeLineBreakWithoutBom(Charset charset) {
        return encodeWithoutBom("\n", charset);
    }

    /**
     * Works like {@link Properties#store(OutputStream, String)} but stores properties alphabetically sorted by its keys
     * for each time.
     * 
     * @param properties
     *            Properties to store.
     * @param out
     *            The output stream which receives the properties bytes.
     * @throws IOException
     *             If any I/O related error occurs.
     * @see Properties#store(OutputStream, String)
     * @see Properties#store(java.io.Writer, String)
     */
    public static void storePropertiesSortedByKey(Properties properties, OutputStream out) throws IOException {
        Conditions.checkNotNull(properties, "properties");
        Conditions.checkNotNull(out, "out");

        // Each key must be a String, or storing into the String array fails.
        String[] keys = properties.keySet().toArray(new String[0]);

        Arrays.sort(keys);

        // This instance keeps its keys in insertion order, so adding the sorted keys makes keys()
        // and entrySet() (read by store() since Java 9) yield them alphabetically.
        KeysInPutOrderProperties storeMeInsteadProperties = new KeysInPutOrderProperties();

        for (String key : keys) {
            String value = properties.getProperty(key);

            storeMeInsteadProperties.put(key, value);
        }

        // A null comment writes no comment line, though store() still writes its timestamp line.
        storeMeInsteadProperties.store(out, null);

        out.flush();
    }

    private static class KeysInPutOrderProperties extends Properties {

        private static final long serialVersionUID = 1L;

        private final LinkedHashSet<Object> keyPutOrder = new LinkedHashSet<>();

        @Override
        public synchronized Enumeration<Object> keys() {
            /*
             * De facto, we want to return only the key as used in store() here.
             */
            return Collections.enumeration(keyPutOrder);
        }

        @Override
        public synchronized Object put(Object key, Object value) {
            // A repeated put keeps the key's first position, because the LinkedHashSet ignores
            // duplicates.
            Object result = super.put(key, value);

            /*
             * De facto, we do track the keys here. Each key has been stored once, so we only track each key once.
             */
            keyPutOrder.add(key);

            return result;
        }

        @Override
        public Set<Map.Entry<Object, Object>> entrySet() {
            Set<Map.Entry<Object, Object>> entries = new LinkedHashSet<>();
            for (Object key : keyPutOrder) {
                entries.add(new AbstractMap.SimpleEntry<>(key, get(key)));
            }
            return entries;
        }

    }

}

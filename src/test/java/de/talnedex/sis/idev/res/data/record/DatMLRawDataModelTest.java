/*
 * Round-trip test of a DatML report file: a model filled through BeanMelderadresse's FeldMapper is
 * saved with crypt settings whose key pair lies in the temporary folder, and a second model reads
 * the values back. A file saved without crypt settings is read both by path and from an open
 * stream, and both must still give the value.
 */
package de.talnedex.sis.idev.res.data.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.talnedex.sis.crypt.CryptKeyPairGenerator;
import de.talnedex.sis.crypt.CryptProperties;
import de.talnedex.sis.crypt.PackedKeyPair;
import de.talnedex.sis.idev.res.gen.bean.BeanMelderadresse;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * DatMLRawDataModel writes its values as an encrypted DatML report file (MeldungWriter) and reads
 * such a file back (DecryptReader, DatMLSaxParser).
 */
public class DatMLRawDataModelTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void reportFileRoundTrip() throws Exception {
		// sis_crypt settings with the key pair w1234567.puk/.prk in the test folder
		CryptProperties props = new CryptProperties();
		props.setKeyRepositoryUrl(tmp.getRoot().toURI().toString());
		PackedKeyPair pair = new CryptKeyPairGenerator(props).generate();
		Files.write(new File(tmp.getRoot(), "w1234567.puk").toPath(), pair.getPackedPublicKey());
		Files.write(new File(tmp.getRoot(), "w1234567.prk").toPath(), pair.getPackedPrivateKey());

		DatMLRawDataModel model = new DatMLRawDataModel();
		model.init(BeanMelderadresse.getFeldMapperStatic());
		model.setValue("melder_id", "4711");
		// The value holds XML special characters, so it only comes back unchanged if writing
		// escapes them and reading unescapes them.
		model.setValue("qref_int", "Q<&>1");
		File dir = tmp.newFolder("meldung");
		// The method returns the name it actually wrote, which is the requested name with ".wci"
		// appended.
		String fileName = model.saveToXmlNachrichtKomplett(dir.getPath(), "m4711.xml", props, new Date(), false);

		File file = new File(dir, fileName);
		assertEquals("m4711.xml.wci", fileName);
		// ISO-8859-1 maps every byte to one character, so any file content decodes, and the melder
		// id must not appear in clear.
		assertFalse(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").contains("4711"));

		DatMLRawDataModel read = new DatMLRawDataModel();
		read.init(BeanMelderadresse.getFeldMapperStatic());
		read.readValues("kennung", props, file.getPath(), "melder", true);
		assertEquals("4711", read.getValue("melder_id"));
		assertEquals("Q<&>1", read.getValue("qref_int"));

		// A file written without crypt settings cannot be decrypted and is loaded in clear from its first byte.
		File plain = new File(dir, model.saveToXmlNachrichtKomplett(dir.getPath(), "k4711.xml", null, new Date(), false, false));
		DatMLRawDataModel clear = new DatMLRawDataModel();
		clear.init(BeanMelderadresse.getFeldMapperStatic());
		// The same call as for the encrypted file, with props given, still reads the clear file.
		clear.readValues("kennung", props, plain.getPath(), "melder", true);
		DatMLRawDataModel clearStream = new DatMLRawDataModel();
		clearStream.init(BeanMelderadresse.getFeldMapperStatic());
		try (InputStream in = new FileInputStream(plain)) {
			clearStream.readValuesByLieferformat("kennung", "geheim", null, props, in, "xmllang", "melder", true, true);
		}
		// Both values are joined into one string, so a single assertion checks both ways of
		// reading.
		assertEquals("4711 4711", clear.getValue("melder_id") + " " + clearStream.getValue("melder_id"));
	}
}

/*
 * Builds the interface description of the melder address fields, then reads a filled name=value&
 * text back into a second model.
 */
package de.talnedex.sis.idev.res.data.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.talnedex.sis.idev.res.gen.bean.BeanMelderadresse;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/**
 * NameWertDataModel describes its fields in the name=value& interface format
 * (NameWertFeldProcessor) and reads a file of ext-name=value& lines back into the model.
 */
public class NameWertDataModelTest {

	@Test
	public void filledInterfaceFormatIsRead() throws Exception {
		NameWertDataModel model = new NameWertDataModel();
		model.init(BeanMelderadresse.getFeldMapperStatic());
		// firma.name, passed in the array, is left out of the description.
		String text = model.createSchnittstellenFormat(1, new String[] { "firma.name" }).toString();
		// Each field line holds a tab-separated label and a name= placeholder, and ends with &.
		assertTrue(text, text.contains("\tAdresse.Ort\t\tadresse.ort=\t \t&\n"));
		assertFalse(text, text.contains("firma.name="));

		// The spaces around " Wiesbaden " are trimmed on reading.
		String filled = "melder_id=4711&\nadresse.ort= Wiesbaden &\n";
		NameWertDataModel read = new NameWertDataModel();
		read.init(BeanMelderadresse.getFeldMapperStatic());
		assertTrue(read.readValues(new ByteArrayInputStream(filled.getBytes("UTF-8")), "UTF-8"));
		assertEquals("4711", read.getValue("melder_id"));
		assertEquals("Wiesbaden", read.getValue("adresse.ort"));
		// Only the two given fields are counted.
		assertEquals(2, read.getValueCount());
	}
}

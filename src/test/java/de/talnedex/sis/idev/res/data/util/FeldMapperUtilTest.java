package de.talnedex.sis.idev.res.data.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import de.talnedex.sis.idev.res.gen.bean.BeanMelder_Statistiken;
import de.talnedex.sis.idev.res.gen.bean.BeanMelderadresse;

import org.junit.Test;

/**
 * FeldMapperUtil translates field names between the internal, XML and external naming along the
 * structures of a FeldMapper.
 */
public class FeldMapperUtilTest {

	@Test
	public void translatesNamesAlongTheStructures() {
		FeldMapperUtil util = new FeldMapperUtil();
		// XML names are the capitalised structure paths, and external names are their lower-case
		// dotted form.
		assertEquals("Adresse.Ort", util.getXmlNameForExtName(BeanMelderadresse.getFeldMapperStatic(), "adresse.ort"));
		assertEquals("adresse.ort", util.getExtNameForXmlName(BeanMelderadresse.getFeldMapperStatic(), "Adresse.Ort"));
		assertEquals("firma.name", util.getExtNameForName(BeanMelderadresse.getFeldMapperStatic(), "Firma.Name"));
		// Key columns come back as DB column names, and the assertion fixes their order.
		assertArrayEquals(new String[] { "MELDER_ID", "STATISTIK_ID", "AMT", "FIRMEN_ID" },
				util.getPrimaryKeyFieldsDBNamen(BeanMelder_Statistiken.getFeldMapperStatic()));
	}
}

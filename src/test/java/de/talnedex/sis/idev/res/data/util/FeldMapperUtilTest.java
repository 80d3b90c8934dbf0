/*
 * Checks that FeldMapperUtil converts field names between the internal, XML and external forms of
 * the BeanMelderadresse mapper, and that it lists the primary key columns of melder_statistiken in
 * their order. A FeldMapper built by hand wraps BeanMelderadresse as a sub-structure and checks
 * that a path ending in an indexed segment resolves to the mapper of the nested structure.
 */
package de.talnedex.sis.idev.res.data.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.gen.bean.BeanAdressen;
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
		assertEquals("Adresse.Ort", util.getXmlNameForExtName(BeanMelderadresse.getFeldMapperStatic(), "adresse.ort"));
		assertEquals("adresse.ort", util.getExtNameForXmlName(BeanMelderadresse.getFeldMapperStatic(), "Adresse.Ort"));
		assertEquals("firma.name", util.getExtNameForName(BeanMelderadresse.getFeldMapperStatic(), "Firma.Name"));
		// The key columns must come back in exactly this order.
		assertArrayEquals(new String[] { "MELDER_ID", "STATISTIK_ID", "AMT", "FIRMEN_ID" },
				util.getPrimaryKeyFieldsDBNamen(BeanMelder_Statistiken.getFeldMapperStatic()));

		// A structure inside a structure, named with its index on the last segment
		FeldMapper meldung = new FeldMapper();
		// The only field of this mapper is a structure whose sub-mapper is the BeanMelderadresse
		// mapper; its four names differ only in case.
		AdminFeldMapping melderadresse = new AdminFeldMapping();
		melderadresse.setName("Melderadresse");
		melderadresse.setNameXml("Melderadresse");
		melderadresse.setNameExtern("melderadresse");
		melderadresse.setNameDb("MELDERADRESSE");
		melderadresse.setSubFeldMapper(BeanMelderadresse.getFeldMapperStatic());
		meldung.addFeldMapping(melderadresse);
		// "melderadresse" resolves to the sub-mapper set above, and "adresse#1" to the mapper of
		// its address structure; assertSame requires the very instance that BeanAdressen returns.
		assertSame(BeanAdressen.getFeldMapperStatic(), util.getMapperForExtName(meldung, "melderadresse.adresse#1"));
	}
}

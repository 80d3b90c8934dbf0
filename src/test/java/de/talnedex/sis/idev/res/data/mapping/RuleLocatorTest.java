/*
 * Compiles a mapper class from source at test time into the temporary folder, loads it through a
 * URLClassLoader, and checks that RuleLocator finds it by name and form and returns null for
 * another form. The found mapper then drives MappingFeldProcessor through FeldMapperIterator,
 * copying source fields into the target model only where a rule names them. Value arithmetic with
 * mixed long and double operands is checked at the end.
 */
package de.talnedex.sis.idev.res.data.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.talnedex.sis.idev.res.data.record.DatMLRawDataModel;
import de.talnedex.sis.idev.res.data.util.FeldMapperIterator;
import de.talnedex.sis.idev.res.data.util.Value;
import de.talnedex.sis.idev.res.gen.bean.BeanAdressen;
import de.talnedex.sis.idev.res.gen.bean.BeanMelderadresse;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Arrays;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * RuleLocator loads the mapping class a form brings (gen.mapping.<form>.<name>BeanToDatMLMapper);
 * MappingFeldProcessor maps the fields of a source record into the target model by its rules.
 */
public class RuleLocatorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The mapper's constructor sets the BeanAdressen mapper as source and the BeanMelderadresse
	 * mapper as target, and it adds two rules: Ort to Adresse.Ort and Name to Firma.Name.
	 */
	private static final String MAPPER = "package de.talnedex.sis.idev.res.gen.mapping.f77;\n"
			+ "import de.talnedex.sis.idev.res.data.mapping.*;\n"
			+ "public class AdresseBeanToDatMLMapper extends Mapper {\n"
			+ "  public AdresseBeanToDatMLMapper() {\n"
			+ "    setSourceFeldMapper(de.talnedex.sis.idev.res.gen.bean.BeanAdressen.getFeldMapperStatic());\n"
			+ "    setTargetFeldMapper(de.talnedex.sis.idev.res.gen.bean.BeanMelderadresse.getFeldMapperStatic());\n"
			+ "    rule(\"Ort\", \"Adresse.Ort\");\n"
			+ "    rule(\"Name\", \"Firma.Name\");\n"
			+ "  }\n"
			+ "  private void rule(String source, String target) {\n"
			+ "    MappingRule r = new MappingRule(); r.setSourceFeld(source); r.setTargetFeld(target); addMappingRule(r);\n"
			+ "  }\n"
			+ "}\n";

	@Test
	public void mapsFieldsByTheRulesOfTheFormsMapper() throws Exception {
		// The path mirrors the package, so that a class loader rooted at the temporary folder
		// finds the compiled class under its full name.
		File src = new File(tmp.getRoot(), "de/talnedex/sis/idev/res/gen/mapping/f77/AdresseBeanToDatMLMapper.java");
		src.getParentFile().mkdirs();
		Files.write(src.toPath(), MAPPER.getBytes("UTF-8"));
		// The compiler returns 0 on success; the test's own class path lets the source resolve
		// Mapper and the bean classes.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", System.getProperty("java.class.path"), src.getPath()));
		// The test's class loader is the parent, so Mapper and the beans resolve to the same
		// classes the test uses, and the result can be used as a Mapper.
		ClassLoader form = new URLClassLoader(new URL[] { tmp.getRoot().toURI().toURL() }, getClass().getClassLoader());

		RuleLocator locator = new RuleLocator();
		Mapper mapper = locator.findBeanToDatMLMapper("Adresse", "f77", form);
		assertNull(locator.findBeanToDatMLMapper("Adresse", "f78", form));

		DatMLRawDataModel source = new DatMLRawDataModel();
		source.init(BeanAdressen.getFeldMapperStatic());
		source.setValue("ort", "Wiesbaden");
		source.setValue("name", "Muster GmbH");
		// strasse has no rule, so it must stay unset in the target.
		source.setValue("strasse", "nicht gemappt");
		DatMLRawDataModel target = new DatMLRawDataModel();
		target.init(BeanMelderadresse.getFeldMapperStatic());
		new FeldMapperIterator(new MappingFeldProcessor(mapper, source, target)).iterateOverFeldMapper(source, BeanAdressen.getFeldMapperStatic(), "", "");

		// The target is read by the lower-case external names, although the rules use the XML
		// names.
		assertEquals("Wiesbaden", target.getValue("adresse.ort"));
		assertEquals("Muster GmbH", target.getValue("firma.name"));
		assertNull(target.getValue("adresse.strasse"));

		// Rules compute with Value: a long with a double keeps the fraction.
		Value eins = Value.valueFor(1L);
		Value halb = Value.valueFor(0.5);
		// Traced: 1 + 0.5 = 1.5, 1 - 0.5 = 0.5, 1 * 0.5 = 0.5, and diff gives 1 / 0.5 = 2.0, so
		// diff is the quotient.
		assertEquals(Arrays.asList(1.5, 0.5, 0.5, 2.0), Arrays.asList(eins.plus(halb).toObject(), eins.minus(halb).toObject(), eins.mult(halb).toObject(), eins.diff(halb).toObject()));
	}
}

/*
 * Writes a form-object XML describing two classes, hand-writes the Element and Visitor interfaces
 * that the generated code names, runs JavaClassGenerator.main, and compiles the output with the
 * system Java compiler.
 */
package de.talnedex.sis.meta.generator;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JavaClassGeneratorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void generatedClassesCompile() throws Exception {
		File xml = tmp.newFolder("xml");
		File out = tmp.newFolder("demo");
		// Firma covers a String! field with a default, an int, an int[] and a List of Adresse, so
		// the generated classes refer to each other and must be compiled together.
		Files.write(new File(xml, "firma.xml").toPath(), ("<formObjects><object><name>Firma</name><generateMetaClass>1</generateMetaClass>"
				+ "<field><name>Name</name><type>String!</type><default>unbekannt</default></field>"
				+ "<field><name>Anzahl</name><type>int</type></field>"
				+ "<field><name>Zahlen</name><type>int[]</type></field>"
				+ "<field><name>Adressen</name><type>List</type><refClass>Adresse</refClass></field></object>"
				+ "<object><name>Adresse</name><generateMetaClass>1</generateMetaClass><field><name>Ort</name><type>String</type></field></object>"
				+ "</formObjects>").getBytes("UTF-8"));
		// The Visitor names MetaFirma and MetaAdresse, so these interfaces compile only together
		// with the generated files.
		Files.write(new File(out, "Element.java").toPath(), "package demo; public interface Element { void accept(Visitor v); }".getBytes());
		Files.write(new File(out, "Visitor.java").toPath(), "package demo; public interface Visitor { void visitFirma(MetaFirma f); void visitAdresse(MetaAdresse a); }".getBytes());

		// The arguments are, in order: the XML folder, the output folder, the target package, then
		// the element and visitor interface names.
		JavaClassGenerator.main(new String[] { xml.getPath(), out.getPath(), "demo", "demo.Element", "demo.Visitor", "8" });

		File firma = new File(out, "MetaFirma.java");
		assertTrue(new String(Files.readAllBytes(firma.toPath())).contains("this.name = \"unbekannt\";"));
		// run returns 0 only when all four sources compile; the null streams make it use the
		// standard ones.
		int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", tmp.newFolder("classes").getPath(), firma.getPath(),
				new File(out, "MetaAdresse.java").getPath(), new File(out, "Element.java").getPath(), new File(out, "Visitor.java").getPath());
		assertEquals(0, rc);
	}
}

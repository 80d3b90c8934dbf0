/*
 * Checks that BackupFile.executeRecovery copies a backed-up file to its relative target path below
 * the program folder, creating missing folders, and keeps a target that already exists.
 */
package de.talnedex.sis.idev.res.recover.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BackupFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void executeRecoveryCopiesIntoProgramFolderAndBacksUpTheOldFile() throws Exception {
		File quelle = tmp.newFolder("sicherung");
		Files.write(new File(quelle, "RegDB.properties").toPath(), "neu".getBytes(StandardCharsets.UTF_8));
		File programm = tmp.newFolder("programm");
		BackupFile backupFile = new BackupFile();
		backupFile.setSourceName("RegDB.properties");
		backupFile.setTargetFileName("tomcat/shared/classes/RegDB.properties");
		File ziel = new File(programm, "tomcat/shared/classes/RegDB.properties");

		// the program folder without a trailing separator; the target does not exist yet
		assertTrue(backupFile.executeRecovery(quelle.getPath(), programm.getPath(), tmp.getRoot().getPath()));
		assertEquals("neu", new String(Files.readAllBytes(ziel.toPath()), StandardCharsets.UTF_8));

		// an existing target is renamed to a .backup_ file before the copy
		Files.write(ziel.toPath(), "alt".getBytes(StandardCharsets.UTF_8));
		assertTrue(backupFile.executeRecovery(quelle.getPath(), programm.getPath(), tmp.getRoot().getPath()));
		assertEquals("neu", new String(Files.readAllBytes(ziel.toPath()), StandardCharsets.UTF_8));
		// Only the prefix is matched, since the test does not fix what follows backup_ in the
		// name.
		File[] backups = ziel.getParentFile().listFiles((d, n) -> n.startsWith("RegDB.properties.backup_"));
		// Exactly one backup, because the first run had no existing target to rename.
		assertEquals(1, backups.length);
		assertEquals("alt", new String(Files.readAllBytes(backups[0].toPath()), StandardCharsets.UTF_8));
	}
}

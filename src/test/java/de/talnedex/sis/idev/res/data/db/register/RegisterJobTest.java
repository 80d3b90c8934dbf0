/*
 * Tests RegisterJob on the INTERN database. The first test is a registration that creates melder,
 * firm, address, contact, statistic rights and key material; the second is a refusal while the
 * version table is locked. Both build their input through context and values, and values also
 * seeds the open change that the job closes on success.
 */
package de.talnedex.sis.idev.res.data.db.register;

import static de.talnedex.sis.idev.res.db.TestDB.INTERN;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.talnedex.sis.idev.res.data.db.util.HashMapValueAdapter;
import de.talnedex.sis.idev.res.db.TestDB;
import de.talnedex.sis.idev.res.job.JobContext;
import de.talnedex.sis.idev.res.job.JobException;
import de.talnedex.sis.idev.res.secure.PasswordAlgorithm;
import de.talnedex.sis.idev.res.secure.UserKeyEncryptionAlgorithm;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

public class RegisterJobTest
{
	/**
	 * Fills the fixed input (source reference 6201, office 06, clerk id 1) plus the given
	 * statistics and register values.
	 */
	static JobContext context(String statistikIds, HashMap<String, Object> regValues)
	{
		JobContext context = new JobContext();
		context.setParameter(RegisterJob.PARAM_QUELL_REF_ID, "6201");
		context.setParameter(RegisterJob.PARAM_AMT_ID, "06");
		context.setParameter(RegisterJob.PARAM_STATISTIK_IDS, statistikIds);
		context.setParameter(RegisterJob.PARAM_SB_ID, "1");
		context.setParameter(RegisterJob.PARAM_REGISTER_VALUES, new HashMapValueAdapter(regValues));
		return context;
	}

	/**
	 * Inserts or resets change aenderungId with status NEU and returns register values naming it:
	 * NAME and ORT for the address, FA_NAME for the firm, AN_NAME for the contact.
	 */
	static HashMap<String, Object> values(int aenderungId) throws Exception
	{
		TestDB.sql(INTERN, "REPLACE INTO aenderung (AENDERUNG_ID, STATUS) VALUES (?, 'NEU')", aenderungId);
		HashMap<String, Object> values = new HashMap<String, Object>();
		values.put("AENDERUNG_ID", String.valueOf(aenderungId));
		values.put("NAME", "Muster");
		values.put("ORT", "Stadt");
		values.put("FA_NAME", "Firma");
		values.put("AN_NAME", "Ansprech");
		return values;
	}

	@Test
	public void registersAReporterWithPasswordKeysAndRights() throws Exception
	{
		JobContext context = context("6001, 6002", values(6101));
		new RegisterJob().processJob(context);

		RegistrierungsErgebnis ergebnis = (RegistrierungsErgebnis) context.getParameter(RegisterJob.OUT_PARAM_REGISTER_RESULT);
		assertEquals(ergebnis.getMsg(), RegistrierungsErgebnis.REG_OK, ergebnis.getStatus());
		String melderId = ergebnis.getMelderId();
		Object[] melder = TestDB.row(INTERN, "SELECT KENNUNG, SYSTEM_PASSWORT, PASSWORT, PRIVATER_SCHLUESSEL, PRIVATER_SCHLUESSEL_GESCHUETZT, FIRMEN_ID, ADRESSEN_ID, ANSPRECHPARTNER_ID FROM melder WHERE MELDER_ID = ?", melderId);
		// KENNUNG is the office followed by the melder id left-padded with zeros to eight digits:
		// id "123" gives "00000000".substring(3) = "00000", so "0600000123"; this holds for ids of
		// up to eight digits.
		assertEquals("06" + "00000000".substring(melderId.length()) + melderId, melder[0]);
		// The stored SYSTEM_PASSWORT has to verify against the stored PASSWORT value.
		assertTrue(PasswordAlgorithm.verifyPassword((String) melder[1], (String) melder[2]));
		// Decrypting the protected private key with the system password must give back
		// PRIVATER_SCHLUESSEL byte for byte.
		assertArrayEquals((byte[]) melder[3], UserKeyEncryptionAlgorithm.decryptUserKey((byte[]) melder[4], (String) melder[1]));
		assertEquals(ergebnis.getFirmenId() + " " + ergebnis.getAdressId() + " " + ergebnis.getAnsprechpartnerId(),
			melder[5] + " " + melder[6] + " " + melder[7]);
		assertEquals("[Firma, Ansprech, Muster, AKTIV]", Arrays.toString(TestDB.row(INTERN, "SELECT f.NAME, a.NAME, ad.NAME, fa.STATUS"
			+ " FROM firmen f, ansprechpartner a, adressen ad, firmen_adressen fa WHERE f.FIRMEN_ID = ? AND a.ANSPRECHPARTNER_ID = f.ANSPRECHPARTNER_ID"
			+ " AND fa.FIRMEN_ID = f.FIRMEN_ID AND ad.ADRESSEN_ID = fa.ADRESSEN_ID AND ad.ADRESSEN_ID = ?", ergebnis.getFirmenId(), ergebnis.getAdressId())));
		// MIN(STATUS) and MAX(IS_STATUS) both being NEU means both rights are NEU in both columns.
		assertEquals("[2, NEU, NEU]", Arrays.toString(TestDB.row(INTERN, "SELECT COUNT(*), MIN(STATUS), MAX(IS_STATUS) FROM melder_statistiken"
			+ " WHERE MELDER_ID = ? AND AMT = '06' AND FIRMEN_ID = ? AND STATISTIK_ID IN (6001, 6002)", melderId, ergebnis.getFirmenId())));
		assertEquals("ERLEDIGT", TestDB.row(INTERN, "SELECT STATUS FROM aenderung WHERE AENDERUNG_ID = 6101")[0]);
	}

	@Test
	public void lockedSystemIsRefused() throws Exception
	{
		JobContext context = context("6001", values(6102));
		// The lock is set after values(), so change 6102 already exists; every row of version gets
		// SPERRE.
		TestDB.sql(INTERN, "UPDATE version SET STATUS = 'SPERRE'");
		try
		{
			new RegisterJob().processJob(context);
			fail("locked system accepted");
		}
		catch (JobException expected)
		{
			// Even when it throws, the job leaves a REG_ERR result in the context.
			assertEquals(RegistrierungsErgebnis.REG_ERR, ((RegistrierungsErgebnis) context.getParameter(RegisterJob.OUT_PARAM_REGISTER_RESULT)).getStatus());
		}
		finally
		{
			// Restoring AKTIV in finally keeps later tests from being refused.
			TestDB.sql(INTERN, "UPDATE version SET STATUS = 'AKTIV'");
		}
		// A refused registration leaves change 6102 open.
		assertEquals("NEU", TestDB.row(INTERN, "SELECT STATUS FROM aenderung WHERE AENDERUNG_ID = 6102")[0]);
	}
}

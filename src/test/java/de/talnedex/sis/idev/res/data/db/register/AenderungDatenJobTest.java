/*
 * Checks that AenderungDatenJob applies the open change 6105 to address, firm and contact 6501 and
 * then closes the change. The job reads its input from a HashMapValueAdapter under
 * PARAM_AENDERUNG_VALUES and leaves a RegistrierungsErgebnis under "register_result".
 */
package de.talnedex.sis.idev.res.data.db.register;

import static de.talnedex.sis.idev.res.db.TestDB.INTERN;
import static org.junit.Assert.assertEquals;

import de.talnedex.sis.idev.res.data.db.util.HashMapValueAdapter;
import de.talnedex.sis.idev.res.db.TestDB;
import de.talnedex.sis.idev.res.job.JobContext;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

public class AenderungDatenJobTest
{
	/** The change is written to address, firm and contact, each marked AEND. */
	@Test
	public void appliesTheChangeAndMarksTheRowsAend() throws Exception
	{
		// All three rows start with NAME 'alt' and STATUS AKTIV, so a new name and AEND show that
		// the job wrote them.
		TestDB.sql(INTERN, "REPLACE INTO adressen (ADRESSEN_ID, NAME, STATUS) VALUES (6501, 'alt', 'AKTIV')");
		TestDB.sql(INTERN, "REPLACE INTO firmen (FIRMEN_ID, ANSPRECHPARTNER_ID, NAME, STATUS) VALUES (6501, 6501, 'alt', 'AKTIV')");
		TestDB.sql(INTERN, "REPLACE INTO ansprechpartner (ANSPRECHPARTNER_ID, NAME, STATUS) VALUES (6501, 'alt', 'AKTIV')");
		TestDB.sql(INTERN, "REPLACE INTO aenderung (AENDERUNG_ID, STATUS) VALUES (6105, 'NEU')");
		HashMap<String, Object> aenderung = new HashMap<String, Object>();
		aenderung.put("AENDERUNG_ID", "6105");
		aenderung.put("ADRESSEN_ID", "6501");
		aenderung.put("FIRMEN_ID", "6501");
		aenderung.put("ANSPRECHPARTNER_ID", "6501");
		// NAME goes to the address, FA_NAME to the firm and AN_NAME to the contact, as the final
		// row shows.
		aenderung.put("NAME", "Neue Adresse");
		aenderung.put("FA_NAME", "Neue Firma");
		aenderung.put("AN_NAME", "Neuer Ansprechpartner");
		JobContext context = new JobContext();
		context.setParameter(AenderungDatenJob.PARAM_AENDERUNG_VALUES, new HashMapValueAdapter(aenderung));

		new AenderungDatenJob().processJob(context);

		// Status 0 means success.
		assertEquals(0, ((RegistrierungsErgebnis) context.getParameter("register_result")).getStatus());
		// One joined row holds all seven values; change 6105 goes from NEU to ERLEDIGT.
		assertEquals("[Neue Adresse, AEND, Neue Firma, AEND, Neuer Ansprechpartner, AEND, ERLEDIGT]", Arrays.toString(TestDB.row(INTERN,
			"SELECT a.NAME, a.STATUS, f.NAME, f.STATUS, p.NAME, p.STATUS, ae.STATUS FROM adressen a, firmen f, ansprechpartner p, aenderung ae"
				+ " WHERE a.ADRESSEN_ID = 6501 AND f.FIRMEN_ID = 6501 AND p.ANSPRECHPARTNER_ID = 6501 AND ae.AENDERUNG_ID = 6105")));
	}
}

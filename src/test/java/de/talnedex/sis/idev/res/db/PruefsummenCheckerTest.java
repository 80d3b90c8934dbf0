/*
 * Signs two konfiguration rows, then changes one of them behind its checksum and reads both back
 * through the bean path. ChecksumKeys.ensure() runs before any signing or checking. In the loop
 * the order matters: the values are cleared, the bean is refilled from the row, and the checker is
 * initialised on the bean before validity is asked without another init.
 */
package de.talnedex.sis.idev.res.db;

import static org.junit.Assert.assertEquals;

import de.talnedex.sis.idev.res.data.db.crypt.ChecksumHandler;
import de.talnedex.sis.idev.res.data.db.crypt.ChecksumKeys;
import de.talnedex.sis.idev.res.data.record.BasicDataModel;
import de.talnedex.sis.idev.res.gen.bean.BeanKonfiguration;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;

import org.junit.Test;

/**
 * Signs konfiguration rows with the checksum keys and checks them the way the fourth consistency
 * stage does: a row changed after signing is found by its PRUEF_SUMME.
 */
public class PruefsummenCheckerTest
{
  @Test
  public void findsTheRowChangedAfterSigning() throws Exception
  {
    ChecksumKeys.ensure();
    DbConnectionBroker broker = ConnectionManager.getConnectionBroker("RegDB", ConnectionManager.TYP_DEFAULT);
    Connection conn = broker.getConnection();
    try
    {
      sign(conn, "test_psc_ok", "wert");
      sign(conn, "test_psc_bad", "alt");
      // The update bypasses sign(), so PRUEF_SUMME still covers "alt" while WERT_STRING now reads
      // "neu".
      try (PreparedStatement stmt = conn.prepareStatement("UPDATE konfiguration SET WERT_STRING = 'neu' WHERE KONFIGURATION_ID = 'test_psc_bad'"))
      {
        stmt.executeUpdate();
      }

      // One bean with a BasicDataModel built from its field mapper is reused for every row of the
      // query.
      BeanKonfiguration bean = new BeanKonfiguration();
      BasicDataModel ddm = new BasicDataModel();
      ddm.init(bean.getFeldMapper());
      bean.setDataModel(ddm, "");
      BeanDBUtil beanUtil = new BeanDBUtil();
      beanUtil.setEmptyBlobFields(true);
      PruefsummenChecker psc = new PruefsummenChecker(conn);
      // initForValidation runs once before the loop; each row then needs only init(bean).
      psc.initForValidation();
      List<String> result = new ArrayList<String>();
      try (PreparedStatement stmt = conn.prepareStatement("SELECT * FROM konfiguration WHERE KONFIGURATION_ID LIKE 'test_psc_%' ORDER BY KONFIGURATION_ID");
        ResultSet res = stmt.executeQuery())
      {
        while (res.next())
        {
          // Clearing the values keeps a field of the previous row from leaking into the next row's
          // checksum.
          bean.getDataModel().getValues().clear();
          beanUtil.fillBeanFromResult(bean, res, Locale.GERMANY, false);
          psc.init(bean);
          // Each entry is the key fields plus the validity, e.g.
          // "KONFIGURATION_ID=test_psc_okWERT_STRING=wert true".
          result.add(psc.getKeyFieldsAsString() + " " + psc.isChecksumValidWithoutInit());
        }
      }
      // ORDER BY puts test_psc_bad first. It is false because its WERT_STRING changed after
      // signing, while test_psc_ok is true.
      assertEquals("[KONFIGURATION_ID=test_psc_badWERT_STRING=neu false, KONFIGURATION_ID=test_psc_okWERT_STRING=wert true]",
        result.toString());
    }
    finally
    {
      broker.freeConnection(conn);
    }
  }

  /**
   * The checksum is built from values keyed by the bean field names (KonfigurationID, WertString),
   * not by column names. REPLACE INTO overwrites rows left by an earlier run.
   */
  private static void sign(Connection conn, String id, String wert) throws Exception
  {
    ChecksumHandler handler = new ChecksumHandler();
    Cipher cipher = handler.getCipherForChecksumCreation();
    HashMap<String, String> values = new HashMap<String, String>();
    values.put("KonfigurationID", id);
    values.put("WertString", wert);
    byte[] checksum = handler.createChecksum(handler.createChecksumString(BeanKonfiguration.getFeldMapperStatic(), values), cipher);
    try (PreparedStatement stmt = conn.prepareStatement("REPLACE INTO konfiguration (KONFIGURATION_ID, WERT_STRING, PRUEF_SUMME) VALUES (?, ?, ?)"))
    {
      stmt.setString(1, id);
      stmt.setString(2, wert);
      stmt.setBytes(3, checksum);
      stmt.executeUpdate();
    }
  }
}

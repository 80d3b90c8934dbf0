/*
 * Tests BeanDBUtil against the konfiguration table: a bean is inserted, changed by both update
 * methods, checked for existence and read back into a second bean with its date formatted. A
 * second test, without a database, checks that two setters of BeanStatistiken_Amt write separate
 * fields.
 */
package de.talnedex.sis.idev.res.db;

import static org.junit.Assert.assertEquals;

import de.talnedex.sis.idev.res.data.record.BasicDataModel;
import de.talnedex.sis.idev.res.gen.bean.BeanKonfiguration;
import de.talnedex.sis.idev.res.gen.bean.BeanStatistiken_Amt;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

public class BeanDBUtilTest
{
  /**
   * Gives a new bean a BasicDataModel built from its own FeldMapper with an empty prefix; every
   * bean in these tests is set up this way before its fields are used.
   */
  private static BeanKonfiguration bean()
  {
    BeanKonfiguration bean = new BeanKonfiguration();
    BasicDataModel ddm = new BasicDataModel();
    ddm.init(bean.getFeldMapper());
    bean.setDataModel(ddm, "");
    return bean;
  }

  /** A bean is inserted when its row is missing, updated by its key (by both updates, each converting the date) and read back with its dates formatted. */
  @Test
  public void insertsUpdatesAndReadsABean() throws Exception
  {
    DbConnectionBroker broker = ConnectionManager.getConnectionBroker("RegDB", ConnectionManager.TYP_DEFAULT);
    Connection conn = broker.getConnection();
    try
    {
      // The row is deleted first, so existRowInTable must start out false and the insert finds no
      // row in its way.
      try (PreparedStatement stmt = conn.prepareStatement("DELETE FROM konfiguration WHERE KONFIGURATION_ID = 'test_bean'"))
      {
        stmt.executeUpdate();
      }
      BeanDBUtil util = new BeanDBUtil();
      BeanKonfiguration bean = bean();
      bean.setFeld("konfid", "test_bean");
      bean.setFeld("wert_string", "eins");
      // The date is given as day.month.year with hours, minutes and seconds, the form in which it
      // is read back below.
      bean.setFeld("wert_date", "05.03.2021 14:07:09");
      boolean existedBefore = util.existRowInTable(bean, conn);
      boolean inserted = util.insertRowFromBean(bean, true, conn);
      bean.setFeld("wert_string", "zwei");
      boolean updated = util.updateRowFromBean(bean, conn);
      bean.setFeld("wert_date", "06.03.2021 08:00:00");
      boolean updatedFilled = util.updateRowFromBean(bean, false, conn);
      // The expected order is: no row before, insert succeeded, both updates succeeded, and the
      // row exists afterwards.
      assertEquals(Arrays.asList(false, true, true, true, true), Arrays.asList(existedBefore, inserted, updated, updatedFilled, util.existRowInTable(bean, conn)));

      BeanKonfiguration read = bean();
      try (PreparedStatement stmt = conn.prepareStatement("SELECT * FROM konfiguration WHERE KONFIGURATION_ID = 'test_bean'");
        ResultSet res = stmt.executeQuery())
      {
        assertEquals(true, util.fillBeanFromResult(read, res, Locale.GERMANY, true));
      }
      // Both values come from the last updates: "zwei" from the first update and the date from the
      // second.
      assertEquals("zwei 06.03.2021 08:00:00", read.getFeldValue("wert_string") + " " + read.getFeldValue("wert_date"));
    }
    finally
    {
      broker.freeConnection(conn);
    }
  }

  /** Registrierung and RegErweitStatistik of statistiken_amt are two columns and keep their own values. */
  @Test
  public void statistikAmtKeepsRegistrierungAndErweiterteStatistikApart()
  {
    BeanStatistiken_Amt bean = new BeanStatistiken_Amt();
    BasicDataModel ddm = new BasicDataModel();
    ddm.init(bean.getFeldMapper());
    bean.setDataModel(ddm, "");
    bean.setRegistrierung("J");
    bean.setRegErweitStatistik("N");
    assertEquals("J N", bean.getRegistrierung() + " " + bean.getRegErweitStatistik());
  }
}

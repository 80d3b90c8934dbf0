/*
 * Checks and formats report-period codes (BZR) for statistics of different periodicities: a year
 * as JJJJ, a half year, quarter or month as six characters, and one-off or irregular periods as a
 * JJJJMMTT date. isBerechtigt picks a comparison by periodicity and tells whether a reporting
 * right's period is not later than a survey's period. formatBzr picks a formatter by periodicity
 * and turns a code into German display text. The split methods break codes into parts, returning
 * null and logging for invalid ones. The date formatters and formatExactly are per-instance state.
 */
package de.talnedex.sis.idev.res.data.util;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class Berichtszeitraum {

  private LoggerIfc log = Logger.getInstance().getLogger(Berichtszeitraum.class);

  public static final String HALBJAHR = "HALBJAHR";
  public static final String QUARTAL = "QUARTAL";
  public static final String MONAT = "MONAT";
  public static final String JAHR = "JAHR";
  public static final String EINMALIG = "EINMALIG";
  public static final String UNREGELMAESSIG = "UNREGELMAESSIG";

  /**
   * When false, formatiereJahr cuts longer codes to their first four characters instead of
   * rejecting them; no other method reads this flag.
   */
  private boolean formatExactly = true;

  /**
   * dateFormatter renders display dates and stichtagFormatter parses eight-character codes. Both
   * are lenient by default, so a month or day out of range rolls over instead of failing, and
   * parse reads from the start of the text without needing to use all of it.
   */
  SimpleDateFormat dateFormatter = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY);
  SimpleDateFormat stichtagFormatter = new SimpleDateFormat("yyyyMMdd", Locale.GERMANY);

  /**
   * Delegates with the same argument order, so it is true when the first period is the same as or
   * earlier than the second, under the rules of isBerechtigt.
   */
  public boolean isBzrBefore(String firstBZR, String secondBzr, String statistikPeriodizitaet) {
    return isBerechtigt(firstBZR, secondBzr, statistikPeriodizitaet);
  }

  /**
   * Pruefen ob das Meldrecht entsprechend des BzR datum fuer die Erhebung gueltig
   * ist.
   *
   * @param meldeRechtBZR
   * @param erhebungBzr
   * @param statistikPeriodizitaet
   * @return
   */
  public boolean isBerechtigt(String meldeRechtBZR, String erhebungBzr, String statistikPeriodizitaet) {

    boolean isBerechtigt = false;

    // Any null or empty argument returns false at once, skipping the trace log at the end.
    // Periodicity is matched ignoring case here, unlike in formatBzr.
    if ((meldeRechtBZR == null) || (meldeRechtBZR.length() < 1) || (erhebungBzr == null)
        || (erhebungBzr.length() < 1) || (statistikPeriodizitaet == null) || (statistikPeriodizitaet.length() < 1)) {
      // Fehler
      log.error("Ungueltige Angaben beim Ermitteln der BZR-Berechtigung.");
      log.error("MeldeRecht-BZR: " + meldeRechtBZR + " BZR der Erhebung: " + erhebungBzr + " Periodizitaet: "
          + statistikPeriodizitaet);

      isBerechtigt = false;
      return isBerechtigt;

    } else if ((statistikPeriodizitaet.equalsIgnoreCase(HALBJAHR)) || (statistikPeriodizitaet.equalsIgnoreCase(QUARTAL))
        || (statistikPeriodizitaet.equalsIgnoreCase(MONAT))) {
      // The comparators take the survey code first, the reverse of this method's order. Half year,
      // quarter and month share one comparator, which tells them apart by the survey code's fifth
      // character.
      isBerechtigt = isBZRBefore(erhebungBzr, meldeRechtBZR);

    } else if (statistikPeriodizitaet.equalsIgnoreCase(JAHR)) {
      isBerechtigt = isBZRJahrBefore(erhebungBzr, meldeRechtBZR);

    } else if ((statistikPeriodizitaet.equalsIgnoreCase(EINMALIG))
        || (statistikPeriodizitaet.equalsIgnoreCase(UNREGELMAESSIG))) {
      isBerechtigt = isBZRDateBefore(erhebungBzr, meldeRechtBZR);

    } else {

      log.error("Ungueltige Statistik-Periodizitaet beim Ermitteln der BZR-Berechtigung: "
          + statistikPeriodizitaet);
      isBerechtigt = false;
    }

    log.test("isBerechtigt (meldeRechtBZR: " + meldeRechtBZR + ", erhebungBzr: " + erhebungBzr
        + ", statistikPeriodizitaet: " + statistikPeriodizitaet + ") = " + isBerechtigt);

    return isBerechtigt;
  }

  /**
   * Periodicity must match a constant exactly, including case. EINMALIG, UNREGELMAESSIG, unknown
   * and null periodicities all go to formatiereUnbestimmt, which guesses the kind from the code's
   * length. A null code returns null.
   */
  public String formatBzr(String bzrString, String periodizitaet) {

    String formatString = null;

    if (bzrString != null) {
      if (periodizitaet != null) {
        if (periodizitaet.equals(HALBJAHR)) {
          formatString = formatiereHalbjahr(bzrString);

        } else if (periodizitaet.equals(QUARTAL)) {
          formatString = formatiereQuartal(bzrString);

        } else if (periodizitaet.equals(MONAT)) {
          formatString = formatiereMonat(bzrString);

        } else if (periodizitaet.equals(JAHR)) {
          formatString = formatiereJahr(bzrString);

        } else if (periodizitaet.equals(EINMALIG)) {
          formatString = formatiereUnbestimmt(bzrString);

        } else if (periodizitaet.equals(UNREGELMAESSIG)) {
          formatString = formatiereUnbestimmt(bzrString);

        } else {
          formatString = formatiereUnbestimmt(bzrString);
        }

      } else {
        // Keine Periodizitaet angegeben
        formatString = formatiereUnbestimmt(bzrString);
      }
    }

    return formatString;
  }


  /**
   * Example: '2020' stays '2020'. '202001' becomes null, or '2020' when formatExactly is false.
   * Non-digit or null input gives null.
   */
  public String formatiereJahr(String bzrString) {
    // Bei nicht exakter Formatierung nur die ersten vier Zeichen eines laengeren bzr verwenden
    if (bzrString != null && bzrString.length() > 4 && !formatExactly) {
      log.debug("Format BZR: zu langer bzr (" + bzrString + ") fuer periodizitaet " + JAHR + " . Verwende die ersten vier Zeichen.");
      bzrString = bzrString.substring(0, 4);
    }

    if (bzrString != null && isNumber(bzrString)) {
      if (bzrString.length() != 4) {
        log.debug("Format BZR: zu langer bzr (" + bzrString + ") fuer periodizitaet " + JAHR);
        bzrString = null;
      }

    } else {
      log.debug("Format BZR: ungueltiger bzr (" + bzrString + ") fuer periodizitaet " + JAHR);
      bzrString = null;
    }

    return bzrString;
  }

  /**
   * Example: '2020Q3' splits into {'3', '2020'} and gives '3. Quartal, 2020'. Codes that are not
   * six characters come back from splitQuartal as an array of nulls, which also yields null here.
   */
  public String formatiereQuartal(String bzrString) {
    String[] quartal = splitQuartal(bzrString);

    String quartalString = null;

    if ((quartal != null) && (quartal[0] != null) && (quartal[1] != null)) {
      quartalString = quartal[0] + ". Quartal, " + quartal[1];
    }

    return quartalString;
  }

  public String[] splitQuartal(String bzrString) {
    String[] quartalString = new String[2];

    // A null code throws NullPointerException at trim, before the null check. Only the year digits
    // and the sixth character are checked; the fifth character is ignored, so '2020Q3', '202013'
    // and '2020x3' all pass as quarter 3.
    bzrString = bzrString.trim();
    if (bzrString != null && bzrString.length() == 6) {
      String jahr = bzrString.substring(0, 4); // Jahreszahl

      if (isNumber(jahr)) {
        quartalString[1] = jahr;

        char quartalChar = bzrString.charAt(5); // Quartal-Indikator (6. Stelle, Index 5)
        if (quartalChar == '1' || quartalChar == '2' || quartalChar == '3' || quartalChar == '4') {
          quartalString[0] = String.valueOf(quartalChar);

        } else {
          quartalString = null; // Ungueltiges Quartal
        }

      } else {
        // Keine Zahl
        quartalString = null;
      }

    }

    // A wrong length leaves an array with null entries rather than null, so only a bad year or
    // quarter digit is logged.
    if (quartalString == null) {
      // Ungueltiger bzr
      log.error("Format BZR: ungueltiger bzr (" + bzrString + ") fuer periodizitaet " + QUARTAL);
    }

    return quartalString;
  }

  /**
   * Formatiere den uebergeben bzr: JJJJHH -> H. Halbjahr, JJJJ
   *
   * @param bzrString
   * @return
   */
  public String formatiereHalbjahr(String bzrString) {

    String[] halbjahr = splitHalbjahr(bzrString);

    String halbjahrString = null;

    if ((halbjahr != null) && (halbjahr[0] != null) && (halbjahr[1] != null)) {
      halbjahrString = halbjahr[0] + ". Halbjahr, " + halbjahr[1];
    }

    return halbjahrString;
  }

  public String[] splitHalbjahr(String bzrString) {
    String[] halbjahrString = new String[2];

    // Same rules as splitQuartal, with only '1' or '2' allowed as the sixth character: '2020H2'
    // gives {'2', '2020'}. A null code throws at trim, and a wrong length returns an array of
    // nulls without logging.
    bzrString = bzrString.trim();
    if (bzrString != null && bzrString.length() == 6) {
      String jahr = bzrString.substring(0, 4); // Jahreszahl

      if (isNumber(jahr)) {
        halbjahrString[1] = jahr;

        char halbjahrChar = bzrString.charAt(5); // Halbjahr-Indikator (6. Stelle, Index 5)
        if (halbjahrChar == '1' || halbjahrChar == '2') {
          halbjahrString[0] = String.valueOf(halbjahrChar);

        } else {
          halbjahrString = null; // Ungueltiges Halbjahr
        }

      } else {
        // Keine Zahl
        halbjahrString = null;
      }

    }

    if (halbjahrString == null) {
      // Ungueltiger bzr
      log.error("Format BZR: ungueltiger bzr (" + bzrString + ") fuer periodizitaet " + HALBJAHR);
    }

    return halbjahrString;
  }

  /**
   * Pruefen ob der uebergebene String eine Zahl ist (nur Ziffern)
   *
   * @param wert
   * @return
   */
  public boolean isNumber(String wert) {

    boolean isNumber = false;

    // Null or empty text is not a number. Character.isDigit accepts Unicode digits from any
    // script, not only ASCII 0 to 9.
    if ((wert != null) && (wert.length() > 0)) {
      char testArray[] = wert.toCharArray();
      isNumber = true;
      for (int i = 0; i < testArray.length; i++) {
        if (!Character.isDigit(testArray[i])) {
          isNumber = false;
          return isNumber;
        }
      }
    }
    return isNumber;
  }

  /**
   * Formatiere den uebergeben bzr: jjjjmm -> Januar jjjj
   *
   * @param bzrString
   * @return
   */
  public String formatiereMonat(String bzrString) {

    String monatString = null;

    String[] monat = splitMonat(bzrString);

    // splitMonat returns either null or an array with both parts set. getMonths puts January at
    // index 0, so '07' picks index 6, 'Juli'. Month '00' or a negative value such as '-1' passes
    // splitMonat but fails the array index, and the catch turns that into null.
    if (monat != null) {
      DateFormatSymbols dateSymbs = new DateFormatSymbols(Locale.GERMANY);
      String months[] = dateSymbs.getMonths();
      try {
        int monatId = Integer.parseInt(monat[0]);
        monatString = months[monatId - 1] + " " + monat[1];

      } catch (Exception ex) {
        // ignorieren
      }
    }

    return monatString;
  }


  public String[] splitMonat(String bzrString) {
    String[] monatString = new String[2];

    bzrString = bzrString.trim();
    if (bzrString != null && bzrString.length() == 6) {
      String jahr = bzrString.substring(0, 4); // Jahreszahl

      if (isNumber(jahr)) {
        monatString[1] = jahr;

        try {
          // The last two characters are parsed as the month, and only values of 13 or more are
          // rejected here; e.g. '202007' gives {'07', '2020'}.
          int monat = Integer.parseInt(bzrString.substring(4));

          if (monat < 13) {
            monatString[0] = String.valueOf(monat);

            if (monatString[0].length() < 2) {
              // Fuehrende Null anfuegen
              monatString[0] = "0" + monatString[0];
            }

          } else {

            // Ungueltige Monatsangabe
            monatString = null;
          }

        } catch (NumberFormatException e) {
          // Keine Zahl
          log.error("Format BZR: ungueltiger monat (" + bzrString + ") fuer periodizitaet " + MONAT);
          monatString = null;
        }

      } else {
        // Keine Zahl
        monatString = null;
      }

    } else {
      monatString = null;
    }

    if (monatString == null) {
      // Ungueltiger bzr
      log.error("Format BZR: ungueltiger bzr (" + bzrString + ") fuer periodizitaet " + MONAT);
    }


    return monatString;
  }

  /**
   * Returns {day, month, year} with day and month zero-padded; e.g. '20200105' gives {'05', '01',
   * '2020'}. A null code throws at trim. A length other than eight returns an array of nulls
   * without logging, and a code that does not parse returns null and is logged.
   */
  public String[] splitDatum(String bzrString) {

    String[] datumString = new String[3];

    bzrString = bzrString.trim();

    if (bzrString != null && bzrString.length() == 8) {
      try {
        Date bzrDate = stichtagFormatter.parse(bzrString);
        Calendar cal = GregorianCalendar.getInstance(Locale.GERMANY);
        cal.setTime(bzrDate);

        datumString[2] = String.valueOf(cal.get(Calendar.YEAR));

        datumString[1] = String.valueOf(cal.get(Calendar.MONTH) + 1);

        datumString[0] = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));

        if (datumString[1].length() < 2) {
          // Fuehrende Null anfuegen
          datumString[1] = "0" + datumString[1];
        }

        if (datumString[0].length() < 2) {
          // Fuehrende Null anfuegen
          datumString[0] = "0" + datumString[0];
        }

      } catch (Exception ex) {
        // unguetiges Datum
        datumString = null;
      }

    }

    if (datumString == null) {
      // Ungueltiger bzr
      log.error("Format BZR: ungueltiger bzr (" + bzrString + ") fuer periodizitaet " + UNREGELMAESSIG + " bzw. " + EINMALIG);
    }

    return datumString;
  }

  /**
   * Anhand der Stringlaenge erkennen von welcher Art der bzr ist (Datum: 8
   * Zeichen; Quartal, Halbjahr oder Monat: 6 Zeichen; Jahr: 4 Zeichen).
   *
   * @param bzrString
   * @return formatierter bzr oder null
   */
  public String formatiereUnbestimmt(String bzrString) {
    String formatString = null;

    if (bzrString != null) {
      // '20200105' becomes '05.01.2020'. Length is measured on the untrimmed code, so padded codes
      // fall into other branches or end as null.
      if (bzrString.length() == 8) {
        // Unregelmaessig, Einmalig (im Format: JJJJMMTT)
        try {
          Date melderechtDate = stichtagFormatter.parse(bzrString);
          formatString = dateFormatter.format(melderechtDate);

        } catch (Exception ex) {
          formatString = null;
        }

      } else if (bzrString.length() == 6) {
        // -> Quartal, Halbjahr oder Monat
        formatString = formatiereQuartal(bzrString);

        if (formatString == null || formatString.length() < 1) {
          formatString = formatiereHalbjahr(bzrString);
          if (formatString == null || formatString.length() < 1) {
            formatString = formatiereMonat(bzrString);
          }
        }

      } else if (bzrString.length() == 4) {
        // -> Jahr
        formatString = formatiereJahr(bzrString);

      } else {
        // Ungueltiger BZR
        formatString = null;
      }
    }

    return formatString;
  }

  /**
   * Gives a German hint naming the periodicity and its expected input pattern. Matching ignores
   * case, and null or unknown values give 'nicht definiert'.
   */
  public String getFormatAnweisung(String periodizitaet) {
    if (periodizitaet == null) {
      return "nicht definiert";

    } else if (periodizitaet.equalsIgnoreCase(HALBJAHR)) {
      return "halbj\u00e4hrlich (JJJJHH)";

    } else if (periodizitaet.equalsIgnoreCase(QUARTAL)) {
      return "viertelj\u00e4hrlich (JJJJQQ)";

    } else if (periodizitaet.equalsIgnoreCase(MONAT)) {
      return "monatlich (JJJJMM)";

    } else if (periodizitaet.equalsIgnoreCase(JAHR)) {
      return "j\u00e4hrlich (JJJJ)";

    } else if (periodizitaet.equalsIgnoreCase(EINMALIG)) {
      return "einmalig (JJJJMMTT)";

    } else if (periodizitaet.equalsIgnoreCase(UNREGELMAESSIG)) {
      return "unregelm\u00e4\u00dfig (JJJJMMTT)";

    } else {
      return "nicht definiert";
    }
  }

  /**
   * Korrekten Bezugszeitraum von ERHEBUNG und MELDERECHT verlgeichen. Es kann sich auch um Quartal oder Halbjahr
   * handeln.
   *
   * @param erhebungBzr
   * @param meldeRechtBZR
   * @return
   */
  public boolean isBZRBefore(String erhebungBzr, String meldeRechtBZR) {
    boolean isBefore = false;

    // Both codes must be exactly six characters. Years are compared first; only within the same
    // year does the survey code's fifth character choose quarter, half year or month. The right's
    // code is read at the same positions without its own letter being checked.
    if ((erhebungBzr == null) || (meldeRechtBZR == null) || (erhebungBzr.length() != 6) ||
        (meldeRechtBZR.length() != 6)) {
      // ungueltige Angaben
      log.error("Fehler beim pruefen des BZR-Melderechts (Halbjahr, Quartal, Monat). Ungueltiger BZR: " + meldeRechtBZR);
      isBefore = false;

    } else {
      // gueltige Angaben

      try {
        int erhebungsJahr = Integer.parseInt(erhebungBzr.substring(0, 4));
        int melderechtJahr = Integer.parseInt(meldeRechtBZR.substring(0, 4));

        if (melderechtJahr > erhebungsJahr) {
          isBefore = false;

        } else if (melderechtJahr < erhebungsJahr) {
          // vor diesem Jahr -> berechtigt
          isBefore = true;

        } else {
          // selbes Jahr
          char formatChar = erhebungBzr.charAt(4);

          // Example: survey '2020Q3' with right '2020Q2' gives 2 <= 3, true; a right of '2020Q4'
          // keeps the false default. isBefore starts false, so these branches only ever set it to
          // true.
          if (formatChar == 'Q' || formatChar == 'q') {
            int erhebungsQuartal = Integer.parseInt(erhebungBzr.substring(5, 6));
            int melderechtQuartal = Integer.parseInt(meldeRechtBZR.substring(5, 6));

            if (melderechtQuartal <= erhebungsQuartal) {
              isBefore = true;
            }

          } else if (formatChar == 'H' || formatChar == 'h') {
            int erhebungsHalbjahr = Integer.parseInt(erhebungBzr.substring(5, 6));
            int melderechtHalbjahr = Integer.parseInt(meldeRechtBZR.substring(5, 6));

            if (melderechtHalbjahr <= erhebungsHalbjahr) {
              isBefore = true;
            }

          } else if (Character.isDigit(formatChar)) {
            // Month codes compare both two-digit months; e.g. survey '202006' with right '202007'
            // gives false. A right written with a letter, like '2020Q2', fails parseInt here and
            // ends in the catch as false.
            int erhebungsMonat = Integer.parseInt(erhebungBzr.substring(4, 6));
            int melderechtMonat = Integer.parseInt(meldeRechtBZR.substring(4, 6));

            if (melderechtMonat <= erhebungsMonat) {
              isBefore = true;
            }

          } else {
            // Fehler, ungueltige formatzeichen
            log.error("Fehler beim pruefen des BZR-Melderechts (Halbjahr, Quartal, Monat). Ungueltiger BZR: " + meldeRechtBZR);
            isBefore = false;
          }

        }

      } catch (NumberFormatException e) {
        log.error("Fehler beim parsen des BZR-Melderechts (Halbjahr, Quartal, Monat). Ungueltiger BZR-Melderecht: " + meldeRechtBZR + " oder " +
            "BZR-Erhebung: " + erhebungBzr + "Msg: " + e.getMessage());
        isBefore = false;
      }

    }


    return isBefore;
  }

  /**
   * Korrekten Jahresbezugszeitraum von ERHEBUNG und MELDERECHT verlgeichen. Es
   * handelt sich um das Jahr (vier Stellen ohne weitere Zeichen).
   *
   * @param erhebungBzr
   * @param meldeRechtBZR
   * @return
   */
  public boolean isBZRJahrBefore(String erhebungBzr, String meldeRechtBZR) {

    boolean isBefore = false;

    if ((erhebungBzr == null) || (meldeRechtBZR == null) || (erhebungBzr.length() != 4) ||
        (meldeRechtBZR.length() != 4)) {
      // ungueltige Angaben
      log.error("Fehler beim pruefen des BZR-Melderechts (Jahr). Ungueltiger BZR: " + meldeRechtBZR);
      isBefore = false;

    } else {

      try {
        int erhebungsJahr = Integer.parseInt(erhebungBzr);
        int melderechtJahr = Integer.parseInt(meldeRechtBZR);

        // Inclusive: the same year counts as before, so '2020' against '2020' is true.
        isBefore = melderechtJahr <= erhebungsJahr;
      } catch (NumberFormatException e) {
        log.error("Fehler beim parsen des BZR-Melderechts (Jahr). Ungueltiger BZR-Melderecht: " + meldeRechtBZR +
            " oder BZR-Erhebung: " + erhebungBzr + "Msg: " + e.getMessage());

        isBefore = false;
      }

    }

    return isBefore;
  }

  /**
   * Korrekten Tagesbezugszeitraum von ERHEBUNG und MELDERECHT verlgeichen. Es
   * handelt sich um das DATUM (8 Stellen ohne weitere Zeichen) FORMAT =
   * jjjjmmtt.
   *
   * @param erhebungBzr
   * @param meldeRechtBZR
   * @return
   */
  public boolean isBZRDateBefore(String erhebungBzr, String meldeRechtBZR) {

    boolean isBefore = false;

    // Only emptiness is checked, not length. The lenient parse, which reads from the start of the
    // text, decides what else is accepted, and a parse failure returns false.
    if (meldeRechtBZR == null || meldeRechtBZR.length() < 1) {
      // Kein Melderecht BZR angegeben
      log.error("Fehler beim pruefen des BZR-Melderechts (Datum). kein Melderecht-BZR angegeben.");
      isBefore = false;

    } else if ((erhebungBzr == null) || (erhebungBzr.length() < 1)) {
      // kein Erhebungs-BZR
      log.error("Fehler beim pruefen des BZR-Melderechts (Datum). kein Erhebungs-BZR vorhanden.");
      isBefore = false;

    } else {
      try {
        Date erhebungsDate = stichtagFormatter.parse(erhebungBzr);
        Date melderechtDate = stichtagFormatter.parse(meldeRechtBZR);

        Calendar erhebungsCal = GregorianCalendar.getInstance(Locale.GERMANY);
        erhebungsCal.setTime(erhebungsDate);

        Calendar melderechtCal = GregorianCalendar.getInstance(Locale.GERMANY);
        melderechtCal.setTime(melderechtDate);

        // Inclusive: an equal date counts as before. Both calendars are built the same way, so
        // equals here comes down to comparing the two instants.
        isBefore = melderechtCal.before(erhebungsCal) || erhebungsCal.equals(melderechtCal);

      } catch (ParseException e) {
        log.error("Fehler beim parsen des BZR-Melderechts (Datum). Ungueltiger BZR-Melderecht: " + meldeRechtBZR +
            " oder BZR-Erhebung: " + erhebungBzr + "Msg: " + e.getMessage());

        isBefore = false;
      }
    }

    return isBefore;
  }

  public boolean isFormatExactly() {
    return formatExactly;
  }

  public void setFormatExactly(boolean formatExactly) {
    this.formatExactly = formatExactly;
  }

}

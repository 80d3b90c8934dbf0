/*
 * Defines a fixed set of execution-interval values as shared instances, each with a numeric id and
 * a display name. A static initializer registers every instance from TAKTE in a map keyed by id,
 * so getInstance turns a stored id back into the shared instance and throws for unknown ids.
 * Equality, hash code and ordering all depend on the id alone, never on the name. Ascending ids
 * follow the array order, so sorting yields the same sequence as getAllValues.
 */
package de.talnedex.sis.idev.intern.actions.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Typ zur Beschreibung von Ausführungstakten.
 * <p>
 */
public class Takt implements Comparable {

  // ////////////////////
  // Konstanten
  // ////////////////////

  public static final Takt MINUTEN = new Takt(0, "Minuten");

  public static final Takt ZEHN_MINUTEN = new Takt(20, "10 Minuten");

  public static final Takt STUNDEN = new Takt(50, "Stunden");

  public static final Takt TAGE = new Takt(60, "Tage");

  public static final Takt WOCHEN = new Takt(70, "Wochen");

  public static final Takt MONATE = new Takt(80, "Monate");

  /**
   * Any new constant must also be listed here, or getInstance cannot find it and getAllValues
   * leaves it out.
   */
  private static final Takt[] TAKTE = new Takt[] { MINUTEN, ZEHN_MINUTEN, STUNDEN, TAGE, WOCHEN, MONATE};

  private static final Map TAKTE_BY_ID = new HashMap();
  
  static {
    // Static initializers run in source order, so this loop must stay below TAKTE and the
    // constants it holds. Two entries with the same id would leave only the later one in the map.
    for (int takte = 0, len = TAKTE.length; takte < len; takte++) {
      Takt t = TAKTE[takte];
      TAKTE_BY_ID.put(new Integer(t.getId()), t);
    }
  }

  // ////////////////////
  // Klassenmethoden
  // ////////////////////

  public static Takt getInstance(int taktId) {
    // Integer keys compare by value, so getInstance(50) returns STUNDEN while getInstance(10)
    // finds nothing and throws.
    Takt result = (Takt) (TAKTE_BY_ID.get(new Integer(taktId)));
    if (result == null) {
      throw new IllegalArgumentException("Ungültige TaktId: " + taktId);
    }
    return result;
  }
  
  public static Takt[] getAllValues() {
    Takt[] all = new Takt[TAKTE.length];
    // Returns a copy so callers cannot replace entries in the shared TAKTE array.
    System.arraycopy(TAKTE, 0, all, 0, TAKTE.length);
    return all;
  }

  // ////////////////////
  // Exemplarvariablen
  // ////////////////////

  private int id;

  private String name = null;

  // ////////////////////
  // Exemplarmethoden (public)
  // ////////////////////

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public boolean equals(Object obj) {
    boolean equal = false;
    // Matches only objects of exactly this class, then compares ids and ignores the name.
    if (obj != null && Takt.class.equals(obj.getClass())) {
      Takt takt = (Takt) obj;
      if (getId() == takt.getId()) {
        equal = true;
      }
    }
    return equal;
  }

  public String toString() {
    StringBuilder buf = new StringBuilder();
    buf.append(getName()).append(" (ID: ").append(getId()).append(")");
    return buf.toString();
  }

  public int hashCode() {
    // Uses the id as hash, consistent with equals comparing ids.
    return id;
  }

  // ////////////////////
  // Methoden aus Comparable
  // ////////////////////

  public int compareTo(Object o) {
    // A non-Takt argument throws ClassCastException, and null throws NullPointerException.
    Takt other = (Takt) o;
    // This local shadows the field, so the field must be read as this.id. Example:
    // ZEHN_MINUTEN.compareTo(STUNDEN) compares 20 with 50 and returns -1.
    int id = other.getId();
    int result = 0;
    if (this.id == id) result = 0;
    else if (this.id > id) result = 1;
    else
      result = -1;
    return result;
  }

  // ////////////////////
  // Exemplarmethoden (private)
  // ////////////////////

  private Takt(int id, String name) {
    this.id = id;
    this.name = name;
  }

}

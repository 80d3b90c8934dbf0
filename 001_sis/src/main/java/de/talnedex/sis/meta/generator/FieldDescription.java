package de.talnedex.sis.meta.generator;

/**
 * Beschreibt ein Feld einer Objektbeschreibung.
 */
public class FieldDescription
{
   /**
    * The type constants are compared case-insensitively in setWrapperClass and isBooleanType, but
    * exactly in isNumeric.
    */
   private final String TYPE_SHORT = "short";
   private final String TYPE_LONG = "long";
   private final String TYPE_INT = "int";
   private final String TYPE_FLOAT = "float";
   private final String TYPE_DOUBLE = "double";
   private final String TYPE_BYTE = "byte";
   private final String TYPE_BOOL = "boolean";
   private final String TYPE_CHAR = "char";

   /**
    * Name des Feldes.
    */
   private String name = null;
   /**
    * Vorgabewert für dieses Feld.
    */
   private String defaultValue;
   /**
    * Optionaler Kommentar des Feldes.
    */
   private String comment;
   /**
    * Typ des Feldes.
    */
   private String type = null;
   /**
    * Gibt an, ob das Feld einen Wert oder eine Liste von Objekten enthält.
    */
   private boolean isList;
   /**
    * Typ eines Listeneintrags.
    */
   private String listType;
   /**
    * Wrapper-Klasse, falls der Typ (bzw. die enthaltenen Elemente, falls es sich um eine Liste handelt) int, short,
    * long, float, double, boolean, byte oder char ist.
    */
   private String wrapperClass;

   /**
    * Erzeugt ein Feldobjekt und setzt die Standardwerte der Felder.
    */
   public FieldDescription()
   {
      // A new field counts as a single value with no wrapper until setType is given a type ending
      // in "[]".
      defaultValue = null;
      comment = null;
      listType = null;
      isList = false;
      wrapperClass = null;
   }

   /**
    * Liefert den Namen des Feldes.
    * 
    * @return der Name des Feldes
    */
   public String getName()
   {
      return name;
   }

   /**
    * Setzt den Namen des Feldes.
    * 
    * @param _name
    *           der Name des Feldes
    */
   public void setName(String _name)
   {
      this.name = _name;
   }

   /**
    * Liefert den Vorgabewert für dieses Feld.
    * 
    * @return der Vorgabewert für dieses Feld
    */
   public String getDefaultValue()
   {
      return defaultValue;
   }

   /**
    * Setzt den Vorgabewert für dieses Feld.
    * 
    * @param _value
    *           der Vorgabewert
    */
   public void setDefaultValue(String _value)
   {
      this.defaultValue = _value;
   }

   /**
    * Liefert den Komentar des Feldes.
    * 
    * @return der Komentar des Feldes
    */
   public String getComment()
   {
      return comment;
   }

   /**
    * Setzt den Komentar des Feldes.
    * 
    * @param _comment
    *           der Komentar des Feldes
    */
   public void setComment(String _comment)
   {
      this.comment = _comment;
   }

   /**
    * Liefert den Typ des Feldes.
    * 
    * @return der Typ des Feldes
    */
   public String getType()
   {
      return type;
   }

   /**
    * Setzt den Typ des Feldes. Endet der Typ auf "[]", wird das Feld als
    * Liste mit dem entsprechenden Elementtyp markiert.
    * 
    * @param type
    *           der Typ des Feldes
    */
   public void setType(String type)
   {
      // A null type is stored as is and counts as a single value.
      if (type != null && type.endsWith("[]"))
      {
         // For list types, type stays null. The generator then builds the declared type from
         // listType and wrapperClass instead, and isNumeric and isBooleanType return false.
         this.isList = true;
         setListType(type);
      }
      else
      {
         // For single values wrapperClass is not touched, so it stays null unless an earlier list
         // type set it.
         this.type = type;
      }
   }

   /**
    * Liefert die Wrapper-Klasse, falls der Typ (bzw. die enthaltenen Elemente,
    * falls es sich um eine Liste handelt) int, short, long, float, double,
    * boolean, byte oder char ist.
    * 
    * @return Wrapper-Klasse, falls der Typ (bzw. die enthaltenen Elemente, falls
    *         es sich um eine Liste handelt) int, short, long, float, double,
    *         boolean, byte oder char ist.
    */
   public String getWrapperClass()
   {
      return wrapperClass;
   }

   /**
    * Setzt die Wrapper-Klasse, falls der Typ (bzw. die enthaltenen Elemente,
    * falls es sich um eine Liste handelt) int, short, long, float, double,
    * boolean, byte oder char ist, sonst <code>null</code>.
    * 
    * @param type
    *           der Typ, zu dem die Wrapper-Klasse bestimmt wird
    */
   public void setWrapperClass(String type)
   {
      // The checks ignore case, so "INT" also yields "Integer". Anything else, including null or
      // an empty string, yields null.
      if (type != null && type.equalsIgnoreCase(TYPE_SHORT))
      {
         wrapperClass = "Short";
      }
      else if (type != null && type.equalsIgnoreCase(TYPE_LONG))
      {
         wrapperClass = "Long";
      }
      else if (type != null && type.equalsIgnoreCase(TYPE_INT))
      {
         wrapperClass = "Integer";
      }
      else if (type != null && type.equalsIgnoreCase(TYPE_FLOAT))
      {
         wrapperClass = "Float";
      }
      else if (type != null && type.equalsIgnoreCase(TYPE_DOUBLE))
      {
         wrapperClass = "Double";
      }
      else if (type != null && type.equalsIgnoreCase(TYPE_BYTE))
      {
         wrapperClass = "Byte";
      }
      else if (type != null && type.equalsIgnoreCase(TYPE_CHAR))
      {
         wrapperClass = "Character";
      }
      else if (type != null && type.equalsIgnoreCase(TYPE_BOOL))
      {
         wrapperClass = "Boolean";
      }
      else
         wrapperClass = null;
      // This prints one line to standard output on every call, including when the result is null.
      System.out.println(type + " = " + getWrapperClass());

   }

   /**
    * Liefert den Typ eines Listeneintrags.
    * 
    * @return der Typ eines Listeneintrags
    */
   public String getListType()
   {
      return listType;
   }

   /**
    * Setzt den Typ eines Listeneintrags.
    * 
    * @param listType
    *           der Typ eines Listeneintrags
    */
   public void setListType(String listType)
   {
      // The element type is everything before the first '['. For example, "int[]" gives "int" with
      // wrapper "Integer", and "int[][]" also gives "int". The argument must be non-null and
      // contain '['. Otherwise indexOf returns -1 and substring throws.
      this.listType = listType.substring(0, listType.indexOf("["));
      // The wrapper is derived from the element type, not the full "[]" type. For example,
      // "boolean[]" gives "Boolean".
      setWrapperClass(this.listType);
   }

   /**
    * Gibt an, ob es sich bei dem Typ um einen numerischen Typ handelt. Das ist
    * von Bedeutung für das Setzen von korrekten Vorgabewerten für das
    * entsprechende Element.
    * 
    * @return <code>true</code>, wenn der Typ numerisch ist, <code>false</code> -
    *         sonst.
    */
   public boolean isNumeric()
   {
      // The match is case-sensitive, and char and boolean are not numeric. The generator uses this
      // to choose a default of 0.
      if (type != null && (type.equals(TYPE_SHORT) || type.equals(TYPE_LONG) || type.equals(TYPE_INT)
            || type.equals(TYPE_FLOAT) || type.equals(TYPE_DOUBLE) || type.equals(TYPE_BYTE)))
      {
         return true;
      }
      return false;
   }

   /**
    * Gibt an, ob es sich bei dem Typ um einen boolschen Typ handelt. Abhängig
    * von dieser Eigenschaft besitzt die Methode, die dieses Attribut zurückliefert,
    * eine entsprechende Ausprägung des Namens, nämlich ein vorgestelltes 'is'.
    * 
    * @return <code>true</code>, wenn der Typ boolesch ist, <code>false</code> -
    *         sonst.
    */
   public boolean isBooleanType()
   {
      // Unlike isNumeric, this ignores case, so "Boolean" also counts. The generator then names
      // the getter with "is" and uses false as the default.
      if (type != null && type.equalsIgnoreCase(TYPE_BOOL))
      {
         return true;
      }
      return false;
   }

   /**
    * Liefert <code>true</code>, falls es sich bei diesem Feld um eine Liste
    * von Objekten handelt bzw. <code>false</code> - sonst.
    * 
    * @return <code>true</code>, falls es sich bei diesem Feld um eine Liste
    *         von Objekten handelt bzw. <code>false</code> - sonst.
    */
   public boolean isList()
   {
      return isList;
   }
}

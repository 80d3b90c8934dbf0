package de.talnedex.sis.meta.generator;

import java.util.Iterator;
import java.util.Vector;

/**
 * Beschreibt ein Objekt, zu dem eine Metaklasse erzeugt werden kann.
 */
public class ObjectDescription
{
   /**
    * Kategorie des Objekts
    */
   private String objectCategory = null;

   /**
    * Name des Objekts.
    */
   private String name = null;

   /**
    * Gibt an, ob es sich hierbei um eine abstrakte Klasse handelt.
    */
   private boolean abstractClass = false;

   /**
    * Name der Superklasse von <code>this</code>.
    */
   private String superClass;

   /**
    * Gibt an, ob die Metaklasse fuer dieses Objekts ebenfalls erzeugt werden soll.
    */
   private boolean generateMetaClass;

   /**
    * Optionaler Kommentar fuer die Objektbeschreibung.
    */
   private String comment = null;

   /**
    * Enthaelt die Felder dieses Objekts wie in der der Objektbeschreibung in der XML-Datei
    * beschrieben.
    */
   private Vector fields;

   /**
    * Liste der zusaetzlichen Imports fuer die Objektklasse.
    */
   private Vector imports;

   /**
    * Inits fuer den Konstruktor
    */
   private Vector inits;

   /**
    * Erzeugt ein Beschreibungsobjekt und setzt Standardwerte fuer allgemeine Variablen.
    */
   public ObjectDescription()
   {
      // The three vectors start empty, so the iterators and hasList work before anything is added.
      // A new description is not generated until setGenerateMetaClass(true) is called.
      this.generateMetaClass = false;
      this.superClass = null;
      // The order in which fields are added is the order of the generated attributes, constructor
      // assignments and accessors.
      this.fields = new Vector();
      // Entries are written as import lines in insertion order. The generator skips empty strings
      // and does not remove duplicates.
      this.imports = new Vector();
      // Each entry is written as a statement into the generated constructor after the field
      // defaults, in insertion order.
      this.inits = new Vector();
   }

   /**
    * Liefert die Kategorie des Objekts.
    *
    * @return Kategorie
    */
   public String getObjectCategory()
   {
      return objectCategory;
   }

   /**
    * Setzt die Kategorie des Objekts.
    *
    * @param objectCategory
    *           die Kategorie
    */
   public void setObjectCategory(String objectCategory)
   {
      this.objectCategory = objectCategory;
   }

   /**
    * Liefert den Namen des Objekts.
    *
    * @return der Name des Objekts
    */
   public String getName()
   {
      return name;
   }

   /**
    * Setzt den Namen des Objekts.
    *
    * @param _name
    *           der Name des Objekts
    */
   public void setName(String _name)
   {
      this.name = _name;
   }

   /**
    * Gibt an, ob es sich hierbei um eine abstrakte Klasse handelt.
    *
    * @return true oder false
    */
   public boolean isAbstractClass()
   {
      return abstractClass;
   }

   /**
    * Setzt ob es sich hierbei um eine abstrakte Klasse handelt oder nicht.
    *
    * @param _abstractClass
    *           boolean zur Bestimmung
    */
   public void setAbstractClass(boolean _abstractClass)
   {
      this.abstractClass = _abstractClass;
   }

   /**
    * Liefert den Namen der Superklasse von <code>this</code>.
    *
    * @return der Name der Superklasse von <code>this</code>
    */
   public String getSuperClass()
   {
      return superClass;
   }

   /**
    * Setzt den Namen der Superklasse von <code>this</code>. Ein leerer Name wird ignoriert.
    *
    * @param _superClass
    *           der Name der Superklasse von <code>this</code>
    */
   public void setSuperClass(String _superClass)
   {
      // The argument must not be null, or length() throws. An empty name leaves the previous value
      // unchanged, so the superclass cannot be reset to null through this method.
      if (_superClass.length() > 0)
      {
         // A non-null superclass makes the generated class extend "Meta" plus this name, instead
         // of implementing the element interface, and drops that interface's import.
         this.superClass = _superClass;
      }
   }

   /**
    * Gibt an, ob die Metaklasse fuer dieses Objekts ebenfalls erzeugt werden soll.
    *
    * @return <code>true</code> - ja, <code>false</code> - nein
    */
   public boolean getGenerateMetaClass()
   {
      return this.generateMetaClass;
   }

   /**
    * Setzt an, ob die Metaklasse fuer dieses Objekts ebenfalls erzeugt werden soll
    *
    * @param generateMetaClass
    *           <code>true</code> - ja, <code>false</code> - nein
    */
   public void setGenerateMetaClass(boolean generateMetaClass)
   {
      this.generateMetaClass = generateMetaClass;
   }

   /**
    * Liefert den Kommentar fuer <code>this</code>.
    *
    * @return der Kommentar fuer <code>this</code>
    */
   public String getComment()
   {
      return comment;
   }

   /**
    * Setzt den Kommentar fuer <code>this</code>.
    *
    * @param _comment
    *           der Kommentar fuer <code>this</code>
    */
   public void setComment(String _comment)
   {
      this.comment = _comment;
   }

   /**
    * Liefert einen Iterator ueber die im Objekt enthaltenen Feldbeschreibungen.
    *
    * @return der Iterator
    */
   public Iterator getFields()
   {
      // The iterator runs over the live vector, so adding fields while iterating is not allowed.
      return fields.iterator();
   }

   /**
    * Fuegt zu der Liste der Felder ein neues Feld hinzu.
    *
    * @param _field
    *           das hinzuzufuegende Feld
    */
   public void addField(FieldDescription _field)
   {
      fields.add(_field);
   }

   /**
    * Liefert das im Objekt mit dem Namen <code>fieldName</code> beschriebene Feld zurueck
    * bzw. <code>null</code>, falls es kein solches Feld gibt.
    *
    * @param fieldName
    *           Name des Feldes, welches gesucht wird
    * @return das zurueckgelieferte Feld
    */
   public FieldDescription getField(String fieldName)
   {
      FieldDescription field = null;

      // The search is linear and returns the first field whose name matches exactly. If two fields
      // share a name, later ones are never found.
      for (int idx = 0; idx < fields.size(); idx++)
      {
         field = (FieldDescription) fields.get(idx);
         // Every stored field must have a non-null name, or the comparison throws before a match
         // is found.
         if (field.getName().equals(fieldName))
         {
            return field;
         }
      }
      // This is also returned when there are no fields or fieldName is null.
      return null;
   }

   /**
    * Liefert einen Iterator ueber die zusaetzlichen Imports, die fuer das Objekt benuetzt werden
    * sollen.
    *
    * @return der Iterator
    */
   public Iterator getImports()
   {
      return imports.iterator();
   }

   /**
    * Fuegt einen Import der Liste der zusaetzlichen Imports hinzu.
    *
    * @param _import
    *           Der hinzuzufuegende Import.
    */
   public void addImport(String _import)
   {
      imports.addElement(_import);
   }

   /**
    * Liefert einen Iterator ueber die zusaetzlichen Inits, die fuer den Konstruktor benuetzt werden
    * sollen.
    *
    * @return der Iterator
    */
   public Iterator getInits()
   {
      return inits.iterator();
   }

   /**
    * Fuegt einen Init der Liste der zusaetzlichen Inits hinzu.
    *
    * @param _init
    *           Der hinzuzufuegende Init.
    */
   public void addInit(String _init)
   {
      inits.addElement(_init);
   }

   /**
    * Liefert true, wenn das Objekt wenigstens 1 Listen als Feld enthaelt
    *
    * @return true => list
    */
   public boolean hasList()
   {
      FieldDescription field = null;

      // The loop stops at the first list field. A true result makes the generator emit imports for
      // Iterator and Vector.
      for (int idx = 0; idx < fields.size(); idx++)
      {
         field = (FieldDescription) fields.get(idx);
         if (field.isList())
         {
            return true;
         }
      }
      // An object without list fields gets neither of these imports.
      return false;
   }
}

/*
 * Reads object-definition XML with SAX and builds ObjectDescription objects, each with its
 * FieldDescription list, kept in a map keyed by object name. The parser is its own content
 * handler. startElement opens a new object or field, characters gathers text into a shared buffer,
 * and endElement applies that text to the open field or object depending on which end tag closes,
 * then resets the buffer. The open object, the open field and the object category live in fields,
 * so parseDirectory on one instance merges every file into the same map. Each tag and text chunk
 * is also echoed to standard output.
 */
package de.talnedex.sis.meta.generator;

import java.io.File;
import java.io.FileReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * 
 * parsing xml files, builds ObjectDescription instances
 * from the xml data
 *
 */
public class XMLParser extends DefaultHandler
{
    private static final String NAME            = "name";
    private static final String ABSTRACT        = "abstract";
    private static final String SUPER           = "super";
    private static final String COMMENT         = "comment";
    private static final String TYPE            = "type";
    private static final String REF_CLASS       = "refClass";
    private static final String DEFAULT         = "default";
    private static final String OBJECT          = "object";
    private static final String FIELD           = "field";  
    private static final String IMPORT          = "import";
    private static final String INIT            = "init";
    private static final String GENERATEMETA    = "generateMetaClass";
    private static final String STATSPEZ_OBJECT = "statspezObjects";
    private static final String FORM_OBJECT     = "formObjects";
    
    private String objectCategory = null;   // Kategorie der eingelesenen Objekte
    /**
     * Holds the text gathered since the last end tag. Only positions below bufferIndex count, and
     * at most maxChars characters are kept.
     */
    private char [] textBuffer;

    private int     bufferIndex = 0;
    private final int maxChars  = 4096;
    
    private ObjectDescription currentObject = null;
    private FieldDescription  currentField     = null;
    private boolean inObject                   = false;
    private boolean inField                    = false;
    /**
     * Maps object name to ObjectDescription; a repeated name replaces the earlier entry when its
     * object end tag is reached.
     */
    private HashMap objects                    = new HashMap();


    public XMLParser()
    {
        textBuffer = new char[maxChars];
        Arrays.fill(textBuffer, ' ');
    }
    
    
    public boolean parseFile(String inputFile) throws Exception
    {
        XMLReader reader = XMLReaderFactory.createXMLReader
                                    ("org.apache.xerces.parsers.SAXParser");

        // Switching these SAX features off makes the parser leave out the content of external
        // general and parameter entities.
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        reader.setContentHandler(this);
        reader.setErrorHandler(this);
        
        // Returns true whenever it returns; a missing file or malformed XML comes back as an
        // exception instead.
        FileReader fr = new FileReader(inputFile);
        InputSource inputSource = new InputSource(fr);
        
        reader.parse(inputSource);
        return true;
    }
    
    
    public boolean parseDirectory(String directory) throws Exception
    {
        File directoryFile = new File(directory);
        
        if(directoryFile.isDirectory())
        {
            XMLReader reader = XMLReaderFactory.createXMLReader
                                        ("org.apache.xerces.parsers.SAXParser");
    
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setContentHandler(this);
            reader.setErrorHandler(this);
            
            // Each listed name is opened as a file, in the order File.list happens to return them.
            String[] fileNames = directoryFile.list();
            
            for(int idx = 0; idx < fileNames.length; idx++)
            {
                // Entries named exactly CVS are skipped; every other entry goes through the same
                // reader and handler, so all results land in one map.
                if(!fileNames[idx].equals(new String("CVS")))
                {
                    String fileName = directory + System.getProperty("file.separator") + fileNames[idx];
            
                    System.out.println("Parse Datei " + fileName);
                    FileReader fr = new FileReader(fileName);
                    InputSource inputSource = new InputSource(fr);
                    
                    reader.parse(inputSource);
                }
            }
            return true;
        }
        // A path that is not a directory parses nothing and yields false.
        return false;
    }
    
    
    public Iterator getObjects()
    {
        return objects.values().iterator();
    }

    
    public Iterator getSortedObjects(Comparator comparator)
    {
        // Sorts a copy of the values, so the map itself is left as it was.
        Vector vector = new Vector(objects.values());
        Collections.sort(vector, comparator);
        return vector.iterator();
    }
    
    
    public ObjectDescription getObject(String name)
    {
        // An unknown name prints a notice and yields null, which callers have to check.
        if(objects.containsKey(name))
            return (ObjectDescription)objects.get(name);
        else
        {
            System.out.println("Objekt '" + name + "' nicht gefunden!");
            return null;
        }
    }
    
    
    /**
     * Finds direct subclasses only: an item matches when its superclass name equals the given
     * object's name, so an object whose super names one of those children is not included.
     */
    public Vector getSubObjects(ObjectDescription object)
    {
        Iterator   tmpObjects = getObjects();
        Vector     results   = new Vector();
        ObjectDescription item = null;
        
        while(tmpObjects.hasNext())
        {
            item = (ObjectDescription)tmpObjects.next();
            
            if(item.getSuperClass() != null)
                if(item.getSuperClass().equals(object.getName()))
                    results.add(item);
        }
        
        return results;
    }
    
    
    /**
     * Only the index is reset; old characters stay in the array but are no longer read.
     */
    private void clearTextBuffer()
    {
        bufferIndex = 0;
    }
    
     
    // SAX content handler methods

    
    public void startElement(String namespaceURI, String name,
			     String qName, Attributes atts)
    {
        System.out.print("<" + name);

        // Category elements only set objectCategory, which stays in force for every later object,
        // also in later files, until another category element starts.
        if(STATSPEZ_OBJECT.equalsIgnoreCase(name))
        {
            objectCategory = STATSPEZ_OBJECT;
        }
        else if(FORM_OBJECT.equalsIgnoreCase(name))
        {
            objectCategory = FORM_OBJECT;
        }
        else if(OBJECT.equalsIgnoreCase(name))
        {
            // The object takes the category that is active at its start tag.
            currentObject = new ObjectDescription();
            currentObject.setObjectCategory(objectCategory);
            inObject      = true;
        }
        else if(FIELD.equalsIgnoreCase(name))
        {
            currentField = new FieldDescription();
            inField      = true;
        }
        // Attributes are not put into the model; they are only echoed.
        for (int i = 0; i < atts.getLength(); i++)
        {
            System.out.print(" " + atts.getLocalName(i) + " = '" + atts.getValue(i) + "' ");
        }
        
        System.out.print(">");
    }

    
    public void endElement(String uri, String name,
				   String qName)
    {
        System.out.println("</" + name + ">");

        String value;

        // With no gathered text the value is "0", so an empty abstract or generateMetaClass
        // element reads as false. Text made only of blanks trims to "", which getInteger also
        // turns into 0.
        if(bufferIndex > 0)
            value = String.copyValueOf(textBuffer, 0, bufferIndex).trim();
        else
            value = "0";
        
        if (NAME.equalsIgnoreCase(name))
        {
            // inField decides whether name and comment belong to the open field or to the object.
            if(inField)
                currentField.setName(value);
            else
            {
                currentObject.setName(value);
                // An object named StatspezObjekt is marked abstract; a later abstract element can
                // still override this.
                if(value.equals("StatspezObjekt"))
                    currentObject.setAbstractClass(true);
            }
        }
        else if(ABSTRACT.equalsIgnoreCase(name))
        {
            int abstractClass = getInteger(value);
            
            currentObject.setAbstractClass(abstractClass != 0);
        }
        else if (SUPER.equalsIgnoreCase(name))
        {
            currentObject.setSuperClass(value);
        }
        else if (COMMENT.equalsIgnoreCase(name))
        {
            if(inField)
                currentField.setComment(value);
            else
                currentObject.setComment(value);
        }
        else if (DEFAULT.equalsIgnoreCase(name))
        {
            // Defaults are dropped for fields of objects in the statspezObjects category.
            if(inField && !STATSPEZ_OBJECT.equals(objectCategory))
            {
                currentField.setDefaultValue(value);
            }
        }
        else if (TYPE.equalsIgnoreCase(name))
        {
            // In the statspezObjects category the wrapper names Long, Integer, Boolean, Short,
            // Double and Float become primitive names (Integer gives int); any other type passes
            // unchanged.
            if(STATSPEZ_OBJECT.equals(objectCategory))
            {
                if("Long".equals(value))
                    currentField.setType("long");
                else if("Integer".equals(value))
                    currentField.setType("int");
                else if("Boolean".equals(value))
                    currentField.setType("boolean");
                else if("Short".equals(value))
                    currentField.setType("short");
                else if("Double".equals(value))
                    currentField.setType("double");
                else if("Float".equals(value))
                    currentField.setType("float");
                else
                    currentField.setType(value);
            }
            else
                currentField.setType(value);
        }
        else if (REF_CLASS.equalsIgnoreCase(name))
        {
            // Reads the type already set, so a field's type element must come before its refClass
            // element. With type Ref the result is a single reference: Adresse gives MetaAdresse,
            // while String stays String.
            if(currentField.getType().equalsIgnoreCase("Ref"))
            {
                if(!"String".equals(value))
                    currentField.setType("Meta" + value);
                else
                    currentField.setType(value);
            }
            else
            {
                // With any other type the result is an array type: StatspezObjekt gives
                // MetaElement[], String gives String[], Adresse gives MetaAdresse[].
                if("StatspezObjekt".equals(value))
                    currentField.setType("MetaElement" + "[]");
                else if(!"String".equals(value))
                    currentField.setType("Meta" + value + "[]");
                else
                    currentField.setType(value + "[]");
            }
        }
        else if (FIELD.equalsIgnoreCase(name))
        {
            currentObject.addField(currentField);
            currentField = null;
            inField      = false;
        }
        else if (GENERATEMETA.equalsIgnoreCase(name))
        {
            int generateMeta = getInteger(value);
            
            currentObject.setGenerateMetaClass(generateMeta != 0);
        }
        else if (IMPORT.equalsIgnoreCase(name))
        {
            // Import and init values outside an object element are ignored.
            if(inObject)
                currentObject.addImport(value);
        }
        else if (INIT.equalsIgnoreCase(name))
        {
            if(inObject)
                currentObject.addInit(value);
        }
        else if (OBJECT.equalsIgnoreCase(name))
        {
            // The name is read here at the object's end tag, so the object's name element must
            // appear before it.
            this.objects.put(currentObject.getName(), currentObject);
            
            currentObject = null;
            inObject      = false;
        }
    
        // The buffer is cleared only at end tags, so the next value also holds any text that comes
        // ahead of that element's own start tag. For example, " <name>Foo" gives " Foo", which
        // trims to "Foo".
        clearTextBuffer();
    }
 
    
    public void characters(char ch[], int start, int length)
    {
        String ausgabe =new String(ch, start, length);
        
        System.out.print(ausgabe);
       
        // Copying stops once maxChars characters are held; the rest of the text up to the next end
        // tag is dropped.
        for(int i = start; i < (start + length) && (bufferIndex < maxChars); i++)
        {
            switch(ch[i])
            {
                // Carriage returns and tabs are dropped entirely.
                case '\r':
                case '\t':
                {
                    // do nothing (remove \r and \t from the string)
                    break;
                }
                // A blank is skipped when the last kept character is a blank or a line feed;
                // otherwise it falls through to default and is stored. For example, " a\n  b" is
                // kept as " a\nb", which endElement trims to "a\nb".
                case ' ':
                {
                    // collapse repeated blanks and blanks after a line break
                    if(bufferIndex > 0)
                    {
                        if(textBuffer[bufferIndex - 1] == ' ' || textBuffer[bufferIndex - 1] == '\n')
                        {
                            break;
                        }
                    }
                    // do not break !!! --> if-logic will not work correct!
                }
                default:
                {
                    textBuffer[bufferIndex++] = ch[i];
                }
            }
        }
    }
    
    public int getInteger(String value)
    {
        // An empty string gives 0; other text that is not a whole number makes Integer.parseInt
        // throw NumberFormatException.
        if (value.length() > 0)
            return Integer.parseInt(value);
        else
            return 0;
    }
}

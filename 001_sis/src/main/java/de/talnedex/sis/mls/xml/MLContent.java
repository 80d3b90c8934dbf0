package de.talnedex.sis.mls.xml;

/**
 * Der Text (Element content) eines Attributs in einer Sprache.
 */
public class MLContent
{
    /**
     * Taken from the lang attribute; null when the content element has no lang attribute.
     */
    private String language;
    private String text;

    MLContent(String language, String text)
    {
        this.language = language;
        this.text = text;
    }

    public String getLanguage()
    {
        return language;
    }

    /**
     * @return der Text wie er in der Datei steht (CDATA ohne Klammerung)
     */
    public String getText()
    {
        return text;
    }
}

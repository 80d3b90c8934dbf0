/*
 * Loads class-based resource bundles by locale, caches them in one static table, links each to a
 * less specific parent for key lookup, and can refresh their entries from .properties files on
 * disk. getBundle builds candidate class names from the base name and locale and returns a cached
 * match. Otherwise loadNewBundle instantiates the most specific loadable class and attaches
 * parents recursively through getParendResBundle. Lookups go through getObject, which asks the
 * subclass's handleGetObject and falls back up the parent chain. reloadCache visits every cached
 * bundle and calls reloadFromFile, which replaces the protected resources table. Until
 * setAvailableLanguages is called the language set is empty, so only base bundles can load.
 */
package de.talnedex.sis.idev.res.ml;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;

public abstract class ReloadResourceBundle {

    private static LoggerIfc log = Logger.getInstance().getLogger(ReloadResourceBundle.class);

    private boolean escapeStrings = true;

    private Locale locale = null;

    /**
     * Shared by all bundles; keys are both candidate class names such as "Msg_de" and
     * locale-qualified request names such as "Msg_de_AT", so one instance may sit under two keys.
     */
    private static Hashtable bundleCache = new Hashtable();

    /**
     * While false, getBundleNames ignores the locale variant.
     */
    private static boolean useLocaleVariant = false;


    /**
     * Time of the last read in reloadFromFile; null until the first read, which forces that read
     * whenever the file exists.
     */
    private Date lastUpdateTime = null;

    /**
     * Next less specific bundle that getObject asks when this one has no value for a key.
     */
    private ReloadResourceBundle parent = null;

    /**
     * Language codes loadNewBundle accepts; a non-base bundle whose language is absent here is not
     * loaded.
     */
    private static HashSet availableLanguages = new HashSet();

    protected static String[] sprachkuerzel = new String[0];

    /**
     * Replaces the accepted languages; a null argument leaves the set empty so only base bundles
     * load, while sprachkuerzel keeps the array as passed, null included.
     */
    public static void setAvailableLanguages(String[] languages) {
        sprachkuerzel = languages;
        availableLanguages = new HashSet();
        if (languages != null) {
            for (int i = 0; i < languages.length; i++) {
                availableLanguages.add(languages[i]);
            }
        }
    }

    public String[] getSprachen() {
        return sprachkuerzel;
    }

    /**
     * Replaced in full by reloadFromFile; protected so subclasses can read it.
     */
    protected Hashtable resources = new Hashtable();

    /**
     * Reloads every cached bundle from files below basePath; a null path does nothing, and a path
     * without a trailing slash or backslash gets File.separatorChar appended. A bundle cached
     * under two keys is visited twice, but the second visit finds its lastUpdateTime newer than
     * the file and skips the read.
     */
    public static final void reloadCache(String basePath) {
        Iterator it = bundleCache.values().iterator();
        if (basePath == null) {
            return;
        }
        if (!basePath.endsWith("/") && !basePath.endsWith("\\")) {
            basePath += File.separatorChar;
        }
        while (it.hasNext()) {
            ReloadResourceBundle bundle = (ReloadResourceBundle) it.next();
            bundle.reloadFromFile(basePath);
        }
    }

    /**
     * Uses the JVM default locale.
     */
    public static final ReloadResourceBundle getBundle(String baseName, ClassLoader loader) {
        return getBundle(baseName, Locale.getDefault(), loader);
    }

    /**
     * Throws NullPointerException for a null base name and MissingResourceException when no
     * candidate class loads, including when the locale has neither language nor country.
     */
    public static final ReloadResourceBundle getBundle(String baseName, Locale locale, ClassLoader loader)
            throws MissingResourceException {
        if (baseName == null) {
            throw new NullPointerException();
        }

        // The request key is baseName, "_" and Locale.toString(): "Msg" with de_AT gives
        // "Msg_de_AT", while a null locale leaves "Msg".
        String standardName = baseName;
        if (locale != null) {
            String standardLocaleKey = locale.toString();
            standardName += ('_' + standardLocaleKey);
        }

        if (bundleCache.containsKey(standardName)) {
            return (ReloadResourceBundle) bundleCache.get(standardName);
        } else {
            String[] bundleNames = getBundleNames(baseName, locale);
            if (bundleNames != null) {
                // Walks candidates from most to least specific, e.g. Msg_de_AT, then Msg_de, then
                // Msg, so the first cached or loadable class wins.
                for (int i = bundleNames.length - 1; i > -1; i--) {
                    String name = bundleNames[i];

                    ReloadResourceBundle newLoaded = null;
                    if (bundleCache.containsKey(name)) {
                        newLoaded = (ReloadResourceBundle) bundleCache
                                .get(name);

                        // The lock makes check and put one step, so once a request key is mapped a
                        // racing thread cannot remap it to another instance.
                        synchronized (bundleCache) {
                            if (!bundleCache.containsKey(standardName)) {
                                bundleCache.put(standardName, newLoaded);
                            }
                        }
                        return newLoaded;
                    }
                    // A null result, from a missing class or an unconfigured language, falls
                    // through to the next less specific candidate.
                    newLoaded = loadNewBundle(standardName, i, bundleNames,
                            loader);

                    if (newLoaded != null) {
                        return newLoaded;
                    }
                }
            }
        }

        String localeString = null;
        if (locale != null) {
            localeString = locale.toString();
        }
        throw new java.util.MissingResourceException(
                "Die Resource konnte nicht geladen werden. ", baseName,
                "Locale " + localeString);
    }

    /**
     * Loads the class named locales[localesIdx] with its no-argument constructor, caches it and
     * links its parent; returns null instead of throwing when the class is missing or cannot be
     * instantiated.
     */
    private static ReloadResourceBundle loadNewBundle(String bundleStandardName,
            int localesIdx, String[] locales, ClassLoader loader) {
        ReloadResourceBundle newLoaded = null;
        String bundleName = locales[localesIdx];

        boolean isLanguageToUse = true;
        boolean isBaseBundle = false;
        // Takes the language from the suffix after the base name: with locales[0] "Msg",
        // "Msg_de_AT" yields "_de_AT", then "de_AT", then "de"; the base name itself yields "" and
        // marks the base bundle.
        String baseLanguage = bundleName.substring(locales[0].length());
        if ((baseLanguage.length() > 0) && (baseLanguage.charAt(0) == '_')) {
            baseLanguage = baseLanguage.substring(1, baseLanguage.length());
        }
        int trennIdx = -1;
        if (baseLanguage.length() > 0) {
            trennIdx = baseLanguage.indexOf('_');
        }
        if (trennIdx > 0) {
            baseLanguage = baseLanguage.substring(0, trennIdx);
        }
        if (baseLanguage.length() > 0) {
            if (availableLanguages.contains(baseLanguage)) {
                isLanguageToUse = true;
            } else {
                log.test("Angefragte Sprache ist nicht konfiguriert: "
                        + baseLanguage);
                isLanguageToUse = false;
            }
        } else {
            isBaseBundle = true;
        }
        if (isLanguageToUse) {
            try {
                Class bundleClass = null;
                if (loader != null) {
                    // Candidate names are used directly as class names, so baseName must be a
                    // fully qualified class name.
                    bundleClass = loader.loadClass(bundleName);
                } else {
                    bundleClass = Class.forName(bundleName);
                }

                if (bundleClass != null) {
                    newLoaded = (ReloadResourceBundle) bundleClass
                            .newInstance();
                    if (newLoaded != null) {
                        if (isBaseBundle) {
                            log.debug("Ist baseBundel setze locale de");
                            // The base bundle gets the language "de" as its locale.
                            newLoaded.setLocale(new Locale("de"));
                        }
                        // Caching comes before the parent is resolved; a null standard name, as
                        // passed for parents, caches under the class name only.
                        synchronized (bundleCache) {
                            bundleCache.put(bundleName, newLoaded);
                            if ((bundleStandardName != null)
                                    && (!bundleCache
                                    .containsKey(bundleStandardName))) {
                                bundleCache.put(bundleStandardName, newLoaded);
                            }
                        }
                        // Recurses down the candidate array, so Msg_de_AT gets Msg_de as parent
                        // and Msg_de gets Msg; the chain ends at a level that cannot be loaded.
                        ReloadResourceBundle parent = getParendResBundle(
                                localesIdx, locales, loader);
                        if (parent != null) {
                            newLoaded.setParent(parent);
                        }
                    }
                }
            } catch (java.lang.ClassNotFoundException e) {
                // Failures are only logged at debug level; getBundle then tries the less specific
                // candidate.
                newLoaded = null;
                log.debug("ClassNotFoundException: " + e.getMessage()
                        + " Versuche Oberklasse zu laden.");
            } catch (java.lang.InstantiationException e) {
                newLoaded = null;
                log.debug("InstantiationException: " + e.getMessage()
                        + " Versuche Oberklasse zu laden.");
            } catch (java.lang.IllegalAccessException e) {
                newLoaded = null;
                log.debug("IllegalAccessException: " + e.getMessage()
                        + " Versuche Oberklasse zu laden.");
            }
        }
        return newLoaded;
    }

    /**
     * Returns the cached bundle at localesIdx - 1 or loads it without a request key; at index 0 it
     * returns null, so the base bundle has no parent.
     */
    private static ReloadResourceBundle getParendResBundle(int localesIdx,
            String[] locales, ClassLoader loader) {
        ReloadResourceBundle parent = null;
        localesIdx--;

        if (localesIdx > -1) {
            String parentLocaleSuffix = locales[localesIdx];
            if (!bundleCache.containsKey(parentLocaleSuffix)) {
                parent = loadNewBundle(null, localesIdx, locales, loader);
            } else {
                parent = (ReloadResourceBundle) bundleCache
                        .get(parentLocaleSuffix);
            }
        }
        return parent;
    }

    /**
     * Builds names from least to most specific: de_AT gives ["Msg", "Msg_de", "Msg_de_AT"], de
     * gives ["Msg", "Msg_de"], and a null locale gives ["Msg"].
     */
    private static String[] getBundleNames(String baseName, Locale locale) {
        String[] result = null;
        if (locale == null) {
            result = new String[] { baseName };
            return result;
        }

        String language = locale.getLanguage();
        String country = locale.getCountry();
        String variant = locale.getVariant();

        boolean hasLanguage = language != null && language.length() > 0;
        boolean hasCountry = country != null && country.length() > 0;
        boolean hasVariant = variant != null && variant.length() > 0;
        if (!useLocaleVariant) {
            hasVariant = false;
        }

        StringBuffer temp = new StringBuffer(baseName);

        if (hasVariant) {
            result = new String[3];
        }
        // Array size follows the most specific part present: three slots with a country, two with
        // only a language; with neither, null is returned and getBundle throws.
        if (hasCountry) {
            result = new String[3];
        } else {
            if (hasLanguage) {
                result = new String[2];
            } else {
                return result;
            }
        }
        result[0] = baseName;

        if (hasLanguage) {
            temp.append('_');
            temp.append(language);
            result[1] = temp.toString();
        }
        if (hasCountry) {
            temp.append('_');
            temp.append(country);
            result[2] = temp.toString();
        }
        // With useLocaleVariant set, the variant is appended after the country and replaces that
        // name in the last slot.
        if (hasVariant) {
            temp.append('_');
            temp.append(variant);
            result[2] = temp.toString();
        }

        return result;
    }

    /**
     * Casts the looked-up value, so a non-String value raises ClassCastException.
     */
    public final String getString(String key) {
        return (String) getObject(key);
    }

    /**
     * Asks this bundle first and then each parent in turn; only the root of the chain throws
     * MissingResourceException, naming this class and the key. A null key returns null without any
     * lookup.
     */
    protected Object getObject(String key) {
        Object erg = null;

        if (key != null) {
            erg = handleGetObject(key);

            if (erg == null) {
                if (parent != null) {
                    erg = parent.getObject(key);
                } else {
                    throw new MissingResourceException(
                            "Die Resource konnte nicht geladen werden. ",
                            this.getClass().getName(), key);
                }
            }
        }
        return erg;
    }

    /**
     * Returns the value for key, or null when this bundle has none, which triggers the parent
     * fallback.
     */
    abstract protected Object handleGetObject(String key);

    /**
     * Reads basedir plus the class name as a path, e.g. "/conf/" and class a.b.Msg give
     * "/conf/a/b/Msg.properties". It reads only when the file exists and was modified after the
     * last read or never read; a missing file leaves the entries unchanged.
     */
    public void reloadFromFile(String basedir) {

        String resName = this.getClass().getName().replace('.', '/');
        resName = basedir + resName + ".properties";
        final File file = new File(resName);

        try {

            boolean haveToUpdate = false;

            if (file.exists()) {

                Date lastMod = new Date(file.lastModified());
                if (lastUpdateTime != null) {
                    haveToUpdate = lastMod.after(lastUpdateTime);
                } else {
                    haveToUpdate = true;
                }
            }

            if (haveToUpdate) {
                log.debug("ReBundle '" + this.getClass().getName()
                        + "' reloadFromFile : " + resName);

                FileInputStream in = null;
                try {
                    in = new FileInputStream(file);
                    BufferedReader bin = null;
                    if (in != null) {
                        // ISO-8859-1 is the encoding Properties.load(InputStream) assumes, so the
                        // bytes round-trip unchanged into the per-line load below.
                        bin = new BufferedReader(new InputStreamReader(in,
                                "8859_1"));
                    }
                    if (bin != null) {
                        Properties props = new Properties();
                        String line = bin.readLine();
                        // Each logical line is loaded separately into the same Properties object,
                        // so a later duplicate key overwrites an earlier one.
                        while (line != null) {
                            // join continuation lines so a value spanning several lines is parsed as one
                            while (endsWithContinuation(line)) {
                                String next = bin.readLine();
                                if (next == null) {
                                    break;
                                }
                                // Rejoining with a newline keeps backslash-newline, so
                                // Properties.load applies its own continuation rules and drops the
                                // next line's leading whitespace.
                                line = line + "\n" + next;
                            }
                            // escape colons so they are not treated as key/value separators
                            line = line.replaceAll(":", "\\\\:");
                            // With colons escaped, only '=' or whitespace end a key; in a value
                            // the escaped colon decodes back to a plain colon.
                            ByteArrayInputStream bytein = new ByteArrayInputStream(
                                    line.getBytes("8859_1"));
                            props.load(bytein);
                            try {
                                bytein.close();
                            } catch (IOException e) {
                            }

                            line = bin.readLine();
                        }

                        // Old entries are cleared only after the whole file parsed, so an
                        // IOException mid-read leaves the previous entries in place.
                        resources.clear();
                        resources.putAll(props);

                        try {
                            bin.close();
                            in = null;
                        } catch (IOException e) {
                        }
                    } else {
                        log.debug(" reloadFromFile: Datei kann nicht gelesen werden. "
                                + resName);
                    }

                    // Using the current time, not the file timestamp, means only later
                    // modifications trigger another read.
                    lastUpdateTime = new Date(System.currentTimeMillis());
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }

        } catch (java.io.IOException e) {
            log.error("Fehler beim Laden eines ReoadResourceBundles per Datei "
                    + resName + " : " + e.getMessage(), e);
        }
    }

    /**
     * An odd count of trailing backslashes means the last one escapes the line end: a\ continues,
     * while a\\ ends with an escaped backslash and does not.
     */
    private static boolean endsWithContinuation(String line) {
        int count = 0;
        for (int i = line.length() - 1; i >= 0 && line.charAt(i) == '\\'; i--) {
            count++;
        }
        return (count % 2) == 1;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public ReloadResourceBundle getParent() {
        return parent;
    }

    public void setParent(ReloadResourceBundle parent) {
        this.parent = parent;
    }

    public boolean isEscapeStrings() {
        return escapeStrings;
    }

    public void setEscapeStrings(boolean escapeStrings) {
        this.escapeStrings = escapeStrings;
    }

}

/*
 * Resolves localized strings from properties files read through AssetsReader under string/, trying
 * the language-country file, then the language file, then default. The properties stay null until
 * refresh runs, so getString returns null before that. Construction registers with AssetsReader,
 * so AssetsReader.init must come before the first getInstance, and a "notify_language" event
 * reloads from the current default Locale.
 */
package accountx;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;

public class StringResources implements Observer {

    private String country;

    private Properties countryProperties = null;
    private Properties languageProperties = null;
    private Properties defaultProperties = null;
    private String language;

    private StringResources() {
        AssetsReader.getInstance().addObserver(this);
    }

    public static StringResources getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Gives "" for a key missing from a loaded file and null when the file itself is absent;
     * getString treats both as a miss.
     */
    private String getProperty(Properties source, String key) {
        if (source == null) {
            return null;
        }
        try {
            return source.getProperty(key, "");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null when the file cannot be read: a null stream from AssetsReader.open fails in the
     * reader constructor and lands in the catch.
     */
    private Properties loadProperties(String name) {
        Properties result = null;
        BufferedReader reader = null;
        InputStreamReader isReader = null;
        InputStream is = null;
        try {
            is = AssetsReader.getInstance().open("string/" + name + ".properties");
            Properties properties = new Properties();
            isReader = new InputStreamReader(is);
            reader = new BufferedReader(isReader);
            properties.load(reader);
            result = properties;
        } catch (Exception e) {
        } finally {
            FileCache.closeQuietly(reader);
            FileCache.closeQuietly(isReader);
            FileCache.closeQuietly(is);
        }
        return result;
    }

    private void reload() {
        countryProperties = loadProperties(language + "-" + country);
        languageProperties = loadProperties(language);
        defaultProperties = loadProperties("default");
        fallbackToEnglish();
    }

    /**
     * For any language but zh, English replaces the language file when neither specific file
     * loaded; e.g. de-AT with no de files reads en before default, while zh falls straight to
     * default.
     */
    private void fallbackToEnglish() {
        // note : for zh-CN
        if (!"zh".equals(language)) {
            if (countryProperties == null && languageProperties == null) {
                languageProperties = loadProperties("en");
            }
        }
    }

    public String getString(String key) {
        String result = getProperty(countryProperties, key);
        if (!TextUtils.isEmpty(result)) {
            return result;
        }

        result = getProperty(languageProperties, key);
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        result = getProperty(defaultProperties, key);
        return result;
    }

    public void refresh() {
        language = Locale.getDefault().getLanguage();
        country = Locale.getDefault().getCountry();
        reload();
    }

    @Override
    public void update(Observable observable, Object data) {
        if ("notify_language".equals(data)) {
            refresh();
        }
    }

    /**
     * Created on first getInstance through the class-holder idiom.
     */
    static abstract class SingletonHolder {
        private static final StringResources instance = new StringResources();
    }
}

package com.welvitix;

import java.io.InputStream;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A resource bundle loaded for a locale, with lookups that give the key itself when the bundle lacks it (so a
 * missing text shows its key instead of failing).
 */
public class CPResource {
    protected ResourceBundle m_ResourceBundle;

    public CPResource(Locale locale, String bundle) {
        m_ResourceBundle = ResourceBundle.getBundle(bundle, locale);
    }

    public static InputStream getResourceAsStream(Class<?> clazz, String name) {
        return clazz.getResourceAsStream(name);
    }

    public static String getResourceValue(String key, ResourceBundle bundle) {
        try {
            return bundle.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}

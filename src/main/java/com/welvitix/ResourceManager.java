package com.welvitix;

import java.util.ResourceBundle;

/**
 * The program's own texts, from the bundle com.welvitix.resources.Resources.
 */
public class ResourceManager {
    private static final String BUNDLE = "com.welvitix.resources.Resources";

    public static String getResource(String key) {
        return CPResource.getResourceValue(key, ResourceBundle.getBundle(BUNDLE));
    }
}

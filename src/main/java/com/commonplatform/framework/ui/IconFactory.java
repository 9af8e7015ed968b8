package com.commonplatform.framework.ui;

import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.ImageIcon;

/**
 * Loads the image icons of the class path by their resource paths, each once.
 */
public class IconFactory {
    public static final String FRAME_ICON = "/com/commonplatform/framework/ui/images/Frame.png";

    private static final Map<String, ImageIcon> m_Icons = new ConcurrentHashMap<String, ImageIcon>();

    /** The icon at the resource path, or null when there is none. */
    public static ImageIcon getImageIcon(String path) {
        if (path == null) {
            return null;
        }
        return m_Icons.computeIfAbsent(path, p -> {
            URL url = IconFactory.class.getResource(p);
            return url == null ? null : new ImageIcon(url);
        });
    }
}

package com.commonplatform.framework.ui;

// SKELETON: generated placeholder, to be rewritten
public class IconFactory {
    public static final  String FRAME_ICON = null;
    public IconFactory() {
    }
    public static javax.swing.ImageIcon getImageIcon(String a0) {
        return null;
    }
}

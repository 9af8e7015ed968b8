package com.commonplatform.visualization;

// SKELETON: generated placeholder, to be rewritten
public class GLDisplay {
    public static com.jogamp.opengl.GLCapabilities getGLCapabilities() {
        return null;
    }
}

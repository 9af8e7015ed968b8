package com.commonplatform.visualization;

import com.jogamp.opengl.GLCapabilities;

/**
 * Stand-in for the OpenGL display base of the WELVITIX renderer (com.commonplatform.visualization.GLDisplay, JOGL).
 * No OpenGL is started: the stand-in displays draw with Java2D.
 */
public class GLDisplay {

    /** No OpenGL capabilities: null. */
    public static GLCapabilities getGLCapabilities() {
        return null;
    }
}

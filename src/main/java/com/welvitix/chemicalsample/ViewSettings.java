package com.welvitix.chemicalsample;

/**
 * ViewSettings - how a window shows a sample: the display styles of atom and bond views and how a view is reset.
 */
public class ViewSettings {

    public static final int BALL_AND_STICK = 0;
    public static final int CYLINDER = 1;

    /** How fitInWindow resets the view. */
    public enum ResetViewStyle {
        RESET;
    }
}

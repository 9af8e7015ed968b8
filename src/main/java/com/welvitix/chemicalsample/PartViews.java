package com.welvitix.chemicalsample;

import com.welvitix.chemicalsample.datadictionary.PartRef;

import java.util.List;

/**
 * PartViews - a table of views: each row shows one part (an atom, a bond) in one window, in a display style
 * (ViewSettings.BALL_AND_STICK, CYLINDER). A view goes with its part and its window.
 */
public abstract class PartViews extends SamplePart {

    PartViews(int tableId) {
        super(tableId, true);
    }

    /** The view of the part in the window; made in ball-and-stick style when there is none and create is set. */
    PartRef getView(PartRef part, PartRef window, boolean create) {
        return find(List.of(part, window), create, ViewSettings.BALL_AND_STICK);
    }

    public PartRef getPart(int row) {
        return row(row).m_Refs.get(0);
    }

    public PartRef getWindow(int row) {
        return row(row).m_Refs.get(1);
    }

    public int getStyle(int row) {
        return (int) row(row).m_Values[0];
    }

    public void setStyle(int row, int style) {
        row(row).m_Values[0] = style;
    }
}

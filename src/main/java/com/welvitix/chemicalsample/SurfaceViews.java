package com.welvitix.chemicalsample;

import com.welvitix.chemicalsample.datadictionary.DataDictionary;
import com.welvitix.chemicalsample.datadictionary.PartRef;

import java.util.ArrayList;
import java.util.List;

/**
 * SurfaceViews - the surface view table of a chemical sample: whether each surface (graphics file) shows in each
 * window. A view goes with its surface and its window.
 */
public class SurfaceViews extends SamplePart {

    SurfaceViews() {
        super(DataDictionary.SURFACEVIEWID, true);
    }

    public void setVisible(PartRef surfaceView, boolean visible) {
        row(surfaceView).m_Values[0] = visible ? 1 : 0;
    }

    /** The graphics files shown in the window. */
    public List<PartRef> getVisibleSurfaces(PartRef window) {
        List<PartRef> surfaces = new ArrayList<>();
        for (int i = 0; i < size(); i++) {
            Row row = row(i);
            if (row.m_Refs.get(1).equals(window) && row.m_Values[0] != 0) {
                surfaces.add(row.m_Refs.get(0));
            }
        }
        return surfaces;
    }
}

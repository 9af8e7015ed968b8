package com.welvitix.chemicalsample;

import com.welvitix.Util;
import com.welvitix.chemicalsample.datadictionary.DataDictionary;
import com.welvitix.chemicalsample.datadictionary.PartRef;

import java.io.File;
import java.util.List;

/**
 * GraphicsFiles - the surface table of a chemical sample: the path of each surface's graphics file (usually in the
 * sample's iso folder).
 */
public class GraphicsFiles extends SamplePart {

    private final ChemicalSample m_Sample;

    GraphicsFiles(ChemicalSample sample) {
        super(DataDictionary.GRAPHICSFILESID, false);
        m_Sample = sample;
    }

    /** Adds the surface file; returns its PartRef. */
    public PartRef add(String surfacePath) {
        return add(surfacePath, List.of());
    }

    /** The surface file's name. */
    public String getName(PartRef graphicsFile) {
        return new File(row(graphicsFile).m_Text).getName();
    }

    /** The path of the surface's file. */
    public String getOrMakeSurfacePath(PartRef graphicsFile) {
        return row(graphicsFile).m_Text;
    }

    /** The surface's view in the window (made, visible, when there is none); null if the sample lacks either. */
    public PartRef getSurfaceView(PartRef graphicsFile, PartRef window) {
        if (getRow(graphicsFile) < 0 || m_Sample.getSamplePart(window).getRow(window) < 0) {
            return null;
        }
        return m_Sample.getSurfaceViewTable().find(List.of(graphicsFile, window), true, 1);
    }

    /**
     * Points each surface path at the file of the same name in this sample's iso folder where that file exists (after
     * the sample and its iso folder were copied); returns whether any path changed.
     */
    public boolean matchSurfacePaths() {
        File isoDir = Util.getAssociatedSubDir(new File(m_Sample.getPath()), false, "iso");
        boolean changed = false;
        for (int i = 0; i < size(); i++) {
            File file = new File(row(i).m_Text);
            File match = new File(isoDir, file.getName());
            if (!match.equals(file) && match.exists()) {
                row(i).m_Text = match.getPath();
                changed = true;
            }
        }
        return changed;
    }
}

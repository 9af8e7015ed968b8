package com.welvitix.chemicalsample;

import com.welvitix.CACheFileType;
import com.welvitix.chemicalsample.datadictionary.DataDictionary;
import com.welvitix.chemicalsample.datadictionary.PartRef;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * ChemicalSample - a chemical sample: tables of atoms, bonds, groups, supergroups, graphics files (surfaces), windows
 * and the atom, bond and surface views of each window; rows are named by PartRefs. Read and written in the program's
 * own .csf format: one line a row, "TABLE id numbers references text" separated by tabs.
 */
public class ChemicalSample {

    private static final String SAMPLE_MODIFIED = "SAMPLE_MODIFIED";
    private static final String HEADER = "# WELVITIX chemical sample";

    private final String m_Path;
    private final CACheFileType m_Type;
    private boolean m_Modified;
    private final List<ChemicalSampleChangeListener> m_Listeners = new CopyOnWriteArrayList<>();
    private final Atoms m_Atoms = new Atoms();
    private final Bonds m_Bonds = new Bonds();
    private final Groups m_Groups = new Groups();
    private final Supergroups m_Supergroups = new Supergroups();
    private final GraphicsFiles m_GraphicsFiles = new GraphicsFiles(this);
    private final SamplePart m_Windows = new SamplePart(DataDictionary.WINDOWSID, false);
    private final AtomView m_AtomViews = new AtomView();
    private final BondView m_BondViews = new BondView();
    private final SurfaceViews m_SurfaceViews = new SurfaceViews();
    /** The tables by their DataDictionary id. */
    private final SamplePart[] m_Tables = {m_Atoms, m_Bonds, m_Groups, m_Supergroups, m_GraphicsFiles, m_Windows,
            m_AtomViews, m_BondViews, m_SurfaceViews};

    /** An empty sample that is (to be) kept at the path in the format of the type. */
    public ChemicalSample(String path, CACheFileType type) {
        m_Path = path;
        m_Type = type;
    }

    /** Reads a sample from its .csf file (the path becomes the file's path). */
    public static ChemicalSample read(File csfFile) throws IOException {
        ChemicalSample sample = new ChemicalSample(csfFile.getPath(), CACheFileType.CSF);
        List<String> lines = Files.readAllLines(csfFile.toPath(), StandardCharsets.UTF_8);
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            try {
                String[] fields = line.split("\t", 5);
                sample.m_Tables[DataDictionary.getTableId(fields[0])].read(fields);
            } catch (RuntimeException e) {
                throw new IOException(csfFile + ", line " + (i + 1) + ": not a chemical sample row: " + line, e);
            }
        }
        return sample;
    }

    /** Writes the sample in the .csf format. */
    public void write(File csfFile) throws IOException {
        StringBuilder out = new StringBuilder(HEADER).append('\n');
        for (SamplePart table : m_Tables) {
            table.write(out);
        }
        Files.write(csfFile.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
    }

    public String getPath() {
        return m_Path;
    }

    public Atoms getAtomsTable() {
        return m_Atoms;
    }

    public Bonds getBondsTable() {
        return m_Bonds;
    }

    public Groups getGroups() {
        return m_Groups;
    }

    public Supergroups getSupergroups() {
        return m_Supergroups;
    }

    public GraphicsFiles getGraphicsFilesTable() {
        return m_GraphicsFiles;
    }

    public AtomView getAtomViewTable() {
        return m_AtomViews;
    }

    public BondView getBondViewTable() {
        return m_BondViews;
    }

    public SurfaceViews getSurfaceViewTable() {
        return m_SurfaceViews;
    }

    /** The window of this name, added when the sample has none. */
    public PartRef getWindow(String name) {
        for (int i = 0; i < m_Windows.size(); i++) {
            if (name.equals(m_Windows.row(i).m_Text)) {
                return m_Windows.getPartRef(i);
            }
        }
        return m_Windows.add(name, List.of());
    }

    /** The table the part belongs to. */
    public SamplePart getSamplePart(PartRef part) {
        return m_Tables[part.getTableId()];
    }

    public void selectPartRef(PartRef part, int flag) {
        getSamplePart(part).selectPart(part, flag);
    }

    public void clearAllSelectionFlag(SelFlag flag) {
        for (SamplePart table : m_Tables) {
            table.clearFlag(flag.getSelFlag());
        }
    }

    /**
     * Deletes the rows carrying the flag and what hangs on them: the bonds and views of deleted atoms, the views of
     * deleted bonds, surfaces and windows, and the memberships of deleted parts in groups and supergroups. A deleted
     * group's members stay.
     */
    public void deleteSelectedObjects(SelFlag flag) {
        Set<PartRef> deleted = new HashSet<>();
        boolean grown = true;
        while (grown) {
            grown = false;
            for (SamplePart table : m_Tables) {
                grown |= table.collect(flag.getSelFlag(), deleted);
            }
        }
        for (SamplePart table : m_Tables) {
            table.remove(deleted);
        }
    }

    /** A deep copy with the same path, PartRefs and modified state (and no listeners). */
    public ChemicalSample copyAll() {
        ChemicalSample copy = new ChemicalSample(m_Path, m_Type);
        for (int i = 0; i < m_Tables.length; i++) {
            m_Tables[i].copyInto(copy.m_Tables[i]);
        }
        copy.m_Modified = m_Modified;
        return copy;
    }

    /** Empties the sample and drops its listeners. */
    public void destroy() {
        for (SamplePart table : m_Tables) {
            table.clear();
        }
        m_Listeners.clear();
    }

    public boolean isModified() {
        return m_Modified;
    }

    /** Sets the modified state; a change is told to the listeners as SAMPLE_MODIFIED with the new state. */
    public void setIsModified(boolean modified) {
        if (modified != m_Modified) {
            m_Modified = modified;
            fire(SAMPLE_MODIFIED, !modified, modified);
        }
    }

    /** Tells the listeners that the tables changed, and marks the sample modified. */
    public void fireAllTablesDataChanged() {
        fire("TABLES_CHANGED", null, null);
        setIsModified(true);
    }

    /** Tells the displays to draw the sample anew. */
    public void setVertexRegenerationNeeded() {
        fire("VERTICES_NEEDED", null, null);
    }

    public void setNeedsNewVerticesAndVisibleCaches(boolean needed) {
        if (needed) {
            setVertexRegenerationNeeded();
        }
    }

    public void addChemicalSampleChangeListener(ChemicalSampleChangeListener listener) {
        m_Listeners.add(listener);
    }

    public void removeChemicalSampleChangeListener(ChemicalSampleChangeListener listener) {
        m_Listeners.remove(listener);
    }

    private void fire(String propertyName, Object oldValue, Object newValue) {
        ChemicalSampleChangeEvent event = new ChemicalSampleChangeEvent(this, propertyName, oldValue, newValue);
        for (ChemicalSampleChangeListener listener : m_Listeners) {
            listener.sampleChange(event);
        }
    }
}

/*
 * Shows one chemical sample in a desktop document window, with its renderer canvas beside a list
 * of its groups, supergroups and surfaces whose popup menu offers ungroup, delete and show or hide
 * surface actions. The constructor registers the sample in ChemSampSharedContainer under its path,
 * with this window and the Project Explorer as container listeners, and attaches both as change
 * listeners of the sample itself. A sample change rebuilds the part list and the title, and a swap
 * event from the container replaces the shown sample. Closing unregisters the path, clears the
 * modified flag and detaches the listeners; saving writes the sample to the window's current file.
 */
package com.welvitix;

import com.commonplatform.dataio.MoleculeIO;
import com.commonplatform.visualization.ChemicalSamplePreviewDisplay;
import com.commonplatform.visualization.GLDisplay;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.actions.DeletePartRefAction;
import com.welvitix.Explorers.ui.actions.ToggleSurfacesAction;
import com.welvitix.Explorers.ui.actions.UngroupAction;
import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.chemicalsample.ChemicalSampleChangeEvent;
import com.welvitix.chemicalsample.ChemicalSampleChangeListener;
import com.welvitix.chemicalsample.SamplePart;
import com.welvitix.chemicalsample.datadictionary.DataDictionary;
import com.welvitix.chemicalsample.datadictionary.PartRef;
import com.welvitix.window.ChemSampModifiedEvent;
import com.welvitix.window.ChemSampSharedContainer;
import com.welvitix.window.ChemSampSharedContainerListener;
import com.welvitix.window.ChemicalSampleSwapEvent;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.undo.UndoManager;

/**
 * SampleWindow - a document window showing a chemical sample: its structure on the renderer, beside it a list of its
 * groups, supergroups and surfaces, whose context menu ungroups, deletes and shows or hides them (undoable). The
 * sample is registered in ChemSampSharedContainer under its path, so that undo and redo can swap it; the Project
 * Explorer hears of its changes.
 */
public class SampleWindow extends DocumentWindow
        implements ChemicalSampleChangeListener, ChemSampSharedContainerListener {

    private static final long serialVersionUID = 1L;

    /**
     * The undo manager comes from the caller and is handed to the ungroup and delete actions.
     */
    private UndoManager m_UndoManager;
    private ChemicalSample m_Sample;
    /**
     * The display starts with no sample; show hands it one.
     */
    private ChemicalSamplePreviewDisplay m_Display = new ChemicalSamplePreviewDisplay(null, null,
            GLDisplay.getGLCapabilities());
    /**
     * The list model holds the PartRefs themselves; the cell renderer turns each into its text
     * through describe.
     */
    private DefaultListModel<PartRef> m_Parts = new DefaultListModel<>();
    private JList<PartRef> m_PartList = new JList<>(m_Parts);

    public SampleWindow(ChemicalSample sample, UndoManager undoManager) {
        // The window's title and file come from the sample's path.
        super(new File(sample.getPath()));
        m_UndoManager = undoManager;
        m_PartList.setCellRenderer(new DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
                    boolean focus) {
                // describe reads names from m_Sample, so each row's text follows the sample shown
                // at paint time.
                return super.getListCellRendererComponent(list, describe((PartRef) value), index, selected, focus);
            }
        });
        m_PartList.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // Both press and release are passed on because platforms differ in which one is
                // the popup trigger; showPartMenu tests isPopupTrigger.
                showPartMenu(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                showPartMenu(e);
            }
        });
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, m_Display.getGLCanvas(),
                new JScrollPane(m_PartList));
        // The canvas takes three quarters of any extra width when the window is resized.
        split.setResizeWeight(0.75);
        add(split);
        // Registration comes after the part list is built, because show fills the list model.
        register(sample);
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameClosed(InternalFrameEvent e) {
                // The path is read from m_Sample, which show(null) leaves set, so the same path
                // that was registered is unregistered.
                ChemSampSharedContainer.unregister(m_Sample.getPath());
                m_Sample.setIsModified(false); // closed without saving: its item shows unmodified again
                // show(null) takes both change listeners off the sample and empties the display;
                // m_Sample keeps its last value, since only a non-null sample replaces it.
                show(null);
            }
        });
    }

    public ChemicalSample getChemicalSample() {
        return m_Sample;
    }

    /** Registers the sample's shared container, heard by this window and the Project Explorer, and shows it. */
    private void register(ChemicalSample sample) {
        // Each registration adds this window and the Project Explorer as container listeners;
        // setFile unregisters the old path before registering under the new one.
        ChemSampSharedContainer container = ChemSampSharedContainer.register(sample.getPath(), sample);
        container.addListener(this);
        container.addListener(ProjectExplorer.getInstance());
        show(sample);
    }

    private void show(ChemicalSample sample) {
        // The previous sample's listeners are removed first, so a sample swapped out by undo or
        // redo no longer updates this window or the explorer.
        if (m_Sample != null) {
            m_Sample.removeChemicalSampleChangeListener(this);
            m_Sample.removeChemicalSampleChangeListener(ProjectExplorer.getInstance());
        }
        m_Display.setChemicalSample(sample, sample != null);
        if (sample != null) {
            m_Sample = sample;
            sample.addChemicalSampleChangeListener(this);
            sample.addChemicalSampleChangeListener(ProjectExplorer.getInstance());
            listParts();
        }
    }

    /**
     * Follows the renamed file: an unmodified sample is read again from it; a modified one stays, to be saved there.
     */
    @Override
    public void setFile(File file) {
        super.setFile(file);
        // Only an unmodified sample is read again from the new path; when the sample is modified
        // or the read gives null, the current sample and its registration under the old path are
        // kept.
        ChemicalSample moved = m_Sample.isModified() ? null : MoleculeIO.createChemicalSample(file.getPath());
        if (moved != null) {
            ChemSampSharedContainer.unregister(m_Sample.getPath());
            register(moved);
        }
    }

    @Override
    public boolean isModified() {
        return m_Sample.isModified();
    }

    @Override
    public void save() throws IOException {
        try {
            // m_File follows setFile, so a modified sample kept across a rename is written to the
            // new path.
            MoleculeIO.write(m_Sample, m_File.getPath(), false);
        } catch (CACheException e) {
            // The CACheException is wrapped so that trySave can show its message in the save error
            // dialog.
            throw new IOException(e.getMessage(), e);
        }
        // The flag is cleared only after the write succeeded; a failed write leaves the sample
        // marked modified.
        m_Sample.setIsModified(false);
    }

    @Override
    public void sampleChange(ChemicalSampleChangeEvent event) {
        // Every change event rebuilds the whole list and refreshes the title's star.
        listParts();
    }

    /** Shows the sample that undo or redo put in the shared container. */
    @Override
    public void sampleChanged(ChemSampModifiedEvent event) {
        // Other container events are ignored here; edits of the sample itself arrive through
        // sampleChange.
        if (event instanceof ChemicalSampleSwapEvent) {
            show(event.getChemicalSample());
        }
    }

    private void listParts() {
        m_Parts.clear();
        // Rows come in a fixed order: all groups, then all supergroups, then all surfaces.
        for (SamplePart table : List.of(m_Sample.getGroups(), m_Sample.getSupergroups(),
                m_Sample.getGraphicsFilesTable())) {
            for (int row = 0; row < table.size(); row++) {
                m_Parts.addElement(table.getPartRef(row));
            }
        }
        updateTitle();
    }

    private String describe(PartRef part) {
        if (part.isTable(DataDictionary.MOLGROUPID)) {
            return "Group " + m_Sample.getGroups().getName(part);
        } else if (part.isTable(DataDictionary.SUPERGROUPID)) {
            return "Supergroup " + m_Sample.getSupergroups().getName(part);
        }
        // Any part that is neither a group nor a supergroup is named from the graphics files table
        // as a surface.
        return "Surface " + m_Sample.getGraphicsFilesTable().getName(part);
    }

    /** The context menu of the selected parts (the part under the pointer is selected first). */
    private void showPartMenu(MouseEvent e) {
        int index = m_PartList.locationToIndex(e.getPoint());
        // locationToIndex gives the nearest row even below the last one, and -1 only for an empty
        // list.
        if (!e.isPopupTrigger() || index < 0) {
            return;
        }
        // A click inside an existing multiple selection keeps it; a click on an unselected row
        // makes that row the only selection.
        if (!m_PartList.isSelectedIndex(index)) {
            m_PartList.setSelectedIndex(index);
        }
        List<PartRef> parts = m_PartList.getSelectedValuesList();
        // Supergroups are in parts, so Delete reaches them, but they are in neither filtered list,
        // so Ungroup and the surface toggles leave them out.
        List<PartRef> groups = ofTable(parts, DataDictionary.MOLGROUPID);
        List<PartRef> surfaces = ofTable(parts, DataDictionary.GRAPHICSFILESID);
        JPopupMenu menu = new JPopupMenu();
        menu.add(new UngroupAction(m_Sample, groups, m_UndoManager, "Ungroup", "Dissolve the selected groups"))
                .setEnabled(!groups.isEmpty());
        // Delete stays enabled with any selection and receives all selected parts.
        menu.add(new DeletePartRefAction(m_Sample, parts, m_UndoManager, "Delete", "Delete the selected parts"));
        // Show and hide get the same surface list; the boolean argument is true for Show Surfaces
        // and false for Hide Surfaces.
        menu.add(new ToggleSurfacesAction(m_Sample, m_Display.getWindowPartRef(), surfaces, true, "Show Surfaces",
                "Show the selected surfaces")).setEnabled(!surfaces.isEmpty());
        menu.add(new ToggleSurfacesAction(m_Sample, m_Display.getWindowPartRef(), surfaces, false, "Hide Surfaces",
                "Hide the selected surfaces")).setEnabled(!surfaces.isEmpty());
        menu.show(m_PartList, e.getX(), e.getY());
    }

    private static List<PartRef> ofTable(List<PartRef> parts, int tableId) {
        // A part is kept when its table matches the given table id, e.g. MOLGROUPID keeps only
        // groups.
        return parts.stream().filter(part -> part.isTable(tableId)).collect(Collectors.toList());
    }
}

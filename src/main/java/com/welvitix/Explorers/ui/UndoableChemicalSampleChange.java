/*
 * An undoable edit that swaps a window's chemical sample between its before and after states. It
 * starts out holding only the sample from before the change; undo moves the container's current
 * sample into the redo slot and restores the held one, and redo does the reverse, so at most one
 * copy is held at a time. It never merges with other edits, and die destroys whichever copy is
 * held, not the sample the container shows.
 */
package com.welvitix.Explorers.ui;

import com.welvitix.CACheException;
import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.proxy.WorkspaceProxy;
import com.welvitix.proxy.WorkspaceProxyContainer;
import com.welvitix.window.ChemSampSharedContainer;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

public class UndoableChemicalSampleChange implements UndoableEdit {

    private ChemicalSample copyForUndo;
    private ChemicalSample copyForRedo;
    private ChemSampSharedContainer container;
    private String label;

    public UndoableChemicalSampleChange(ChemicalSample copyForUndo, ChemSampSharedContainer container, String label) {
        this.copyForUndo = copyForUndo;
        this.container =container;
        this.label =label;
    }

    @Override
    public boolean addEdit(UndoableEdit anEdit) {
        // Returning false keeps each sample change as its own step on the undo stack.
        return false;
    }

    @Override
    public boolean canRedo() {
        WorkspaceProxy proxy = WorkspaceProxyContainer.getWorkspaceProxy();
        // Redo is possible only after an undo, and only while the workspace proxy still finds a
        // sample at the held copy's path.
        return copyForRedo != null && proxy.getChemicalSample(copyForRedo.getPath()) != null;
    }

    @Override
    public boolean canUndo() {
        WorkspaceProxy proxy = WorkspaceProxyContainer.getWorkspaceProxy();
        return copyForUndo != null && proxy.getChemicalSample(copyForUndo.getPath()) != null;
    }

    @Override
    public void die() {
        if(copyForUndo != null)
        {
          copyForUndo.destroy();
          copyForUndo = null;
        }
        else if(copyForRedo != null) // undone: the sample held for redo is no longer shown
        {
          copyForRedo.destroy();
          copyForRedo = null;
        }
        else
        {
          // Both slots empty means no held copy is left to destroy.
          CACheException ce = new CACheException("Programming error: the undo stack is trying to destroy the chemicalSample for this window");
          ce.printStackTrace();
        }
    }

    @Override
    public String getPresentationName() {
      return label;
    }

    @Override
    public String getRedoPresentationName() {
      return "Redo "+getPresentationName();
    }

    @Override
    public String getUndoPresentationName() {
      return "Undo "+getPresentationName();
    }

    @Override
    public boolean isSignificant() {
        return true;
    }

    @Override
    public void redo() throws CannotRedoException {
        // The sample shown now becomes the undo copy before the redo copy replaces it, so a
        // following undo can swap back.
        copyForUndo = container.getChemicalSample();
        container.setChemicalSample(copyForRedo);
        copyForRedo = null;
    }

    @Override
    public boolean replaceEdit(UndoableEdit anEdit) {
        return false;
    }

    @Override
    public void undo() throws CannotUndoException {
        copyForRedo = container.getChemicalSample();
        container.setChemicalSample(copyForUndo);
        copyForUndo = null;
    }
}

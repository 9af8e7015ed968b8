/*
 * Deletes chosen parts of a chemical sample as one undoable edit. Each reference is marked with
 * the TSELECT1 flag along with what it pulls in: the molecules of an unordered group, the groups
 * and molecules of a supergroup, or the existing surface file of a graphics entry. All marked
 * objects go in one delete call, and surface files go through the recoverable delete manager. The
 * recorded edit swaps back a full copy of the sample and restores the files on undo.
 */
package com.welvitix.Explorers.ui.actions;

import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.Explorers.ui.UndoableChemicalSampleChange;
import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.chemicalsample.GroupType;
import com.welvitix.chemicalsample.SamplePart;
import com.welvitix.chemicalsample.SelFlag;
import com.welvitix.chemicalsample.datadictionary.DataDictionary;
import com.welvitix.chemicalsample.datadictionary.PartRef;
import com.welvitix.util.RecoverableFileDeleteManager;
import com.welvitix.window.ChemSampSharedContainer;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.event.UndoableEditEvent;
import javax.swing.undo.UndoManager;

public class DeletePartRefAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	private ChemicalSample cs;
	private List<PartRef> partRefs;
	private UndoManager undoManager;

	public DeletePartRefAction(ChemicalSample cs, List<PartRef> partRefs,
			UndoManager undoManager, String label, String tooltip) {
		super(label);
		putValue(Action.SHORT_DESCRIPTION, tooltip);
		this.cs = cs;
		this.partRefs = partRefs;
		this.undoManager = undoManager;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Make a copy for undo purpose
		ChemicalSample copyForUndo = cs.copyAll();

		// Clearing the flag first means only the objects marked below are removed by
		// deleteSelectedObjects.
		cs.clearAllSelectionFlag(SelFlag.TSELECT1);
		ArrayList<File> toBeDeleted = new ArrayList<File>();
		for (PartRef partRef : partRefs) {
			SamplePart table = cs.getSamplePart(partRef);
			table.selectPart(partRef, SelFlag.TSELECT1.getSelFlag());
			if (partRef.isTable(DataDictionary.MOLGROUPID)) {
				// An ordered-selection group is deleted alone; its member molecules stay.
				if (cs.getGroups().getGroupType(partRef) != GroupType.ORDERED_SELECTION) {
					// select molecules in this group
					for (PartRef groupMemberRef : cs.getGroups()
							.getGroupPartRefs(partRef)) {
						cs.selectPartRef(groupMemberRef,
								SelFlag.TSELECT1.getSelFlag());
					}
				}
			} else if (partRef.isTable(DataDictionary.SUPERGROUPID)) {
				// select all groups in this supergroup
				for (PartRef groupRef : cs.getSupergroups()
						.getMembers(partRef)) {
					// select molecules in each group
					for (PartRef itemRef : cs.getGroups().getGroupPartRefs(
							groupRef)) {
						cs.selectPartRef(itemRef, SelFlag.TSELECT1.getSelFlag());
					}

					// select groups in this supergroup
					cs.selectPartRef(groupRef, SelFlag.TSELECT1.getSelFlag());
				}
			} else if (partRef.isTable(DataDictionary.GRAPHICSFILESID)) {
				// Only a surface file that exists on disk is collected; a null path is skipped.
				String surfacePath = cs.getGraphicsFilesTable()
						.getOrMakeSurfacePath(partRef);
				File surfaceFile = surfacePath != null ? new File(surfacePath)
						: null;
				if (surfaceFile != null && surfaceFile.exists()) {
					toBeDeleted.add(surfaceFile);
				}
			}
		}
		// Files are removed only after the sample's objects are deleted and its tables notified.
		cs.deleteSelectedObjects(SelFlag.TSELECT1);
		cs.fireAllTablesDataChanged();
		for (File file : toBeDeleted) {
			RecoverableFileDeleteManager.deleteFile(file.getPath());
		}
		ChemSampSharedContainer chemSampContainer = ChemSampSharedContainer
				.getChemSampSharedContainer(cs.getPath());
		// Without a shared container no undo edit is recorded, though the parts and files are
		// already gone.
		if (chemSampContainer != null) {
			undoManager.undoableEditHappened(new UndoableEditEvent(e
					.getSource(), new UndoableChemicalSampleChange(copyForUndo,
					chemSampContainer, ResourceManager
							.getString("DELETE_PARTREFS_ITEM")) {
				// the surface files come back with their references, and go again with them
				@Override
				public void undo() {
					super.undo();
					toBeDeleted.forEach(file -> RecoverableFileDeleteManager.restoreFile(file.getPath()));
				}

				@Override
				public void redo() {
					super.redo();
					toBeDeleted.forEach(file -> RecoverableFileDeleteManager.deleteFile(file.getPath()));
				}
			}));
		}

	}

}

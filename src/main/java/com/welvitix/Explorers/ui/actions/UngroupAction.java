package com.welvitix.Explorers.ui.actions;

import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.Explorers.ui.UndoableChemicalSampleChange;
import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.chemicalsample.SamplePart;
import com.welvitix.chemicalsample.SelFlag;
import com.welvitix.chemicalsample.datadictionary.DataDictionary;
import com.welvitix.chemicalsample.datadictionary.PartRef;
import com.welvitix.window.ChemSampSharedContainer;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.event.UndoableEditEvent;
import javax.swing.undo.UndoManager;

/**
 * The Class UngroupAction will ungroup selected partRefs.
 */
public class UngroupAction extends AbstractAction {
	
	private static final long serialVersionUID = 1L;
	private ChemicalSample cs;
	private List<PartRef> partRefs;
	private UndoManager undoManager;
	
	/**
	 * Instantiates a new ungroup action.
	 *
	 * @param cs the cs
	 * @param partRefs the part refs
	 * @param undoManager the undo manager
	 * @param name the name of the action
	 * @param description the description of the action
	 */
	public UngroupAction(ChemicalSample cs, List<PartRef> partRefs, UndoManager undoManager, String name, String description) {
		super(name);
		this.putValue(SHORT_DESCRIPTION, description);
		this.cs = cs;
		this.partRefs = partRefs;
		this.undoManager = undoManager;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		// The full copy is taken before any change so the undo entry can restore the sample as it
		// was.
		ChemicalSample copyForUndo = cs.copyAll();
		
		// Clearing TSELECT1 first keeps flags set elsewhere from being deleted along with the
		// groups.
		cs.clearAllSelectionFlag(SelFlag.TSELECT1);
		for(PartRef partRef:partRefs) {
			SamplePart table = cs.getSamplePart(partRef);
			// Only group references are flagged; other references in the list are ignored.
			if(partRef.isTable(DataDictionary.MOLGROUPID)) {
				table.selectPart(partRef, SelFlag.TSELECT1.getSelFlag());				
			} 
		}
		// Only the flagged group entries are deleted by this call.
		cs.deleteSelectedObjects(SelFlag.TSELECT1);
		cs.fireAllTablesDataChanged();

		ChemSampSharedContainer chemSampContainer =	ChemSampSharedContainer.getChemSampSharedContainer(cs.getPath());
		// With no shared container for this sample's path, the ungroup stays applied but no undo
		// entry is recorded.
		if (chemSampContainer != null) {
			undoManager.undoableEditHappened(new UndoableEditEvent(e.getSource(),
					new UndoableChemicalSampleChange(copyForUndo, chemSampContainer, ResourceManager
							.getString("UNGROUP_ITEM"))));
		}
	}
}

/*
 * For each given graphics-file part reference, looks up its surface view in the given window and
 * sets that view's visibility to the single flag fixed at construction. It then marks vertices for
 * regeneration and notifies table listeners.
 */
package com.welvitix.Explorers.ui.actions;

import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.chemicalsample.GraphicsFiles;
import com.welvitix.chemicalsample.datadictionary.PartRef;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

public class ToggleSurfacesAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	private ChemicalSample cs;
	private PartRef windowPartRef;
	private List<PartRef> gfRefs;
	private boolean enable;

	public ToggleSurfacesAction(ChemicalSample cs, PartRef windowPartRef, List<PartRef> partRefs,
			boolean toEnable, String label, String tooltip) {
		super(label);
		this.putValue(SHORT_DESCRIPTION, tooltip);
		this.cs = cs;
		this.windowPartRef = windowPartRef;
		this.gfRefs = partRefs;
		this.enable = toEnable;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		GraphicsFiles gf = cs.getGraphicsFilesTable();
		for (PartRef gfRef: gfRefs) {
			PartRef surfaceViewRef = gf.getSurfaceView(gfRef, windowPartRef);
			// Graphics files that have no surface view in this window are skipped.
			if (surfaceViewRef != null)
				cs.getSurfaceViewTable().setVisible(surfaceViewRef, enable);
		}
		// Regeneration is requested and listeners are notified once after the loop, even when no
		// view was changed.
		cs.setVertexRegenerationNeeded();
		cs.fireAllTablesDataChanged();
	}

}

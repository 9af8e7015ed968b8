/*
 * Builds a dockable panel split vertically, with an OpenGL preview of one chemical sample above a
 * tree backed by a ProjectTreeModel. The constructor builds the whole layout through init. display
 * swaps the sample shown in the preview, and getTreeControl hands the tree to other code.
 */
package com.welvitix.Explorers.ui;

import com.commonplatform.framework.ui.DockableFrameEx;
import com.commonplatform.framework.ui.JTreeEx;
import com.commonplatform.visualization.ChemicalSampleDisplayTypeSetter;
import com.commonplatform.visualization.ChemicalSamplePreviewDisplay;
import com.commonplatform.visualization.GLDisplay;
import com.jidesoft.swing.JideScrollPane;
import com.jidesoft.swing.JideSplitPane;
import com.jogamp.opengl.GLCapabilities;
import com.welvitix.chemicalsample.AtomView;
import com.welvitix.chemicalsample.Atoms;
import com.welvitix.chemicalsample.BondView;
import com.welvitix.chemicalsample.Bonds;
import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.chemicalsample.ViewSettings;
import com.welvitix.treemodel.ProjectTreeModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;

public class DockableTreePreviewControl extends DockableFrameEx{
	private static final long serialVersionUID = 1L;
	
	private ChemicalSamplePreviewDisplay display;
	protected ProjectTreeModel m_projectPaths;
	protected JTreeEx m_Tree;


public DockableTreePreviewControl(String key) {		
		super(key);
		init();
	}
	
	public JTreeEx getTreeControl(){
		return m_Tree;
	}
	
	public void display(ChemicalSample cs){
		display.setChemicalSample(cs, false);
	   	// A null sample is passed on to the display and nothing else is done.
	   	if(cs != null){
	    	Atoms atomTable = cs.getAtomsTable();
	    	AtomView atomViewTable = cs.getAtomViewTable();	    	
	    	// Calls getAtomView and getBondView, with the display's window reference and true, for
	    	// every atom and bond. Only then are the cylinder style applied, the sample's cache
	    	// flag set and the view reset to fit.
	    	for(int i=0; i<atomTable.size(); i++){
	    		atomViewTable.getAtomView(atomTable.getPartRef(i), display.getWindowPartRef(), true);
	    	}
	    	Bonds bondTable = cs.getBondsTable();	    	
	    	BondView bondViewTable = cs.getBondViewTable();	    	
	    	for(int i=0; i<bondTable.size(); i++){
	    		bondViewTable.getBondView(bondTable.getPartRef(i), display.getWindowPartRef(), true);
	    	}
	    	
	    	ChemicalSampleDisplayTypeSetter.displayAsCylinders(cs, display.getWindowPartRef());
	    	cs.setNeedsNewVerticesAndVisibleCaches(true);
	    	display.fitInWindow(ViewSettings.ResetViewStyle.RESET, true);
	    }
	}

	private void init() {
		getContext().setInitMode(4);
		getContext().setInitSide(4);
		JideSplitPane split = new JideSplitPane(JideSplitPane.VERTICAL_SPLIT);
		
		// build view canvas
		display = buildDisplay();
		// The display has to exist before its GL canvas can be placed, with a one-pixel black
		// border, in the top pane of the split.
		JPanel displayPanel = new JPanel(new BorderLayout());
		displayPanel.setBorder(new LineBorder(Color.BLACK, 1, false));
		displayPanel.add(display.getGLCanvas(), BorderLayout.CENTER);
		split.add(displayPanel);
		
		m_Tree = new JTreeEx();
		m_projectPaths = new ProjectTreeModel(); 
		m_Tree.setModel(m_projectPaths);
		// The tree sits in a scroll pane that cannot take focus, so keyboard focus goes to the
		// tree itself.
		split.add(createScrollPane(m_Tree));
		split.setProportionalLayout(true);
		// With two panes and one proportion, the preview gets about a third of the split's height
		// and the tree gets the rest.
		split.setProportions(new double[] { 0.333 });
		getContentPane().add(split);
		setDockable(12);
		setPreferredSize(new Dimension(200, 600));
		setVisible(true);
	}
	
	private static JScrollPane createScrollPane(Component component) {
		JScrollPane pane = new JideScrollPane(component);
		pane.setFocusable(false);
		return pane;
	}
	
	private ChemicalSamplePreviewDisplay buildDisplay() {
		GLCapabilities glCapabilities = GLDisplay.getGLCapabilities();
	    // The preview is built with the capabilities GLDisplay supplies and null for its first two
	    // arguments.
	    return new ChemicalSamplePreviewDisplay(null, null, glCapabilities);
	}

}

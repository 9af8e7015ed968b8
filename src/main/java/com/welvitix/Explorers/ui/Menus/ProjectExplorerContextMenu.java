/*
 * Builds the right-click popup for the project tree, choosing its actions from the type of the
 * clicked node and from the whole current selection. The constructor reads the tree's selection
 * (falling back to the clicked path), derives flags for a folder-and-item mix and for any .csf
 * file in the selected subtrees, then picks one branch that adds actions and separators. For an
 * archived project it sets m_DisableAll, and a popup listener then disables every item each time
 * the menu is shown. The two private helpers test for restart and .csf files to decide which
 * optional actions appear.
 */
package com.welvitix.Explorers.ui.Menus;

import com.commonplatform.dataio.InstalledFormats;
import com.commonplatform.dataio.Project.Project;
import com.commonplatform.dataio.Project.ProjectObject;
import com.welvitix.CACheFileType;
import com.welvitix.Edition;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.actions.AddFolderAction;
import com.welvitix.Explorers.ui.actions.CleanupProjectAction;
import com.welvitix.Explorers.ui.actions.CloseProjectAction;
import com.welvitix.Explorers.ui.actions.DeleteItemsAction;
import com.welvitix.Explorers.ui.actions.DuplicateForLAMMPSRestartAction;
import com.welvitix.Explorers.ui.actions.DuplicateForRestartItemAction;
import com.welvitix.Explorers.ui.actions.DuplicateItemAction;
import com.welvitix.Explorers.ui.actions.ExportItemsAction;
import com.welvitix.Explorers.ui.actions.ImportItemsAction;
import com.welvitix.Explorers.ui.actions.LoadProjectAction;
import com.welvitix.Explorers.ui.actions.NewFolderAction;
import com.welvitix.Explorers.ui.actions.NewProjectAction;
import com.welvitix.Explorers.ui.actions.NewProjectFromPathAction;
import com.welvitix.Explorers.ui.actions.NewProjectObjectAction;
import com.welvitix.Explorers.ui.actions.OpenContainingFolderAction;
import com.welvitix.Explorers.ui.actions.OpenItemMenuAction;
import com.welvitix.Explorers.ui.actions.OpenSettingsAction;
import com.welvitix.Explorers.ui.actions.ProjectItemPropertiesAction;
import com.welvitix.Explorers.ui.actions.RemoveFolderAction;
import com.welvitix.Explorers.ui.actions.RenameItemAction;
import com.welvitix.Explorers.ui.actions.RunProcedureAction;
import com.welvitix.Explorers.ui.actions.SaveProjectAction;
import com.welvitix.WELVITIXPreferences;
import com.welvitix.Util;
import com.welvitix.treemodel.DefaultProjectTreeNode;
import com.welvitix.treemodel.ProjectFolderItemNode;
import com.welvitix.treemodel.ProjectItemNode;
import com.welvitix.treemodel.ProjectNode;
import com.welvitix.treemodel.ProjectsFolderNode;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Project explorer context menu.
 */
public class ProjectExplorerContextMenu extends JPopupMenu {

    private static final long serialVersionUID = 1L;

    /**
     * If true then all the items of the menu will be disabled.
     */
    private boolean m_DisableAll;

    /**
     * Creates the menu.
     * 
     * @param explorer
     *            the source of the menu
     * @param selPath
     *            the currently selected path.
     */
    public ProjectExplorerContextMenu(final ProjectExplorer explorer,
	    final TreePath selPath) {
	super();
	// Forces a heavyweight popup window, so the menu can still be shown over heavyweight
	// components.
	setLightWeightPopupEnabled(false);
	// The cast requires the clicked tree node to be a DefaultMutableTreeNode; any other node type
	// throws ClassCastException here.
	final DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) selPath
		.getLastPathComponent();
	// Only project tree nodes can report unsaved changes; the flag is later inverted and handed to
	// the rename and duplicate actions.
	boolean currentNodeModified = false;
	if (currentNode instanceof DefaultProjectTreeNode) {
	    currentNodeModified = ((DefaultProjectTreeNode) currentNode)
		    .getProjectItem().isModified();
	}
	TreePath[] selectedPaths = explorer.getTreeControl()
		.getSelectionPaths();
	// JTree returns null when nothing is selected, so the clicked path alone becomes the selection
	// and every later loop and action gets a non-empty array.
	if (selectedPaths == null) {
	    selectedPaths = new TreePath[] { selPath };
	}

	// Only folder and item nodes are counted; a project node in the selection sets neither flag,
	// so selecting a folder and a file makes the selection mixed, while a project and a file does
	// not.
	boolean containsFolder = false;
	boolean containsItem = false;
	for (final TreePath selectedPath : selectedPaths) {
	    if (selectedPath.getLastPathComponent() instanceof ProjectFolderItemNode) {
		containsFolder = true;
	    } else if (selectedPath.getLastPathComponent() instanceof ProjectItemNode) {
		containsItem = true;
	    }
	}
	// mixed Selection.. e.g. of project items and folders
	final boolean mixedSelection = containsFolder && containsItem;

	// will be used for items that may run with csf files (e.g. csf
	// procedure and this csf in the selection).
	boolean selectionContainsCSF = false;
	// Each selected node is searched with its whole subtree, so selecting a folder that holds
	// a.csf somewhere below it sets the flag.
	for (final TreePath selectedPath : selectedPaths) {
	    if (selectedPath.getLastPathComponent() instanceof DefaultProjectTreeNode) {
		selectionContainsCSF |= containsCSF((DefaultProjectTreeNode) selectedPath
			.getLastPathComponent());
	    }
	}

	// Branch order decides the menu: the root under the JP edition is checked first, then any
	// mixed selection, which offers only delete and export whatever node was clicked.
	if (currentNode == explorer.getProjectPaths().getRoot()
		&& WELVITIXPreferences.getEdition() == Edition.JP) {
	    add(new AddFolderAction(currentNode));
	} else if (mixedSelection) {
	    add(new DeleteItemsAction(explorer, selectedPaths));
	    add(new ExportItemsAction(explorer, selectedPaths));
	} else if (currentNode instanceof ProjectsFolderNode) {
	    add(new NewProjectAction(explorer,
		    (ProjectsFolderNode) currentNode));
	    add(new NewProjectFromPathAction(explorer,
		    (DefaultProjectTreeNode) currentNode));
	    addSeparator();
	    add(new LoadProjectAction(explorer,
		    (DefaultProjectTreeNode) currentNode));
	    addSeparator();
	    add(new RemoveFolderAction(currentNode));
	} else if (currentNode instanceof ProjectNode) {

	    final Project project = ((ProjectNode) currentNode).getProject();

	    // A null project counts as not archived; the actions are still added and are only disabled
	    // later by the popup listener.
	    m_DisableAll = project != null && project.isArchived();

	    add(new NewProjectObjectAction(explorer,
		    (DefaultProjectTreeNode) currentNode));
	    add(new NewFolderAction(explorer,
		    (DefaultProjectTreeNode) currentNode));
	    add(new ImportItemsAction((DefaultProjectTreeNode) currentNode));
	    addSeparator();
	    add(new SaveProjectAction(project));
	    addSeparator();
	    // The JP edition gets no close action for a project.
	    if (WELVITIXPreferences.getEdition() != Edition.JP) {
		add(new CloseProjectAction());
	    }
	    add(new DeleteItemsAction(explorer, selectedPaths));
	    addSeparator();
	    // The rename action receives true only when the item has no unsaved changes.
	    add(new RenameItemAction(selPath, !currentNodeModified));
	    addSeparator();
	    add(new CleanupProjectAction(selectedPaths));
	    addSeparator();
	    add(new OpenContainingFolderAction(
		    (DefaultProjectTreeNode) currentNode));
	    addSeparator();
	    // The properties item gets this menu as its parent and is itself enabled only for a
	    // non-null project.
	    add(new PropertiesMenuItem(this, project));

	} else if (currentNode instanceof ProjectFolderItemNode) {

	    add(new NewProjectObjectAction(explorer,
		    (DefaultProjectTreeNode) currentNode));
	    add(new NewFolderAction(explorer,
		    (DefaultProjectTreeNode) currentNode));
	    add(new ImportItemsAction((DefaultProjectTreeNode) currentNode));
	    addSeparator();
	    add(new RenameItemAction(selPath, !currentNodeModified));

	    add(new DeleteItemsAction(explorer, selectedPaths));
	    // Running a procedure and exporting are offered only when a .csf file lies somewhere in
	    // the selected subtrees.
	    if (selectionContainsCSF) {
		addSeparator();
		add(new RunProcedureAction(selectedPaths));
		add(new ExportItemsAction(explorer, selectedPaths));
	    }

	} else if (currentNode instanceof ProjectItemNode) {
	    // Every selected item whose file the installed formats can read goes into one open action,
	    // so it can cover items other than the clicked one.
	    final ArrayList<ProjectItemNode> readableItems = new ArrayList<ProjectItemNode>();
	    for (final TreePath selectedPath : selectedPaths) {
		if (selectedPath.getLastPathComponent() instanceof ProjectItemNode) {
		    final ProjectItemNode selectedNode = (ProjectItemNode) selectedPath
			    .getLastPathComponent();
		    if (InstalledFormats.canReadMolecule(selectedNode
			    .getProjectItem().getPath())) {
			readableItems.add(selectedNode);
		    }
		}
	    }

	    final ProjectObject object = ((ProjectItemNode) currentNode)
		    .getProjectItem();
	    // Decides only whether a separator follows the open group, based on the clicked item
	    // alone.
	    final boolean canOpenInWorkspace = InstalledFormats
		    .canReadMolecule(object.getPath());
	    if (readableItems.size() > 0) {

		add(new OpenItemMenuAction(readableItems));

	    }
	    // Analysis XY or histogram result files get a settings action and separator in place of
	    // the plain separator.
	    if (CACheFileType.endsWithAnalysisXYResultSuffix(object.getPath())
		    || CACheFileType.endsWithAnalysisHistResultSuffix(object
			    .getPath())) {
		add(new OpenSettingsAction((ProjectItemNode) currentNode));
		addSeparator();
	    } else {
		if (canOpenInWorkspace) {
		    addSeparator();
		}
	    }
	    add(new DeleteItemsAction(explorer, selectedPaths));

	    addSeparator();
	    add(new RenameItemAction(selPath, !currentNodeModified));
	    add(new DuplicateItemAction(explorer,
		    (ProjectItemNode) currentNode, !currentNodeModified));
	    addSeparator();

	    // Collects the optional restart, LAMMPS and procedure actions so that one separator
	    // follows them only when at least one was added.
	    boolean separatorNeeded = false;
	    if (isRestartSuitable((ProjectItemNode) currentNode)) {
		add(new DuplicateForRestartItemAction(
			(ProjectItemNode) currentNode));
		separatorNeeded = true;
	    }

	    // if we have lammps restart files...
	    if (Util.getLAMMPSRestartFiles(
		    ((ProjectItemNode) currentNode).getFilePath(), true).size() > 0) {
		add(new DuplicateForLAMMPSRestartAction(
			(ProjectItemNode) currentNode));
		separatorNeeded = true;
	    }

	    if (selectionContainsCSF) {
		add(new RunProcedureAction(selectedPaths));
		add(new ExportItemsAction(explorer, selectedPaths));
		separatorNeeded = true;
	    }
	    if (separatorNeeded) {
		addSeparator();
	    }

	    add(new OpenContainingFolderAction(
		    (DefaultProjectTreeNode) currentNode));
	    addSeparator();
	    add(new ProjectItemPropertiesAction(object));

	} else if (currentNode == explorer.getProjectPaths().getRoot()) {
	    add(new AddFolderAction(currentNode));
	}

	// The listener runs on every showing of the menu; it only disables items and never re-enables
	// them.
	addPopupMenuListener(new PopupMenuListener() {

	    @Override
	    public void popupMenuCanceled(final PopupMenuEvent e) {
	    }

	    @Override
	    public void popupMenuWillBecomeInvisible(final PopupMenuEvent e) {
	    }

	    @Override
	    public void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
		// Separators are not MenuElements, so only the menu items come back here and the JMenuItem
		// cast holds for the items added above.
		final MenuElement[] menuItems = getSubElements();
		for (int i = 0; i < menuItems.length; i++) {
		    final JMenuItem item = (JMenuItem) menuItems[i]
			    .getComponent();
		    if (m_DisableAll) {
			item.setEnabled(false);
		    }
		}
	    };
	});

    }

    /**
     * Determines if the given csf file has a restart file from its previous
     * run.
     * 
     * @param node
     *            the node of the file being considered.
     * @return true if the file is a csf file and there is an rst file matching
     *         its previous map, e.g. map and rst from the same run.
     */
    private boolean isRestartSuitable(final ProjectItemNode node) {
	// Returns true only for a .csf file whose previous map has a matching rst file.
	final File name = node.getFilePath();

	// The extension test ignores case, so run.CSF passes as well as run.csf.
	if (!name.getName().toLowerCase().endsWith(".csf")) {
	    return false;
	}

	// Stays null when there is no previous map, which makes the method return false without
	// looking for an rst file.
	File lastRst = null;
	// if we have rst for this...
	final File lastMap = Util.getPreviousMap(name);
	if (lastMap != null) {
	    lastRst = Util.getMatchingRst(lastMap);
	}
	return lastRst != null;

    }

    /**
     * Determines if the node or any of its descendants is a csf file.
     * 
     * @param node
     *            the node to check.
     * 
     * @return true if a csf file was found
     */
    private boolean containsCSF(final DefaultProjectTreeNode node) {
	// Walks the subtree depth first, visiting every child even after a match, since the
	// or-assignment does not short-circuit the recursive call.
	boolean containsCSF = false;
	for (int i = 0; i < node.getChildCount(); i++) {
	    // Every child must be a DefaultProjectTreeNode, or the cast throws.
	    final DefaultProjectTreeNode subNode = (DefaultProjectTreeNode) node
		    .getChildAt(i);
	    containsCSF |= containsCSF(subNode);
	}
	// This test matches only the lowercase .csf suffix on the item's path; for a folder F holding
	// x.csf, the child's recursive call returns true and F's own path test cannot unset it.
	containsCSF |= node.getProjectItem().getPath().endsWith(".csf");
	return containsCSF;
    }

}

/*
 * Abstract base for project explorer actions that keeps the tree node the action was created for
 * and the explorer that owns the tree. Subclasses reach the project and the tree model through the
 * helpers here.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.Project.Project;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.treemodel.DefaultProjectTreeNode;
import com.welvitix.treemodel.ProjectFolderItemNode;
import com.welvitix.treemodel.ProjectNode;
import com.welvitix.treemodel.ProjectTreeModel;

/**
 * ProjectAction extension of ExplorerAction
 */
public abstract class ProjectAction extends ExplorerAction 
{
	private static final long serialVersionUID = 1L;

	protected DefaultProjectTreeNode m_RootNode;
	protected ProjectExplorer explorer;
	
	public ProjectAction(ProjectExplorer explorer, DefaultProjectTreeNode project, String label, String tooltip)
	{
		super(label, tooltip);

		m_RootNode = project;	
		this.explorer = explorer;
	}
	       
	protected Project getProject()
	{
		// Only project nodes and project folder item nodes carry a project; for any other node,
		// including null, this returns null, so callers must check.
		if(m_RootNode instanceof ProjectNode)
		{
			return ((ProjectNode)m_RootNode).getProject();
		}
		else if(m_RootNode instanceof ProjectFolderItemNode)
		{
			return ((ProjectFolderItemNode)m_RootNode).getProject();
		}
		
		return null;
	}
	
	protected ProjectTreeModel getProjectTreeModel()
	{
		// The cast requires the explorer's tree control to use a ProjectTreeModel; another model
		// type throws ClassCastException.
		return (ProjectTreeModel)explorer.getTreeControl().getModel();
	}	
	
}

/*
 * Menu action that asks the project explorer to open a list of project items by firing one
 * double-click event per item. Its label is chosen at construction from whether the installed
 * formats can read the first item's path.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.InstalledFormats;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ProjectExplorerEvent;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.ProjectItemNode;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

public class OpenItemMenuAction extends ExplorerAction 
{
	private static final long serialVersionUID = 1L;
	private ArrayList <ProjectItemNode> m_Items;

	public OpenItemMenuAction(ArrayList <ProjectItemNode> items) 
	{
		super(ResourceManager.getString("OPEN_ITEM_IN_WS"), ResourceManager.getString("OPEN_ITEM_IN_WS_TT"));

		m_Items = items;

		// Only the first item decides the label; when no installed format can read its path, the
		// text switches from opening in the workspace to plain opening, and an empty list keeps
		// the default label.
		if (m_Items.size() > 0)
		{
			ProjectItemNode node = m_Items.get(0);

			if(!InstalledFormats.canRead(node.getProjectItem().getPath()))
			{
				putValue(NAME, ResourceManager.getString("OPEN_ITEM"));
				putValue(SHORT_DESCRIPTION, ResourceManager.getString("OPEN_ITEM_TT"));
			}
		}
	}

	public void actionPerformed(ActionEvent e) 
	{
		// Events fire in list order; an empty list fires none.
		for(ProjectItemNode item:m_Items)
		{
			ProjectExplorer.getInstance().fireItemDoubleClicked(new ProjectExplorerEvent(item));
		}			
	}
}

/*
 * Swing action that reports each selected hit-list item to every listener registered with the
 * database explorer, as if the item had been clicked. The nodes come from getSelection, inherited
 * from the parent action.
 */
package com.welvitix.Explorers.ui.actions;

import com.welvitix.Explorers.ui.DatabaseExplorer;
import com.welvitix.Explorers.ui.DatabaseExplorerListener;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.HitListItemNode;

import java.awt.event.ActionEvent;
import java.util.Iterator;

public class OpenHitListItemAction extends HitListItemAction{

	private HitListItemNode m_HitListItemNode;

	public OpenHitListItemAction(HitListItemNode node) 
	{
		super(ResourceManager.getString("HITLIST_OPEN"), ResourceManager.getString("HITLIST_OPEN_TT"));
		
		m_HitListItemNode = node;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) 
	{
		// The selection comes from the inherited getSelection; a null or empty result makes the
		// action do nothing.
		HitListItemNode selectedNode[] = getSelection();
		if(selectedNode!=null && selectedNode.length > 0)
		{
			Iterator<DatabaseExplorerListener> iterator = DatabaseExplorer.getInstance().getListeners().iterator();
			while (iterator.hasNext()) 
			{
				DatabaseExplorerListener listener = iterator.next();
				// Listeners form the outer loop, so with listeners A and B and items x and y the
				// calls run A(x), A(y), B(x), B(y).
				for(int i=0;i<selectedNode.length;i++)
				{
					listener.itemClicked(selectedNode[i]);
				}
      		}
		}	
	}
}

/*
 * Finds the map file that belongs to an imported project item and opens the analysis settings
 * dialog for the item together with that map. The edition decides where the map is looked for:
 * among the item's siblings for the JP edition, otherwise in the item's parent. Files of archived
 * projects go through an extraction step before use, and an informational message is shown when no
 * map or more than one map is found. Input/output errors are logged, not shown.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.Project.ProjectObject;
import com.commonplatform.dataio.WELVITIXMap;
import com.commonplatform.dataio.SIMMap;
import com.welvitix.CACheFileType;
import com.welvitix.Edition;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.WELVITIXPreferences;
import com.welvitix.Util;
import com.welvitix.chemicalsample.IMap;
import com.welvitix.proxy.WorkspaceProxyContainer;
import com.welvitix.treemodel.ProjectItemNode;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OpenSettingsAction extends ExplorerAction 
{

	private static final long serialVersionUID = 1L;
	private static final Logger log = LogManager.getLogger(OpenSettingsAction.class);

	private ProjectItemNode m_Item;

	public OpenSettingsAction(ProjectItemNode item) 
	{
		super(ResourceManager.getString("OPEN_SETTINGS_ITEM"), ResourceManager.getString("OPEN_SETTINGS_ITEM_TT"));

		m_Item = item;
	}

	/**
	 * actionPerformed
	 * 
	 * Finds settings for an imported file and opens a dialog.
	 * 
     */
    @Override	
	public void actionPerformed(ActionEvent e)
	{  	
    	try 
    	{    	
			// mapPath stays null unless exactly one candidate map was found, and numberOfMaps
			// tells the outcomes apart: zero, one, or several.
			String mapPath = null;
			int numberOfMaps = 0;
			 
			if (WELVITIXPreferences.getEdition() == Edition.JP)
			{			   
		    	Iterator<ProjectObject> siblings = m_Item.getProjectItem().getParentObject().getItems().iterator();
		    	while (siblings.hasNext())
				{
					ProjectObject sibling = siblings.next();

					if (CACheFileType.endsWithIMAPCompatibleSuffix(sibling.getPath()))
					{
						numberOfMaps++;
						// The first match records its path and any later match clears it, so with
						// three map siblings the count ends at 3 and mapPath at null, which leads
						// to the multiple-maps message.
						if (numberOfMaps == 1)
						{
							mapPath = sibling.getPath();	    				
						}
						else
						{
							mapPath = null;
						}
					}
				}
			}
			else
			{
		    	ProjectObject parent = m_Item.getProjectItem().getParentObject();   

				// Outside the JP edition the only candidate is the parent itself, so the count is
				// 0 or 1 and the multiple-maps branch is not reached.
				if (CACheFileType.endsWithIMAPCompatibleSuffix(parent.getPath()))
				{
					numberOfMaps++;
					mapPath = parent.getPath();
				}
			}
	    	
	    	IMap map = null;
	    	
	    	if (mapPath != null)
	    	{
	    		File mapFile = new File(mapPath);
	    		// For archived projects the map file is passed to Util.extractArchived and the
	    		// returned file is read instead.
	    		if (m_Item.getProject().isArchived())
	    		{
	    			mapFile = Util.extractArchived(mapFile, false);
	    		}	    	
				// A map-compatible suffix on the path selects the WELVITIXMap reader; any other
				// map suffix falls to SIMMap.
				if (CACheFileType.endsWithMAPCompatibleSuffix(mapPath))
				{
					map = new WELVITIXMap(mapFile);
				}
				else
				{
					map = new SIMMap(mapFile);
				}
	    	}
			
			if (map != null)
			{
				File sysFile = new File(m_Item.getProjectItem().getPath());
				if (m_Item.getProject().isArchived())
	  			{
					sysFile = Util.extractArchived(sysFile, false);
	  			}

				// The archived flag is passed along with the item file and the map.
				WorkspaceProxyContainer.getWorkspaceProxy().openAnalysisSettingsDialog(sysFile, map, m_Item.getProject().isArchived());
			}
			else if (numberOfMaps == 0)
			{
     			String errorMessage = ResourceManager.getString("OPEN_SETTINGS_MISSING_MAP");
    			JOptionPane.showMessageDialog(ProjectExplorer.getInstance(), errorMessage, getValue(Action.NAME).toString(), JOptionPane.INFORMATION_MESSAGE);
			}
			else if (numberOfMaps > 1)
			{
     			String errorMessage = ResourceManager.getString("OPEN_SETTINGS_MULTIPLE_MAPS");
    			JOptionPane.showMessageDialog(ProjectExplorer.getInstance(), errorMessage, getValue(Action.NAME).toString(), JOptionPane.INFORMATION_MESSAGE);
			}
		} 
    	catch (IOException ex) 
		{
			log.error("Cannot open settings", ex);
		}
	}

}

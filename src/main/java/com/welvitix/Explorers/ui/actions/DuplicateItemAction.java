/*
 * Copies a project file next to itself under the next free numbered name, registers the copy
 * beside the source in the project tree and saves the project. For .csf files it also copies
 * associated files of the listed types. For those the project already shows as items, it adds
 * matching items under the new node. Finally it copies any iso subfolder and rewrites the copied
 * sample's surface paths to point at it. Any IOException is logged and shown in one error dialog,
 * and steps finished before it are kept.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.MoleculeIO;
import com.commonplatform.dataio.Project.ChemicalSpreadsheetItem;
import com.commonplatform.dataio.Project.ProjectItemFactory;
import com.commonplatform.dataio.Project.ProjectObject;
import com.welvitix.CACheFileType;
import com.welvitix.Edition;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ProjectExplorerEvent;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.NewProjectItem;
import com.welvitix.NewProjectItems;
import com.welvitix.WELVITIXPreferences;
import com.welvitix.Util;
import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.treemodel.DefaultProjectTreeNode;
import com.welvitix.treemodel.ProjectItemNode;
import com.welvitix.treemodel.ProjectTreeModel;
import com.welvitix.util.FileSystemUtility;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Action used to duplicate an item selected in the project tree
 */
public class DuplicateItemAction extends ExplorerAction
{
	private static final long serialVersionUID = 1L;
	private static Logger m_log = LogManager.getLogger(DuplicateItemAction.class);
	/**
	 * Splits a name into a base and an optional trailing "_digits" suffix; the lazy prefix lets
	 * group 1 take only the last such suffix, as in a_1_2 where it captures _2.
	 */
	private static final Pattern NAME_PATTERN = Pattern.compile("^.*?(_\\d+)?$");
	/**
	 * Associated file types copied along with a .csf.
	 */
	private static final CACheFileType[] DUPLICABLE_ASSOC_FILES = new CACheFileType[] {CACheFileType.QE_SET, CACheFileType.QE_ATDAT, CACheFileType.LAMMPS_LPO, CACheFileType.LAMMPS_LCO};

	private ProjectItemNode m_Item;
	private ProjectExplorer explorer;

	public DuplicateItemAction(ProjectExplorer explorer, ProjectItemNode item, boolean enabled)
	{
		super( ResourceManager.getString("DUPLICATE_ITEM"), 
			   ResourceManager.getString("DUPLICATE_ITEM_TT"));
		setEnabled(enabled);
		m_Item = item;
		this.explorer = explorer;
	}
	
	/** Copies item and creates a duplicate tree node. */
	public void actionPerformed(ActionEvent e)
	{
		File sourceFile = new File(m_Item.getProjectItem().getPath());
		// Only plain files are duplicated; folders and missing paths end the action silently.
		if(!sourceFile.isFile())
			return;
		
        try
        {
            String[] parts = FileSystemUtility.splitPath(m_Item.getProjectItem().getPath());
            String name = parts[FileSystemUtility.FILENAME];
            int n = 0;
            
            Matcher nameMatcher = NAME_PATTERN.matcher(name);
            // start(1) is -1 when there is no suffix and 0 when the whole name is the suffix, as
            // in _3, so only a suffix after some base is stripped. Example: Lig_3 gives n 3 and
            // base Lig, so the copy is Lig_4; Lig gives n 0 and the copy Lig_1.
            if(nameMatcher.matches() && nameMatcher.start(1)>0)
            {
                n = Integer.parseInt(nameMatcher.group(1).substring(1));
                name = name.substring(0,name.lastIndexOf('_'));
            }
            
            String folder = parts[FileSystemUtility.FOLDER];
            n++;
            File targetFile = FileSystemUtility.makePath(folder, name+"_"+n, parts[FileSystemUtility.EXTENSION]);
            // Counts upward until a free name is found, so if Lig_4 already exists the copy
            // becomes Lig_5.
            while(targetFile.exists())
            {
                folder = parts[FileSystemUtility.FOLDER];
                n++;
                targetFile = FileSystemUtility.makePath(folder, name+"_"+n, parts[FileSystemUtility.EXTENSION]);
            }
            
            FileUtils.copyFile(sourceFile, targetFile);
            
            DefaultProjectTreeNode sourceParent = (DefaultProjectTreeNode)m_Item.getParent();
            // The item joins the source's parent both in the project data and in the tree model,
            // so the copy appears as a sibling of the source.
            ProjectObject targetProjectItem = ProjectItemFactory.createItem(targetFile.getPath(), false);
            targetProjectItem.setFolder(sourceFile.isDirectory());
            sourceParent.getProjectItem().addItem(targetProjectItem);
            ProjectItemNode node = new ProjectItemNode(targetProjectItem);
            getProjectTreeModel().addNode(node, sourceParent);
            
            if(targetProjectItem instanceof ChemicalSpreadsheetItem)
                ((ChemicalSpreadsheetItem)targetProjectItem).duplicateReferencedFiles();
            
            explorer.fireItemCreatedEvent(new ProjectExplorerEvent(node));
            // The project is saved before associated files are copied, so the new item is kept
            // even if a later copy fails.
            m_Item.getProject().save();
            
            //Also copy any associated files
            NewProjectItems newAssocItems = new NewProjectItems();
            if(sourceFile.getName().endsWith(CACheFileType.CSF.getDotSuffix()))
            {
                // The IO directory for the copy is fetched only once, on the first associated file
                // that exists, so none is requested for a .csf without such files.
                File targetIODir = null;

                for(CACheFileType interestingAssocType:DUPLICABLE_ASSOC_FILES)
                {
                    File sourceAssoc = Util.getAssociatedFile(sourceFile,interestingAssocType.getDotSuffix());
    
                    if(sourceAssoc.exists())
                    {
                        if(targetIODir==null)
                            targetIODir = Util.getIODir(targetFile, true);
                        File targetAssoc = Util.getAssociatedFile(targetFile, interestingAssocType.getDotSuffix());
                        FileUtils.copyFile(sourceAssoc, targetAssoc);
        
                        //If source associated file is included in the current project as a separate item, make a a similar item
                        if(explorer.getProjectPaths().getNode(sourceAssoc)!=null)
                        {
                            if(WELVITIXPreferences.getEdition()==Edition.JP)
                                newAssocItems.add(new NewProjectItem(targetIODir,null), true);
                            else
                                newAssocItems.add(new NewProjectItem(targetAssoc,null), true);
                        }
                    }
                }
            }
            if(newAssocItems.size() > 0)
                explorer.addItemsToProject(node, newAssocItems, false);
            
            //Also copy iso files
            File sourceIsoDir = Util.getAssociatedSubDir(sourceFile, false, "iso");
            // Each file in the source iso folder is copied flat into the copy's iso folder. The
            // sample is then reloaded from the copy and saved only when matchSurfacePaths reports
            // a change; otherwise a warning is logged.
            if(sourceIsoDir.exists() && sourceIsoDir.isDirectory())
            {
                File targetIsoDir = Util.getAssociatedSubDir(targetFile, true, "iso");
                for(File isoFile:sourceIsoDir.listFiles())
                    FileUtils.copyFileToDirectory(isoFile, targetIsoDir);
                
                //Update paths
                ChemicalSample duplicatedSample = MoleculeIO.createChemicalSample(targetFile.getAbsolutePath());
                boolean isoPathsModified = duplicatedSample.getGraphicsFilesTable().matchSurfacePaths();
                if(isoPathsModified)
                    MoleculeIO.save(duplicatedSample);
                else
                    m_log.warn(String.format("%s relates to an iso subfolder but paths could not be adjusted.", targetFile.getAbsolutePath()));
            }
        }
        catch( IOException ioe)
        {
            //Log error
            m_log.error("Failed to duplicate",ioe);
            // The exception's localized text is appended to the resource message so the dialog
            // shows the cause.
            String msgTitle = ResourceManager.getString("DUPLICATE_ITEM");
            JOptionPane.showMessageDialog( explorer, 
                    com.welvitix.Explorers.ui.ResourceManager.getString("DUPLICATE_ERR6")+ " " + ioe.getLocalizedMessage(), 
                    msgTitle, JOptionPane.ERROR_MESSAGE );
        }
	}
	
	protected ProjectTreeModel getProjectTreeModel()
	{
		return (ProjectTreeModel)explorer.getTreeControl().getModel();
	}

}

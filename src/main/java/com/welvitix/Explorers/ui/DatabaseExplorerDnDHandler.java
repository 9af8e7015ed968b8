/*
 * Decides which drags may land on the database tree and routes a drop by data flavor. A drag is
 * accepted only over a DatabaseNode, and only when it offers a Java file list, the project-tree
 * flavor or the document flavor. A drop goes to a file, project-tree or document handler. File and
 * document drops return false without accepting, while a project-tree drop is accepted with the
 * requested action. Any exception rejects the drop. A transfer that matches nothing falls back to
 * the base class drop.
 */
package com.welvitix.Explorers.ui;

import com.commonplatform.framework.mdi.Document;
import com.commonplatform.framework.ui.JTreeEx;
import com.commonplatform.framework.ui.TreeControlDragAndDropAdapter;
import com.welvitix.treemodel.DatabaseNode;
import com.welvitix.treemodel.DefaultProjectTreeNode;
import com.welvitix.treemodel.ProjectNode;
import com.welvitix.treemodel.ProjectTreeModel;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.undo.UndoManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DatabaseExplorerDnDHandler extends TreeControlDragAndDropAdapter {
	
	private static Logger m_log = LogManager.getLogger(DatabaseExplorerDnDHandler.class);
			
	private UndoManager m_UndoManager;
	
	public DatabaseExplorerDnDHandler(UndoManager undoManager) {
		super();
		m_UndoManager = undoManager;
	}
	
	public boolean canAcceptDrop(TreePath destinationPath, DropTargetDragEvent dtde) {
		
		Transferable transferable = dtde.getTransferable();
		
		// destinationPath must end in a DefaultMutableTreeNode, or this cast throws
		// ClassCastException.
		DefaultMutableTreeNode currentNode= (DefaultMutableTreeNode)destinationPath.getLastPathComponent();
		if (currentNode != null && currentNode instanceof DatabaseNode) {
		
			DataFlavor flavors[] = transferable.getTransferDataFlavors();
	        for(int i=0; i<flavors.length; i++)
	        {
	        	if( flavors[i].isFlavorJavaFileListType() )
	            	return true;  		

	        	if( flavors[i].equals(ProjectTreeTransferable.INFO_FLAVOR) || flavors[i].equals(Document.INFO_FLAVOR))	// the flavors drop takes
	            {
	        		m_log.debug("canAcceptDrop: " + destinationPath.toString() + " : " + transferable.toString());
	        		return true;
	            }
	        }
		}
		return false;
	}
	
	@Override
	public boolean drop(TreePath path, DropTargetDropEvent dtde) {

		m_log.debug("drop");
        
		// Try file flavor first, then project tree nodes, then workspace windows
		// (then fall back to default action)
		
		try{
            Transferable transferable = dtde.getTransferable();
            DataFlavor flavors[] = transferable.getTransferDataFlavors();
            // Each pass first checks whether that flavor is a file list, then checks the transfer
            // as a whole for the project and document flavors. So a file list wins only when it is
            // offered first. For example, flavors {document, file list} go to the document handler
            // on the first pass.
            for(int i=0; i<flavors.length; i++)
            {
            	m_log.debug("Flavor: " + flavors[i].getMimeType());
            	
            	if( flavors[i].isFlavorJavaFileListType() )
            	{        	
            		return handleFileFlavor(dtde);		// file flavor
            	}  		

            	if( transferable.isDataFlavorSupported(ProjectTreeTransferable.INFO_FLAVOR))
                {
            		return handleProjectTreeFlavor(dtde);
                }
            	
            	if( transferable.isDataFlavorSupported(Document.INFO_FLAVOR))
                {
            		return handleWorkspaceWindowFlavor(dtde);
                }
            }
        }
        catch(UnsupportedFlavorException ufe)
        {
           ufe.printStackTrace();
           dtde.rejectDrop();
           return false;
        }
		
        catch(IOException ioe)
        {
           ioe.printStackTrace();
           dtde.rejectDrop();
           return false;
        }
		catch(Exception e)
        {
           e.printStackTrace();
           dtde.rejectDrop();
           return false;
        }
		// Reached when nothing matched, including a transfer that offers no flavors.
		return super.drop(path, dtde);
	}
	
	private boolean handleFileFlavor(DropTargetDropEvent dtde)
			throws UnsupportedFlavorException, IOException {

		// File drops are not handled
		return false;
	}

	/**
	 * Expects the tree under the drop point to have a ProjectTreeModel and a ProjectNode at that
	 * point. A failed cast or a null path throws, and drop() then rejects the drop. The source
	 * paths are read and their nodes cast, and then the drop is accepted without changing either
	 * model.
	 */
	private boolean handleProjectTreeFlavor(DropTargetDropEvent dtde)
			throws UnsupportedFlavorException, IOException {
		
    	int action = dtde.getDropAction();
    	Transferable transferable = dtde.getTransferable();
         
    	Point pt = dtde.getLocation();
		DropTargetContext dtc = dtde.getDropTargetContext();
		JTreeEx tree = (JTreeEx)dtc.getComponent();
		TreePath targetPath = tree.getPathForLocation(pt.x,pt.y);
		ProjectNode destinationProjectNode = (ProjectNode)targetPath.getLastPathComponent();
		ProjectTreeModel projectModel = (ProjectTreeModel)tree.getModel();
		
		TreePath sourcePath[] = (TreePath[])transferable.getTransferData(ProjectTreeTransferable.INFO_FLAVOR);

		ArrayList<DatabaseNode> dbNodesToCopy = new ArrayList<DatabaseNode>();
		for (int j = 0; j < sourcePath.length; j++) {
			DefaultProjectTreeNode lastPathComponent = (DefaultProjectTreeNode)sourcePath[j].getLastPathComponent();
		}
		dtde.acceptDrop(action);
		return true;
	}

	private boolean handleWorkspaceWindowFlavor(DropTargetDropEvent dtde)
			throws UnsupportedFlavorException, IOException {

		// Workspace window drops are not handled
		return false;
	}
}

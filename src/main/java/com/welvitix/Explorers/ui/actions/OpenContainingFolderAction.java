package com.welvitix.Explorers.ui.actions;

import com.welvitix.DesktopUtility;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.DefaultProjectTreeNode;

import java.awt.event.ActionEvent;
import java.io.File;

/**
 * A projectAction opening the containing folder of the project item file.
 */
public class OpenContainingFolderAction extends ExplorerAction
{
  /**
   * The tree node for this action. The action
   * is relative to this node
   */
	private DefaultProjectTreeNode m_SelectedNode = null;

   /**
   * This constructor creates the action with the name and tool
   * tip initialized.
   *
   * @param selNode The tree node for this action. it must not be null
   */
	public OpenContainingFolderAction( DefaultProjectTreeNode selNode )
   {
       super(ResourceManager.getString("OPENFOLDER_ITEM"),
             ResourceManager.getString("OPENFOLDER_ITEM_TT"));

       // The node must not be null. A null node only fails later, inside the catch in
       // actionPerformed.
       m_SelectedNode = selNode;
   }

   /**
    * This method opens the folder containing the project item file of the
    * selected node.
    * @param e ActionEvent
    */
   public void actionPerformed(ActionEvent e)
   {
       try
       {
			// The parent path of the item is opened, so the desktop shows the folder rather than
			// the file itself.
			String path = m_SelectedNode.getProjectItem().getParent();
			DesktopUtility.getInstance().openFile( new File( path ) );
       }
       catch (Exception ee)
       {
           // Any failure only prints a stack trace, and no message is shown to the user.
           ee.printStackTrace();
       }
   }
}

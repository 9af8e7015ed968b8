package com.welvitix.Explorers.ui.actions;

import com.commonplatform.framework.ui.Application;
import com.welvitix.DatabaseBuilder.DatabaseBuilderWizard;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.LocalHost;

import java.awt.event.ActionEvent;

/**
 * This class creates a database on the localhost.
 *
 */
public class NewLocalDatabaseAction extends DatabaseAction
{
  /**
   * This constructor creates the action with the name and tool
   * tip initialized.
   *
   */
  public NewLocalDatabaseAction(LocalHost node)
  {
    // The LocalHost node is not kept, so the action behaves the same for any host node.
    super(ResourceManager.getString("NEW_LOCALDB_ITEM"),
          ResourceManager.getString("NEW_LOCALDB_ITEM_TT"));
  }

  /**
   * This method gets called when the action is invoked.
   *
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e)
  {
	  // The wizard is parented on the application's main frame, not on the explorer.
	  DatabaseBuilderWizard wizard = new DatabaseBuilderWizard(Application.getInstance().getMainFrame());
	  wizard.show();
  }
}

/*
 * Builds the single dockable tree panel that lists installed databases with their queries and hit
 * lists, and turns clicks and keys on it into actions. initialize must run once before
 * getInstance, which otherwise prints an error and returns null. Double-clicks dispatch by node
 * type to a handler that may run a search and then notify every registered
 * DatabaseExplorerListener, while a right-button release opens a context menu. The Delete key
 * removes selected queries, hit lists and hit-list items from storage and from the tree, and
 * records them as one compound edit in the shared UndoManager.
 */
package com.welvitix.Explorers.ui;

import com.commonplatform.database.DatabaseManager;
import com.commonplatform.framework.ui.Application;
import com.commonplatform.framework.ui.DockableTreeControl;
import com.commonplatform.framework.ui.IconFactory;
import com.commonplatform.framework.ui.JTreeEx;
import com.commonplatform.framework.ui.MessageDialog;
import com.commonplatform.framework.ui.ProgressStatus;
import com.commonplatform.framework.ui.ToolBarButton;
import com.commonplatform.framework.ui.TreeControlMouseHandler;
import com.commonplatform.idatabase.DatabaseException;
import com.commonplatform.idatabase.ISearch;
import com.welvitix.Explorers.ui.Menus.DatabaseExplorerContextMenu;
import com.welvitix.Explorers.ui.actions.RemoveDatabaseAction;
import com.welvitix.Util;
import com.welvitix.treemodel.DatabaseNode;
import com.welvitix.treemodel.DatabaseTreeModel;
import com.welvitix.treemodel.DefaultDatabaseNode;
import com.welvitix.treemodel.DefaultTreeNode;
import com.welvitix.treemodel.HitListItemNode;
import com.welvitix.treemodel.HitListNode;
import com.welvitix.treemodel.LocalDatabase;
import com.welvitix.treemodel.MergedHitListNode;
import com.welvitix.treemodel.QueryNode;
import com.welvitix.util.RecoverableFileDeleteManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.EventObject;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.UndoableEditEvent;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DatabaseExplorer extends DockableTreeControl 
	implements TreeControlMouseHandler, KeyListener
{
	private static Logger m_log = LogManager.getLogger(DatabaseExplorer.class);
	
	private DatabaseTreeModel m_DatabaseTreeModel;	
	/**
	 * Set only by initialize and null until then.
	 */
	private static DatabaseExplorer m_Instance = null;
	/**
	 * Listeners are notified in insertion order, and Vector's add and remove are synchronized.
	 */
	private Vector<DatabaseExplorerListener> m_listeners = new Vector<DatabaseExplorerListener>(); 

	/**
	 * Undo manager passed to initialize; handleDeletePathsEvent posts its compound edits here.
	 */
	private UndoManager m_UndoManager;
	
	public static DatabaseExplorer getInstance() {
		if (m_Instance == null) {
			System.err.println("DatabaseExplorer has not been initialized");
			return null;
		}
		return m_Instance;
	}
	
	/**
	 * Creates the singleton. A second call prints a warning, keeps the existing instance and
	 * returns false.
	 */
	public static boolean initialize(ProgressStatus monitor, UndoManager undoManager) {
		if (m_Instance != null) {
			System.err.println("Attempting to re-instantiante DatabaseExplorer");
			return false;
		}
		m_Instance = new DatabaseExplorer(monitor, undoManager);
		return true;
	}
	
	/**
	 * Databases are loaded into DatabaseManager before the tree model is created and filled. The
	 * model is installed on the tree before the mouse and key handlers are attached. The progress
	 * monitor may be null.
	 */
	protected DatabaseExplorer(ProgressStatus monitor, UndoManager undoManager) {
		super(ResourceManager.getString("DE_TITLE"), false);
		
		m_UndoManager = undoManager;
		m_Tree.setCellRenderer(new NodeRenderer());
		if (monitor != null)
			monitor.processInProgress("Enumerating databases...");
		DatabaseManager.getInstance().loadDatabases();

		m_DatabaseTreeModel = new DatabaseTreeModel();
		m_DatabaseTreeModel.loadDatabases();
	
		m_Tree.setModel(m_DatabaseTreeModel);
		m_Tree.setEditable(false);		
		m_Tree.setMouseHandler(this);
		m_Tree.addKeyListener(this);
	
		// A Swing tree shows per-node tool tips only after it is registered with ToolTipManager.
		ToolTipManager.sharedInstance().registerComponent(m_Tree);
		setDockable(15);
		addToolBarButton(attachDatabaseButton());
		addToolBarButton(detachDatabaseButton());
	}
	
	/**
	 * Factory hook that returns a DatabaseTree as the panel's tree control.
	 */
	protected JTreeEx makeTreeControl() {
		return new DatabaseTree();
	}

	
	/**
	 * Static shortcut through getInstance, so it throws NullPointerException if initialize has not
	 * run.
	 */
	public static DatabaseTreeModel getDatabaseTreeModel() {
		return getInstance().m_DatabaseTreeModel;
	}
	
	public UndoManager getUndoManager() {
		return m_UndoManager;
	}
	/**
	 * Every node in this tree must be a DefaultTreeNode, because the renderer casts without
	 * checking. It takes the icon and text from the node rather than from toString.
	 */
	private class NodeRenderer extends DefaultTreeCellRenderer {
		   public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
				  boolean expanded, boolean leaf, int row, boolean hasFocus){
			  Component retval =
				  super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			   DefaultTreeCellRenderer renderer = (DefaultTreeCellRenderer)retval;
			   renderer.setIcon(((DefaultTreeNode)value).getIcon());
			   renderer.setText(((DefaultTreeNode)value).getLabel());
			   return retval;
		   }
	}
	
	/**
	 * The toolbar button asks for a database URL, installs it through DatabaseManager and adds it
	 * under the local-database root. A null URL from the dialog does nothing. A DatabaseException
	 * is printed and shown in an error dialog.
	 */
	private ToolBarButton attachDatabaseButton() {
		ToolBarButton button = new ToolBarButton(IconFactory.getImageIcon(IconFactoryExplorers.DATABASE_ADD));
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				try {
					DatabaseURL theURL = BrowseForDatabaseDialog.getDatabaseURL();
					if (theURL != null)
						m_DatabaseTreeModel.addNode(new LocalDatabase(DatabaseManager.getInstance().installDatabase(theURL.getDisplayName(),theURL.getExternalForm(),theURL.getType())), m_DatabaseTreeModel.getLocalDatabaseRoot());
				} catch (DatabaseException e) {
					e.printStackTrace();
					MessageDialog.showErrorDialog(null, "Database Explorer", "Failed to open the database.\nError: " + e.getMessage());
				}
			}
		});
		return button;
	}

	/**
	 * The toolbar button narrows the selection to DatabaseNode paths before running
	 * RemoveDatabaseAction. For example, selecting a database and one of its queries leaves only
	 * the database selected. If no database remains selected, nothing runs.
	 */
	private ToolBarButton detachDatabaseButton() {
		ToolBarButton button = new ToolBarButton(IconFactory.getImageIcon(IconFactoryExplorers.DATABASE_DEL));
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				TreePath[] selection = m_Tree.getSelectionPaths();
				if (selection == null)
					return;
				// RemoveDatabaseAction detaches the selection, which must hold databases only
				m_Tree.setSelectionPaths(Arrays.stream(selection).filter(path -> path.getLastPathComponent() instanceof DatabaseNode).toArray(TreePath[]::new));
				if (m_Tree.getSelectionCount() > 0)
					new RemoveDatabaseAction(null).actionPerformed(evt);	// detaches the selected databases
			}
		});
		return button;
	}

	public void addListener(DatabaseExplorerListener listener) {
		m_listeners.add(listener);
	}
	
	public void removeListener(DatabaseExplorerListener listener) {
		m_listeners.remove(listener);
	}

	/**
	 * Returns the live vector, not a copy, so callers that modify it change who is notified.
	 */
	public Vector<DatabaseExplorerListener> getListeners() {
		return m_listeners;
	}
	
	/**
	 * The three fireItemClicked overloads pick the matching listener overload from the node's
	 * static type.
	 */
	private void fireItemClicked(DatabaseNode node) {
		Iterator<DatabaseExplorerListener> iterator = getListeners().iterator();
		while (iterator.hasNext()) {
			DatabaseExplorerListener listener = iterator.next();
			listener.itemClicked(node);
		}
	}
	
	private void fireItemClicked(HitListItemNode node) {
		Iterator<DatabaseExplorerListener> iterator = getListeners().iterator();
		while (iterator.hasNext()) {
			DatabaseExplorerListener listener = iterator.next();
			listener.itemClicked(node);
		}
	}
	
	private void fireItemClicked(QueryNode node) {
		Iterator<DatabaseExplorerListener> iterator = getListeners().iterator();
		while (iterator.hasNext()) {
			DatabaseExplorerListener listener = iterator.next();
			listener.itemClicked(node);
		}
	}
	
	/**
	 * A click on empty space gives a null path, and then no menu is shown.
	 */
	private void showPopupMenu(TreePath selPath, MouseEvent e){
		if (selPath == null) return;
	    DatabaseExplorerContextMenu contextMenu = new DatabaseExplorerContextMenu(selPath);
	    contextMenu.show(m_Tree, e.getX(), e.getY());
	}
	// ============================================================================================================================
	// Actions
	// ============================================================================================================================
	private void handleDatabaseClicked(DatabaseNode node) {
		
		// The wait cursor covers both the search setup and the listener notification.
		Util.setWaitCursor(Application.getInstance().getMainFrame(), true);	
		
		// When setupSearch returns null, no hit-list node is added, but listeners are still told
		// of the click.
		ISearch search = DatabaseHelper.setupSearch(node.getDatabase());
		
		if (search != null)
			DatabaseHelper.addHitListNode(search, node.getDatabase());
		
		fireItemClicked(node);
		
		Util.setWaitCursor(Application.getInstance().getMainFrame(), false);	
	}

	private void handleHitListItemClicked(HitListItemNode node) {
		
		// If the hit's item or its list's database is null, an error dialog is shown and listeners
		// are not notified.
		if (node.getItem().getItem() == null || node.getItem().getHitList().getDatabase() == null) {
			MessageDialog.showErrorDialog(Application.getInstance().getMainFrame(), ResourceManager.getString("HL_ITEM_ERROR_TITLE"), ResourceManager.getString("HL_ITEM_ERROR_TEXT"));
			return;
		}

		fireItemClicked(node);
	}
	
	private void handleQueryClicked(QueryNode node) {
		
		Util.setWaitCursor(Application.getInstance().getMainFrame(), true);	
		
		// Follows the same flow as a database click, but the search comes from modifying the saved
		// query, and the hit list is attached to the query's database.
		ISearch search = DatabaseHelper.modifyQuery(node.getQuery());
		if (search != null)
			DatabaseHelper.addHitListNode(search, node.getQuery().getDatabase());
		
		fireItemClicked(node);

		Util.setWaitCursor(Application.getInstance().getMainFrame(), false);	
	}
	
	
	
	/**
	 * Only double-clicks on a node act. The first matching node type wins, and all other node
	 * types are ignored.
	 */
	public void onMouseClicked(TreePath node, MouseEvent e) {
		
		if (e.getClickCount() == 2 && node != null) {
			
			if (node.getLastPathComponent() instanceof DatabaseNode) {
				DatabaseNode dbnode = (DatabaseNode)node.getLastPathComponent();
				handleDatabaseClicked(dbnode);
				return;
			}
			
			if (node.getLastPathComponent() instanceof HitListItemNode) {
				HitListItemNode hlnode = (HitListItemNode)node.getLastPathComponent();
				handleHitListItemClicked(hlnode);
				return;
			}

			if (node.getLastPathComponent() instanceof QueryNode) {
				QueryNode query = (QueryNode)node.getLastPathComponent();
				handleQueryClicked(query);
				return;
			}
		}  
	}

	/**
	 * Press and release events are ignored here. The context menu opens only on right-button
	 * release.
	 */
	public void onMousePressed(TreePath node, MouseEvent e) {
		
	}

	public void onMouseReleased(TreePath node, MouseEvent e) {
		
	}

	public void onMouseRightClicked(TreePath node, MouseEvent e) {
		
	}

	public void onMouseRightPressed(TreePath node, MouseEvent e) {
		
	}

	public void onMouseRightReleased(TreePath node, MouseEvent e) {
		showPopupMenu(node, e);
	}

	@Override
	public void keyTyped(KeyEvent e) {
		// Do nothing here
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Fired on individual key presses
		if (e.getKeyCode() == KeyEvent.VK_DELETE) {
			// The default confirm dialog offers yes, no and cancel, and only Yes deletes. A null
			// selection deletes nothing.
			String message = ResourceManager.getString("CONFIRM_DELETE");
			int choice = JOptionPane.showConfirmDialog(null, message);
			if (choice == JOptionPane.YES_OPTION) {
				TreePath[] selection = getTreeControl().getSelectionPaths();
				if (selection != null)
					handleDeletePathsEvent(e, selection);
			}		
		}
	}
	
	/**
	 * Every selected node must be a DefaultDatabaseNode, since each is cast before its type is
	 * tested. For each path, the node's stored data is removed first, then an undo edit is added,
	 * and then the node leaves the tree model. A hit list goes through DatabaseManager, a hit is
	 * removed from its list and the list is saved, and a query's file is deleted. Paths of any
	 * other type skip all of this.
	 */
	public void handleDeletePathsEvent(EventObject event, TreePath[] selection) {

		// root[i] and nodes[i] hold each removed node and its parent at the same index. Slots for
		// skipped paths stay null. The undo edits receive these arrays.
		MutableTreeNode[] root = new MutableTreeNode[selection.length];
		DefaultDatabaseNode[] nodes = new DefaultDatabaseNode[selection.length];
		CompoundEdit edit = new CompoundEdit();	// one Undo undoes the whole Delete
		for (int i=0; i<selection.length; ++i) {

			DefaultDatabaseNode node = (DefaultDatabaseNode)selection[i].getLastPathComponent();
			if (node instanceof HitListNode){
				root[i] = (MutableTreeNode)node.getParent();
				nodes[i] = node;
				DatabaseManager.getInstance().deleteHitList(((HitListNode)node).getHitList());
				edit.addEdit(new UndoableHitListDelete(getTreeControl(), root, nodes));
			}
			else if (node instanceof MergedHitListNode){	
				root[i] = (MutableTreeNode)node.getParent();
				nodes[i] = node;
				DatabaseManager.getInstance().deleteHitList(((MergedHitListNode)node).getHitList());
				edit.addEdit(new UndoableHitListDelete(getTreeControl(), root, nodes));
			}
			else if (selection[i].getLastPathComponent() instanceof HitListItemNode){
				root[i] = (MutableTreeNode)node.getParent();
				nodes[i] = node;
				// A plain list removes the hit by its object ID, whereas a merged list removes the
				// item object itself.
				Object objID = ((HitListItemNode)nodes[i]).getItem().getObjectID();
				if (root[i] instanceof MergedHitListNode) {	// a merged list's hit leaves the merged list, not its source list
					((MergedHitListNode)root[i]).getHitList().remove(((HitListItemNode)nodes[i]).getItem());
					((MergedHitListNode)root[i]).getHitList().save();
				} else {
					((HitListItemNode)nodes[i]).getItem().getHitList().getList().remove(objID);				
					((HitListItemNode)nodes[i]).getItem().getHitList().save();
				}
				edit.addEdit(new UndoableHitListItemDelete(getTreeControl(), root, nodes));
			}
			else if (selection[i].getLastPathComponent() instanceof QueryNode){
				root[i] = (MutableTreeNode)node.getParent();
				nodes[i] = (QueryNode)selection[i].getLastPathComponent();
				// The query's backing file is removed through RecoverableFileDeleteManager rather
				// than deleted directly.
				RecoverableFileDeleteManager.deleteFile(((QueryNode)nodes[i]).getQuery().getFilePath());	
				edit.addEdit(new UndoableQueryDelete(getTreeControl(), root, nodes));
			}
			else
				continue;	// databases and folders are not deleted with the Delete key

			//delete node from tree
			getDatabaseTreeModel().removeNodeFromParent(node);
		}
		// end() closes the compound edit before it is posted. An empty edit, for example when only
		// databases were selected, is not significant, so nothing reaches the undo manager.
		edit.end();
		if (edit.isSignificant())
			getUndoManager().undoableEditHappened(new UndoableEditEvent(event.getSource(), edit));
	}	
	
	@Override
	public void keyReleased(KeyEvent e) {
		// Fired when combination keys are released
	}
}

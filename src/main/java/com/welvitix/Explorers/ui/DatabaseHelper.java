/*
 * Runs the database search workflow for the explorer tree. setupSearch and modifyQuery get a query
 * from the database engine's own dialogs, and both pass it to runQuery, which blocks until the
 * search completes. Callers then pass the finished search to addHitListNode, which names the hit
 * list, saves it, registers it and adds it to the tree; merged lists go through
 * addMergedHitListNode instead. Saved queries and hit lists are written as XML files under folders
 * taken from WELVITIXPreferences, and each folder is created on first use.
 */
package com.welvitix.Explorers.ui;

import com.commonplatform.database.Database;
import com.commonplatform.database.DatabaseManager;
import com.commonplatform.database.DatabaseQuery;
import com.commonplatform.database.HitList;
import com.commonplatform.database.MergedHitList;
import com.commonplatform.framework.ui.Application;
import com.commonplatform.framework.ui.ApplicationFrame;
import com.commonplatform.framework.ui.MessageDialog;
import com.commonplatform.idatabase.DatabaseException;
import com.commonplatform.idatabase.IHitList;
import com.commonplatform.idatabase.IQuery;
import com.commonplatform.idatabase.IQueryItem;
import com.commonplatform.idatabase.ISearch;
import com.commonplatform.idatabase.QueryItemList;
import com.welvitix.WELVITIXPreferences;
import com.welvitix.Util;
import com.welvitix.treemodel.DefaultDatabaseNode;
import com.welvitix.treemodel.HitListNode;
import com.welvitix.treemodel.MergedHitListNode;
import com.welvitix.treemodel.QueryNode;
import com.welvitix.util.FileSystemUtility;

import java.io.File;

import javax.swing.tree.TreePath;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DatabaseHelper {
	private static Logger m_log = LogManager.getLogger(DatabaseHelper.class);
	
	/**
	 * Prompt for a search query and start a search. 
	 * @param database	The database to be searched.
	 * @return ISearch
	 */
	public static ISearch setupSearch(Database database){
		ApplicationFrame frame = Application.getInstance().getMainFrame();
		try {
			// A false return and a DatabaseException end the same way: a message box naming the
			// database path, and a null result that callers must read as "no search".
			if (!database.open()) {
				MessageDialog.showMessageBox(frame, "Database Search",
					"Failed to open database at:\n" +
						database.getURL().getPath());
				return null;
			}		
		} catch (DatabaseException e) {
			e.printStackTrace();
			MessageDialog.showMessageBox(frame, "Database Search",
				"Failed to open database at:\n" + 
					database.getURL().getPath());				
			return null;		
		}
		// If the engine's dialog gives back null, the method stops here, before anything is saved
		// or run.
		IQuery query = database.getEngine().makeQuery(frame);
		if(query == null)
			return null;
		
		// A query that asks to be saved is written to a new XML file, and its node is added under
		// the query root before the search runs, so it stays in the tree even if the search fails.
		if(query.getSaveQuery()){ // new db query node?
			DatabaseQuery dbquery = new DatabaseQuery(query, database);
			dbquery.save(makeQueryLocation(query));
			QueryNode qnode = new QueryNode(dbquery);
			DatabaseExplorer.getDatabaseTreeModel().addNode(qnode, DatabaseExplorer.getDatabaseTreeModel().getQueryRoot());			
		}
		
		return runQuery(query, database);
	}	
	
	/**
	 * Edit an existing query and run a database search with it.
	 * 
	 * @param dbquery		The database query to be modified
	 * @return ISearch
	 */
	public static ISearch modifyQuery(DatabaseQuery dbquery){
		ApplicationFrame frame = Application.getInstance().getMainFrame();
		Util.setWaitCursor(frame, true);
		try {
			dbquery.getDatabase().open();
			IQuery query = dbquery.getDatabase().getEngine().modifyQuery(frame, dbquery.getQuery());
			// If modifyQuery returns null, the stored query is left unchanged and runQuery returns
			// null, so nothing is saved or run.
			if(query != null){
				dbquery.modifyQuery(query);
				dbquery.save();
			}
			return runQuery(query, dbquery.getDatabase());
		} finally {
			Util.setWaitCursor(frame, false);
		}
	}
	
	/**
	 * Run a database search.
	 */
	public static ISearch runQuery(IQuery query, Database database){
		// Returns null for a null query, for a database that will not open, or on a
		// DatabaseException (which is also shown in an error dialog); otherwise it returns the
		// completed search.
		try{
			if(query == null)
				return null;
			
			if(!database.open())
				return null;
			
			m_log.debug("Query:\n");
			m_log.debug("\tFull structure     = " + query.getFullStructureSearch());
			m_log.debug("\tExact structure    = " + query.getExactStructureSearch());
			m_log.debug("\tSimilarity Search  = " + query.getSimilaritySearch());
			m_log.debug("\tMin. Similarity    = " + query.getMinSimilarity());
			m_log.debug("\tMax hits           = " + query.getMaxHits());
			m_log.debug("\tExact SQL          = " + query.isExactSQL());
			m_log.debug("\tProperties:");
			QueryItemList items = query.getQueryItems();
			for(int i=0; i<items.size(); i++){
				IQueryItem item = items.getAt(i);
				m_log.debug("\t\t" + item.getName() + "- Min/Max:" + 
					item.getMinimumValue() + " " + item.getMaximumValue());
			}
			
			ISearch search = database.getEngine().search(query);		
			search.start(false);
			
			// Spins on the calling thread until the engine reports completion, so this method does
			// not return while the search is still running.
			while (!search.complete()){
			}			
			// Called here so the hit list is already loaded when callers such as addHitListNode
			// read it.
			search.getHitList(); // make sure hit list is loaded			

			return search;
		} catch(DatabaseException e){
			e.printStackTrace();
			MessageDialog.showErrorDialog(null, "Search Error", "An error occurred trying to search the database.\n" + e.getMessage());
		}
		return null;
	}
	
	/**
	 * Method to add a hit list node.
	 * 
	 * @param database			The database this hit list belongs to.
	 * @return HitListNode
	 */
	public static HitListNode addHitListNode(ISearch search, Database database){
		// An empty result shows a message box and returns no node; nothing is saved or registered.
		if (search.getHitList().size() == 0) {
			ApplicationFrame frame = Application.getInstance().getMainFrame();
			MessageDialog.showMessageBox(frame, "Database Search", "Search returned no hits");
			return null;
		}
	
		// Picks the smallest positive N for which no child of the hit-lists root is named "Hit
		// List N": each match increments N and restarts the scan from the first child. With lists
		// 1 and 3 present, N=1 matches, N becomes 2, the rescan finds no match, and 2 is used.
		int index = 1;	
		if (DatabaseExplorer.getDatabaseTreeModel().getHitListsRoot().getChildCount() > 0) {
			DefaultDatabaseNode sibling = (DefaultDatabaseNode) DatabaseExplorer.getDatabaseTreeModel().getHitListsRoot().getFirstChild();
			while (sibling != null) {
				// Relies on every label under the hit-lists root containing " (". For "Hit List 2
				// (Db - 5 Hits)", indexOf("(") is 11, and substring(0, 10) gives "Hit List 2".
				String name = sibling.getLabel().substring(0, sibling.getLabel().indexOf("(")-1);
				m_log.debug(name + " Hit List " + index);
				String test = "Hit List " + index;
				if(name.compareTo(test) == 0) {
					index++;	// and look at every list again for the next number
					sibling = (DefaultDatabaseNode) DatabaseExplorer.getDatabaseTreeModel().getHitListsRoot().getFirstChild();
					continue;
				}
				sibling = (DefaultDatabaseNode) DatabaseExplorer.getDatabaseTreeModel().getHitListsRoot().getChildAfter(sibling);
			}
		}
		
		// Builds labels such as "Hit List 2 (Db - 5 Hits)", the format the numbering loop above
		// parses.
		String label = "Hit List " + index + " (" + database.getDisplayName() + " - " + search.getHitList().size() + " Hits)";

		HitList hitList = new HitList(label, search.getHitList(), new DatabaseQuery(search.getQuery(), database), database);
		HitListNode node = new HitListNode(hitList);
		// The node must be in the model before its path is selected; after that the list is saved
		// to a new file and registered with DatabaseManager.
		DatabaseExplorer.getDatabaseTreeModel().addNode(node, DatabaseExplorer.getDatabaseTreeModel().getHitListsRoot());				
		DatabaseExplorer.getInstance().getTreeControl().setSelectionPath(new TreePath(node.getPath()));
		hitList.save(makeHitListsLocation(search.getHitList()));
		DatabaseManager.getInstance().addHitList(hitList);
		return node;

	}
	
	/**
	 * Add a node for a merged hit list and save the list.
	 */
	public static MergedHitListNode addMergedHitListNode(MergedHitList mergedHitList){
		MergedHitListNode node = null;
		if(mergedHitList != null){
			node = new MergedHitListNode(mergedHitList);
			DatabaseExplorer.getDatabaseTreeModel().addNode(node, DatabaseExplorer.getDatabaseTreeModel().getHitListsRoot());				
			mergedHitList.save(makeMergedHitListLocation(null));
			DatabaseManager.getInstance().addHitList(mergedHitList);		
		}
		return node;
	}
	
	/**
	 * Get a unique query name based on WELVITIXPreference location.
	 * @return	The unique query name.
	 */
	private static String makeQueryLocation(IQuery query){
		// Builds the path of a new XML file for a saved query: the query store folder, created if
		// missing, plus a name from makeTmpFileName with the prefix "Query".
		String location = WELVITIXPreferences.getQueryStorePath();
		if(!FileSystemUtility.fileExists(location))
			FileSystemUtility.makeFolder(location);
		location += File.separator + FileSystemUtility.makeTmpFileName("Query", ".xml");		
		return location;
	}


	/**
	 * Get a unique hit list name based on WELVITIXPreference location.
	 * @return	The unique hit list name.
	 */
	private static String makeHitListsLocation(IHitList hitList){
		// Works like makeQueryLocation but uses the hit-lists store folder and the prefix
		// "HitList"; the argument does not affect the path.
		String location = WELVITIXPreferences.getHitListsStorePath();
		if(!FileSystemUtility.fileExists(location))
			FileSystemUtility.makeFolder(location);
		location += File.separator + FileSystemUtility.makeTmpFileName("HitList", ".xml");
		return location;
	}
	
	/**
	 * Get a unique hit list name based on WELVITIXPreference location.
	 * @return	The unique hit list name.
	 */
	private static String makeMergedHitListLocation(IHitList hitList){
		// Uses the same folder as makeHitListsLocation, so merged list files are told apart only
		// by their "MergedHitList" prefix.
		String location = WELVITIXPreferences.getHitListsStorePath();
		if(!FileSystemUtility.fileExists(location))
			FileSystemUtility.makeFolder(location);
		location += File.separator + FileSystemUtility.makeTmpFileName("MergedHitList", ".xml");
		return location;
	}
}

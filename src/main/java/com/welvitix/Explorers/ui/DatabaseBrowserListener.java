package com.welvitix.Explorers.ui;

import com.commonplatform.database.Database;
import com.commonplatform.database.HitList;
import com.commonplatform.database.MergedHitList;
import com.commonplatform.idatabase.IDatabaseItem;

/**
 * DatabaseBrowserListener defines the interface for listeners to the
 * database browser. Listeners are passed selection events and events
 * when the active database item is changed.
 *
 */
public interface DatabaseBrowserListener
{
	/**
	 * A database has been selected for display.
	 * @param 		database
	 */
	public void databaseSelected(Database database);

	/**
	 * A hit list has been selected for display.
	 * @param 		hitlist
	 */
	public void hitListSelected(HitList hitlist);

	/**
	 * A merged hit list has been selected for display.
	 * @param 		hitlist
	 */
	public void hitListSelected(MergedHitList hitlist);

	/**
	 * Handle a new database item being selected for for view.
	 * @param database		the current data base
	 * @param item			the new item selected
	 */
	public void itemChanged(Database database, IDatabaseItem item);

	/**
	 * Handle the request to use a specific database item in the
	 * working area.
	 * @param database		the current data base
	 * @param item			the new item selected
	 */
	public void itemRetrieved(Database database, IDatabaseItem item);
}

/*
 * Builds the database browser's selector from DatabaseManager's local databases, remote databases,
 * hit lists and merged hit lists. Unindented header labels separate the groups, and selectable
 * entries get the INDENT prefix. The m_Item vector runs parallel to the shown strings, so
 * getSelected maps the selected index back to its database or hit list, and setSelectedItem finds
 * an entry by its label.
 */
package com.welvitix.Explorers.ui;

import com.commonplatform.database.Database;
import com.commonplatform.database.DatabaseManager;
import com.commonplatform.database.HitList;
import com.commonplatform.database.MergedHitList;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * DatabaseComboBox combines the list of local databases, remote databases
 * and hit lists into a single drop-down that can be used for database
 * item browsing and display.
 *
 */
public class DatabaseComboBox extends JComboBox
{
	private static Logger m_log = LogManager.getLogger(DatabaseComboBox.class);
	/**
	 * Entry i here matches string i in the model; reset rebuilds both together, so an index is
	 * valid only until the next reset.
	 */
	private Vector<DatabaseComboItem>	
						m_Item = new Vector<DatabaseComboItem>();
	/**
	 * Marks selectable entries. Headers lack it, so setSelectedItem, which adds it to the name,
	 * cannot select a header.
	 */
	private static String	INDENT = "   - ";

	/**
	 * Constructor.
	 */
	public DatabaseComboBox()
	{
		reset();
	}
	
	/**
	 * Re-create the combo box contents from database lookups.
	 */
	public void reset()
	{
		Vector<Database> local = DatabaseManager.getInstance().getLocalDatabases();
		Vector<Database> remote = DatabaseManager.getInstance().getRemoteDatabases();
		
		m_Item.removeAllElements();
		// The local header is always present, even with no local databases; the remote header is
		// added only when remote databases exist.
		m_Item.add(new DatabaseComboItem((Database)null, "Local Database"));
		for (int i = 0; i < local.size(); ++i)
		{
			Database database = local.get(i);
			m_Item.add(new DatabaseComboItem(database, database.getDisplayName()));
		}
		if (remote.size() > 0)
		{
			m_Item.add(new DatabaseComboItem((Database)null, "Remote Database"));
			for (int i = 0; i < remote.size(); ++i)
			{
				Database database = remote.get(i);
				m_Item.add(new DatabaseComboItem(database, database.getDisplayName()));
			}
		}

		m_Item.add(new DatabaseComboItem((Database)null, "Hit Lists"));
		Vector<HitList> hitLists = DatabaseManager.getInstance().getHitLists();
		for (int i = 0; i < hitLists.size(); ++i)
		{
			HitList hitList = hitLists.get(i);
			m_Item.add(new DatabaseComboItem(hitList, hitList.getDisplayLabel()));
		}
		Vector<MergedHitList> mergedHitLists = DatabaseManager.getInstance().getMergedHitLists();
		for (int i = 0; i < mergedHitLists.size(); ++i)
		{
			MergedHitList hitList = mergedHitLists.get(i);
			m_Item.add(new DatabaseComboItem(hitList, hitList.getDisplayLabel()));
		}
		
		String[] strings = new String[m_Item.size()];
		for (int i = 0; i < m_Item.size(); ++i)
		{
			if (m_Item.get(i).getObject() == null)
			{
				strings[i] = new String(m_Item.get(i).getLabel());
			}
			else
			{
				Object object = m_Item.get(i).getObject();
				if (object instanceof Database || object instanceof HitList || object instanceof MergedHitList)
				{
					strings[i] = new String(INDENT + m_Item.get(i).getLabel());
				}
			}
		}
		setModel(new DefaultComboBoxModel<>(strings));
		// Shows at most five rows before the drop-down scrolls.
		setMaximumRowCount(5);
		updateUI();
	}
	
	/**
	 * Set the selected item in the combo box;
	 * @param itemName
	 */
	public void setSelectedItem(String itemName)
	{
		// Each match is selected in turn, so with duplicate labels the last one wins; no match
		// leaves the selection unchanged.
		for (int i = 0; i < getItemCount(); ++i)
		{
			String item = (String)getItemAt(i);
			String compare = INDENT + itemName;
			if (item.compareTo(compare) == 0)
			{
				setSelectedIndex(i);
			}
		}
	}

	/**
	 * Get the selected item in the combo box.
	 * @return		the selected item
	 */
	public Object getSelected()
	{
		int index = getSelectedIndex();
		// The selected index maps straight into m_Item because reset built the model strings in
		// the same order.
		return m_Item.get(index);
	}
}

/*
 * Pairs one source, a Database, a HitList or a MergedHitList, with a display label so a combo box
 * can list them side by side. Each constructor sets one source field and leaves the others null.
 * getObject returns whichever is set, checking the database, then the hit list, then the merged
 * list.
 */
package com.welvitix.Explorers.ui;

import com.commonplatform.database.Database;
import com.commonplatform.database.HitList;
import com.commonplatform.database.MergedHitList;

public class DatabaseComboItem {
		private Database m_Database = null;
		private HitList m_HitList = null;
		private MergedHitList m_MergedHitList = null;
		private String m_Label;
		
		public DatabaseComboItem(Database database, String label) {
			m_Database = database;
			m_Label = label;
		}
		
		public DatabaseComboItem(HitList hitlist, String label) {
			m_Database = null;
			m_Label = label;
			m_HitList = hitlist;
		}
		
		public DatabaseComboItem(MergedHitList hitlist, String label) {
			m_Database = null;
			m_Label = label;
			m_MergedHitList = hitlist;
		}
		
		public Database getDatabase() {
			return m_Database;
		}

		public HitList getHitList() {
			return m_HitList;
		}
		
		public MergedHitList getMergedHitList() {
			return m_MergedHitList;
		}
		
		public String getLabel() {
			return m_Label;
		}

		/**
		 * Returns null only when the constructor was given a null source.
		 */
		public Object getObject() {
			if (m_Database != null) return m_Database;
			if (m_HitList != null) return m_HitList;
			if (m_MergedHitList != null) return m_MergedHitList;
			return null;
		}
	}

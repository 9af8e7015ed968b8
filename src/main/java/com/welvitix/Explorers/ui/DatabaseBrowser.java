/*
 * Shows one record at a time from a database, a hit list or a merged hit list, with its structure
 * drawn in a 2D or 3D viewer and its properties in a table. Choosing an entry in the
 * DatabaseComboBox calls actionPerformed, which opens the source and passes it to
 * updateFromDatabase or one of the updateFromHitList overloads. These set the shared source fields
 * and count, then call updateFromDatabaseItem, which fetches the record, fills both panels,
 * updates the entry field and label, and notifies DatabaseBrowserListeners. The navigation buttons
 * and the entry field move m_Index through that same method, and DatabaseManager events rebuild
 * the combo box.
 */
package com.welvitix.Explorers.ui;

import com.commonplatform.database.Database;
import com.commonplatform.database.DatabaseManager;
import com.commonplatform.database.DatabaseManagerListener;
import com.commonplatform.database.HitList;
import com.commonplatform.database.HitListItem;
import com.commonplatform.database.MergedHitList;
import com.commonplatform.database.PropertyTabelModel;
import com.commonplatform.framework.ui.Application;
import com.commonplatform.framework.ui.DockableFrameEx;
import com.commonplatform.framework.ui.GreyableTableCellRenderer;
import com.commonplatform.framework.ui.MessageDialog;
import com.commonplatform.framework.ui.TableHeaderRenderer;
import com.commonplatform.idatabase.DatabaseException;
import com.commonplatform.idatabase.IDatabaseItem;
import com.commonplatform.idatabase.IPropertyList;
import com.welvitix.ui.IntegerTextField;
import com.welvitix.util.FileSystemUtility;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * DatabaseBrowser provides a dockable frame for viewing items in
 * database or hit lists.
 *
 */
public class DatabaseBrowser extends DockableFrameEx implements ActionListener,
														 		DatabaseManagerListener
{
	private static Logger		m_log = LogManager.getLogger(DatabaseBrowser.class);
	/**
	 * Created lazily by getInstance, which returns the same frame on every later call.
	 */
	private static DatabaseBrowser
								m_Instance = null;
	private DatabaseComboBox	m_DatabaseList;
	private Database			m_SelectedDatabase = null;	// the selected database
	/**
	 * At most one of m_HitList and m_MergedHitList is non-null, because each update method clears
	 * the others; either being set switches fudgeIndex and the entry field to 0-based positions.
	 */
	private HitList 			m_HitList = null;			// database and associated hitlist
	private MergedHitList		m_MergedHitList = null;		// merged hit list
	private StructurePanel 		m_StructurePanel;
	private PropertiesPanel 	m_PropertiesPanel;
	/**
	 * Replaced by PropertiesPanel.setFromDatabase for each database; PropertiesPanel.setFromItem
	 * fills whichever model this field holds.
	 */
	private PropertyTabelModel 	m_PropertyTabelModel = new PropertyTabelModel(null);
	private JLabel				m_Label = new JLabel();
	private IntegerTextField	m_itemEntry;
	/**
	 * Position of the shown record: a 1-based record number in a database, or a 0-based position
	 * in a hit list or merged hit list; updateFromDatabaseItem clamps it with fudgeIndex.
	 */
	private long				m_Index = 1;
	/**
	 * Number of records or hits in the current source; it is the upper bound for fudgeIndex and
	 * for the entry field range.
	 */
	private long				m_Count = 1;
	/**
	 * Kept so Retrieve can hand listeners the shown item without fetching it again.
	 */
	private IDatabaseItem		m_Item = null;				// the item shown
	private Vector<DatabaseBrowserListener>	
								m_listeners = new Vector<DatabaseBrowserListener>();
	
	/**
	 * Get the 'singleton' instance of the Database Browser.
	 * @return			the database browser
	 */
	public static DatabaseBrowser getInstance()
	{
		if (m_Instance == null) m_Instance = new DatabaseBrowser();
		return m_Instance;
	}
	
	/**
	 * Protected constructor ensuring implementation as a 'singleton'.
	 */
	protected DatabaseBrowser()
	{
		super ("Database Browser");
		setDockable(3);
        getContext().setInitMode(4);
        getContext().setInitSide(2);
		setLayout(new BorderLayout());

		JPanel selectorPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		selectorPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		m_DatabaseList = new DatabaseComboBox();
		// The browser listens to its own combo, so any selection loads the chosen source,
		// including selections made by browseDatabase and databaseAdded.
		m_DatabaseList.addActionListener(this);
		selectorPanel.add(new JLabel("Database: "));
		selectorPanel.add(m_DatabaseList);
		
		JPanel mainPanel = new JPanel();
		LayoutManager layout = new BoxLayout(mainPanel,BoxLayout.X_AXIS);
		mainPanel.setLayout(layout);
		m_StructurePanel  = new StructurePanel();
		m_PropertiesPanel = new PropertiesPanel();

		JPanel buttonPanel = makeButtonPanel();
		
		// BoxLayout ignores the BorderLayout constraints, so the structure and properties panels
		// are placed left to right in the order they are added.
		mainPanel.add(m_StructurePanel,	BorderLayout.WEST);
		mainPanel.add(m_PropertiesPanel, BorderLayout.CENTER);
		
		add(selectorPanel, BorderLayout.NORTH);
		add(mainPanel, BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.SOUTH);

		// Registers for database and hit list add and remove events so that the combo box is
		// rebuilt as they change.
		DatabaseManager.getInstance().addListener(this);
	}

	/**
	 * Show the database browser and display the items of a specific database.
	 * @param database	the matching database
	 */
	public void browseDatabase(Database database)
	{
		// Selecting the matching combo entry fires the combo's action event, which opens and loads
		// the database through actionPerformed. If no entry has that name, the selection and the
		// display stay as they were.
		m_DatabaseList.setSelectedItem(database.getDisplayName());
		showFrame(true);
	}

	/**
	 * Show the database browser and display the items of a specific hitlist.
	 * @param hitlist	the matching hit list
	 */
	public void browseHitList(HitList hitlist)
	{
		m_DatabaseList.setSelectedItem(hitlist.getDisplayLabel());
		
		// Loads the hit list directly as well, so it is shown even when no combo entry matches its
		// label.
		updateFromHitList(hitlist);
		showFrame(true);
	}

	/**
	 * Show the database browser and display the items of a specific merged hitlist.
	 * @param hitlist	the matching merged hit list
	 */
	public void browseHitList(MergedHitList hitlist)
	{
		m_DatabaseList.setSelectedItem(hitlist.getDisplayLabel());
		updateFromHitList(hitlist);
		showFrame(true);
	}

	/**
	 * Add a listener for database browser events.
	 * @param listener	the listener
	 */
	public void addListener(DatabaseBrowserListener listener)
	{
		m_listeners.add(listener);
	}

	/**
	 * Remove a listener for database browser events.
	 * @param listener	the listener to remove
	 */
	public void removeListener(DatabaseBrowserListener listener)
	{
		m_listeners.remove(listener);
	}
	
	/**
	 * Get the list of listeners for database browser events .
	 * @return the vector of listeners
	 */
	public Vector<DatabaseBrowserListener> getListeners()
	{
		// Returns the live vector, so changes made by callers affect who is notified.
		return m_listeners;
	}
	
	private void fire_databaseSelected(Database database)
	{
		// Iterates the vector directly: a listener that adds or removes listeners during its
		// callback makes the iterator throw ConcurrentModificationException.
		Iterator<DatabaseBrowserListener> iterator = getListeners().iterator();
		while (iterator.hasNext())
		{
			DatabaseBrowserListener listener = iterator.next();
			listener.databaseSelected(database);
		}
	}
	
	private void fire_itemChanged(IDatabaseItem item)
	{
		Iterator<DatabaseBrowserListener> iterator = getListeners().iterator();
		while (iterator.hasNext())
		{
			DatabaseBrowserListener listener = iterator.next();
			// Passes the browser's current database rather than a parameter; for a merged hit list
			// this is the database of the shown hit, which updateFromDatabaseItem sets.
			listener.itemChanged(m_SelectedDatabase, item);
		}
	}
	
	private void fire_itemRetrieved(IDatabaseItem item)
	{
		Iterator<DatabaseBrowserListener> iterator = getListeners().iterator();
		while (iterator.hasNext())
		{
			DatabaseBrowserListener listener = iterator.next();
			listener.itemRetrieved(m_SelectedDatabase, item);
		}
	}

	//	ActionListener method
	@Override
	public void actionPerformed(ActionEvent e)
	{
		m_log.debug(e);
		// Only the combo box registers this listener, so the cast of the source holds.
		DatabaseComboBox selector = (DatabaseComboBox)e.getSource();
		DatabaseComboItem selectItem = (DatabaseComboItem)selector.getSelected();
		// Header entries such as "Local Database" carry a null object and match no branch, so
		// choosing one leaves the display unchanged.
		if (selectItem.getObject() instanceof Database)
		{
			Database database = (Database)selectItem.getObject();
			database.open();
			updateFromDatabase(database);
		}
		else if (selectItem.getObject() instanceof HitList)
		{
			HitList hitList = (HitList)selectItem.getObject();
			// Opens the hit list's own database before records are read from it; merged lists open
			// their databases in updateFromHitList.
			hitList.getDatabase().open();
			updateFromHitList(hitList);
		}
		else if (selectItem.getObject() instanceof MergedHitList)
		{
			MergedHitList hitList = (MergedHitList)selectItem.getObject();
			updateFromHitList(hitList);
		}
	}
	
	/**
	 * DatabaseManagerListener methods
	 */
	@Override
	public void databaseAdded(Database database)
	{
		// Remembers the current label before reset rebuilds the list, then reselects it by name,
		// which fires the action event and reloads that source. A header has no indented match, so
		// it is not reselected.
		DatabaseComboItem selectItem = (DatabaseComboItem)m_DatabaseList.getSelected();
		m_DatabaseList.reset();
		m_DatabaseList.setSelectedItem(selectItem.getLabel());
	}

	@Override
	public void databaseRemoved(Database database)
	{
		if (m_SelectedDatabase != null)
		{
			// Compares the URL references; when they match, the panels are cleared before the
			// combo is rebuilt.
			if (m_SelectedDatabase.getURL() == database.getURL())
			{
				updateFromDatabase(null);
			}
		}
		
		DatabaseComboItem selectItem = (DatabaseComboItem)m_DatabaseList.getSelected();
		// Rebuilds the combo only when a header is selected or when the selected entry belongs to
		// the removed database, so an unrelated selection is kept.
		if (selectItem.getDatabase() == null || selectItem.getDatabase().getURL() == database.getURL())
		{
			m_DatabaseList.reset();
		}
	}

	@Override
	public void hitListAdded(HitList hitList)
	{
		// Hit list changes rebuild the combo entries; the shown record is left as it is.
		m_DatabaseList.reset();
	}

	@Override
	public void hitListAdded(MergedHitList hitList)
	{
		m_DatabaseList.reset();
	}

	@Override
	public void hitListRemoved(HitList hitList)
	{
		m_DatabaseList.reset();
	}

	@Override
	public void hitListRemoved(MergedHitList hitList)
	{
		m_DatabaseList.reset();
	}
	
	/**
	 * Create the structure panel.
	 */
	private class StructurePanel extends JPanel
	{
		/**
		 * Holds either the 2D or the 3D viewer; use2DViewer and use3DViewer swap it.
		 */
		private StructureViewer m_Viewer;
		private JPanel m_viewerPanel;
		
		public StructurePanel() 
		{
			Border border = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
			TitledBorder ctrlBorder = BorderFactory.createTitledBorder(border,  "Structure");
			setBorder(ctrlBorder);
			
			m_viewerPanel = new JPanel(new BorderLayout());
			// Starts with the 2D viewer, which matches the radio button selected by default.
			use2DViewer();

			setLayout(new BorderLayout());
			add(m_viewerPanel);
		}
		
		/**
		 * Activate the 2D viewer.
		 */
		public void use2DViewer()
		{
			// Drops the old viewer component before adding the new one, so the panel holds one
			// viewer at a time.
			m_viewerPanel.removeAll();
			m_Viewer = new JChemPaintViewer();
			m_viewerPanel.add(BorderLayout.CENTER, (JChemPaintViewer)m_Viewer);
			
			forceInit();
		}
		
		/**
		 * Activate the 3D viewer.
		 */
		public void use3DViewer()
		{
			m_viewerPanel.removeAll();
			m_Viewer = new ChemicalSampleViewer();
			m_viewerPanel.add(BorderLayout.CENTER, (ChemicalSampleViewer)m_Viewer);
			
			forceInit();
		}
		
		/**
		 * Temporarily resize the main frame to force the viewer to 
		 * initialize.
		 */
		private void forceInit()
		{
			// getSize returns a copy and size1 is that same object, so the second setSize reads
			// the already enlarged width: an 800x600 frame goes to 801x601 and then back to
			// 800x600.
			Dimension size = Application.getInstance().getMainFrame().getSize();
			Dimension size1 = size;
			size1.setSize(size.width+1, size.height+1);
			Application.getInstance().getMainFrame().setSize(size1);
			Application.getInstance().getMainFrame().repaint();
			size1.setSize(size.width-1, size.height-1);
			Application.getInstance().getMainFrame().setSize(size1);
			Application.getInstance().getMainFrame().repaint();
		}
		
		public void setFromItem(IDatabaseItem item)
		{
			try
			{
				// A null item only clears the viewer; the radio button handlers use this before
				// reloading the current record.
				if (item == null)
				{
					m_Viewer.clear();
					return;
				}

				String tmpFolder = FileSystemUtility.getTmpFolder();
				// The file name includes the record index, and the file is deleted once the viewer
				// has read it.
				File structureFile = new File(tmpFolder + "structure" + item.getIndex() + ".mol");
				item.writeStructure("mdl", structureFile.getPath());
				// If writeStructure produced no file, the viewer keeps whatever it showed last.
				if (structureFile.exists())
				{
					m_Viewer.readStructure(structureFile);
					structureFile.delete();
				}
			}
			catch (DatabaseException e1)
			{
				e1.printStackTrace();
				m_Viewer.clear();	// not the previous item's structure
			}
		}
		
		/**
		 * Fit the structure within the viewer.
		 */
		public void fitInWindow()
		{
			m_Viewer.fitInWindow();
		}
	}
	
	/**
	 * Create the properties panel.
	 */
	class PropertiesPanel extends JPanel 
	{
		JTable m_Table = null;
		JScrollPane	m_ScrollPane = null;

		public PropertiesPanel() 
		{
				// create table
			m_Table = new JTable( new PropertyTabelModel(null));
			// The renderers below need the table to have at least two columns at this point.
			m_Table.setPreferredScrollableViewportSize(new Dimension(290,100));
			m_Table.setDragEnabled(false);
			m_Table.setRowSelectionAllowed(false);
			m_Table.setColumnSelectionAllowed(false);
			m_Table.getTableHeader().setReorderingAllowed(false);
			m_Table.getTableHeader().setDefaultRenderer(TableHeaderRenderer.Instance());
				// set column 0 renderer
			TableColumnModel tableColumnModel = m_Table.getTableHeader().getColumnModel();
			TableColumn tableColumn = tableColumnModel.getColumn(0);
			tableColumn.setCellRenderer(GreyableTableCellRenderer.Instance());
				// set column 1 renderer
			tableColumn = tableColumnModel.getColumn(1);
			tableColumn.setCellRenderer(GreyableTableCellRenderer.Instance());
			
			m_ScrollPane = new JScrollPane(m_Table);
			
				// create table border
            Border border = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
            TitledBorder ctrlBorder = BorderFactory.createTitledBorder(border,  "Properties");
    		setBorder(ctrlBorder);
    		
    		JPanel panel = new JPanel(new BorderLayout());
    		panel.add(BorderLayout.CENTER, m_ScrollPane);
    		setLayout(new BorderLayout());
    		add(panel);
		}
		
		public void setFromDatabase(Database database)
		{
			if (database == null)
			{
				// With no database, a new model built from no property list is installed.
				m_Table.setModel(new PropertyTabelModel(null));
				return;
			}
			IPropertyList propertyList = database.getEngine().getPropertyList();
			// Stored in the outer-class field so that setFromItem fills the model the table now
			// shows.
			m_PropertyTabelModel = new PropertyTabelModel(propertyList);
    		m_Table.setModel(m_PropertyTabelModel);
		}
		
		public void setFromItem(IDatabaseItem item)
		{
			m_PropertyTabelModel.setFromItem(item);
		}
		
		public void setChildrenEnabled(boolean enable)
		{
			// Does nothing until the constructor has built the scroll pane.
			if (m_ScrollPane != null)
			{
    			m_ScrollPane.setEnabled(enable);
    			m_Table.clearSelection();
    			m_Table.setEnabled(enable);
    			m_Table.getTableHeader().setEnabled(enable);
			}
		}
	}

	/**
	 * Create the panel of database browser buttons.
	 * @return		the panel
	 */
	private JPanel makeButtonPanel()
	{
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

		JRadioButton view2D = new JRadioButton("Display as 2D");
		// 2D starts selected, matching the viewer that StructurePanel starts with.
		view2D.setSelected(true);
		view2D.addActionListener(new java.awt.event.ActionListener()
		{  
			public void actionPerformed(java.awt.event.ActionEvent e)
			{  
				// Swapping the viewer, clearing it, reloading m_Index and fitting redraws the same
				// record in the new viewer.
				m_StructurePanel.use2DViewer();
				m_StructurePanel.setFromItem(null);
				updateFromDatabaseItem(m_Index);
				m_StructurePanel.fitInWindow();
			} 
		});  
		
		JRadioButton view3D = new JRadioButton("Display as 3D");
		view3D.addActionListener(new java.awt.event.ActionListener()
		{  
			public void actionPerformed(java.awt.event.ActionEvent e)
			{  
				m_StructurePanel.use3DViewer();
				m_StructurePanel.setFromItem(null);
				updateFromDatabaseItem(m_Index);
				m_StructurePanel.fitInWindow();
			} 
		});  
		
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(view2D);
		buttonGroup.add(view3D);
		
		JPanel radioPanel = new JPanel();
		LayoutManager layout = new BoxLayout(radioPanel,BoxLayout.Y_AXIS);
		radioPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 10));
		radioPanel.setLayout(layout);
		radioPanel.add(view2D);
		radioPanel.add(view3D);
		
		JButton firstItem = new JButton("|<");
		firstItem.addActionListener(new java.awt.event.ActionListener()
									{  
										public void actionPerformed(java.awt.event.ActionEvent e)
										{  
											// Index 0 is fudged to 1 for a database and stays 0
											// for a hit list, so this reaches the first record in
											// both cases.
											updateFromDatabaseItem(0);
										} 
									});  
		
		JButton prevItem = new JButton("<");
		prevItem.addActionListener(new java.awt.event.ActionListener()
									{  
										public void actionPerformed(java.awt.event.ActionEvent e)
										{  
											// Steps past either end are clamped by fudgeIndex:
											// pressing < on record 1 of a database requests 0 and
											// shows record 1 again.
											m_Index--;  
											updateFromDatabaseItem(m_Index);
										} 
									});  
		
		JButton nextItem = new JButton(">");
		nextItem.addActionListener(new java.awt.event.ActionListener()
									{  
										public void actionPerformed(java.awt.event.ActionEvent e)
										{  
											m_Index++;  
											updateFromDatabaseItem(m_Index);
										} 
									});  
		
		JButton lastItem = new JButton(">|");
		lastItem.addActionListener(new java.awt.event.ActionListener()
									{ 
										public void actionPerformed(java.awt.event.ActionEvent e)
										{  
											// m_Count is the last record of a database; for a hit
											// list of 10 it is fudged to position 9.
											updateFromDatabaseItem(m_Count);
										} 
									});  
		
		m_itemEntry = new IntegerTextField();
		m_itemEntry.setColumns(5);
		m_itemEntry.addActionListener(new java.awt.event.ActionListener()
										{  
											public void actionPerformed(java.awt.event.ActionEvent e)
											{  
												updateFromDatabaseItem(m_HitList != null || m_MergedHitList != null ? m_itemEntry.getValue() - 1 : m_itemEntry.getValue());	// show the typed record (a list's entry counts from 1)
											} 
										});  
		
		JButton extractButton = new JButton("Retrieve");
		extractButton.addActionListener(new java.awt.event.ActionListener()
									{ 
										public void actionPerformed(java.awt.event.ActionEvent e)
										{  
											// m_Index is used only in the error message.
											extractStructure(m_Index);
										} 
									});  

		JPanel controlPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		controlPanel.add(firstItem);
		controlPanel.add(prevItem);
		controlPanel.add(nextItem);
		controlPanel.add(lastItem);
		
		buttonPanel.add(radioPanel);
		buttonPanel.add(controlPanel);
		buttonPanel.add(m_itemEntry);
		buttonPanel.add(m_Label);
		buttonPanel.add(extractButton);

		return buttonPanel;
	}
	
	/**
	 * Update the database browser panel from a specific database.
	 * @param database		the database
	 */
	private void updateFromDatabase(Database database)
	{
		m_SelectedDatabase = database;
		// Clearing both hit lists first makes fudgeIndex use 1-based record numbers, so the call
		// with 0 below shows record 1.
		m_HitList = null;
		m_MergedHitList = null;
		if (m_SelectedDatabase != null)
		{
			m_SelectedDatabase.open();
			m_PropertiesPanel.setFromDatabase(m_SelectedDatabase);
			m_Count = m_SelectedDatabase.getEngine().getCount();
			// The entry field accepts 1 to m_Count, with the long count cast to int.
			m_itemEntry.setRange(1, (int)m_Count);
			updateFromDatabaseItem(0);
			repaint();
			// Listeners get databaseSelected only here and only for a non-null database; hit list
			// loads send no selection event.
			fire_databaseSelected(database);
		}
		else
		{
			// Null clears both panels and the label, while m_Index and m_Count keep their old
			// values.
			m_PropertiesPanel.setFromDatabase(null);
			m_StructurePanel.setFromItem(null);
			m_Label.setText("");
			m_itemEntry.setValue(1);
		}
	}
	
	/**
	 * Update the database browser panel from a specific database hit list.
	 * @param hitlist		the hit list
	 */
	private void updateFromHitList(HitList hitlist)
	{
		m_MergedHitList = null;
		m_HitList = hitlist;
		if (m_HitList != null)
		{
			// The hit list's database becomes the current one, so listeners receive it with each
			// item.
			m_SelectedDatabase = m_HitList.getDatabase();
			m_PropertiesPanel.setFromDatabase(m_SelectedDatabase);
			// This counts the hits, not the records in the database.
			m_Count = m_HitList.getList().size();
			m_itemEntry.setRange(1, (int)m_Count);
			// 0 is the first hit, because hit lists use 0-based positions.
			updateFromDatabaseItem(0);
			repaint();
		}
	}

	/**
	 * Update the database browser panel from a merged database hit list.
	 * @param hitlist		the merged hit list
	 */
	private void updateFromHitList(MergedHitList hitlist)
	{
		// No single database applies here; updateFromDatabaseItem sets m_SelectedDatabase for each
		// hit shown.
		m_SelectedDatabase = null;
		m_HitList = null;
		m_MergedHitList = hitlist;
		if (m_MergedHitList != null)
		{
			m_MergedHitList.openDatabases();
			// The property table starts from the first hit's database and is rebuilt whenever a
			// hit is shown.
			m_PropertiesPanel.setFromDatabase(m_MergedHitList.getItemDatabase(0));
			m_Count = m_MergedHitList.size();
			m_itemEntry.setRange(1, (int)m_Count);
			updateFromDatabaseItem(0);
			repaint();
		}
	}

	/**
	 * Check for exceeding limits and fudge the index to it is within bounds.
	 * @param index
	 * @return	the checked and fudged index
	 */
	private long fudgeIndex(long index)
	{
		// Lists use positions 0 to m_Count-1, so with 10 hits -1 gives 0 and 12 gives 9. A
		// database uses records 1 to m_Count, so 0 gives 1 and 11 gives 10 of 10.
		if (m_HitList != null || m_MergedHitList != null)
		{
			if (index <= 0) return 0;
			if (index >= m_Count) return m_Count - 1;
		}
		if (index < 1) return 1;
		if (index > m_Count) return m_Count;
		return index;
	}
	
	/**
	 * Update the display from a specific database item.
	 * @param index				the database item
	 */
	private void updateFromDatabaseItem(long index)
	{
		m_log.debug("Index = " + index);
		m_Index = fudgeIndex(index);

		try
		{
			IDatabaseItem item = null;
			
			// After its first hit a merged list also sets m_SelectedDatabase, so the merged check
			// has to exclude it here.
			if (m_SelectedDatabase != null && m_MergedHitList == null)
			{
				if (m_HitList != null)
				{
					HitListItem hlItem = m_HitList.getItem(m_Index);
					// A hit stores the record's object ID; its string form is parsed as an int
					// record number in the hit list's database.
					item = m_HitList.getDatabase().getEngine().getItem(Integer.parseInt(hlItem.getObjectID().toString()));
				}
				else
				{
					item = m_SelectedDatabase.getEngine().getItem(m_Index);
				}
			}
			else if (m_MergedHitList != null)
			{
				HitListItem hlItem = m_MergedHitList.getItem((int)m_Index);
				long itemIndex = Integer.parseInt(hlItem.getObjectID().toString());
				// Each hit in a merged list can come from a different database, so on every move
				// that database is opened and the property table is rebuilt for it.
				Database database = m_MergedHitList.getItemDatabase((int)m_Index);
				database.open();
				m_PropertiesPanel.setFromDatabase(database);
				item = database.getEngine().getItem(itemIndex);
				m_SelectedDatabase = database;	// the shown hit's database, as listeners are told
			}
			
			m_Item = item;
			m_PropertiesPanel.setFromItem(item);
	
			m_StructurePanel.setFromItem(item);
			
			// The entry shows 1-based numbers: database record 5 shows 5, while hit position 4 is
			// overwritten with 5.
			m_itemEntry.setValue(m_Index);
			if (m_HitList != null || m_MergedHitList != null)
			{
				m_itemEntry.setValue(m_Index + 1);
			}
			
			// The label reads, for example, " of 10" beside the entry field.
			m_Label.setText(" of " + m_Count);
			
			fire_itemChanged(item);
	
			repaint();
		}
		catch(Exception e1)
		{
			// Any exception stops the update at the step where it happened, so the panels may show
			// a mix of old and new state, and listeners are not told.
			e1.printStackTrace();
		}
	}

	/**
	 * Notify listeners that a database item has been retrieved.
	 * @param index
	 */
	private void extractStructure(long index)
	{
		try
		{
			fire_itemRetrieved(m_Item);	// the item shown: index is a position when a hit list is shown
		}
		catch(NoSuchElementException e1)
		{
			// Only a NoSuchElementException from a listener is reported to the user; other
			// exceptions pass up to the button's caller.
			MessageDialog.showErrorDialog(Application.getInstance().getMainFrame(), "Retrieve Structure",  "The structure " + index + " does not exist\n" + e1);
			e1.printStackTrace();
		}
	}
}

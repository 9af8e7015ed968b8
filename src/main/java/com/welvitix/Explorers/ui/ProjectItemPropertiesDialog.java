/*
 * Builds a modal properties dialog for one project item, with a General tab of read-only labels
 * and a Notes tab holding an editable text area. The Notes panel records the item's notes when the
 * dialog is built, and on OK saveNotes compares the edited text with them, writing and saving the
 * project only when they differ. A failed save keeps the dialog open; Cancel closes it without
 * writing. An inner table model lists a project's archive items for makeArchivePanel.
 */
package com.welvitix.Explorers.ui;

import com.commonplatform.dataio.Project.ArchiveItem;
import com.commonplatform.dataio.Project.ArchiveItemList;
import com.commonplatform.dataio.Project.Project;
import com.commonplatform.dataio.Project.ProjectManager;
import com.commonplatform.dataio.Project.ProjectObject;
import com.commonplatform.framework.ui.AWTExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** Shows properties dialog box for a project item.
 */
public class ProjectItemPropertiesDialog extends JDialog {

	/**
	 * Notes as read when the panel was built; saveNotes compares the edited text against this to
	 * decide whether a save is needed.
	 */
	private String originalNotes;
	/**
	 * Shared document backing the notes text area, so saveNotes can read the edited text without
	 * keeping a reference to the area.
	 */
	private PlainDocument textDocument;
	
	public ProjectItemPropertiesDialog(Frame parent, ProjectObject projectItem) {
		super(parent, ResourceManager.getString("PIP_TITLE"), true);
		
		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.addTab(ResourceManager.getString("PP_GENERAL_TAB"), null, makeGeneralPanel(projectItem));
		tabbedPane.addTab(ResourceManager.getString("PP_NOTES_TAB"), null, makeNotesPanel(projectItem));
		
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(tabbedPane);
		
		JPanel buttonPanel = new JPanel(new FlowLayout());
		JPanel buttons = new JPanel(new GridLayout(1, 2, 5, 5));
		JButton okButton = new JButton(ResourceManager.getString("OK_BUTTON"));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// The dialog closes only when saveNotes reports success; on a save failure it
				// stays open with the edits intact.
				if (saveNotes(projectItem) == true) {
					dispose();
				}
			}
		});
		buttons.add(okButton);
		
		JButton cancelButton = new JButton(ResourceManager.getString("CANCEL_BUTTON"));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		buttons.add(cancelButton);
		buttonPanel.add(buttons);
		
		// The string constraints are the BorderLayout region names, putting the tabs above the
		// button row.
		getContentPane().add("North", mainPanel);
		getContentPane().add("South", buttonPanel);
		
		getRootPane().setDefaultButton(okButton);
		
		pack();
		setLocationRelativeTo(parent);
	}
	
	private JComponent makeNotesPanel(ProjectObject projectItem) {
		// Stored in a field because saveNotes later needs the unedited value for its comparison.
		originalNotes = projectItem.getNotes();
		textDocument = new PlainDocument();
		try {
			// A null notes value leaves the document empty instead of inserting anything.
			if (originalNotes != null) {
				textDocument.insertString(0, originalNotes, null);
			}
		} catch (BadLocationException ble) {}
		
		JTextArea textArea = new JTextArea(textDocument);
		textArea.setLineWrap(false);
		textArea.setWrapStyleWord(false);
		textArea.setEditable(true);
		textArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
		
		JScrollPane scrollPane = new JScrollPane(textArea);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		
		return scrollPane;
	}
	
	/**
	 * Returns false only when the project save throws IOException; unchanged notes return true
	 * with no write. For example, null original notes and an untouched empty area compare "" with
	 * "" and skip the save.
	 */
	private boolean saveNotes(ProjectObject projectItem) {
		
		boolean canProceed = true;
		String newNotes = null;
		try {
			// Reads the whole document, from offset 0 to its current length.
			newNotes = textDocument.getText(0, textDocument.getLength());
		} catch (BadLocationException ble) {}
		
		// Normalising null to the empty string lets an item with no notes and an empty text area
		// compare as equal.
		if (originalNotes == null) {
			originalNotes = "";
		}
		
		if (originalNotes.equals(newNotes) == false) {
			projectItem.setNotes(newNotes);
			// The project is flagged modified before save so the save call sees the pending
			// change.
			projectItem.getProject().setModified(true);
			try {
				projectItem.getProject().save();
			} catch (IOException ioe) {
				// The error is shown over this dialog, and canProceed becomes false so the OK
				// handler does not dispose it.
				new AWTExceptionHandler().handle(this, ioe, ResourceManager.getString("PIP_SAVE_FAILED"));
				canProceed = false;
			}
		}
		
		return canProceed;
	}
	
	/**
	 * Lays out label and value pairs in rows 0 to 6 of a two-column grid, with row 2 added only
	 * for reference items.
	 */
	protected JComponent makeGeneralPanel(ProjectObject projectItem) {
		
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(new EmptyBorder(10, 10, 10, 10));
		
		JLabel nameLabel = new JLabel("Name:");
		JLabel projectName = new JLabel(projectItem.getName());
		
		JLabel locLabel = new JLabel("Location:");
		JLabel projectLoc = new JLabel(projectItem.getPath());
		
		JLabel refLabel = new JLabel("Original Project:");
		JLabel refLoc = null;
		// For a reference, the item is looked up again by its path and the label shows the name of
		// that item's parent object.
		if (projectItem.isReference()) {
			ProjectObject ref = ProjectManager.getProjectItem(projectItem.getPath());
			refLoc = new JLabel(ref.getParentObject().getName());
		}
		
		JLabel createdLabel = new JLabel("Created:");
		JLabel createDateLabel = new JLabel(projectItem.getCreationDate().toString());
		
		JLabel modifiedLabel = new JLabel("Modified:");
		JLabel modifiedDateLabel = new JLabel(projectItem.getModifiedDate().toString());
		
		JLabel createdByLabel = new JLabel("Created By:");
		JLabel createdByValue = new JLabel(projectItem.getCreator());
		
		JLabel modifiedByLabel = new JLabel("Last Modified By:");
		JLabel modifiedByValue = new JLabel(projectItem.getModifier());
		
		addComponent(panel, nameLabel, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 0);
		addComponent(panel, projectName, 1, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 0);
		
		addComponent(panel, locLabel, 0, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 0);
		addComponent(panel, projectLoc, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 0);
		
		if (refLoc != null) {
			addComponent(panel, refLabel, 0, 2, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 0);
			addComponent(panel, refLoc, 1, 2, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 0);
		}
		
		addComponent(panel, createdLabel, 0, 3, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 0);
		addComponent(panel, createDateLabel, 1, 3, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 0);
		
		addComponent(panel, modifiedLabel, 0, 4, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 0);
		addComponent(panel, modifiedDateLabel, 1, 4, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 0);
		
		addComponent(panel, createdByLabel, 0, 5, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 0);
		// The creator and modifier values span two grid columns, unlike the single-column values
		// above them.
		addComponent(panel, createdByValue, 1, 5, 2, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 0);
		
		addComponent(panel, modifiedByLabel, 0, 6, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 0);
		addComponent(panel, modifiedByValue, 1, 6, 2, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 0);
		
		return panel;
	}
	
	/**
	 * Wraps a sortable table of the project's archive items in a scroll pane inside a single-cell
	 * grid panel.
	 */
	protected JComponent makeArchivePanel(Project project) {
		
		JPanel panel = new JPanel(new GridLayout(1, 0));
		
		JTable table = new JTable(new ArchiveItemsTableModel(project));
		table.setPreferredScrollableViewportSize(new Dimension(280, 200));
		table.setFillsViewportHeight(true);
		table.setAutoCreateRowSorter(true);
		
		JScrollPane scrollPane = new JScrollPane(table);
		panel.add(scrollPane);
		
		return panel;
	}
	
	/**
	 * Each component gets weight 1 in both directions and a 5-pixel top and left inset, so cells
	 * share extra space evenly.
	 */
	private void addComponent(JPanel panel, Component component, int x, int y, int width, int height, int anchor, int fill, int padx, int pady) {
		
		Insets insets = new Insets(5, 5, 0, 0);
		GridBagConstraints gcb = new GridBagConstraints(x, y, width, height, 1, 1, anchor, fill, insets, padx, pady);
		panel.add(component, gcb);
	}
	
	/**
	 * Read-only model of three columns over the project's archive item list; a null list yields
	 * zero rows.
	 */
	private class ArchiveItemsTableModel extends AbstractTableModel {
		
		private String[] m_columnNames = {"Name", "Type", "Date Modified"};
		ArchiveItemList m_List = null;
		
		public ArchiveItemsTableModel(Project project) {
			m_List = project.getArchiveItems();
		}
		
		public int getRowCount() {
			if (m_List != null) {
				return m_List.size();
			}
			
			return 0;
		}
		
		public int getColumnCount() {
			return m_columnNames.length;
		}
		
		/**
		 * Returns null when the list or the item is null, or for any column index above 2.
		 */
		public Object getValueAt(int rowIndex, int columnIndex) {
			
			if (m_List != null) {
				ArchiveItem item = m_List.get(rowIndex);
				
				if (item != null) {
					switch (columnIndex) {
						case 0:
							return item.getName();
						case 1:
							return item.getType();
						case 2:
							return item.getModifiedDate();
					}
				}
			}
			
			return null;
		}
		
		public String getColumnName(int column) {
			return m_columnNames[column];
		}
	}
}

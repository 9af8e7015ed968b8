/*
 * A file chooser, held as one lazily created shared instance, that lets the user pick a ChemFinder
 * .mst database and wraps the choice in a DatabaseURL. getDatabaseURL reuses that instance and
 * resets its filters on every call before showing it.
 */
package com.welvitix.Explorers.ui;

import com.commonplatform.framework.ui.IconFactory;
import com.commonplatform.framework.ui.MessageDialog;

import java.awt.Component;
import java.awt.HeadlessException;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class BrowseForDatabaseDialog extends JFileChooser
{
	private static BrowseForDatabaseDialog m_Instance = null;

	@Override
	protected JDialog createDialog(Component parent)
	throws HeadlessException
	{
		// The title is set after the superclass builds the dialog, so the DBBROWSE_TITLE string
		// replaces any title set earlier, and the frame icon is applied.
		JDialog dialog = super.createDialog(parent);
		dialog.setTitle(ResourceManager.getString("DBBROWSE_TITLE"));
		dialog.setIconImage(IconFactory.getImageIcon(IconFactory.FRAME_ICON).getImage());
		return dialog;
	}

	protected static BrowseForDatabaseDialog getInstance()
	{
		if (m_Instance == null)
			m_Instance = new BrowseForDatabaseDialog();

		return m_Instance;
	}

	public static DatabaseURL getDatabaseURL()
	{
		BrowseForDatabaseDialog chooser = getInstance();

		chooser.resetChoosableFileFilters();	// the one instance keeps its filters
		chooser.addChoosableFileFilter(new FileFilter()
		{
			@Override
			public boolean accept(File f)
			{
				String lowerName = f.getName().toLowerCase();
				// Directories are accepted so the user can navigate into them.
				return (lowerName.endsWith(".mst") || f.isDirectory());
			}

			@Override
			public String getDescription()
			{
				return "ChemFinder Databases";
			}
		});

		chooser.setDialogTitle("Select ChemFinder Database");

		DatabaseURL theURL = null;
		int result = chooser.showOpenDialog(null);
		if (result == JFileChooser.APPROVE_OPTION)
		{
			try
			{
				File dbFile = chooser.getSelectedFile();
				String dbName = dbFile.getName().toLowerCase();
				// Drops the extension from the lowercased name, so "Samples.MST" becomes
				// "samples"; a name without ".mst" makes lastIndexOf return -1, substring throws,
				// and the catch below reports it.
				dbName = dbName.substring(0, dbName.lastIndexOf(".mst"));
				theURL = new DatabaseURL("file://" + dbFile.getPath(), dbName, "ChemFinder");
			}
			catch (Exception e)
			{
				// After any failure theURL stays null, just as when the dialog is cancelled.
				e.printStackTrace();
				MessageDialog.showErrorDialog(ResourceManager.getString("DBBROWSE_TITLE"),
						ResourceManager.getString("OPEN_DB_ERROR"));
			}

		}

		return theURL;
	}
}

/*
 * Exports a database to an SDF file chosen by the user when its engine supports export, and does
 * nothing otherwise. The save dialog repeats until the user picks a new file, agrees to overwrite,
 * or cancels. The export then runs in a worker while a modal progress monitor is shown and a timer
 * refreshes it. The worker's finished step stops both and reports success only if the export
 * returned and the file exists.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.SDFFilter;
import com.commonplatform.framework.ui.Application;
import com.commonplatform.framework.ui.MessageDialog;
import com.commonplatform.framework.ui.ProgressDialog;
import com.commonplatform.framework.ui.ProgressMonitor;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.SwingWorkerThread;
import com.welvitix.Util;
import com.welvitix.treemodel.DatabaseNode;
import com.welvitix.util.FileSystemUtility;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * Action used to export a database
 */
public class ExportDatabaseAction extends ExplorerAction
{
	private DatabaseNode m_DatabaseNode;
    /**
     * Timer and monitor are created for each export and stopped by the worker's finished step.
     */
    private Timer m_Timer;
    private JProgressBar m_progressBar;
    private ProgressMonitor m_ProgressMonitor;	

	public ExportDatabaseAction(DatabaseNode databaseNode) 
	{
		super( ResourceManager.getString("EXPORT_DB_ITEM"), 
			   ResourceManager.getString("EXPORT_DB_ITEM_TT"));
		m_DatabaseNode = databaseNode;
    }
	
	public void actionPerformed(ActionEvent e) 
	{	
		Frame appFrame = Application.getInstance().getMainFrame();
		if(m_DatabaseNode.getDatabase().getEngine().canExport()) 
		{
			JFileChooser chooser = new JFileChooser();
			chooser.addChoosableFileFilter( new SDFFilter() );
			chooser.setSelectedFile( new File(m_DatabaseNode.getDatabase().getDisplayName() + ".sdf") );
			chooser.setDialogTitle( ResourceManager.getString("EXPORT_DB_ITEM") );
			
			boolean hasValidFilename = false;
			while(!hasValidFilename)
			{
				int result = chooser.showSaveDialog( appFrame );
				// Only an explicit cancel leaves; any other result goes on to read the selected
				// file.
				if( result == JFileChooser.CANCEL_OPTION )
					return;

				String path = chooser.getSelectedFile().getPath();
				// A missing extension is added, so Compounds becomes Compounds.sdf before the
				// existence check.
				if( !path.endsWith(".sdf") )
					path += ".sdf";
				if(FileSystemUtility.fileExists(path))
				{
					int choice = JOptionPane.showConfirmDialog( appFrame, 
							ResourceManager.getString("EXPORT_DB_EXISTS"), 
							ResourceManager.getString("EXPORT_DB_ITEM"), 
							JOptionPane.YES_NO_CANCEL_OPTION);
					// Yes accepts the overwrite, No shows the save dialog again, and Cancel ends
					// the action.
					if(choice==JOptionPane.CANCEL_OPTION)
						return;
					else if(choice==JOptionPane.YES_OPTION)
						hasValidFilename = true;
				}
				else
					hasValidFilename = true;
			}
			// Recomputed because the loop's path is local to it; the final copy is captured by the
			// inner classes.
			String path = chooser.getSelectedFile().getPath();
			if( !path.endsWith(".sdf") )
				path += ".sdf";
			final String filePath = path;

			
			m_ProgressMonitor = ProgressDialog.createModalProgressMonitor(
					appFrame, ResourceManager.getString("EXPORT_DB_ITEM"), 0, true, 10);
	        
	        // Fires every 100 ms until finished stops it, refreshing the monitor while the export
	        // runs.
	        m_Timer = new Timer(100, new ActionListener()
	        {
                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    m_ProgressMonitor.setCurrent(""); //no current progress supported by database engines
                }});


	        
			SwingWorkerThread worker = new SwingWorkerThread()
	         {
	             // Stays false when open or export throws a RuntimeException, which the catch
	             // swallows.
	             private boolean m_Exported = false;

	             public Object construct()
	             {
	                 Util.setWaitCursor(null, true);
	                 try {
	                     m_DatabaseNode.getDatabase().open();
	                     m_DatabaseNode.getDatabase().getEngine().export(filePath, "SDF");
	                     m_Exported = true;
	                 } catch (RuntimeException ex) {	// told as an export error when finished
	                 }
			 		  // Reached whether or not the export threw, so the wait cursor is always
			 		  // reset.
			 		  Util.setWaitCursor(null, false);
	                 return filePath;
	             }

	             public void finished()
	             {
                     m_Timer.stop();
                     m_ProgressMonitor.terminate();
	            	 String path = filePath;
	            	 // Both the flag and the file on disk must hold for success; otherwise a
	            	 // generic error dialog is shown without any exception text.
	            	 if(m_Exported && FileSystemUtility.fileExists(path)) 
	    					{
	    						String message = ResourceManager.getString("EXPORT_DB_OK") + path;
	    						MessageDialog.showMessageBox(ResourceManager.getString("EXPORT_DB_ITEM"), message);
	    					}
	    					else 
	    					{
	    						MessageDialog.showErrorDialog(ResourceManager.getString("EXPORT_DB_ITEM"), ResourceManager.getString("EXPORT_DB_ERROR"));
	    					}
	             }
	         };
	         // The timer starts before the worker so the monitor is refreshed from the start of
	         // the export.
	         m_Timer.start();
	         worker.start();
			
		}
	}
}

/*
 * A sticky yes/no dialog that asks whether a hit list should be imported as PLF, and stores the
 * answer in preferences. Its "don't ask again" box is the opposite of the show preference. Once
 * the box is ticked, showDialog just returns the answer stored last time.
 */
package com.welvitix.Explorers.ui;

import com.commonplatform.framework.mdi.MDIMainFrame;
import com.commonplatform.framework.ui.StickyDialog;
import com.welvitix.WELVITIXPreferences;

import java.awt.Frame;

import javax.swing.JOptionPane;

public class ImportHitListOptionDialog extends StickyDialog
{
	public ImportHitListOptionDialog(Frame frame) 
	{
		super( (MDIMainFrame)frame, ResourceManager.getString( "HITLISTIMPORT_OPTION_DIALOG"), false);
		
		setMessage( ResourceManager.getString( "HITLIST_IMPORT_MESSAGE"));
		m_dontAskAgain= !WELVITIXPreferences.getShowHitListImportDialog();
	}

	protected void onClose()
	{
		// The show preference is written when the dialog closes, so ticking the box takes effect
		// on the next call.
		WELVITIXPreferences.setShowHitListImportDialog( !m_dontAskAgain);
		dispose();
	}
	
	public static boolean showDialog( Frame frame)
	{
		if( WELVITIXPreferences.getShowHitListImportDialog())
		{
			ImportHitListOptionDialog dialog= new ImportHitListOptionDialog( frame);
		
			dialog.setVisible( true);

			boolean retval= dialog.getResult() == JOptionPane.OK_OPTION;
			
			WELVITIXPreferences.setAlwaysImportHitListAsPLF( retval);
		}
			
		// Returns the stored preference on both paths: the answer just given, or the earlier
		// answer when no dialog is shown.
		return WELVITIXPreferences.getAlwaysImportHitListAsPLF();
	}
}

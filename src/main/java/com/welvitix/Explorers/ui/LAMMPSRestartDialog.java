package com.welvitix.Explorers.ui;

import com.welvitix.CACheFileType;
import com.welvitix.Util;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 *    This class provides an interface with a user by which a LAMMPS restart
 *    is created.
 */
public class LAMMPSRestartDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel mainPanel;
	private JLabel newFileNameLabel;
	private JLabel restartFilesLabel;
	private JButton cancelButton;
	private JButton okButton;
	private JPanel buttonGridPanel;
	private JPanel buttonPanel;
	private JList restartList;
	private JScrollPane restartListPane;
	private JTextField newFileNameField;
	
	private File csfFile;
	private ArrayList<File> rstFiles;
	/**
	 * Starts true and only okClicked clears it, so closing with Cancel or the window's close box
	 * reports cancellation.
	 */
	private boolean cancelled = true;
	
	/** Class constructor.
	 * 
	 * @param csfFile the csf file the restart is duplicated from
	 * @param rstFiles the list of Lammps-generated restart files
	 */
	public LAMMPSRestartDialog(File csfFile, ArrayList<File> rstFiles) {
		// The cast picks the JDialog(Frame) constructor; a bare null would be ambiguous between
		// the Frame, Dialog and Window overloads.
		super((JFrame)null);
		this.csfFile = csfFile;
		this.rstFiles = rstFiles;
		// Both fields must be set first, because initGUI reads csfFile for the suggested name and
		// rstFiles for the list. okButton exists only after initGUI, so the default button is set
		// afterwards.
		initGUI();
		getRootPane().setDefaultButton(okButton);
	}
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	/** At the end of the execution, find out what is the new restart data file name.
	 * 
	 * @return new restart file name
	 */
	public String getNewName() {
		// Adds the suffix the same way isInputValid does, so the name returned is the one that was
		// checked.
		String newName = newFileNameField.getText().trim();
		if (!newName.endsWith(CACheFileType.CSF.getSuffix())) {
			newName += CACheFileType.CSF.getSuffix();
		}
		return newName;
	}
	/** At the end of the execution, find out what is the base of the new restart data file name.
	 * 
	 * @return the base for the name of the new restart data file.
	 */
	public String getNewNameBase() {
		String newName = newFileNameField.getText().trim();
		// Cuts at the last '.', which is taken to start the suffix. A name typed without the
		// suffix comes back trimmed but otherwise as typed.
		if (newName.endsWith(CACheFileType.CSF.getSuffix())) {
			newName = newName.substring(0, newName.lastIndexOf('.'));
		}
		return newName;
	}
	
	/** Find out what restart file was picked up by a user.
	 * 
	 * @return LAMMPS restart file
	 */
	public File getSelectedRestartFile() {
		File selected = (File)restartList.getSelectedValue();
		// isInputValid accepts no selection only when the list holds at most one file, so the
		// first entry stands in for it.
		if (selected == null) {
			selected = (File)restartList.getModel().getElementAt(0);
		}
		return selected;
	}
	/** Builds the dialog's components.
	 * 
	 */
	private void initGUI() {
			// The dialog is modal, so setVisible blocks until dispose. The caller can then read
			// isCancelled and the getters.
			setModal(true);
			setTitle(ResourceManager.getString("DUPLICATE_FOR_LAMMPS_RESTART_ITEM"));
			mainPanel = new JPanel();
			GridBagLayout mainPanelLayout = new GridBagLayout();
			mainPanelLayout.columnWidths = new int[] {7};
			mainPanelLayout.rowHeights = new int[] {7, 7, 7,7};
			mainPanelLayout.columnWeights = new double[] {0.1};
			mainPanelLayout.rowWeights = new double[] {0.1, 0.1,0.1, 0.1};
			getContentPane().add(mainPanel, BorderLayout.CENTER);
			mainPanel.setLayout(mainPanelLayout);
				newFileNameLabel = new JLabel();
				mainPanel.add(newFileNameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(15, 15, 0, 15), 0, 0));
				newFileNameLabel.setText(ResourceManager.getString("LAMMPS_DUPL_NEW_NAME"));
				newFileNameField = new JTextField();
				mainPanel.add(newFileNameField, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 15, 0, 60), 0, 0));
				newFileNameField.setColumns(20);
				newFileNameField.setText(getNewNameCandidate());
				// Enter in the name field runs the same validation as the OK button.
				newFileNameField.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						okClicked();
					}
				});
			
				restartFilesLabel = new JLabel();
				mainPanel.add(restartFilesLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(15, 15, 0, 15), 0, 0));
				restartFilesLabel.setText(ResourceManager.getString("LAMMPS_DUPL_RST_FILES"));
				
				restartListPane = new JScrollPane();
				restartListPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				restartListPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
				mainPanel.add(restartListPane, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 15, 20, 60), 0, 0));
				// FileAsName entries make the default renderer show only file names.
				restartList = new JList<File>(getRstFilesArray());
				restartListPane.setViewportView(restartList);
			{
				buttonPanel = new JPanel();
				FlowLayout buttonPanelLayout = new FlowLayout();
				buttonPanelLayout.setAlignment(FlowLayout.RIGHT);
				buttonPanelLayout.setHgap(10);
				buttonPanelLayout.setVgap(10);
				getContentPane().add(buttonPanel, BorderLayout.SOUTH);
				buttonPanel.setLayout(buttonPanelLayout);
					buttonGridPanel = new JPanel();
					GridLayout buttonGridPanelLayout = new GridLayout(1, 2);
					buttonGridPanelLayout.setColumns(2);
					buttonGridPanelLayout.setHgap(5);
					buttonGridPanelLayout.setVgap(5);
					buttonGridPanel.setLayout(buttonGridPanelLayout);
					buttonPanel.add(buttonGridPanel);
						okButton = new JButton();
						buttonGridPanel.add(okButton);
						okButton.setText(ResourceManager.getString("OK_BUTTON"));
						okButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent event) {
								okClicked();
							}
						});
				
						cancelButton = new JButton();
						buttonGridPanel.add(cancelButton);
						cancelButton.setText(ResourceManager.getString("CANCEL_BUTTON"));
						cancelButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent event) {
								// Leaves cancelled true.
								dispose();
							}
						});
			}
			
			pack();
	}
	
	/** This method is activated when a button "Ok" is clicked, or "Enter" is pressed.
	 * It checks the input values and, if they are valid, closes the dialog as accepted.
	 */
	private void okClicked() {
		// On invalid input a message is shown and the dialog stays open so the user can correct
		// it.
		if (isInputValid()) {
			cancelled = false;
			dispose();
		}
	}
	/** Return array of restart files as names to be shown in the file list box.
	 * 
	 * @return restart files names array
	 */
	private File[] getRstFilesArray() {
		File[] array = new File[rstFiles.size()];
		for (int i=0; i<array.length; i++) {
			array[i] = new FileAsName(rstFiles.get(i));
		}
		return array;
	}
	/** Check consistency of the input parameters.
	 * 
	 * @return true if consistency checks out, false otherwise
	 */
	private boolean isInputValid() {
		String newName = newFileNameField.getText().trim();
		if (!newName.endsWith(CACheFileType.CSF.getSuffix())) {
			newName += CACheFileType.CSF.getSuffix();
		}
		// The new name must differ from the source file's name, and the comparison is exact and
		// case-sensitive.
		if (newName.equals(csfFile.getName())) {
			JOptionPane.showMessageDialog(this, ResourceManager.getString("LAMMPS_DUPL_DIFF_NAME_ERR"), getTitle(), JOptionPane.INFORMATION_MESSAGE); 
			return false;
		}
		// The duplicate goes in the source file's directory. Neither that file nor the directory
		// Util.getIODir gives for it may exist yet.
		File newFile = new File(csfFile.getParentFile(), newName);
		File newIODir = Util.getIODir(newFile, false);
		if (newFile.exists() || newIODir.exists()) {
			JOptionPane.showMessageDialog(this, ResourceManager.getString("LAMMPS_DULP_ALREADY_EXISTS_ERR"), getTitle(), JOptionPane.INFORMATION_MESSAGE); 
			return false;
		}
		// A choice is demanded only when there is more than one restart file. Otherwise
		// getSelectedRestartFile falls back to the first one.
		if (restartList.getModel().getSize() > 1 && restartList.getSelectedValue() == null) {
			JOptionPane.showMessageDialog(this, ResourceManager.getString("LAMMPS_DULP_SELECT_ERR"), getTitle(), JOptionPane.INFORMATION_MESSAGE); 
			return false;
		}
		return true;
	}
	
	private String getNewNameCandidate() {
		String base = csfFile.getName();
		// A name starting with '.' is kept whole. Otherwise only the last extension is dropped,
		// e.g. "water.csf" becomes "water_rst.csf" and "a.b.csf" becomes "a.b_rst.csf".
		if (base.indexOf('.') > 0) {
			base = base.substring(0, base.lastIndexOf('.'));
		}
		base += "_rst.csf";
		File candidate = new File(csfFile.getParentFile(), base);
		// Only the name is shown, and isInputValid later rebuilds the file from it in the same
		// directory.
		return Util.createUniqueFile(candidate).getName();
	}
	
	/** This class merely converts a File object to a String expressed as the final object name in the
	 * path, e.g. c:\aaa\bbb\file.txt -> file.txt. It is used for populating the JList with restart file
	 * names. The main feature of the class is the overridden toString() method, which is the only
	 * distinction from a normal File object.
	 */
	private class FileAsName extends File {
		
		private static final long serialVersionUID = 1L;
		
		/** The constructor uses the parent class constructor and does not do anything else.
		 * 
		 * @param f the file to wrap
		 */
		private FileAsName(File f) {
			// The absolute path keeps the wrapper pointing at the same file even when f was
			// relative.
			super(f.getAbsolutePath());
		}
		
		@Override
		public String toString() {
			// JList renders cells through toString, so only the last path element appears.
			return getName();
		}
	}
}

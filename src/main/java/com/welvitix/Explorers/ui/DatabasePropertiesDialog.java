/*
 * Shows a modal, read-only dialog of label/value pairs in two columns. The Database constructor
 * fills it with the display name, the URL in external form and the engine type.
 */
package com.welvitix.Explorers.ui;

import com.commonplatform.database.Database;
import com.commonplatform.framework.ui.SpringUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SpringLayout;

public class DatabasePropertiesDialog extends JDialog {

	public DatabasePropertiesDialog(Component parent, Database database) {
		this(parent, ResourceManager.getString("DB_PROPS_TITLE"), "Name: ", database.getDisplayName(),
			"Location: ", database.getURL().toExternalForm(), "Engine: ", database.getEngine().getType());
	}

	/** A read-only dialog of the fields: name, value, name, value... */
	public DatabasePropertiesDialog(Component parent, String title, String... fields) {
		// The parent is cast to Frame, so it must be a Frame or null. fields must have an even
		// length, because an odd count makes fields[i + 1] run past the end.
		super((Frame)parent, title, true);
		JPanel mainPanel = new JPanel(new BorderLayout());
		JPanel databasepanel = new JPanel(new SpringLayout());
		for (int i = 0; i < fields.length; i += 2)
			addField(databasepanel, fields[i], fields[i + 1]);
	
		// Lays out one grid row per name/value pair, with the label in the first column and the
		// value in the second.
		SpringUtilities.makeCompactGrid(databasepanel, fields.length / 2, 2, 6, 6, 6, 12);
		mainPanel.add(databasepanel);

		JPanel buttonPanel = new JPanel(new FlowLayout());
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		JButton okButton = new JButton(ResourceManager.getString("OK_BUTTON"));
		// OK and Cancel both just dispose the dialog, since nothing here can be edited.
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
		}});
		
		buttonPanel.add(okButton);
		JButton cancelButton = new JButton(ResourceManager.getString("CANCEL_BUTTON"));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
		}});
		buttonPanel.add(cancelButton);
		
		mainPanel.setOpaque(true);
		buttonPanel.setOpaque(true);
		getContentPane().add("North", mainPanel);
		getContentPane().add("South", buttonPanel);
	
		getRootPane().setDefaultButton(okButton);

		// 20 * fields.length is evaluated before the division, so six fields (three pairs) give a
		// height of 120 + 60 = 180.
		setSize(400, 120 + 20 * fields.length / 2);
		setLocationRelativeTo(parent);
		setResizable(true);
	}
	
	private void addField(JPanel panel, String name, String value){
		// Each value goes in a non-editable, line-wrapping text area coloured like its label, so
		// long values such as URLs wrap and read as plain text.
		JLabel label = new JLabel(name, JLabel.TRAILING);
		JTextArea field = new JTextArea(value);
		field.setEditable(false);
		field.setBackground(label.getBackground());
		field.setLineWrap(true);

		label.setLabelFor(field);
		panel.add(label);
		panel.add(field);		
	}
}

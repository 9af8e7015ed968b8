/*
 * Shows a text file in an editable monospaced text area inside a document window and tracks
 * unsaved edits. Insertions and removals reported by the area's document set the modified flag and
 * refresh the title, and save writes the text back to the window's file and clears the flag.
 */
package com.welvitix;

import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * TextWindow - a document window showing a text file (e.g. a calculation's output) for reading and editing.
 */
public class TextWindow extends DocumentWindow implements DocumentListener {

    private static final long serialVersionUID = 1L;

    private JTextArea m_Text;
    private boolean m_Modified;

    public TextWindow(File file) throws IOException {
        super(file);
        m_Text = new JTextArea(new String(Files.readAllBytes(file.toPath())));
        m_Text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        m_Text.setCaretPosition(0);
        // Registered only after the text is loaded, so reading the file does not mark the window
        // modified.
        m_Text.getDocument().addDocumentListener(this);
        add(new JScrollPane(m_Text));
    }

    @Override
    public boolean isModified() {
        return m_Modified;
    }

    @Override
    public void save() throws IOException {
        // Encoded with the platform default charset, the same one the constructor decodes with.
        Files.write(m_File.toPath(), m_Text.getText().getBytes());
        setModified(false);
    }

    private void setModified(boolean modified) {
        m_Modified = modified;
        updateTitle();
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        setModified(true);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        setModified(true);
    }

    /**
     * Attribute changes leave the text as it is, so they do not set the modified flag.
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
    }
}

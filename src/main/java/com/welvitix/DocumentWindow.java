package com.welvitix;

import com.commonplatform.framework.ui.Application;

import java.io.File;
import java.io.IOException;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * DocumentWindow - a window of the main window's desktop showing one document file. Closing it asks to save a
 * modified document; the Application is told when it closes (the main window tells it when it opens).
 */
public abstract class DocumentWindow extends JInternalFrame {

    private static final long serialVersionUID = 1L;

    protected File m_File;

    protected DocumentWindow(File file) {
        super(file.getName(), true, true, true, true);
        m_File = file.getAbsoluteFile();
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameClosing(InternalFrameEvent e) {
                if (askToSave() != JOptionPane.CANCEL_OPTION) {
                    dispose();
                }
            }

            @Override
            public void internalFrameClosed(InternalFrameEvent e) {
                Application.getInstance().fireDocumentClosed(m_File.getPath());
            }
        });
    }

    public File getFile() {
        return m_File;
    }

    /** Shows the document under its new path (the file was renamed or moved). */
    public void setFile(File file) {
        m_File = file.getAbsoluteFile();
        updateTitle();
    }

    public abstract boolean isModified();

    /** Writes the document to its file. */
    public abstract void save() throws IOException;

    /** Writes the document and tells the user when it cannot. */
    public boolean trySave() {
        try {
            save();
            return true;
        } catch (IOException e) {
            JOptionPane.showMessageDialog(this, "Cannot save " + m_File.getName() + ":\n" + e.getMessage(), "Save",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * Asks whether to save the modified document and saves it if so.
     *
     * @return YES_OPTION, NO_OPTION (also when nothing was asked) or CANCEL_OPTION
     */
    public int askToSave() {
        if (!isModified()) {
            return JOptionPane.NO_OPTION;
        }
        int answer = JOptionPane.showConfirmDialog(this, "Save the changes to " + m_File.getName() + "?",
                "WELVITIX", JOptionPane.YES_NO_CANCEL_OPTION);
        if (answer == JOptionPane.YES_OPTION && !trySave() || answer == JOptionPane.CLOSED_OPTION) {
            return JOptionPane.CANCEL_OPTION;
        }
        return answer;
    }

    /** Shows the file name, with a star while the document has unsaved changes. */
    protected void updateTitle() {
        setTitle(m_File.getName() + (isModified() ? " *" : ""));
    }
}

/*
 * Asks a modal OK/Cancel question whose don't-ask-again choice travels through the public
 * m_dontAskAgain field. setVisible copies the field into the check box before showing. Each way of
 * closing copies the box back, records the result and calls onClose. Callers set the field and the
 * message, show the dialog, then read getResult and the field once setVisible returns.
 */
package com.commonplatform.framework.ui;

import com.commonplatform.framework.mdi.MDIMainFrame;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A modal question with OK and Cancel and a "Don't ask again" box bound to m_dontAskAgain. getResult() tells the
 * button (JOptionPane.OK_OPTION or CANCEL_OPTION); onClose() runs when it closes (by default it disposes).
 */
public class StickyDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    public boolean m_dontAskAgain;
    private final JLabel m_Message = new JLabel();
    private final JCheckBox m_DontAskAgainBox = new JCheckBox("Don't ask again");
    /**
     * Stays CANCEL_OPTION unless OK is pressed.
     */
    private int m_Result = JOptionPane.CANCEL_OPTION;

    public StickyDialog(MDIMainFrame owner, String title, boolean resizable) {
        super(owner, title, true);
        setResizable(resizable);
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> close(JOptionPane.OK_OPTION));
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> close(JOptionPane.CANCEL_OPTION));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        JPanel south = new JPanel(new BorderLayout());
        south.add(m_DontAskAgainBox, BorderLayout.WEST);
        south.add(buttons, BorderLayout.EAST);
        JPanel content = new JPanel(new BorderLayout(0, 10));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(m_Message, BorderLayout.CENTER);
        content.add(south, BorderLayout.SOUTH);
        setContentPane(content);
        // Pressing Enter presses OK.
        getRootPane().setDefaultButton(ok);
        // The close box goes through close(CANCEL_OPTION) instead of just hiding the window, so
        // the check box is still read and onClose still runs.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                close(JOptionPane.CANCEL_OPTION);
            }
        });
    }

    public void setMessage(String message) {
        m_Message.setText(message);
    }

    public int getResult() {
        return m_Result;
    }

    public void setVisible(boolean visible) {
        if (visible) {
            m_DontAskAgainBox.setSelected(m_dontAskAgain);
            // Done before super.setVisible, which blocks for a modal dialog until it closes.
            pack();
            setLocationRelativeTo(getOwner());
        }
        super.setVisible(visible);
    }

    /**
     * An override must still hide or dispose the dialog, or the modal setVisible call never
     * returns.
     */
    protected void onClose() {
        dispose();
    }

    private void close(int result) {
        m_Result = result;
        m_dontAskAgain = m_DontAskAgainBox.isSelected();
        onClose();
    }
}

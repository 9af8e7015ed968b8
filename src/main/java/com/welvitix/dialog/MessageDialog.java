package com.welvitix.dialog;

import com.welvitix.WELVITIXPreferences;

import java.util.prefs.Preferences;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * MessageDialog - a message with a "Don't show this again" check box; once the box was ticked and the message
 * accepted, the message is not shown again (remembered in the preferences, node /com/welvitix, under its key).
 */
public class MessageDialog {

    private final boolean m_Cancelled;

    private MessageDialog(boolean cancelled) {
        m_Cancelled = cancelled;
    }

    /** True when the user cancelled or closed the message. */
    public boolean isCancelled() {
        return m_Cancelled;
    }

    public static void showMessage(JFrame frame, String title, String message, String dontShowAgainKey,
            int messageType) {
        show(frame, title, message, dontShowAgainKey, messageType, JOptionPane.DEFAULT_OPTION);
    }

    /** The message with OK and Cancel; the result tells which was pressed (not cancelled when it is not shown). */
    public static MessageDialog showCancellableMessage(JFrame frame, String title, String message,
            String dontShowAgainKey, int messageType) {
        return new MessageDialog(show(frame, title, message, dontShowAgainKey, messageType,
                JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION);
    }

    private static int show(JFrame frame, String title, String message, String key, int messageType, int optionType) {
        Preferences preferences = Preferences.userNodeForPackage(WELVITIXPreferences.class);
        if (preferences.getBoolean(key, false)) {
            return JOptionPane.OK_OPTION;
        }
        JCheckBox dontShowAgain = new JCheckBox("Don't show this again");
        int answer = JOptionPane.showConfirmDialog(frame, new Object[] {message, dontShowAgain}, title, optionType,
                messageType);
        if (answer == JOptionPane.OK_OPTION && dontShowAgain.isSelected()) {
            preferences.putBoolean(key, true);
        }
        return answer;
    }
}

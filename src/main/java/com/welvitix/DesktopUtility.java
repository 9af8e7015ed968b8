package com.welvitix;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.swing.JOptionPane;

/**
 * DesktopUtility - hands files and mail to the desktop's programs (java.awt.Desktop); where the desktop cannot do it,
 * it says so in a message.
 */
public final class DesktopUtility {

    /**
     * One shared instance; the class keeps no state of its own.
     */
    private static final DesktopUtility INSTANCE = new DesktopUtility();

    private DesktopUtility() {
    }

    public static DesktopUtility getInstance() {
        return INSTANCE;
    }

    /** Opens the file or folder with the desktop's program for it; says so when the desktop has none. */
    public void openFile(File file) throws IOException {
        try {
            // Desktop.getDesktop() is only reached through supports(), which first checks that
            // this platform has a desktop at all.
            if (supports(Desktop.Action.OPEN)) {
                Desktop.getDesktop().open(file);
                return;
            }
        } catch (IOException e) {
            // no program on this desktop opens it
        }
        // Reached both when the desktop lacks OPEN and when open() failed, so either way the user
        // gets the same message.
        unsupported("open " + file.getPath());
    }

    /** Opens the desktop's mail program on a new mail to the address with the subject and (when not null) body. */
    public void sendMail(String to, String subject, Object body) throws IOException {
        try {
            if (supports(Desktop.Action.MAIL)) {
                // The address goes in as given; only the subject and body are encoded.
                String uri = "mailto:" + to + "?subject=" + encode(subject) + (body == null ? "" : "&body=" + encode(body));
                Desktop.getDesktop().mail(URI.create(uri));
                return;
            }
        } catch (IOException e) {
            // no mail program on this desktop
        }
        // An empty address gives the plain message "send mail".
        unsupported(to.isEmpty() ? "send mail" : "send mail to " + to);
    }

    private static boolean supports(Desktop.Action action) {
        // isDesktopSupported() comes first because getDesktop() throws
        // UnsupportedOperationException on a platform without a desktop.
        return Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(action);
    }

    private static String encode(Object text) {
        // URLEncoder form-encodes spaces as "+", which a mailto URI keeps as a literal plus. A
        // plus in the text is already %2B, so only spaces change: "a b" becomes "a+b", then
        // "a%20b".
        return URLEncoder.encode(text.toString(), StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static void unsupported(String what) {
        JOptionPane.showMessageDialog(null, "This desktop cannot " + what + ".", "WELVITIX",
                JOptionPane.INFORMATION_MESSAGE);
    }
}

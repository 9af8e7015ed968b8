/*
 * Gives a text field a document filter that drops refused characters from every insert or replace
 * and beeps when any were dropped. The constructor refuses file-name characters and control
 * characters. IntegerTextField reuses allowOnly with a digit test.
 */
package com.welvitix.ui;

import java.awt.Toolkit;
import java.util.function.IntPredicate;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * FilenameTextField - a text field that refuses the characters a file name cannot hold (\ / : * ? " < > |).
 */
public class FilenameTextField extends JTextField {

    private static final long serialVersionUID = 1L;

    public FilenameTextField(int columns) {
        super(columns);
        // The test c >= ' ' also refuses control characters below the space, such as tab and
        // newline.
        allowOnly(this, c -> "\\/:*?\"<>|".indexOf(c) < 0 && c >= ' ');
    }

    /** Makes the field drop (with a beep) the characters that are not allowed from the text put in. */
    static void allowOnly(JTextField field, IntPredicate allowed) {
        ((AbstractDocument) field.getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void insertString(FilterBypass bypass, int offset, String text, AttributeSet attributes)
                    throws BadLocationException {
                // An insert is a replace of zero characters, so both paths share one filter.
                replace(bypass, offset, 0, text, attributes);
            }

            @Override
            public void replace(FilterBypass bypass, int offset, int length, String text, AttributeSet attributes)
                    throws BadLocationException {
                // The text is filtered by code points, so a character outside the basic plane is
                // tested whole rather than as two halves, and a null text stays null.
                String kept = text == null ? null : text.codePoints().filter(allowed)
                        .collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString();
                if (kept != null && kept.length() < text.length()) {
                    Toolkit.getDefaultToolkit().beep();
                }
                bypass.replace(offset, length, kept, attributes);
            }
        });
    }
}

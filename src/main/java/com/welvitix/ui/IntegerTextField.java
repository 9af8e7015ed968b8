package com.welvitix.ui;

import javax.swing.JTextField;

/**
 * IntegerTextField - a text field for a whole number within a range; it takes digits only.
 */
public class IntegerTextField extends JTextField {

    private static final long serialVersionUID = 1L;

    private long m_Min = 0;
    private long m_Max = Long.MAX_VALUE;

    public IntegerTextField() {
        FilenameTextField.allowOnly(this, Character::isDigit);
    }

    public void setRange(int min, int max) {
        m_Min = min;
        m_Max = max;
    }

    /** The number typed, brought into the range (the lowest when nothing is typed). */
    public long getValue() {
        try {
            return Math.max(m_Min, Math.min(m_Max, Long.parseLong(getText())));
        } catch (NumberFormatException e) {
            return m_Min;
        }
    }

    public void setValue(long value) {
        setText(Long.toString(value));
    }
}

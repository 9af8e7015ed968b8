package com.commonplatform.sdfdatabase;

import com.commonplatform.idatabase.IQuery;
import com.commonplatform.idatabase.QueryItemList;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * SDFQueryDialog - stands in for the ChemFinder query form: one minimum/maximum row per data field of the database
 * (an empty side is open), the maximum number of hits (0 for all) and "Save query".
 */
class SDFQueryDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private final List<String> m_Names;
    private final JTextField[] m_Min;
    private final JTextField[] m_Max;
    private final JTextField m_MaxHits;
    private final JCheckBox m_Save = new JCheckBox("Save query");
    private boolean m_Search;

    /** A form for the fields, filled from the query when there is one. */
    SDFQueryDialog(Frame owner, String database, List<String> names, IQuery query) {
        super(owner, "Search " + database, true);
        m_Names = names;
        m_Min = new JTextField[names.size()];
        m_Max = new JTextField[names.size()];
        JPanel fields = new JPanel(new GridLayout(0, 3, 8, 4));
        fields.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        fields.add(new JLabel("Field"));
        fields.add(new JLabel("Minimum"));
        fields.add(new JLabel("Maximum"));
        for (int i = 0; i < names.size(); i++) {
            m_Min[i] = new JTextField(8);
            m_Max[i] = new JTextField(8);
            for (int j = 0; query != null && j < query.getQueryItems().size(); j++) {
                if (query.getQueryItems().getAt(j).getName().equals(names.get(i))) {
                    m_Min[i].setText(String.valueOf(query.getQueryItems().getAt(j).getMinimumValue()));
                    m_Max[i].setText(String.valueOf(query.getQueryItems().getAt(j).getMaximumValue()));
                }
            }
            fields.add(new JLabel(names.get(i)));
            fields.add(m_Min[i]);
            fields.add(m_Max[i]);
        }
        m_MaxHits = new JTextField(query == null ? "100" : String.valueOf(query.getMaxHits()), 6);
        fields.add(new JLabel("Max hits"));
        fields.add(m_MaxHits);
        fields.add(m_Save);

        JButton search = new JButton("Search");
        search.addActionListener(e -> {
            m_Search = true;
            dispose();
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(search);
        buttons.add(cancel);
        add(fields, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(search);
        pack();
        setLocationRelativeTo(owner);
    }

    /** Shows the form; the query of the filled rows, or null when cancelled. */
    IQuery ask() {
        setVisible(true);
        if (!m_Search) {
            return null;
        }
        QueryItemList items = new QueryItemList();
        for (int i = 0; i < m_Names.size(); i++) {
            String min = m_Min[i].getText().trim();
            String max = m_Max[i].getText().trim();
            if (!min.isEmpty() || !max.isEmpty()) {
                items.add(m_Names.get(i), min, max);
            }
        }
        String maxHits = m_MaxHits.getText().trim();
        return new SDFDatabase.Query(items, maxHits.matches("\\d+") ? Integer.parseInt(maxHits) : 0, m_Save.isSelected());
    }
}

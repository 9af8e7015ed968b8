package com.commonplatform.framework.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Lays the children of a SpringLayout panel out as a grid whose columns are as wide as their widest cell and whose
 * rows are as high as their highest cell.
 */
public class SpringUtilities {

    public static void makeCompactGrid(JPanel panel, int rows, int cols, int initialX, int initialY, int xPad,
            int yPad) {
        SpringLayout layout = (SpringLayout) panel.getLayout();
        Spring east = placeLines(layout, panel, rows, cols, true, initialX, xPad);
        Spring south = placeLines(layout, panel, rows, cols, false, initialY, yPad);
        layout.getConstraints(panel).setConstraint(SpringLayout.EAST, east);
        layout.getConstraints(panel).setConstraint(SpringLayout.SOUTH, south);
    }

    /** Places the columns (or rows) one after another from start, each as large as its largest cell; gives the end. */
    private static Spring placeLines(SpringLayout layout, JPanel panel, int rows, int cols, boolean columns, int start,
            int pad) {
        int lines = columns ? cols : rows;
        int cells = columns ? rows : cols;
        Spring position = Spring.constant(start);
        for (int line = 0; line < lines; line++) {
            List<SpringLayout.Constraints> lineCells = new ArrayList<SpringLayout.Constraints>();
            Spring size = Spring.constant(0);
            for (int cell = 0; cell < cells; cell++) {
                SpringLayout.Constraints constraints = layout.getConstraints(
                        panel.getComponent(columns ? cell * cols + line : line * cols + cell));
                lineCells.add(constraints);
                size = Spring.max(size, columns ? constraints.getWidth() : constraints.getHeight());
            }
            for (SpringLayout.Constraints constraints : lineCells) {
                if (columns) {
                    constraints.setX(position);
                    constraints.setWidth(size);
                } else {
                    constraints.setY(position);
                    constraints.setHeight(size);
                }
            }
            position = Spring.sum(position, Spring.sum(size, Spring.constant(pad)));
        }
        return position;
    }
}

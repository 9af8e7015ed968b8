package com.commonplatform.visualization;

import com.jogamp.opengl.GLCapabilities;
import com.welvitix.chemicalsample.AtomView;
import com.welvitix.chemicalsample.Atoms;
import com.welvitix.chemicalsample.BondView;
import com.welvitix.chemicalsample.Bonds;
import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.chemicalsample.ChemicalSampleChangeEvent;
import com.welvitix.chemicalsample.ChemicalSampleChangeListener;
import com.welvitix.chemicalsample.GraphicsFiles;
import com.welvitix.chemicalsample.ViewSettings;
import com.welvitix.chemicalsample.datadictionary.PartRef;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Stand-in for the WELVITIX renderer's OpenGL preview of a chemical sample (a JOGL canvas): a plain JPanel that draws
 * the atoms and bonds that have a view in its window of the sample, projected on x/y and fitted to the panel, in their
 * view's style, and names the surfaces shown in the window. It draws anew when the sample tells of a change.
 */
public class ChemicalSamplePreviewDisplay extends JPanel implements ChemicalSampleChangeListener {

    private static final long serialVersionUID = 1L;
    private static final Map<String, Color> COLORS = Map.of("H", Color.WHITE, "C", Color.GRAY, "N", Color.BLUE,
            "O", Color.RED, "S", Color.YELLOW, "P", Color.ORANGE, "F", Color.GREEN, "Cl", Color.GREEN);
    /** Angstrom kept free around the atoms. */
    private static final double PADDING = 1;
    /** The window of a sample that every display shows it in (so that a saved sample keeps one set of views). */
    private static final String WINDOW = "Preview";

    private ChemicalSample m_Sample;
    private PartRef m_Window;

    /** The view settings and parent of the renderer are not used by the stand-in. */
    public ChemicalSamplePreviewDisplay(Object viewSettings, Object parent, GLCapabilities capabilities) {
        setBackground(Color.BLACK);
        setPreferredSize(new Dimension(200, 200));
    }

    /** The component that draws: the display itself. */
    public Component getGLCanvas() {
        return this;
    }

    /** This display's window in the sample it shows (null while it shows none). */
    public PartRef getWindowPartRef() {
        return m_Window;
    }

    /** Shows the sample (null: none) in this display's window of it; with makeViews every atom and bond gets a view. */
    public void setChemicalSample(ChemicalSample sample, boolean makeViews) {
        if (m_Sample != null) {
            m_Sample.removeChemicalSampleChangeListener(this);
        }
        m_Sample = sample;
        m_Window = sample == null ? null : sample.getWindow(WINDOW);
        if (sample != null) {
            sample.addChemicalSampleChangeListener(this);
            for (int i = 0; makeViews && i < sample.getAtomsTable().size(); i++) {
                sample.getAtomViewTable().getAtomView(sample.getAtomsTable().getPartRef(i), m_Window, true);
            }
            for (int i = 0; makeViews && i < sample.getBondsTable().size(); i++) {
                sample.getBondViewTable().getBondView(sample.getBondsTable().getPartRef(i), m_Window, true);
            }
        }
        repaint();
    }

    /** The stand-in always fits the sample in the panel: it draws anew. */
    public void fitInWindow(ViewSettings.ResetViewStyle style, boolean animate) {
        repaint();
    }

    @Override
    public void sampleChange(ChemicalSampleChangeEvent event) {
        repaint();
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        if (m_Sample == null) {
            return;
        }
        Graphics2D g = (Graphics2D) graphics;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Atoms atoms = m_Sample.getAtomsTable();
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (int i = 0; i < atoms.size(); i++) {
            minX = Math.min(minX, atoms.getX(i));
            maxX = Math.max(maxX, atoms.getX(i));
            minY = Math.min(minY, atoms.getY(i));
            maxY = Math.max(maxY, atoms.getY(i));
        }
        double scale = Math.min(getWidth() / (maxX - minX + 2 * PADDING), getHeight() / (maxY - minY + 2 * PADDING));
        double[] screenX = new double[atoms.size()];
        double[] screenY = new double[atoms.size()];
        for (int i = 0; i < atoms.size(); i++) {
            screenX[i] = getWidth() / 2.0 + (atoms.getX(i) - (minX + maxX) / 2) * scale;
            screenY[i] = getHeight() / 2.0 - (atoms.getY(i) - (minY + maxY) / 2) * scale;
        }
        Bonds bonds = m_Sample.getBondsTable();
        BondView bondViews = m_Sample.getBondViewTable();
        for (int v = 0; v < bondViews.size(); v++) {
            int bond = bonds.getRow(bondViews.getPart(v));
            if (bondViews.getWindow(v).equals(m_Window) && bond >= 0) {
                int a1 = atoms.getRow(bonds.getAtom1(bond));
                int a2 = atoms.getRow(bonds.getAtom2(bond));
                if (bondViews.getStyle(v) == ViewSettings.CYLINDER) {
                    g.setStroke(new BasicStroke((float) (0.3 * scale), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                    double midX = (screenX[a1] + screenX[a2]) / 2, midY = (screenY[a1] + screenY[a2]) / 2;
                    g.setColor(color(atoms.getElement(a1)));
                    g.drawLine((int) screenX[a1], (int) screenY[a1], (int) midX, (int) midY);
                    g.setColor(color(atoms.getElement(a2)));
                    g.drawLine((int) midX, (int) midY, (int) screenX[a2], (int) screenY[a2]);
                } else {
                    drawLines(g, screenX[a1], screenY[a1], screenX[a2], screenY[a2], bonds.getOrder(bond));
                }
            }
        }
        AtomView atomViews = m_Sample.getAtomViewTable();
        List<int[]> shown = new ArrayList<>();
        for (int v = 0; v < atomViews.size(); v++) {
            int atom = atoms.getRow(atomViews.getPart(v));
            if (atomViews.getWindow(v).equals(m_Window) && atom >= 0) {
                shown.add(new int[] {atom, atomViews.getStyle(v)});
            }
        }
        shown.sort((s1, s2) -> Double.compare(atoms.getZ(s1[0]), atoms.getZ(s2[0])));
        for (int[] atomAndStyle : shown) {
            int atom = atomAndStyle[0];
            int radius = (int) Math.max(2, (atomAndStyle[1] == ViewSettings.CYLINDER ? 0.15 : 0.35) * scale);
            g.setColor(color(atoms.getElement(atom)));
            g.fillOval((int) screenX[atom] - radius, (int) screenY[atom] - radius, 2 * radius, 2 * radius);
        }
        g.setColor(Color.WHITE);
        GraphicsFiles surfaces = m_Sample.getGraphicsFilesTable();
        int y = getHeight() - 6;
        for (PartRef surface : m_Sample.getSurfaceViewTable().getVisibleSurfaces(m_Window)) {
            g.drawString("Surface: " + surfaces.getName(surface), 6, y);
            y -= g.getFontMetrics().getHeight();
        }
    }

    /** Draws a bond of the order as that many parallel lines. */
    private static void drawLines(Graphics2D g, double x1, double y1, double x2, double y2, int order) {
        g.setStroke(new BasicStroke(1.5f));
        g.setColor(Color.LIGHT_GRAY);
        double length = Math.max(Math.hypot(x2 - x1, y2 - y1), 1);
        double normalX = -(y2 - y1) / length * 4, normalY = (x2 - x1) / length * 4;
        for (int k = 0; k < Math.max(order, 1); k++) {
            double offset = k - (Math.max(order, 1) - 1) / 2.0;
            g.drawLine((int) (x1 + normalX * offset), (int) (y1 + normalY * offset), (int) (x2 + normalX * offset),
                    (int) (y2 + normalY * offset));
        }
    }

    private static Color color(String element) {
        return COLORS.getOrDefault(element, Color.PINK);
    }
}

package org.openscience.cdk.applications.jchempaint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.stream.IntStream;

import javax.swing.JPanel;
import javax.vecmath.Point2d;

import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IBond;
import org.openscience.cdk.interfaces.IChemFile;
import org.openscience.cdk.interfaces.IChemModel;
import org.openscience.cdk.interfaces.IMolecule;
import org.openscience.cdk.interfaces.IMoleculeSet;

/**
 * Stands in for JChemPaint 1.0's JChemPaintEditorPanel, used here only as a viewer: a plain panel that draws the 2D
 * atoms (element symbols with their charges; bonded carbons unlabelled unless charged) and bonds (1, 2 or 3 parallel
 * lines, the second one dashed for aromatic bonds) of its model's molecules, scaled and centred to the panel.
 */
public class JChemPaintEditorPanel extends JPanel {
    private static final int MARGIN = 20;
    private static final double LINE_GAP = 4;
    private static final Stroke SOLID = new BasicStroke(1);
    private static final Stroke DASHED = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10,
        new float[] {4, 3}, 0);

    private JChemPaintModel m_model = new JChemPaintModel();
    /** The 2D box around the shown atoms, mapped onto the panel when drawn; null when there are none. */
    private Rectangle2D m_box;

    /** The type and the frame of JChemPaint's editor are not used: this panel only shows. */
    public JChemPaintEditorPanel(int panelType, Object frame) {
        setBackground(Color.WHITE);
    }

    public JChemPaintModel getJChemPaintModel() {
        return m_model;
    }

    public void setJChemPaintModel(JChemPaintModel model, Object frame) {
        m_model = model;
    }

    /** Fits the drawing to the model's atoms. */
    public void registerModel(JChemPaintModel model) {
        scaleAndCenterMolecule(model.getChemModel());
    }

    /** Shows the first chem model of the file (an empty model when the file holds none). */
    public void processChemFile(IChemFile chemFile) {
        setJChemPaintModel(chemFile.getChemSequenceCount() == 0 ? new JChemPaintModel()
            : new JChemPaintModel(chemFile.getChemSequence(0).getChemModel(0)), null);
        registerModel(m_model);
    }

    /** Takes the box around the model's atoms, which the drawing then scales and centres to the panel. */
    public void scaleAndCenterMolecule(IChemModel chemModel) {
        // Unlike JChemPaint, which moves and scales the atoms' 2D coordinates, this stub leaves
        // the coordinates as they are. It only records their box, and painting maps that box onto
        // the panel.
        m_box = null;
        IMoleculeSet set = chemModel.getMoleculeSet();
        for (int m = 0; m < set.getMoleculeCount(); m++) {
            IMolecule molecule = set.getMolecule(m);
            for (int a = 0; a < molecule.getAtomCount(); a++) {
                Point2d p = molecule.getAtom(a).getPoint2d();
                if (m_box == null)
                    m_box = new Rectangle2D.Double(p.x, p.y, 0, 0);
                else
                    m_box.add(p.x, p.y);
            }
        }
        repaint();
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        if (m_box == null)
            return;
        Graphics2D g = (Graphics2D) graphics;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 14));
        g.setColor(Color.BLACK);
        double scale = Math.min((getWidth() - 2 * MARGIN) / Math.max(m_box.getWidth(), 1),
            (getHeight() - 2 * MARGIN) / Math.max(m_box.getHeight(), 1));
        double dx = (getWidth() - m_box.getWidth() * scale) / 2, dy = (getHeight() - m_box.getHeight() * scale) / 2;
        IMoleculeSet set = m_model.getChemModel().getMoleculeSet();
        for (int m = 0; m < set.getMoleculeCount(); m++) {
            IMolecule molecule = set.getMolecule(m);
            for (int b = 0; b < molecule.getBondCount(); b++) {
                IBond bond = molecule.getBond(b);
                Point2D p1 = toPanel(bond.getAtom(0), scale, dx, dy), p2 = toPanel(bond.getAtom(1), scale, dx, dy);
                double length = Math.max(p1.distance(p2), 1);
                double nx = (p1.getY() - p2.getY()) / length, ny = (p2.getX() - p1.getX()) / length;
                int lines = (int) Math.ceil(bond.getOrder());
                for (int i = 0; i < lines; i++) {
                    double shift = (i - (lines - 1) / 2.0) * LINE_GAP;
                    g.setStroke(i > 0 && bond.getFlag(IBond.ISAROMATIC) ? DASHED : SOLID);
                    g.draw(new Line2D.Double(p1.getX() + nx * shift, p1.getY() + ny * shift,
                        p2.getX() + nx * shift, p2.getY() + ny * shift));
                }
            }
            FontMetrics metrics = g.getFontMetrics();
            for (int a = 0; a < molecule.getAtomCount(); a++) {
                IAtom atom = molecule.getAtom(a);
                int charge = atom.getFormalCharge();
                if (atom.getSymbol().equals("C") && charge == 0 && IntStream.range(0, molecule.getBondCount()).anyMatch(
                        b -> molecule.getBond(b).getAtom(0) == atom || molecule.getBond(b).getAtom(1) == atom))
                    continue;
                String label = atom.getSymbol() + (Math.abs(charge) > 1 ? String.valueOf(Math.abs(charge)) : "")
                    + (charge > 0 ? "+" : charge < 0 ? "-" : "");
                Point2D p = toPanel(atom, scale, dx, dy);
                int x = (int) p.getX() - metrics.stringWidth(label) / 2, y = (int) p.getY() + metrics.getAscent() / 2;
                g.setColor(getBackground());
                g.fillRect(x - 1, y - metrics.getAscent(), metrics.stringWidth(label) + 2, metrics.getAscent());
                g.setColor(Color.BLACK);
                g.drawString(label, x, y);
            }
        }
    }

    /** The panel point of an atom (y upwards in the molecule, downwards on the panel). */
    private Point2D toPanel(IAtom atom, double scale, double dx, double dy) {
        Point2d p = atom.getPoint2d();
        return new Point2D.Double(dx + (p.x - m_box.getMinX()) * scale, dy + (m_box.getMaxY() - p.y) * scale);
    }

    // The stand-in is only a viewer, without frame, menu bar, tool bar, status bar or insert text field: the
    // settings below have nothing to turn off.

    public void setNotEmbedded() {
    }

    public void setShowInsertTextField(boolean show) {
    }

    public void setShowMenuBar(boolean show) {
    }

    public void setShowStatusBar(boolean show) {
    }

    public void setShowToolBar(boolean show) {
    }

    public void setViewerOnly() {
    }
}

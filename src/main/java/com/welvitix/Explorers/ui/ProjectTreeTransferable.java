/*
 * Carries the project tree's selected paths through a Swing data transfer within this program. It
 * offers one flavor, and asking for that flavor returns the very TreePath array given to the
 * constructor.
 */
package com.welvitix.Explorers.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.tree.TreePath;

/**
 * Transfers the selected paths of the project tree within the program (the nodes themselves, not copies).
 */
public class ProjectTreeTransferable implements Transferable {

    /**
     * The JVM-local object MIME type passes the data by reference inside this JVM without
     * serializing it, so other programs cannot read it.
     */
    public static final DataFlavor INFO_FLAVOR =
            new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=java.lang.Object", "ProjectTreePath");

    private final TreePath[] m_TreePaths;

    public ProjectTreeTransferable(TreePath[] paths) {
        m_TreePaths = paths;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] {INFO_FLAVOR};
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return INFO_FLAVOR.equals(flavor);
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        // The array itself is returned, not a copy, so the receiver works on the tree's own nodes.
        return m_TreePaths;
    }
}

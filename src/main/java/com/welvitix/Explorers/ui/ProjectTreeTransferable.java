package com.welvitix.Explorers.ui;

// SKELETON: generated placeholder, to be rewritten
public class ProjectTreeTransferable implements java.awt.datatransfer.Transferable {
    public static final  java.awt.datatransfer.DataFlavor INFO_FLAVOR = null;
    public ProjectTreeTransferable(javax.swing.tree.TreePath[] a0) {
    }
    public java.awt.datatransfer.DataFlavor[] getTransferDataFlavors() {
        return null;
    }
    public boolean isDataFlavorSupported(java.awt.datatransfer.DataFlavor a0) {
        return false;
    }
    public Object getTransferData(java.awt.datatransfer.DataFlavor a0) throws java.awt.datatransfer.UnsupportedFlavorException, java.io.IOException {
        return null;
    }
}

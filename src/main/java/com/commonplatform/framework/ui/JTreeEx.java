package com.commonplatform.framework.ui;

// SKELETON: generated placeholder, to be rewritten
public class JTreeEx extends javax.swing.JTree {
    public JTreeEx() {
    }
    protected java.awt.datatransfer.Transferable getTransferable(javax.swing.tree.TreePath[] a0) {
        return null;
    }
    public void restoreExpansionState() {

    }
    public void saveExpansionState() {

    }
    public void setContextItemsSameType(boolean a0) {

    }
    public void setMouseHandler(com.commonplatform.framework.ui.TreeControlMouseHandler a0) {

    }
}

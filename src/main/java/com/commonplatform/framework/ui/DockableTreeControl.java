package com.commonplatform.framework.ui;

// SKELETON: generated placeholder, to be rewritten
public abstract class DockableTreeControl extends com.commonplatform.framework.ui.DockableFrameEx {
    protected  com.commonplatform.framework.ui.JTreeEx m_Tree;
    public DockableTreeControl(String a0, boolean a1) {
        super(a0);
    }
    public com.commonplatform.framework.ui.JTreeEx getTreeControl() {
        return null;
    }
    protected abstract com.commonplatform.framework.ui.JTreeEx makeTreeControl();
}

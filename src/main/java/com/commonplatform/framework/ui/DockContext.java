package com.commonplatform.framework.ui;

// SKELETON: generated placeholder, to be rewritten
public class DockContext {
    public void setInitMode(int a0) {

    }
    public void setInitSide(int a0) {

    }
}

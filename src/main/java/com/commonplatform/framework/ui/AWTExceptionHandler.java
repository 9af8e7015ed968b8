package com.commonplatform.framework.ui;

// SKELETON: generated placeholder, to be rewritten
public class AWTExceptionHandler {
    public AWTExceptionHandler() {
    }
    public void handle(java.awt.Component a0, Exception a1, String a2) {

    }
}

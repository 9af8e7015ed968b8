package com.commonplatform.framework.ui;

// SKELETON: generated placeholder, to be rewritten
public class ProgressStatus {
    public void processInProgress(String a0) {

    }
}

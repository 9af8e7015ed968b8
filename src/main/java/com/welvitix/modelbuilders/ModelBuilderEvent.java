package com.welvitix.modelbuilders;

// SKELETON: generated placeholder, to be rewritten
public class ModelBuilderEvent {
    public com.welvitix.DocumentType getItemType() {
        return null;
    }
    public java.io.File getNewItem() {
        return null;
    }
    public com.commonplatform.dataio.Project.ProjectObject getProjectObject() {
        return null;
    }
    public boolean isDisplay() {
        return false;
    }
}

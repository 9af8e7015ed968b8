package com.commonplatform.dataio.Project;

// SKELETON: generated placeholder, to be rewritten
public class ArchiveItem {
    public Object getModifiedDate() {
        return null;
    }
    public Object getName() {
        return null;
    }
    public Object getType() {
        return null;
    }
}

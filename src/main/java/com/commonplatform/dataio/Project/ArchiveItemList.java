package com.commonplatform.dataio.Project;

// SKELETON: generated placeholder, to be rewritten
public class ArchiveItemList {
    public com.commonplatform.dataio.Project.ArchiveItem get(int a0) {
        return null;
    }
    public int size() {
        return 0;
    }
}

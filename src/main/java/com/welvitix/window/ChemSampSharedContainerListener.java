package com.welvitix.window;

// SKELETON: generated placeholder, to be rewritten
public interface ChemSampSharedContainerListener {
    void sampleChanged(com.welvitix.window.ChemSampModifiedEvent a0);
}

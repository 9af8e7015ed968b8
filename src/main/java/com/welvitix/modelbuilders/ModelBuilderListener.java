package com.welvitix.modelbuilders;

// SKELETON: generated placeholder, to be rewritten
public interface ModelBuilderListener {
    void modelBuilt(com.welvitix.modelbuilders.ModelBuilderEvent a0);
}

package com.welvitix.modelbuilders;

/**
 * ModelBuilderListener - is told when a model builder has built a new item for a project.
 */
public interface ModelBuilderListener {

    void modelBuilt(ModelBuilderEvent event);
}

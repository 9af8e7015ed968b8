package com.welvitix.window;

/**
 * ChemSampSharedContainerListener - is told when a shared container holds another sample (undo, redo).
 */
public interface ChemSampSharedContainerListener {

    void sampleChanged(ChemSampModifiedEvent event);
}

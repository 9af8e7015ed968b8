package com.welvitix.window;

/**
 * ChemSampSharedContainerListener - is told when the sample of a shared container changes or is swapped.
 */
public interface ChemSampSharedContainerListener {

    void sampleChanged(ChemSampModifiedEvent event);
}

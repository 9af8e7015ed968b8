package com.welvitix.window;

// SKELETON: generated placeholder, to be rewritten
public class ChemicalSampleSwapEvent extends com.welvitix.window.ChemSampModifiedEvent {
}

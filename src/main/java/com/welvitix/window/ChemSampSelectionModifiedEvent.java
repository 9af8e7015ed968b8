package com.welvitix.window;

// SKELETON: generated placeholder, to be rewritten
public class ChemSampSelectionModifiedEvent extends com.welvitix.window.ChemSampModifiedEvent {
}

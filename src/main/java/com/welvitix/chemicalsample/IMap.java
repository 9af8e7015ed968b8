package com.welvitix.chemicalsample;

// SKELETON: generated placeholder, to be rewritten
public interface IMap {
}

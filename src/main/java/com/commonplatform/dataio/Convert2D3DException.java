package com.commonplatform.dataio;

// SKELETON: generated placeholder, to be rewritten
public class Convert2D3DException extends Exception {
}

package com.commonplatform.idatabase;

// SKELETON: generated placeholder, to be rewritten
public interface IQueryItem {
    Object getMaximumValue();
    Object getMinimumValue();
    String getName();
}

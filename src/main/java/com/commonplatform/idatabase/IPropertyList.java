package com.commonplatform.idatabase;

// SKELETON: generated placeholder, to be rewritten
public interface IPropertyList {
}

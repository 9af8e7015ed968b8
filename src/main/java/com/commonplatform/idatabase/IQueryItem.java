package com.commonplatform.idatabase;

/**
 * IQueryItem - the range one data field must lie in; an empty minimum or maximum leaves that side open.
 */
public interface IQueryItem {

    Object getMaximumValue();

    Object getMinimumValue();

    String getName();
}

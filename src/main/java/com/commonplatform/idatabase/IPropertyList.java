package com.commonplatform.idatabase;

/**
 * IPropertyList - the names of a database's data fields.
 */
public interface IPropertyList {

    int size();

    String getName(int index);
}

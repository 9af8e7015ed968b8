package com.welvitix.treemodel;

import com.welvitix.Explorers.ui.IconFactoryExplorers;

/**
 * LocalHost - the folder node of the local databases.
 */
public class LocalHost extends DefaultDatabaseNode {

    private static final long serialVersionUID = 1L;

    public LocalHost() {
        super("Local Host", IconFactoryExplorers.LOCALHOST);
    }
}

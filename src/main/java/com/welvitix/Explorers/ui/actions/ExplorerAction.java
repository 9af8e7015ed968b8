/*
 * Base action that shows the given label as its name and stores the tooltip under Swing's
 * SHORT_DESCRIPTION key.
 */
package com.welvitix.Explorers.ui.actions;

import javax.swing.AbstractAction;

/**
 * Base class for all Explorer actions
 */
abstract public class ExplorerAction extends AbstractAction
{
	private static final long serialVersionUID = 1L;
    
    public ExplorerAction(String label,String tooltip)
    {
        super(label);
        putValue(SHORT_DESCRIPTION,tooltip);
    }
}

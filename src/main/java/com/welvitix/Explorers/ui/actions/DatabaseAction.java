/*
 * Abstract base for explorer actions on databases, passing name and tooltip upward.
 */
package com.welvitix.Explorers.ui.actions;

public abstract class DatabaseAction extends ExplorerAction {
	
	public DatabaseAction(String name, String tooltip) {
		super(name, tooltip);
	}

}

/*
 * Pairs a parsed java.net.URL with an engine type string and an optional display name for the
 * tree.
 */
package com.welvitix.Explorers.ui;

import java.net.MalformedURLException;
import java.net.URL;

public class DatabaseURL {
	private URL m_URL;
	private String m_displayName;  // name to show in the tree
	private String m_Type;
	
	/**
	 * Throws MalformedURLException if spec cannot be parsed. This form leaves the display name
	 * null.
	 */
	public DatabaseURL(String spec, String type) throws MalformedURLException{
		m_URL = new URL(spec);
		m_Type = type;		
	}
	
	public DatabaseURL(String spec, String displayName, String type) throws MalformedURLException{
		m_URL = new URL(spec);
		m_displayName = displayName;
		m_Type = type;		
	}
	
	public URL getURL(){
		return m_URL;
	}
	
	public String getExternalForm(){
		return m_URL.toExternalForm();
	}
	
	public String getDisplayName(){
		return m_displayName;
	}
	
	public String getType(){
		return m_Type;
	}
}

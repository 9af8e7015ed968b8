package com.commonplatform.database;

import com.commonplatform.idatabase.DatabaseException;
import com.commonplatform.idatabase.IDatabase;

import java.net.URL;

/**
 * Database - a database the program knows: its display name, its location and the engine that reads it.
 */
public class Database {

    private final String m_Name;
    private final URL m_URL;
    private final IDatabase m_Engine;

    Database(String name, URL url, IDatabase engine) {
        m_Name = name;
        m_URL = url;
        m_Engine = engine;
    }

    public String getDisplayName() {
        return m_Name;
    }

    public URL getURL() {
        return m_URL;
    }

    /** The engine; available before the database is opened. */
    public IDatabase getEngine() {
        return m_Engine;
    }

    /** Reads the database once; true when it can be browsed and searched. */
    public boolean open() throws DatabaseException {
        return m_Engine.open();
    }
}

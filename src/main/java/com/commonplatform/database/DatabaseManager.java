package com.commonplatform.database;

import com.commonplatform.idatabase.DatabaseException;
import com.commonplatform.sdfdatabase.SDFDatabase;
import com.welvitix.WELVITIXPreferences;
import com.welvitix.util.RecoverableFileDeleteManager;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * DatabaseManager - the one registry of the local databases (kept in the preferences) and of the hit lists and
 * merged hit lists of the hit-list store; it tells its listeners when they change. It also reads and writes the XML
 * files of queries and hit lists.
 */
public class DatabaseManager {

    private static final String LOCAL_DATABASES = "localDatabases";
    private static DatabaseManager m_Instance;

    private final Vector<Database> m_LocalDatabases = new Vector<>();
    private final Vector<HitList> m_HitLists = new Vector<>();
    private final Vector<MergedHitList> m_MergedHitLists = new Vector<>();
    private final Vector<DatabaseManagerListener> m_Listeners = new Vector<>();

    public static DatabaseManager getInstance() {
        if (m_Instance == null) {
            m_Instance = new DatabaseManager();
        }
        return m_Instance;
    }

    private DatabaseManager() {
    }

    /** Reads the local databases from the preferences and the hit lists from the hit-list store. */
    public void loadDatabases() {
        m_LocalDatabases.clear();
        m_HitLists.clear();
        m_MergedHitLists.clear();
        for (String line : preferences().get(LOCAL_DATABASES, "").split("\n")) {
            if (!line.isEmpty()) {
                String[] fields = line.split("\t");
                m_LocalDatabases.add(getDatabase(fields[0], fields[1], fields[2]));
            }
        }
        Vector<File> merged = new Vector<>();
        for (File file : storeFiles(WELVITIXPreferences.getHitListsStorePath())) {
            Element root = read(file);
            if (root.getTagName().equals("hitlist")) {
                m_HitLists.add(HitList.read(root, file.getPath()));
            } else {
                merged.add(file);
            }
        }
        for (File file : merged) { // after the hit lists, which they name as their sources
            m_MergedHitLists.add(MergedHitList.read(read(file), file.getPath()));
        }
    }

    /**
     * Registers the database; its engine, chosen by the type, must read it. A database registered already at that URL
     * is refused.
     */
    public Database installDatabase(String name, String url, String type) throws DatabaseException {
        Database database = getDatabase(name, url, type);
        if (m_LocalDatabases.contains(database)) {
            throw new DatabaseException(database.getDisplayName() + " is attached already");
        }
        if (!database.open()) {
            throw new DatabaseException("Cannot read the database " + url);
        }
        m_LocalDatabases.add(database);
        saveLocalDatabases();
        for (DatabaseManagerListener listener : m_Listeners) {
            listener.databaseAdded(database);
        }
        return database;
    }

    public void removeDatabase(Database database) {
        m_LocalDatabases.remove(database);
        saveLocalDatabases();
        for (DatabaseManagerListener listener : m_Listeners) {
            listener.databaseRemoved(database);
        }
    }

    public Vector<Database> getLocalDatabases() {
        return m_LocalDatabases;
    }

    /** There are no remote databases. */
    public Vector<Database> getRemoteDatabases() {
        return new Vector<>();
    }

    public Vector<HitList> getHitLists() {
        return m_HitLists;
    }

    public Vector<MergedHitList> getMergedHitLists() {
        return m_MergedHitLists;
    }

    /** Adds the hit list unless it is held already. */
    public void addHitList(HitList hitList) {
        if (!m_HitLists.contains(hitList)) {
            m_HitLists.add(hitList);
            for (DatabaseManagerListener listener : m_Listeners) {
                listener.hitListAdded(hitList);
            }
        }
    }

    /** Adds the merged hit list unless it is held already. */
    public void addHitList(MergedHitList hitList) {
        if (!m_MergedHitLists.contains(hitList)) {
            m_MergedHitLists.add(hitList);
            for (DatabaseManagerListener listener : m_Listeners) {
                listener.hitListAdded(hitList);
            }
        }
    }

    /** Removes the hit list and deletes its file so that it can be restored. */
    public void deleteHitList(HitList hitList) {
        m_HitLists.remove(hitList);
        RecoverableFileDeleteManager.deleteFile(hitList.getFilePath());
        for (DatabaseManagerListener listener : m_Listeners) {
            listener.hitListRemoved(hitList);
        }
    }

    /** Removes the merged hit list and deletes its file so that it can be restored. */
    public void deleteHitList(MergedHitList hitList) {
        m_MergedHitLists.remove(hitList);
        RecoverableFileDeleteManager.deleteFile(hitList.getFilePath());
        for (DatabaseManagerListener listener : m_Listeners) {
            listener.hitListRemoved(hitList);
        }
    }

    public void addListener(DatabaseManagerListener listener) {
        m_Listeners.add(listener);
    }

    /** The XML files of a store folder, by name. */
    public static File[] storeFiles(String folder) {
        File[] files = new File(folder).listFiles((dir, name) -> name.endsWith(".xml"));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    /** The registered database at the URL, or a new unregistered one (a saved list's database that was removed). */
    Database getDatabase(String name, String url, String type) {
        try {
            URL location = new URL(url);
            for (Database database : m_LocalDatabases) {
                if (database.getURL().toExternalForm().equals(location.toExternalForm())) {
                    return database;
                }
            }
            if (!SDFDatabase.TYPE.equals(type)) {
                throw new DatabaseException("Unknown database type: " + type);
            }
            return new Database(name, location, new SDFDatabase(location));
        } catch (MalformedURLException e) {
            throw new DatabaseException("Bad database location: " + url, e);
        }
    }

    private void saveLocalDatabases() {
        StringBuilder text = new StringBuilder();
        for (Database database : m_LocalDatabases) {
            text.append(database.getDisplayName()).append('\t').append(database.getURL().toExternalForm())
                .append('\t').append(database.getEngine().getType()).append('\n');
        }
        preferences().put(LOCAL_DATABASES, text.toString());
    }

    private static Preferences preferences() {
        return Preferences.userNodeForPackage(DatabaseManager.class);
    }

    /** Writes the database's name, location and type on the element. */
    static void writeDatabase(Element element, Database database) {
        element.setAttribute("database", database.getDisplayName());
        element.setAttribute("url", database.getURL().toExternalForm());
        element.setAttribute("type", database.getEngine().getType());
    }

    static Database readDatabase(Element element) {
        return getInstance().getDatabase(element.getAttribute("database"), element.getAttribute("url"),
            element.getAttribute("type"));
    }

    /** The root element of a new XML document. */
    static Element newRoot(String tag) {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            return (Element) document.appendChild(document.createElement(tag));
        } catch (ParserConfigurationException e) {
            throw new DatabaseException("Cannot make an XML document", e);
        }
    }

    static Element read(File file) {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
        } catch (Exception e) {
            throw new DatabaseException("Cannot read " + file, e);
        }
    }

    /** Writes the element's document to the file; false when it could not. */
    static boolean write(Element root, String path) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(root.getOwnerDocument()), new StreamResult(new File(path)));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

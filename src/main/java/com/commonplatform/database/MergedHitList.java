package com.commonplatform.database;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * MergedHitList - the hits of several hit lists, each hit once, saved as an XML file in the hit-list store: per hit
 * its record id, its database and the label of the list it came from.
 */
public class MergedHitList extends StoredXml {

    private final Vector<HitListItem> m_Items = new Vector<>();
    private final Vector<Object> m_Sources = new Vector<>(); // the list each hit was merged from, for undo

    public MergedHitList() {
    }

    /** Reads a saved merged hit list; a hit's list is the held hit list of that label, if there is one still. */
    static MergedHitList read(Element root, String path) {
        MergedHitList merged = new MergedHitList();
        merged.setFilePath(path);
        Map<String, HitList> sources = new HashMap<>();
        NodeList hits = root.getElementsByTagName("hit");
        for (int i = 0; i < hits.getLength(); i++) {
            Element hit = (Element) hits.item(i);
            String label = hit.getAttribute("list");
            HitList source = sources.get(label);
            if (source == null) {
                source = new HitList(label, null, null, DatabaseManager.readDatabase(hit));
                for (HitList hitList : DatabaseManager.getInstance().getHitLists()) {
                    if (hitList.getDisplayLabel().equals(label)) {
                        source = hitList;
                    }
                }
                sources.put(label, source);
            }
            merged.add(new HitListItem(source, Long.valueOf(hit.getAttribute("id"))));
        }
        return merged;
    }

    /** Adds the hits of the list that it does not hold yet; returns how many. */
    public long mergeHitList(HitList hitList) {
        long merged = 0;
        for (int i = 0; i < hitList.getList().size(); i++) {
            merged += merge(hitList.getItem(i), hitList);
        }
        return merged;
    }

    /** Adds the hits of the merged list that it does not hold yet; returns how many. */
    public long mergeHitList(MergedHitList hitList) {
        long merged = 0;
        for (int i = 0; i < hitList.size(); i++) {
            merged += merge(hitList.getItem(i), hitList);
        }
        return merged;
    }

    private int merge(HitListItem item, Object source) {
        for (HitListItem held : m_Items) {
            if (held.getKey().equals(item.getKey())) {
                return 0;
            }
        }
        m_Items.add(item);
        m_Sources.add(source);
        return 1;
    }

    /** Takes out the hits that merging the list (a HitList or MergedHitList) added. */
    public void unmerge(Object source) {
        for (int i = m_Items.size() - 1; i >= 0; i--) {
            if (m_Sources.get(i) == source) {
                m_Items.remove(i);
                m_Sources.remove(i);
            }
        }
    }

    /** Adds the hit (again, as undo does). */
    public void add(HitListItem item) {
        merge(item, null);
    }

    public void remove(HitListItem item) {
        int index = m_Items.indexOf(item);
        if (index >= 0) {
            m_Items.remove(index);
            m_Sources.remove(index);
        }
    }

    public long size() {
        return m_Items.size();
    }

    public HitListItem getItem(int index) {
        return m_Items.get(index);
    }

    public Database getItemDatabase(int index) {
        return m_Items.get(index).getHitList().getDatabase();
    }

    public void openDatabases() {
        for (HitListItem item : m_Items) {
            item.getHitList().getDatabase().open();
        }
    }

    /** "Merged Hit List (<the lists it came from> - k Hits)". */
    public String getDisplayLabel() {
        LinkedHashSet<String> lists = new LinkedHashSet<>();
        for (HitListItem item : m_Items) {
            String label = item.getHitList().getDisplayLabel();
            lists.add(label.substring(0, label.indexOf(" (")));
        }
        return "Merged Hit List (" + String.join(", ", lists) + " - " + m_Items.size() + " Hits)";
    }

    /** Writes the records of all hits to the file in the format (e.g. "SDF"); false when it could not. */
    public boolean export(String path, String format) {
        File record = null;
        try (OutputStream out = new FileOutputStream(path)) {
            record = File.createTempFile("record", ".sdf");
            for (HitListItem item : m_Items) {
                item.getItem().writeStructure(format, record.getPath());
                out.write(Files.readAllBytes(record.toPath()));
            }
            return true;
        } catch (IOException | RuntimeException e) { // a hit whose database cannot be read
            return false;
        } finally {
            if (record != null) {
                record.delete();
            }
        }
    }

    @Override
    Element toXML() {
        Element root = DatabaseManager.newRoot("mergedhitlist");
        for (HitListItem item : m_Items) {
            Element hit = (Element) root.appendChild(root.getOwnerDocument().createElement("hit"));
            hit.setAttribute("id", String.valueOf(item.getObjectID()));
            hit.setAttribute("list", item.getHitList().getDisplayLabel());
            DatabaseManager.writeDatabase(hit, item.getHitList().getDatabase());
        }
        return root;
    }
}

/*
 * Records are read lazily: records() reads the URL's path as ISO-8859-1 on first use, splits the
 * text on lines starting with $$$$ and caches numbered Record objects. While being built, each
 * Record adds its field names to the shared m_Names list. getPropertyList and modifyQuery call
 * records() first so that list is filled before they use it. Search.start scans the records in
 * order, stopping once the hits reach a positive maximum, and stores record numbers as Long IDs.
 * Hits.export maps those IDs back to records through getItem and writes them with the same sdf
 * helper that export uses.
 */
package com.commonplatform.sdfdatabase;

import com.commonplatform.framework.ui.ApplicationFrame;
import com.commonplatform.idatabase.DatabaseException;
import com.commonplatform.idatabase.IDatabase;
import com.commonplatform.idatabase.IDatabaseItem;
import com.commonplatform.idatabase.IHitList;
import com.commonplatform.idatabase.IPropertyList;
import com.commonplatform.idatabase.IQuery;
import com.commonplatform.idatabase.IQueryItem;
import com.commonplatform.idatabase.ISearch;
import com.commonplatform.idatabase.QueryItemList;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SDFDatabase - stands in for the ChemFinder database engine (type "ChemFinder", *.mst files), which cannot be had.
 * Its own plain format: the .mst file holds the text of an SD file (records split on "$$$$", data fields
 * "> <NAME>"). It numbers the records from 1, searches them by a minimum/maximum per data field (numbers where both
 * sides are numbers, text otherwise) up to a maximum number of hits, and exports them as SD text.
 */
public class SDFDatabase implements IDatabase {

    public static final String TYPE = "ChemFinder";
    private static final Pattern MOL_BLOCK = Pattern.compile("(?s)^.*?M  END[^\\r\\n]*\\R?");
    private static final Pattern FIELD = Pattern.compile("^>.*?<([^>]+)>");

    private final URL m_URL;
    private final List<String> m_Names = new ArrayList<>();
    private List<Record> m_Records;

    public SDFDatabase(URL url) {
        m_URL = url;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public boolean open() {
        records();
        return true;
    }

    /** The records, read from the file the first time. */
    private List<Record> records() {
        if (m_Records == null) {
            String text;
            try {
                text = new String(Files.readAllBytes(Path.of(m_URL.getPath())), StandardCharsets.ISO_8859_1);
            } catch (IOException e) {
                throw new DatabaseException("Cannot read the database " + m_URL.getPath(), e);
            }
            List<Record> records = new ArrayList<>();
            for (String record : text.split("(?m)^\\$\\$\\$\\$.*\\R?")) {
                if (!record.isBlank()) {
                    records.add(new Record(records.size() + 1, record));
                }
            }
            m_Records = records;
        }
        return m_Records;
    }

    @Override
    public long getCount() {
        return records().size();
    }

    @Override
    public IDatabaseItem getItem(long number) {
        if (number < 1 || number > records().size()) {
            throw new NoSuchElementException("No record " + number);
        }
        return records().get((int) number - 1);
    }

    @Override
    public IPropertyList getPropertyList() {
        records();
        return new IPropertyList() {
            public int size() {
                return m_Names.size();
            }

            public String getName(int index) {
                return m_Names.get(index);
            }
        };
    }

    @Override
    public IQuery makeQuery(ApplicationFrame frame) {
        return modifyQuery(frame, null);
    }

    @Override
    public IQuery modifyQuery(ApplicationFrame frame, IQuery query) {
        records();
        return new SDFQueryDialog(frame, Path.of(m_URL.getPath()).getFileName().toString(), m_Names, query).ask();
    }

    @Override
    public IQuery makeQuery(QueryItemList items, int maxHits) {
        return new Query(items, maxHits, false);
    }

    @Override
    public IHitList makeHitList() {
        return new Hits();
    }

    @Override
    public ISearch search(IQuery query) {
        return new Search(query);
    }

    @Override
    public boolean canExport() {
        return true;
    }

    @Override
    public void export(String path, String format) {
        write(path, sdf(records()));
    }

    /** The records as SD text. */
    private static String sdf(List<Record> records) {
        StringBuilder text = new StringBuilder();
        for (Record record : records) {
            text.append(record.m_Text).append(record.m_Text.endsWith("\n") ? "" : "\n").append("$$$$\n");
        }
        return text.toString();
    }

    private static void write(String path, String text) {
        try {
            Files.write(Path.of(path), text.getBytes(StandardCharsets.ISO_8859_1));
        } catch (IOException e) {
            throw new DatabaseException("Cannot write " + path, e);
        }
    }

    /** Compares as numbers where both parse, else as text. */
    private static int compare(String value, String limit) {
        try {
            return Double.compare(Double.parseDouble(value.trim()), Double.parseDouble(limit.trim()));
        } catch (NumberFormatException e) {
            return value.trim().compareToIgnoreCase(limit.trim());
        }
    }

    /** One record: its mol block and its data fields. */
    private class Record implements IDatabaseItem {
        private final int m_Number;
        private final String m_Text;
        private final String m_Mol;
        private final Map<String, String> m_Values = new LinkedHashMap<>();

        Record(int number, String text) {
            m_Number = number;
            m_Text = text;
            Matcher mol = MOL_BLOCK.matcher(text);
            m_Mol = mol.find() ? mol.group() : text;
            String[] lines = text.substring(m_Mol.length()).split("\\R");
            for (int i = 0; i < lines.length; i++) {
                Matcher field = FIELD.matcher(lines[i]);
                if (field.find()) {
                    List<String> value = new ArrayList<>();
                    while (i + 1 < lines.length && !lines[i + 1].isEmpty()) {
                        value.add(lines[++i]);
                    }
                    m_Values.put(field.group(1), String.join("\n", value));
                    if (!m_Names.contains(field.group(1))) {
                        m_Names.add(field.group(1));
                    }
                }
            }
        }

        boolean matches(QueryItemList items) {
            for (int i = 0; i < items.size(); i++) {
                IQueryItem item = items.getAt(i);
                String value = m_Values.get(item.getName());
                String min = String.valueOf(item.getMinimumValue());
                String max = String.valueOf(item.getMaximumValue());
                if (value == null || (!min.isEmpty() && compare(value, min) < 0)
                    || (!max.isEmpty() && compare(value, max) > 0)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Object getID() {
            return Long.valueOf(m_Number);
        }

        @Override
        public int getIndex() {
            return m_Number;
        }

        /** The name line of the mol block, or "Record n" where it is empty. */
        @Override
        public String getLabel() {
            String name = m_Mol.split("\\R", 2)[0].trim();
            return name.isEmpty() ? "Record " + m_Number : name;
        }

        @Override
        public String getValue(String name) {
            return m_Values.get(name);
        }

        @Override
        public void writeStructure(String format, String path) {
            write(path, "SDF".equalsIgnoreCase(format) ? sdf(List.of(this)) : m_Mol);
        }
    }

    /** A hit list: record numbers. */
    private class Hits implements IHitList {
        private final Vector<Object> m_IDs = new Vector<>();

        @Override
        public int size() {
            return m_IDs.size();
        }

        @Override
        public Object getID(int index) {
            return m_IDs.get(index);
        }

        @Override
        public void add(Object id) {
            m_IDs.add(id);
        }

        @Override
        public void remove(Object id) {
            m_IDs.remove(id);
        }

        @Override
        public boolean export(String path, String format) {
            List<Record> records = new ArrayList<>();
            for (Object id : m_IDs) {
                records.add((Record) getItem(((Number) id).longValue()));
            }
            try {
                write(path, sdf(records));
                return true;
            } catch (DatabaseException e) {
                return false;
            }
        }
    }

    /** A search: runs the query over the records when started. */
    private class Search implements ISearch {
        private final IQuery m_Query;
        private final Hits m_Hits = new Hits();
        private int m_Visited;
        private boolean m_Complete;

        Search(IQuery query) {
            m_Query = query;
        }

        @Override
        public void start(boolean wait) {
            for (Record record : records()) {
                if (m_Query.getMaxHits() > 0 && m_Hits.size() >= m_Query.getMaxHits()) {
                    break;
                }
                m_Visited++;
                if (record.matches(m_Query.getQueryItems())) {
                    m_Hits.add(record.getID());
                }
            }
            m_Complete = true;
        }

        @Override
        public boolean complete() {
            return m_Complete;
        }

        @Override
        public IHitList getHitList() {
            return m_Hits;
        }

        @Override
        public int getNumberVisited() {
            return m_Visited;
        }

        @Override
        public IQuery getQuery() {
            return m_Query;
        }

        @Override
        public String getStatus() {
            return m_Complete ? "done" : "searching";
        }
    }

    /** A query: field ranges and the maximum number of hits (0 for all). */
    static class Query implements IQuery {
        private final QueryItemList m_Items;
        private final int m_MaxHits;
        private final boolean m_Save;

        Query(QueryItemList items, int maxHits, boolean save) {
            m_Items = items;
            m_MaxHits = maxHits;
            m_Save = save;
        }

        @Override
        public QueryItemList getQueryItems() {
            return m_Items;
        }

        @Override
        public int getMaxHits() {
            return m_MaxHits;
        }

        @Override
        public boolean getSaveQuery() {
            return m_Save;
        }

        @Override
        public boolean getExactStructureSearch() {
            return false;
        }

        @Override
        public boolean getFullStructureSearch() {
            return false;
        }

        @Override
        public double getMinSimilarity() {
            return 0;
        }

        @Override
        public boolean getSimilaritySearch() {
            return false;
        }

        @Override
        public boolean isExactSQL() {
            return false;
        }
    }
}

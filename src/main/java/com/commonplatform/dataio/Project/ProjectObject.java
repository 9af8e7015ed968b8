package com.commonplatform.dataio.Project;

import com.welvitix.DocumentType;
import com.welvitix.util.FileExistsException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

/**
 * ProjectObject - a node of a project's item tree (the project itself, its folders and its items): its file, parent
 * and sub-items, and what P.xml keeps of it (type, open and folder flags, notes, creator, modifier and dates).
 */
public abstract class ProjectObject {

    protected File m_File;
    protected ProjectObject m_Parent;
    protected final List<ProjectObject> m_Items = new ArrayList<ProjectObject>();
    protected DocumentType m_ItemType;
    protected boolean m_Open;
    protected boolean m_Modified;
    protected boolean m_Folder;
    protected boolean m_Valid;
    protected String m_Notes = "";
    protected String m_Creator = System.getProperty("user.name");
    protected String m_Modifier = m_Creator;
    protected Date m_CreationDate = new Date();
    protected Date m_ModifiedDate = m_CreationDate;

    protected ProjectObject(File file) {
        m_File = file.getAbsoluteFile();
        m_Folder = m_File.isDirectory();
        m_Valid = m_File.exists();
    }

    /** Adds the item as the last sub-item of this one. */
    public void addItem(ProjectObject item) {
        item.m_Parent = this;
        m_Items.add(item);
        item.checkValid();
    }

    /** Checks again whether the item's file is there (items of an archived project count as there). */
    public void checkValid() {
        Project project = getProject();
        m_Valid = (project != null && project.isArchived()) || m_File.exists();
    }

    /**
     * A path for a new item in this object's folder: base + suffix, else base + " 2" + suffix and so on, unused by any
     * file or sub-item.
     */
    public String generateNewItemName(String base, String suffix) {
        return uniqueFile(m_File, base, suffix, m_Items).getPath();
    }

    /** The first of dir/base+suffix, dir/base 2+suffix, ... that neither exists nor names one of the taken objects. */
    static File uniqueFile(File dir, String base, String suffix, List<? extends ProjectObject> taken) {
        for (int n = 1;; n++) {
            File candidate = new File(dir, (n == 1 ? base : base + " " + n) + suffix);
            boolean free = !candidate.exists();
            for (ProjectObject object : taken) {
                free &= !object.getName().equalsIgnoreCase(candidate.getName());
            }
            if (free) {
                return candidate;
            }
        }
    }

    /** The item with this file among the descendants, or null. */
    public ProjectObject getItem(File file) {
        File wanted = file.getAbsoluteFile();
        for (ProjectObject item : m_Items) {
            ProjectObject found = item.m_File.equals(wanted) ? item : item.getItem(wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Adds every descendant to the list, depth first. */
    protected void collectItems(List<ProjectObject> all) {
        for (ProjectObject item : m_Items) {
            all.add(item);
            item.collectItems(all);
        }
    }

    /**
     * Points this object and its descendants that lie at or under oldBase at the same place under newBase, noting each
     * old and new path in updated.
     */
    void relocate(File oldBase, File newBase, Map<File, File> updated) {
        Path from = oldBase.getAbsoluteFile().toPath();
        Path path = m_File.toPath();
        if (path.startsWith(from)) {
            m_File = newBase.getAbsoluteFile().toPath().resolve(from.relativize(path)).toFile();
            updated.put(path.toFile(), m_File);
        }
        for (ProjectObject item : m_Items) {
            item.relocate(oldBase, newBase, updated);
        }
    }

    /**
     * Renames the item's file on disk (with a sample's IO folder), points the item and its sub-items at the new paths
     * and saves the project.
     *
     * @return each old path and its new path
     */
    public Map<File, File> rename(String newName) throws IOException {
        Map<File, File> updated = new LinkedHashMap<File, File>();
        transfer(new File(m_File.getParentFile(), newName), true, updated);
        getProject().save();
        return updated;
    }

    /**
     * A copy of this item and its sub-items for the item moved or copied into the folder; the file goes along on disk,
     * and with a sample its IO folder.
     */
    public ProjectObject copyTo(File folder, boolean move, Map<File, File> updated) throws IOException {
        ProjectObject copy = copy();
        copy.transfer(new File(folder, getName()), move, updated);
        return copy;
    }

    /** Moves or copies the file (and a sample's IO folder) to newFile and points this object and its sub-items there. */
    void transfer(File newFile, boolean move, Map<File, File> updated) throws IOException {
        File oldFile = m_File;
        File oldIODir = ProjectItemFactory.ioDir(oldFile);
        File newIODir = ProjectItemFactory.ioDir(newFile);
        if (newFile.exists()) {
            throw new FileExistsException(newFile);
        }
        put(oldFile, newFile, move);
        relocate(oldFile, newFile, updated);
        if (oldIODir != null && oldIODir.isDirectory() && newIODir != null && !newIODir.exists()) {
            put(oldIODir, newIODir, move);
            relocate(oldIODir, newIODir, updated);
        }
    }

    private static void put(File from, File to, boolean move) throws IOException {
        if (move) {
            Files.move(from.toPath(), to.toPath());
        } else if (from.isDirectory()) {
            FileUtils.copyDirectory(from, to);
        } else {
            FileUtils.copyFile(from, to);
        }
    }

    /** A copy of this item and its sub-items (files are not touched). */
    ProjectObject copy() {
        ProjectObject copy = ProjectItemFactory.createItem(m_File.getPath(), false);
        copy.m_ItemType = m_ItemType;
        copy.m_Folder = m_Folder;
        copy.m_Notes = m_Notes;
        for (ProjectObject item : m_Items) {
            copy.addItem(item.copy());
        }
        return copy;
    }

    public Object getCreationDate() {
        return m_CreationDate;
    }

    public String getCreator() {
        return m_Creator;
    }

    public File getFile() {
        return m_File;
    }

    public DocumentType getItemType() {
        return m_ItemType;
    }

    public List<ProjectObject> getItems() {
        return m_Items;
    }

    public Object getModifiedDate() {
        return m_ModifiedDate;
    }

    public String getModifier() {
        return m_Modifier;
    }

    public String getName() {
        return m_File.getName();
    }

    public String getNotes() {
        return m_Notes;
    }

    /** The folder holding the item's file. */
    public String getParent() {
        return m_File.getParent();
    }

    public ProjectObject getParentObject() {
        return m_Parent;
    }

    public String getPath() {
        return m_File.getPath();
    }

    /** The project this object belongs to (a project is its own), or null. */
    public Project getProject() {
        ProjectObject object = this;
        while (object != null && !(object instanceof Project)) {
            object = object.m_Parent;
        }
        return (Project) object;
    }

    public boolean isFolder() {
        return m_Folder;
    }

    public boolean isModified() {
        return m_Modified;
    }

    public boolean isOpen() {
        return m_Open;
    }

    /** Whether the item's file lies outside its project's folder, as an item of another project. */
    public boolean isReference() {
        return isOutside() && ProjectManager.getProjectItem(getPath()) != null;
    }

    /** Whether the item's file lies outside its project's folder. */
    boolean isOutside() {
        Project project = getProject();
        return project != null && project != this && !m_File.toPath().startsWith(project.getFile().toPath());
    }

    public boolean isValid() {
        return m_Valid;
    }

    public void setFolder(boolean folder) {
        m_Folder = folder;
    }

    public void setItemType(DocumentType itemType) {
        m_ItemType = itemType;
    }

    public void setModified(boolean modified) {
        m_Modified = modified;
    }

    public void setNotes(String notes) {
        m_Notes = notes;
        m_Modifier = System.getProperty("user.name");
        m_ModifiedDate = new Date();
    }

    public void setOpen(boolean open) {
        m_Open = open;
    }
}

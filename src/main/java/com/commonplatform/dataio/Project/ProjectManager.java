package com.commonplatform.dataio.Project;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.prefs.Preferences;

/**
 * ProjectManager - the projects folders and their projects. The JP edition shows several projects folders, kept in
 * the preferences; the EU edition uses the default projects folder.
 */
public class ProjectManager {

    private static final String FOLDERS_KEY = "ProjectFolders";

    /** The projects of each folder read so far. */
    private static final Map<String, ProjectList> m_Lists = new LinkedHashMap<String, ProjectList>();
    /** The projects folders shown (JP edition). */
    private static final Set<String> m_Folders = new LinkedHashSet<String>();
    private static boolean m_FoldersRead;

    /** The project with this folder among the loaded ones, or null. */
    public static Project findProject(File folder) {
        for (ProjectList list : m_Lists.values()) {
            for (Project project : list.getProjects()) {
                if (project.getFile().equals(folder.getAbsoluteFile())) {
                    return project;
                }
            }
        }
        return null;
    }

    /** The projects folders kept in the preferences, and those loaded since. */
    public static ArrayList<ProjectList> getProjectCollections() {
        if (!m_FoldersRead) {
            m_FoldersRead = true;
            for (String path : preferences().get(FOLDERS_KEY, "").split(File.pathSeparator)) {
                if (new File(path).isDirectory()) {
                    m_Folders.add(path);
                }
            }
        }
        ArrayList<ProjectList> lists = new ArrayList<ProjectList>();
        for (String path : m_Folders) {
            lists.add(getProjects(path));
        }
        return lists;
    }

    /** The item with this file in the project whose folder holds it, or null. */
    public static ProjectObject getProjectItem(String path) {
        File file = new File(path).getAbsoluteFile();
        for (File folder = file.getParentFile(); folder != null; folder = folder.getParentFile()) {
            try {
                Project project = Project.isValid(folder.getPath()) ? Project.open(folder.getPath(), null) : null;
                if (project != null && project.getItem(file) != null) {
                    return project.getItem(file);
                }
            } catch (IOException e) {
                // not readable: the outer folders are searched on
            }
        }
        return null;
    }

    /** The projects of the folder, read when first asked for. */
    public static ProjectList getProjects(String path) {
        File folder = new File(path).getAbsoluteFile();
        ProjectList list = m_Lists.get(folder.getPath());
        if (list == null) {
            list = new ProjectList(folder);
            m_Lists.put(folder.getPath(), list);
        }
        return list;
    }

    /** Shows the folder as a projects folder, its projects read unless they were. */
    public static void loadProjects(String path) {
        m_Folders.add(getProjects(path).getRootPath().getPath());
    }

    /** Stops showing the projects folder and keeps the others in the preferences. */
    public static void removePath(String path) {
        m_Folders.remove(new File(path).getAbsolutePath());
        saveProjectCollections();
    }

    /** Keeps the projects folders in the preferences. */
    public static void saveProjectCollections() {
        preferences().put(FOLDERS_KEY, String.join(File.pathSeparator, m_Folders));
    }

    private static Preferences preferences() {
        return Preferences.userNodeForPackage(ProjectManager.class);
    }
}

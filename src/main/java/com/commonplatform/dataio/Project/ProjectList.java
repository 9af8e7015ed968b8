package com.commonplatform.dataio.Project;

import com.welvitix.CACheFileType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * ProjectList - the projects of one projects folder.
 */
public class ProjectList {

    private static final Logger m_log = LogManager.getLogger(ProjectList.class);

    private final File m_RootPath;
    private final List<Project> m_Projects = new ArrayList<Project>();

    /** Opens every project in the folder, archives (.spa) too. */
    ProjectList(File rootPath) {
        m_RootPath = rootPath.getAbsoluteFile();
        File[] folders = m_RootPath.listFiles(file -> file.isDirectory() || CACheFileType.SPA.matches(file.getName()));
        if (folders != null) {
            Arrays.sort(folders);
            for (File folder : folders) {
                try {
                    Project project = Project.open(folder.getPath(), null);
                    if (project != null) {
                        m_Projects.add(project);
                    }
                } catch (IOException e) {
                    m_log.error("Cannot open project " + folder, e);
                }
            }
        }
    }

    /** Makes a "New Project", "New Project 2", ... folder with its XML. */
    public Project createNewProject() {
        File folder = ProjectObject.uniqueFile(m_RootPath, "New Project", "", m_Projects);
        folder.mkdirs();
        return createProjectFromPath(folder.getPath());
    }

    /** The project of the folder (made from its files if it is none yet), added to the list; null if that fails. */
    public Project createProjectFromPath(String path) {
        try {
            Project project = Project.createFromPath(path, true);
            m_Projects.add(project);
            return project;
        } catch (IOException e) {
            m_log.error("Cannot make a project of " + path, e);
            return null;
        }
    }

    /** The project with this name, or null. */
    public Project get(String name) {
        for (Project project : m_Projects) {
            if (project.getName().equals(name)) {
                return project;
            }
        }
        return null;
    }

    public List<Project> getProjects() {
        return m_Projects;
    }

    public File getRootPath() {
        return m_RootPath;
    }

    public void removeProject(String name) {
        m_Projects.remove(get(name));
    }
}

package com.commonplatform.dataio.Project;

// SKELETON: generated placeholder, to be rewritten
public class ProjectManager {
    public static com.commonplatform.dataio.Project.Project findProject(java.io.File a0) {
        return null;
    }
    public static java.util.ArrayList<com.commonplatform.dataio.Project.ProjectList> getProjectCollections() {
        return null;
    }
    public static com.commonplatform.dataio.Project.ProjectObject getProjectItem(String a0) {
        return null;
    }
    public static com.commonplatform.dataio.Project.ProjectList getProjects(String a0) {
        return null;
    }
    public static void loadProjects(String a0) {

    }
    public static void removePath(String a0) {

    }
    public static void saveProjectCollections() {

    }
}

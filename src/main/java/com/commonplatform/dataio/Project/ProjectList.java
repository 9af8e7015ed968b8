package com.commonplatform.dataio.Project;

// SKELETON: generated placeholder, to be rewritten
public class ProjectList {
    public com.commonplatform.dataio.Project.Project createNewProject() {
        return null;
    }
    public com.commonplatform.dataio.Project.Project createProjectFromPath(String a0) {
        return null;
    }
    public com.commonplatform.dataio.Project.Project get(String a0) {
        return null;
    }
    public java.io.File getRootPath() {
        return null;
    }
    public void removeProject(String a0) {

    }
}

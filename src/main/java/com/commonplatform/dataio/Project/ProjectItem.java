package com.commonplatform.dataio.Project;

// SKELETON: generated placeholder, to be rewritten
public class ProjectItem extends com.commonplatform.dataio.Project.ProjectObject {
    public ProjectItem(String a0) {
    }
    public ProjectItem(com.commonplatform.dataio.Project.ProjectObject a0, String a1, boolean a2, Object a3) {
    }
}

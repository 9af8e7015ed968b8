package com.commonplatform.dataio.Project;

// SKELETON: generated placeholder, to be rewritten
public class ProjectItemFactory {
    public static com.commonplatform.dataio.Project.ProjectObject createItem(String a0, boolean a1) {
        return null;
    }
}

package com.welvitix.treemodel;

import com.commonplatform.dataio.Project.Project;
import com.commonplatform.dataio.Project.ProjectItem;
import com.commonplatform.dataio.Project.ProjectList;

/**
 * ProjectsFolderNode - the node of a projects folder (JP edition), with a node for each of its projects.
 */
public class ProjectsFolderNode extends DefaultProjectTreeNode {

    private static final long serialVersionUID = 1L;

    public ProjectsFolderNode(ProjectList projects) {
        super(new ProjectItem(projects.getRootPath().getPath()));
        for (Project project : projects.getProjects()) {
            add(new ProjectNode(project));
        }
    }

    @Override
    public String getLabel() {
        return getFilePath().getPath();
    }
}

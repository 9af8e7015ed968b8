package com.welvitix.treemodel;

import com.commonplatform.dataio.Project.Project;
import com.commonplatform.dataio.Project.ProjectObject;

import java.io.File;

/**
 * DefaultProjectTreeNode - a node of the project tree showing a project object; it builds the nodes of the object's
 * sub-items.
 */
public class DefaultProjectTreeNode extends DefaultTreeNode {

    private static final long serialVersionUID = 1L;

    protected DefaultProjectTreeNode(ProjectObject item) {
        super(item);
        addChildren();
    }

    /** Adds a node for each sub-item of the object: a project, folder or item node. */
    void addChildren() {
        for (ProjectObject child : getProjectItem().getItems()) {
            add(create(child));
        }
    }

    static DefaultProjectTreeNode create(ProjectObject item) {
        if (item instanceof Project) {
            return new ProjectNode((Project) item);
        }
        return item.isFolder() ? new ProjectFolderItemNode(item) : new ProjectItemNode(item);
    }

    /** Nothing to flush: the nodes keep no icons, IconFactory hands them out. */
    public static void flushIconCache() {
    }

    public File getFilePath() {
        return getProjectItem().getFile();
    }

    public Project getProject() {
        return getProjectItem().getProject();
    }

    public ProjectObject getProjectItem() {
        return (ProjectObject) getUserObject();
    }

    @Override
    public String getLabel() {
        return getProjectItem().getName();
    }
}

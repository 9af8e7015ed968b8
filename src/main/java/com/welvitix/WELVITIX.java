package com.welvitix;

import com.commonplatform.framework.ui.Application;
import com.welvitix.Explorers.ui.DatabaseBrowser;
import com.welvitix.Explorers.ui.DatabaseExplorer;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ProjectMRUList;
import com.welvitix.proxy.WorkspaceProxyContainer;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;
import javax.swing.undo.UndoManager;

/**
 * WELVITIX - starts the program: the main window with the Project Explorer, the Database Explorer and the Database
 * Browser docked, joined to each other, showing the last project (EU edition) or the projects folders (JP edition).
 */
public class WELVITIX {

    public static void main(String[] args) {
        start();
    }

    /**
     * Builds and joins everything on the event thread and shows the main window.
     *
     * @return the main window
     */
    public static WELVITIXMainFrame start() {
        if (!SwingUtilities.isEventDispatchThread()) {
            AtomicReference<WELVITIXMainFrame> frame = new AtomicReference<>();
            try {
                SwingUtilities.invokeAndWait(() -> frame.set(start()));
            } catch (Exception e) {
                throw new IllegalStateException("Cannot start WELVITIX", e);
            }
            return frame.get();
        }
        Edition edition = WELVITIXPreferences.getEdition();

        UndoManager undoManager = new UndoManager();
        WELVITIXMainFrame frame = new WELVITIXMainFrame(undoManager);
        Application application = Application.getInstance();
        application.setMainFrame(frame);
        WorkspaceProxyContainer.setWorkspaceProxy(frame);

        ProjectExplorer.initialize(undoManager);
        DatabaseExplorer.initialize(null, undoManager);
        ProjectExplorer projectExplorer = ProjectExplorer.getInstance();
        frame.addDockableFrame(projectExplorer);
        frame.addDockableFrame(DatabaseExplorer.getInstance());
        frame.addDockableFrame(DatabaseBrowser.getInstance());

        application.addApplicationListener(projectExplorer);
        projectExplorer.addListener(frame);
        DatabaseExplorer.getInstance().addListener(frame);
        DatabaseBrowser.getInstance().addListener(frame);

        projectExplorer.showFrame(true);
        frame.setVisible(true);
        if (edition == Edition.JP) {
            projectExplorer.setupProjects();
        } else {
            String recent = ProjectMRUList.getMostRecent();
            if (recent != null) {
                projectExplorer.displayProject(new File(recent));
            }
        }
        return frame;
    }
}

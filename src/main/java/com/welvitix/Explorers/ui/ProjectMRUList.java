/*
 * Keeps a persisted most-recently-used list of project paths and turns it into menu entries that
 * reopen those projects. One lazily created instance wraps a ListPreference, and the static
 * methods all route through getInstance to it. Menu actions close all open documents, clear the
 * displayed project, show the chosen one, then move its path to the front of the list and write
 * the preferences back. Opening from a file also accepts an archive, which is first restored into
 * a folder the user picks, or an XML project file, which stands for its parent directory.
 */
package com.welvitix.Explorers.ui;

import com.commonplatform.dataio.Project.Project;
import com.welvitix.CACheFileType;
import com.welvitix.WELVITIXPreferences;
import com.welvitix.dialog.CACheFileChooser;
import com.welvitix.dialog.MessageDialog;
import com.welvitix.proxy.WorkspaceProxy;
import com.welvitix.proxy.WorkspaceProxyContainer;
import com.welvitix.util.ListPreference;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class ProjectMRUList {

    public static final File REFERENCE_STARTUP_PROJECT = new File(WELVITIXPreferences.getCAChePath(), "Startup Project");

    private ListPreference m_projectList;
    /**
     * Created on the first getInstance call and reused by every static method afterwards.
     */
    private static ProjectMRUList m_Instance;

    /**
     * Loads the stored list and drops each entry that Project.isValid rejects; preferences are
     * rewritten only when at least one entry was removed.
     */
    private ProjectMRUList() {
        m_projectList = new ListPreference(2,"MRUProjects",10);

        boolean itemsDeleted = false;
        Iterator<String> projectList = m_projectList.getElementIterator();
        while(projectList.hasNext()) {
            String projectName = projectList.next();
            if(!Project.isValid(projectName)) {
                projectList.remove();
                itemsDeleted = true;
            }
        }
        if(itemsDeleted)
            m_projectList.updatePreferences();
    }

    public static ProjectMRUList getInstance() {
        if(m_Instance == null)
            m_Instance = new ProjectMRUList();
        return m_Instance;
    }

    public static void add(String elem) {
        int pos = getInstance().getItemPosition(elem);
        if(pos >= 0) {
            getInstance().pushToTop(elem);
        }
        getInstance().addElement(elem);
    }

    /**
     * Returns false and adds nothing when oldItem is not in the list; otherwise the old path is
     * replaced by newItem.
     */
    public static boolean update(String oldItem, String newItem) {
        int pos = getInstance().getItemPosition(oldItem);
        if(pos >= 0) {
            remove(oldItem);
            add(newItem);
            return true;
        }
        return false;
    }

    private void addElement(String elem) {
        m_projectList.addElement(elem);
    }

    public static void remove(String elem) {
        getInstance().removeElement(elem);
    }

    private void removeElement(String elem) {
        m_projectList.removeElement(elem);
    }

    public static void addMenuItems(final JFrame frame, JMenu menu) {
        getInstance().addItems(frame, menu);
    }

    /**
     * Entries are numbered from 1 in list order, and a path whose file no longer exists is skipped
     * without using up a number. The separator and the open-from-file item are always appended
     * after them.
     */
    private void addItems(final JFrame frame, JMenu menu) {
        Iterator<String> fileList = m_projectList.getElementIterator();
        int counter = 1;
        while(fileList.hasNext() && counter <=m_projectList.getSize()) {
            final String fileName = fileList.next();
            File f = new File(fileName);
            if(!f.exists()) {
                continue;
            }
            JMenuItem tmpMenuItem = menu.add(counter + " " + fileName);
            counter++;
            // The listener captures fileName, so each menu item reopens the path it was built for,
            // not whatever the list holds when clicked.
            tmpMenuItem.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        try {
                            File f = new File(fileName);
                            // Checked again at click time because the file can disappear after the
                            // menu was built; the resulting FileNotFoundException goes to the
                            // catch below.
                            if(!f.exists()) {
                                throw new FileNotFoundException("File not found: " + fileName);
                            }
                            WorkspaceProxy proxy = WorkspaceProxyContainer.getWorkspaceProxy();
                            int closeStatus = proxy.closeAllDocuments();
                            // Cancelling the close keeps the current project, but control still
                            // reaches the reordering below, so the entry moves to the front
                            // anyway.
                            if(closeStatus != JOptionPane.CANCEL_OPTION) {
                                // Displaying null first clears the current project before the new
                                // one is shown.
                                if(ProjectExplorer.getInstance().isProjectDisplayed()) {
                                    ProjectExplorer.getInstance().displayProject(null);
                                }
                                ProjectExplorer.getInstance().displayProject(f);
                            }
                        } catch(Exception e) {
                            // Any failure drops the entry from the list, but only a missing file
                            // shows the invalid-project message.
                            if(e instanceof FileNotFoundException){
                                showInvalidProjectMessage(frame);
                            }
                            m_projectList.removeElement(fileName);
                            m_projectList.updatePreferences();
                            return;
                        }
                        // Removing and then adding at the front makes this path the most recent;
                        // the iteration order of the list is what getMostRecent relies on.
                        m_projectList.removeElement(fileName);
                        m_projectList.addFirst(fileName);
                        m_projectList.updatePreferences();
                    }
                }
            );
        }

        JMenuItem openFromFile = new JMenuItem(ResourceManager.getString("OPEN_PROJECT_FROM_FILE"));
        openFromFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                CACheFileChooser chooser = new CACheFileChooser(ProjectExplorer.getInstance());
                int result = chooser.showOpenProjectDialog(false, true);
                if(result == JFileChooser.APPROVE_OPTION) {
                    File project = chooser.getSelectedFile();
                    if(project == null)
                        return;
                    if(!project.exists()) {
                        showInvalidProjectMessage(frame);
                        return;
                    }
                    // An archive is restored into a new folder, and the restored folder path takes
                    // its place; a null result means the restore was cancelled or failed.
                    if(project.getName().toLowerCase().endsWith(CACheFileType.SPA.getDotSuffix())) {
                        project = restoreArchivedProject(frame, project);
                    } else
                    if(project.getName().toLowerCase().endsWith(".xml")) {
                        //project file of the corresponding project directory has been chosen
                        project = project.getParentFile();
                    }
                    if(project == null)
                        return;
                    // Only a path that passes Project.isValid is opened and recorded, and it is
                    // recorded only after the user has agreed to close all documents.
                    if(Project.isValid(project.getAbsolutePath())) {
                        if(WorkspaceProxyContainer.getWorkspaceProxy().closeAllDocuments() == JOptionPane.CANCEL_OPTION)
                            return;
                        if(ProjectExplorer.getInstance().isProjectDisplayed()) {
                            ProjectExplorer.getInstance().displayProject(null);
                        }
                        ProjectExplorer.getInstance().displayProject(project);
                        m_projectList.addFirst(project.getAbsolutePath());
                        m_projectList.updatePreferences();
                    } else {
                        showInvalidProjectMessage(frame);
                    }
                }
            }
        });

        // Based on the stored list size, so the separator appears even if every entry was skipped
        // because its file is missing.
        if(m_projectList.getSize() > 0)
            menu.addSeparator();
        menu.add(openFromFile);
    }

    private void showInvalidProjectMessage(JFrame frame) {
        JOptionPane.showMessageDialog(frame, com.welvitix.ResourceManager.getResource("SEL_PROJ_DLG_INVALID"),
               ResourceManager.getString("OPEN_PROJECT_FROM_FILE"),
               JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Returns the folder the archive was restored into, or null if the user cancels either dialog,
     * the archive cannot be opened, or restoring throws an IOException after its error dialog is
     * shown.
     */
    private File restoreArchivedProject(JFrame frame, File archivedProjectFile) {

        String title = ResourceManager.getString("OPEN_PROJECT_FROM_FILE");
        String message = ResourceManager.getString("RESTORE_PROJECT_FROM_FILE");
        MessageDialog dialog = MessageDialog.showCancellableMessage(frame, title, message, "DO_NOT_SHOW_RESTORE_ARCHIVE",
                JOptionPane.INFORMATION_MESSAGE);
        if(dialog.isCancelled())
            return null;

        //Show the restore dialog
        JFileChooser chooser = new JFileChooser(WELVITIXPreferences.getDefaultProjectsPath());
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int reply = chooser.showDialog(frame, ResourceManager.getString("BUTTON_RESTORE"));

        if (reply == JFileChooser.CANCEL_OPTION)
            return null;
        // Strips the last extension, so "Demo.spa" gives the folder name "Demo"; only names ending
        // in the archive suffix reach here, so a dot is present.
        String expectedName = archivedProjectFile.getName().substring(0, archivedProjectFile.getName().lastIndexOf('.'));
        File targetFolder = new File(chooser.getSelectedFile(), expectedName);
        // The target folder is created before the archive is opened, so it stays on disk even if
        // opening or restoring fails.
        if(!targetFolder.exists()) {
            targetFolder.mkdirs();
        }
        File restoredProjectFolder = null;

        try {
            Project archivedProject = Project.open(archivedProjectFile.getAbsolutePath(), null);
            if(archivedProject == null) {
                message = ResourceManager.getString("RESTORE_PROJECT_INVALID_FILE");
                JOptionPane.showMessageDialog(frame, message, title, JOptionPane.INFORMATION_MESSAGE);
                return null;
            }
            archivedProject.restore(targetFolder);
            restoredProjectFolder = targetFolder;
        } catch (IOException ioe) {
            String errorMessage = ResourceManager.getString("RESTORE_ERROR") + " " +
                    ioe.getLocalizedMessage();
            JOptionPane.showMessageDialog(frame,errorMessage,ResourceManager.getString("RST_PROJECT_ITEM"),
                    JOptionPane.ERROR_MESSAGE);
        }
        return restoredProjectFolder;
    }

    /**
     * Returns the zero-based index of the first entry equal to item, or -1 if there is none; for
     * the list [a, b, c] and item "c" it returns 2.
     */
    private int getItemPosition(String item) {

        Iterator<String> list = m_projectList.getElementIterator();
        int counter = 0;
        while(list.hasNext()) {
            String projectName = list.next();
            if(projectName.compareTo(item) == 0) {
                return counter;
            }
            counter++;
        }
        return -1;
    }

    private void pushToTop(String item) {
        getInstance().removeElement(item);
        getInstance().addElement(item);
    }

    public static void clearMenuItems(JMenu menu) {
        getInstance().clearItems(menu);
    }

    private void clearItems(JMenu menu) {
        menu.removeAll();
    }

    public static DefaultListModel<String> getList() {
        return getInstance().getProjectList();
    }

    /**
     * Returns the first entry that still passes Project.isValid, skipping stale ones without
     * removing them, or null when none is valid.
     */
    public static String getMostRecent() {
        Iterator<String> projectList = getInstance().m_projectList.getElementIterator();
        while(projectList.hasNext()) {
            String mostRecent = projectList.next();
            if(Project.isValid(mostRecent)) {
                return mostRecent;
            }
        }
        return null;
    }
    /**
     * Builds a new model on every call from the valid entries only; invalid entries are left in
     * the stored list untouched.
     */
    private DefaultListModel<String> getProjectList() {
        DefaultListModel<String> list = new DefaultListModel<String>();
        int count = 0;
        Iterator<String> projectList = m_projectList.getElementIterator();
        while(projectList.hasNext() && count <=m_projectList.getSize()) {
            String projectName = projectList.next();
            if(Project.isValid(projectName)) {
                list.addElement(projectName);
                count++;
            }
        }
        return list;
    }
}

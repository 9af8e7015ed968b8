package com.welvitix.proxy;

/**
 * WorkspaceProxyContainer - holds the workspace proxy that the main window hands in at start.
 */
public class WorkspaceProxyContainer {

    private static WorkspaceProxy m_WorkspaceProxy;

    public static WorkspaceProxy getWorkspaceProxy() {
        return m_WorkspaceProxy;
    }

    public static void setWorkspaceProxy(WorkspaceProxy proxy) {
        m_WorkspaceProxy = proxy;
    }
}

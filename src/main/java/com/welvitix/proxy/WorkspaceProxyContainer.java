package com.welvitix.proxy;

/**
 * WorkspaceProxyContainer - holds the workspace proxy (the main window) that WELVITIX.start hands in.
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

package com.welvitix;

// SKELETON: generated placeholder, to be rewritten
public class DesktopUtility {
    public static com.welvitix.DesktopUtility getInstance() {
        return null;
    }
    public void openFile(java.io.File a0) {

    }
    public void sendMail(String a0, String a1, Object a2) {

    }
}

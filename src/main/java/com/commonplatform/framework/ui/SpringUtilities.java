package com.commonplatform.framework.ui;

// SKELETON: generated placeholder, to be rewritten
public class SpringUtilities {
    public static void makeCompactGrid(javax.swing.JPanel a0, int a1, int a2, int a3, int a4, int a5, int a6) {

    }
}

package com.commonplatform.dataio;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * SDFFilter - a file chooser filter that shows folders and MDL SD files (*.sdf).
 */
public class SDFFilter extends FileFilter {

    @Override
    public boolean accept(File file) {
        return file.isDirectory() || file.getName().toLowerCase().endsWith(".sdf");
    }

    @Override
    public String getDescription() {
        return "MDL SD files (*.sdf)";
    }
}

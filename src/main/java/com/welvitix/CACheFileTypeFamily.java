package com.welvitix;

/**
 * CACheFileTypeFamily - groups of file types read the same way; SDF is the family of SD files.
 */
public enum CACheFileTypeFamily {
    SDF;

    public boolean isMember(String fileName) {
        return CACheFileType.MDL_SDF.matches(fileName);
    }
}

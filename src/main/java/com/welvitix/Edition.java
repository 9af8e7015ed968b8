package com.welvitix;

/**
 * Edition - the program's editions: EU shows one project at a time, JP shows projects folders.
 */
public enum Edition {
    EU, JP
}

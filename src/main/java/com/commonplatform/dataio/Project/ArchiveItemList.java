package com.commonplatform.dataio.Project;

import java.util.ArrayList;

/**
 * ArchiveItemList - the entries of an archived project, in archive order.
 */
public class ArchiveItemList extends ArrayList<ArchiveItem> {

    private static final long serialVersionUID = 1L;
}

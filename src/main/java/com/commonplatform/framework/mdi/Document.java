package com.commonplatform.framework.mdi;

import java.awt.datatransfer.DataFlavor;

/**
 * A document shown in a window of the MDI desktop; INFO_FLAVOR is the flavor a document window is dragged with.
 */
public class Document {
    public static final DataFlavor INFO_FLAVOR = new DataFlavor(Document.class, "Document");
}

/*
 * Contract for a view that reads a structure file, clears itself and fits its window.
 */
package com.welvitix.Explorers.ui;

import java.io.File;

public interface StructureViewer {
  void readStructure( File file );
  void clear();
  void fitInWindow();
}

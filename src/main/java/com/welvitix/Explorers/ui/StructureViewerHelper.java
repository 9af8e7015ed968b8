/*
 * Decides whether a molecule file holds 3D coordinates by reading its atom block. It skips three
 * header lines, takes the atom count from the first three characters of the fourth line, and
 * returns true as soon as an atom has a nonzero z coordinate; a read or parse failure yields
 * false.
 */
package com.welvitix.Explorers.ui;

import com.welvitix.Util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public class StructureViewerHelper {
  public static boolean is3D(File molFile) {
    boolean is3D = false;

    try (BufferedInputStream infile = new BufferedInputStream(new FileInputStream(molFile));
        BufferedReader cbr = new BufferedReader(new InputStreamReader(infile), 10000)) {
      String line;

      line = cbr.readLine(); // first line (name)
      line = cbr.readLine(); // second line
      line = cbr.readLine(); // third line
      line = cbr.readLine(); // counts line, starting with the atom count

      int numAtoms;
      String atomCountText = "";

      // A counts line such as "  5  4" gives "5"; a line shorter than three characters leaves the
      // count at zero, so no atom line is read.
      if (line.length() > 2) {
        atomCountText = line.substring(0, 3).trim();
      }

      numAtoms = 0;

      if (atomCountText.length() > 0) {
        numAtoms = Integer.parseInt(atomCountText);
      }

      for (int i = 0; i < numAtoms; i++) {
        line = cbr.readLine();

        StringTokenizer st = new StringTokenizer(line);
        // read atom data
        Util.parseDouble(st.nextToken());
        Util.parseDouble(st.nextToken());
        double zz = Util.parseDouble(st.nextToken());

        // Two comparisons instead of inequality mean a NaN z never counts as 3D, while 0.0 and
        // -0.0 both keep the scan going.
        if (zz < 0.0 || zz > 0.0) {
          is3D = true;
          break;
        }
      }

      return is3D;
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException | RuntimeException e) { // a short line, a bad number or an early end of the file
      e.printStackTrace();
    }

    // Reached only after an exception, where is3D is still false because it is set just before the
    // break that leads to the return above.
    return is3D;
  }
}

package com.commonplatform.visualization;

import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.chemicalsample.PartViews;
import com.welvitix.chemicalsample.ViewSettings;
import com.welvitix.chemicalsample.datadictionary.PartRef;

import java.util.List;

/**
 * Stand-in for the WELVITIX renderer's display-type setter (com.commonplatform.visualization): sets the display style
 * of the atom and bond views of one window.
 */
public class ChemicalSampleDisplayTypeSetter {

    /** Shows the window's atoms and bonds as cylinders. */
    public static void displayAsCylinders(ChemicalSample sample, PartRef window) {
        for (PartViews views : List.of(sample.getAtomViewTable(), sample.getBondViewTable())) {
            for (int i = 0; i < views.size(); i++) {
                if (views.getWindow(i).equals(window)) {
                    views.setStyle(i, ViewSettings.CYLINDER);
                }
            }
        }
    }
}

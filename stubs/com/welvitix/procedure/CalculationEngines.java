package com.welvitix.procedure;

import java.awt.Component;
import java.io.File;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Stands in for the calculation engines (MOPAC, LAMMPS, Quantum ESPRESSO, ...) that WorkspaceProxy.runSamples hands
 * the selected samples to: outside programs that cannot be had here. It says which samples it was given and runs
 * nothing.
 */
public class CalculationEngines {

    private CalculationEngines() {
    }

    public static void run(Component parent, List<File> samples) {
        StringBuilder message = new StringBuilder("No calculation engine is installed; nothing was run on:");
        for (File sample : samples) {
            message.append('\n').append(sample.getPath());
        }
        JOptionPane.showMessageDialog(parent, message.toString(), "Run Procedure", JOptionPane.INFORMATION_MESSAGE);
    }
}

/*
 * A panel that previews a chemical sample from a structure file in an OpenGL display filling its
 * center. readStructure converts 2D files to 3D first. It uses the installed format reader for
 * other files and when conversion fails. clear empties the display and fitInWindow resets its
 * view.
 */
package com.welvitix.Explorers.ui;

import com.commonplatform.dataio.Convert2D3DException;
import com.commonplatform.dataio.Convert2Dto3D;
import com.commonplatform.dataio.InstalledFormats;
import com.commonplatform.dataio.MoleculeReader;
import com.commonplatform.visualization.ChemicalSamplePreviewDisplay;
import com.commonplatform.visualization.GLDisplay;
import com.jogamp.opengl.GLCapabilities;
import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.chemicalsample.ViewSettings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;

import javax.swing.JPanel;

public class ChemicalSampleViewer extends JPanel implements StructureViewer
{
	private ChemicalSamplePreviewDisplay m_Display;

	/**
	 * Places the display's GL canvas in the center and gives layout managers a 100 by 100 pixel
	 * minimum size.
	 */
	public ChemicalSampleViewer()
	{
		setLayout(new BorderLayout());

		GLCapabilities glCapabilities = GLDisplay.getGLCapabilities();

		m_Display = new ChemicalSamplePreviewDisplay(null, null, glCapabilities);

		add(m_Display.getGLCanvas(), BorderLayout.CENTER);

		setMinimumSize(new Dimension(100, 100));
	}

	/**
	 * Reads the chemical sample from the mol file specified.
	 */
	@Override
	public void readStructure(File molFile)
	{
		if (!StructureViewerHelper.is3D(molFile))
		{
			// it's a 2D mol file, convert to 3D
			try
			{
				ChemicalSample sample = Convert2Dto3D.getChemicalSampleFrom2DFile(molFile);
				m_Display.setChemicalSample(sample, true);
				return;
			}
			catch (Convert2D3DException e)
			{
				e.printStackTrace();
			}
		}
		MoleculeReader reader = InstalledFormats.getMoleculeReader(molFile.getPath());
		// With no reader for the file's format, the display keeps whatever sample it showed
		// before.
		if (reader != null)
		{
			ChemicalSample sample = reader.read(molFile.getPath(), null);
			m_Display.setChemicalSample(sample, true);
		}
	}

	@Override
	public void clear()
	{
		m_Display.setChemicalSample(null, true);
	}

	/**
	 * Fits the structure in the window.
	 */
	@Override
	public void fitInWindow()
	{
		m_Display.fitInWindow(ViewSettings.ResetViewStyle.RESET, true);
	}
}

/*
 * A JChemPaint panel with its bars and text field hidden, set to view only, used to draw one
 * molecule from an MDL molfile. readStructure clears the view, swaps a 3D file for a 2D
 * conversion, and gives the file to the inner reader. The inner reader parses the counts, atom and
 * bond blocks into one molecule inside a new chem file, and processChemFile then shows that file.
 * The reader keeps its buffered source between calls, so setReader must be called before read, and
 * close after it.
 */
package com.welvitix.Explorers.ui;

import com.commonplatform.dataio.Convert2D3DException;
import com.commonplatform.dataio.Convert2Dto3D;
import com.welvitix.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import javax.vecmath.Point2d;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openscience.cdk.ChemFile;
import org.openscience.cdk.applications.jchempaint.JChemPaintEditorPanel;
import org.openscience.cdk.applications.jchempaint.JChemPaintModel;
import org.openscience.cdk.config.IsotopeFactory;
import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IBond;
import org.openscience.cdk.interfaces.IChemFile;
import org.openscience.cdk.interfaces.IChemModel;
import org.openscience.cdk.interfaces.IChemObject;
import org.openscience.cdk.interfaces.IChemSequence;
import org.openscience.cdk.interfaces.IMolecule;
import org.openscience.cdk.interfaces.IMoleculeSet;
import org.openscience.cdk.io.DefaultChemObjectReader;
import org.openscience.cdk.io.formats.IResourceFormat;
import org.openscience.cdk.io.formats.MDLV2000Format;

public class JChemPaintViewer extends JChemPaintEditorPanel
							  implements StructureViewer
{
	private static Logger m_log = LogManager.getLogger(JChemPaintViewer.class);
	/**
	 * One reader serves every readStructure call; each call sets a new source on it.
	 */
	Reader m_Reader= new Reader();

	private class Reader extends DefaultChemObjectReader
	{
		BufferedReader m_BufferedReader= null;

		/**
		 * The first three header lines are skipped, and the fourth, the counts line, gives the
		 * atom count in columns 1 to 3 and the bond count in columns 4 to 6. Short or blank fields
		 * leave the count at zero.
		 */
		public IChemObject read( IChemObject a_object) throws CDKException 
		{
			IChemFile chemFile= (IChemFile)a_object;

			String line= null;
			int numAtoms= 0, numBonds= 0;

			try
			{
				line= m_BufferedReader.readLine();
				line= m_BufferedReader.readLine();
				line= m_BufferedReader.readLine();
				line= m_BufferedReader.readLine();

				StringTokenizer tokenizer = new StringTokenizer(line);
				
				String atomCountText= "";
				
				if( line.length() > 2)
					atomCountText= line.substring( 0, 3).trim();

				String bondCountText= "";
				
				if( line.length() > 5)
					bondCountText= line.substring( 3, 6).trim();

				if( atomCountText.length() > 0)
					numAtoms = Integer.parseInt(atomCountText);

				if( bondCountText.length() > 0)
					numBonds = Integer.parseInt(bondCountText);
				
				// With no atoms, null is returned, and the caller then leaves the view empty.
				if(numAtoms < 1) 
					return(null);
				IChemSequence chemSequence = chemFile.getBuilder().newChemSequence();
				IChemModel chemModel = chemFile.getBuilder().newChemModel();
				IMoleculeSet setOfMolecules = chemFile.getBuilder().newMoleculeSet();
				IMolecule molecule = chemFile.getBuilder().newMolecule();
				
				for( int i= 0; i< numAtoms; i++) 
				{
					line = m_BufferedReader.readLine();
					tokenizer = new StringTokenizer(line);
					
					// Atom lines are split on whitespace, not by column, into x, y, z, element,
					// mass difference and charge code.
					double xx = Util.parseDouble(tokenizer.nextToken());
					double yy = Util.parseDouble(tokenizer.nextToken());
					Util.parseDouble(tokenizer.nextToken()); // z is not used in 2D
					String element = tokenizer.nextToken();
					tokenizer.nextToken(); // mass difference
					int charge = Integer.parseInt(tokenizer.nextToken());
					// a pseudo or query atom is kept too, unconfigured, so that the bonds find their atoms by number
					IAtom atom = molecule.getBuilder().newAtom(element);
					if(IsotopeFactory.getInstance(
						  molecule.getBuilder()).isElement(element)) 
						atom = IsotopeFactory.getInstance(molecule.getBuilder()).configure(atom);
					atom.setPoint2d(new Point2d(xx, yy));
				
					// This maps MDL charge codes to formal charges: 1, 2 and 3 give +3, +2 and +1,
					// 5, 6 and 7 give -1, -2 and -3, and 4, a radical, sets nothing. For example,
					// code 5 gives a formal charge of -1.
					if(charge != 0) 
					{
						if(charge == 1)
							atom.setFormalCharge(3);
						else if(charge == 2) 
							atom.setFormalCharge(2);
						else 
						if(charge == 3)
							atom.setFormalCharge(1);
						else 
						if(charge == 4) 
						{
							 // this happens for radicals
						}
						 else 
						if(charge == 5) 
							atom.setFormalCharge(-1);
						else 
						if(charge == 6) 
							atom.setFormalCharge(-2);
						else 
						if(charge == 7) 
							atom.setFormalCharge(-3);
					}
				
					molecule.addAtom(atom);
				}

				// add bonds listing:
				for(int i = 0; i<numBonds; i++) 
				{
					line = m_BufferedReader.readLine();
					tokenizer = new StringTokenizer(line);
					
					int ia=0, ib=0, bo=0;

					// Bond lines are read by fixed columns, so a line shorter than nine characters
					// throws, and the exception is wrapped in the CDKException below.
					String atom1Text= line.substring( 0, 3).trim();
					String atom2Text= line.substring( 3, 6).trim();
					String orderText= line.substring( 6, 9).trim();

					ia= Integer.parseInt(atom1Text);
					ib= Integer.parseInt(atom2Text);
					bo= Integer.parseInt(orderText);

					// Atom numbers in the file start at 1 and the molecule's index starts at 0, so
					// a number outside the atoms read fails here.
					IAtom a1 = molecule.getAtom(ia-1);
					IAtom a2 = molecule.getAtom(ib-1);
				
					// Order 4 becomes a bond of order 1.5, and the bond and both of its atoms are
					// flagged aromatic.
					if(bo == 4) // aromatic bond
					{
						IBond bond = molecule.getBuilder().newBond(
						   a1, a2, 1.5, 4);
						bond.setFlag(IBond.ISAROMATIC, true);
						a1.setFlag(IAtom.ISAROMATIC, true);
						a2.setFlag(IAtom.ISAROMATIC, true);
						molecule.addBond(bond);
					} 
					else 
					{
						IBond bond = molecule.getBuilder().newBond(
							a1, a2, bo, 4);
						molecule.addBond(bond);
					}
				} 
		
				setOfMolecules.addMolecule( molecule);

				chemModel.setMoleculeSet( setOfMolecules);
				
				chemSequence.addChemModel( chemModel);

				chemFile.addChemSequence( chemSequence);
			}
			catch (Exception exception) 
			{
				// Any failure while parsing, including a missing line, a bad number or a missing
				// token, becomes one CDKException with the cause attached.
				throw new CDKException("Cannot read the molfile: " + exception, exception);
			}
			
			return chemFile;
		}
		/**
		 * Sets the character source of this reader.
		 *
		 * @param  input                  The new Reader value
		 * @exception  CDKException  Declared by the reader interface
		 */
		public void setReader( java.io.Reader input) throws CDKException
		{
			if (input instanceof BufferedReader) 
				m_BufferedReader = (BufferedReader)input;
			else 
				m_BufferedReader = new BufferedReader( input);
		}


		/**
		 * Sets the byte source of this reader.
		 *
		 * @param  a_input                The new input stream
		 * @exception  CDKException  Declared by the reader interface
		 */
		public void setReader( InputStream a_input) throws CDKException 
		{
			setReader(new InputStreamReader(a_input));
		}

		/**
		 *  Get the format of this reader.
		 *
		 * @return    the format (MDL Molfile)
		 */
		public IResourceFormat getFormat() 
		{
			return MDLV2000Format.getInstance();
		}

		/**
		 * Tells whether objects of the given class can be read.
		 *
		 * @param classObject a <code>Class</code> value
		 * @return true if the class implements IChemFile
		 */
		public boolean accepts(Class classObject) 
		{
			// Only interfaces the class declares itself are checked, not those of its
			// superclasses.
			Class[] interfaces = classObject.getInterfaces();

			for( int i = 0; i < interfaces.length; i++)
				if( IChemFile.class.equals(interfaces[ i]))
					return true;
			
			return false;
		}

		public void close() throws IOException 
		{
			m_BufferedReader.close();
		}
	}
	
	public JChemPaintViewer()
	{
		super( 1, null); 

		setShowInsertTextField( false);
		setShowMenuBar( false);
		setShowStatusBar( false);
		setShowToolBar( false);
		setViewerOnly();
		setNotEmbedded();
	}
	
	public void readStructure( File a_molFile)
	{
		// If the view is not cleared first, a file that fails to load leaves the old structure on
		// screen.
		clear(); // a file that cannot be read shows nothing, not the structure shown before
		try
		{
			File file2D= a_molFile;

			// The converted 2D file is read instead of the original, which is never changed.
			if( StructureViewerHelper.is3D( a_molFile))
				file2D= Convert2Dto3D.convertTo2D( a_molFile);
			
			m_Reader.setReader( new FileReader( file2D));
			try
			{
				IChemFile chemFile= 
					(IChemFile)m_Reader.read( new ChemFile());
			
				if( chemFile != null)
					processChemFile( chemFile);
			}
			finally
			{
				// The reader is closed even when parsing throws. The catches below only print the
				// trace, so the view stays cleared.
				m_Reader.close();
			}
		}
		catch( FileNotFoundException exJ)
	    {
	        exJ.printStackTrace();
	    }
		catch( CDKException exJ) 
		{
			exJ.printStackTrace();
		}
		catch( Convert2D3DException a_ex)
		{
	        a_ex.printStackTrace();
		}
		catch( IOException a_ex)
	    {
	    	a_ex.printStackTrace();
	    }
	}

	public void clear()
	{
		// A fresh, empty model replaces the current one and is registered with the panel.
		setJChemPaintModel( new JChemPaintModel(), null);
		registerModel( getJChemPaintModel());
	}

	public void fitInWindow()
	{
		// Scales and centres the molecule of whatever model is current, including the empty one
		// after clear.
		scaleAndCenterMolecule( getJChemPaintModel().getChemModel());
	}
}

/*
 * Copies or registers files picked for import into a target folder, works out one import type and,
 * where asked, a spreadsheet to create, then hands the whole batch to the workspace proxy. The
 * work has three steps. First it checks whether any file is SDF or the format is CSV SMILES, and,
 * for other inputs, asks the user for a spreadsheet name. Second, each file's name or the selected
 * format picks a branch that copies the file, builds its ImportFileSpec and lists the project
 * items it will create. Third, one proxy call does the import.
 */
package com.welvitix.Explorers.ui;

import com.commonplatform.dataio.MDLWriter;
import com.welvitix.CACheFileType;
import com.welvitix.CACheFileTypeFamily;
import com.welvitix.DocumentType;
import com.welvitix.ImportFileSpec;
import com.welvitix.NewProjectItem;
import com.welvitix.NewProjectItems;
import com.welvitix.Util;
import com.welvitix.dialog.CACheFileChooser;
import com.welvitix.proxy.WorkspaceProxy;
import com.welvitix.proxy.WorkspaceProxyContainer;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;

public class ImportFilesUtil
{

    // No idiot checking. Assumes it has been completed by now.

	public static void importFiles( Component parent, File targetFolder, File[] files, CACheFileType selectedFormat, CACheFileChooser.SpecialRequest specialRequest) throws IOException
	{
        // The same proxy records recently used files while the loop runs and does the final
        // import.
        WorkspaceProxy proxy= WorkspaceProxyContainer.getWorkspaceProxy();

        // 1. Analyze

        boolean sdfImport= false;

        // One SDF-family name in the batch is enough to switch off the name prompt below; names
        // are lowercased before the family test.
        for( int i= 0; i< files.length; i++)
            sdfImport|= CACheFileTypeFamily.SDF.isMember( files[ i].getName().toLowerCase());

        boolean csvImport= selectedFormat == CACheFileType.CSV_SMILES;

        boolean createSpreadsheet= specialRequest == CACheFileChooser.SpecialRequest.CREATE_SPREADSHEET;
        boolean createChemInformaticsSpreadsheet= specialRequest == CACheFileChooser.SpecialRequest.CREATE_CHEMINFORMATICS_SPREADSHEET;
        boolean createAnySpreadsheet= createSpreadsheet || createChemInformaticsSpreadsheet;

        // Both stay null when no spreadsheet is requested, and that null reaches the proxy call at
        // the end.
        CACheFileType spreadsheetType= null;
        File toBeCreatedSpreadsheetFile= null; // It may actually be already existing

        // Only here is the user asked for a name, and the suggestion is the name of the first
        // file's parent folder, so at least one file is required.
        if( createAnySpreadsheet && !sdfImport && !csvImport)
        {
            // Creation: Ask for the name (interactive part)

            spreadsheetType= createSpreadsheet? CACheFileType.CSS: CACheFileType.CIS;
            String spreadsheetName= files[ 0].getParentFile().getName();
            String message= ResourceManager.getString( "SS_FROM_MOL_NAME");

            // The dialog opens again, with the last text typed, until the name passes the check;
            // Cancel leaves the method before anything is copied or imported.
            do
            {
                spreadsheetName= JOptionPane.showInputDialog( parent, message, spreadsheetName);
        
                if( spreadsheetName == null) // user canceled
                    return;
            }
            while( !isSpreadsheetNameCandidateValid( parent, targetFolder, spreadsheetName, spreadsheetType));

            spreadsheetName= spreadsheetName.trim();

            // When every file is a MOL or MDL file they are merged into a single SDF in the target
            // folder, and the array is replaced by that file, so the loop below sees one SDF and
            // passes it the chosen spreadsheet type.
            if( isAllMOL( files))
            {
                // Then convert all those files to one and replace [files]

                String combinedSDFName= spreadsheetName;

                if( !combinedSDFName.endsWith( CACheFileType.MDL_SDF.getDotSuffix()))
                    combinedSDFName+= CACheFileType.MDL_SDF.getDotSuffix();

                File temporarySDF= new File( targetFolder, combinedSDFName);    

                if( temporarySDF.exists()) // that should not happen
                    temporarySDF.delete();

                MDLWriter.combineMOL2SDF( temporarySDF, files, true);
                files= new File[]{ temporarySDF};
            }

            // For example, "Batch" becomes "Batch" plus the spreadsheet type's suffix, and a name
            // that already ends in that suffix is kept as typed.
            if( !spreadsheetName.endsWith( spreadsheetType.getDotSuffix()))
                spreadsheetName+= spreadsheetType.getDotSuffix();

            toBeCreatedSpreadsheetFile= new File( targetFolder, spreadsheetName);
        }
        else if( createAnySpreadsheet && (sdfImport || csvImport))
        {
            spreadsheetType= createSpreadsheet? CACheFileType.CSS: CACheFileType.CIS;
            toBeCreatedSpreadsheetFile= new File( ""); // A dummy for signaling among other methods
        }

        // 2. Go through the files

        ImportFileSpec[] importSpec= new ImportFileSpec[ files.length];
        // Each loop pass overwrites this, so the branch taken for the last file decides the type
        // sent to the proxy; with an empty array it stays null.
        ImportFileSpec.ImportType importType= null;

        for( int i= 0; i< files.length; i++)
        {
            // New items will be created, need to be approved later by caller

            NewProjectItems newItems= new NewProjectItems();

            // Exceptional cases - maybe combine them with MRU handling?

            boolean importDMP= selectedFormat == CACheFileType.LAMMPS_BINARY_OUTPUT; // Think change to MRU
            boolean importMDOUT= selectedFormat == CACheFileType.QE_MD_OUT; // Think change to MRU
            boolean importCPMDOUT= selectedFormat == CACheFileType.QE_CP_MD_OUT; // Think change to MRU
            boolean importGRO= selectedFormat == CACheFileType.GRO_MAP; // Think change to MRU

            // =====================================================================================

            String lowerCaseName= files[ i].getName().toLowerCase();

            // Names are tested before the selected format, so a .csf or .map file is copied as a
            // native file even when a conversion format was chosen.
            if( lowerCaseName.endsWith( ".csf") ||
                lowerCaseName.endsWith( ".map")) // Also native MD format
            {
                proxy.addItemToMRU( files[ i], selectedFormat);

                File copiedNative= copy( files[ i], targetFolder);

                importSpec[ i]= new ImportFileSpec( copiedNative, null, newItems);

                // A native file needs no conversion, so the copy itself is the only new item, with
                // a null document type.
                newItems.add( new NewProjectItem( copiedNative, null), true);

                if( lowerCaseName.endsWith( ".csf"))
                    importType= ImportFileSpec.ImportType.EXISTING_CSF;
                else
                    importType= ImportFileSpec.ImportType.EXISTING_MAP;
            }
			else if( CACheFileTypeFamily.SDF.isMember( lowerCaseName))
			{
                File copiedSDF= copy( files[ i], targetFolder);

                // We now have the spreadsheetType determined, although perhaps to be created later

				importSpec[ i]= new ImportFileSpec( copiedSDF, spreadsheetType, newItems);
                importType= ImportFileSpec.ImportType.SDF;
			}
			else if( importDMP) // LAMMPS binary output, converted to a simulation
			{
				// The original file is the source; only the name of the SIM file to be written in
				// the target folder is worked out and listed.
				importSpec[ i]= new ImportFileSpec( files[ i], selectedFormat, CACheFileType.SIM, newItems);

                File toBeCreatedSIMFile= new File( targetFolder, files[ i].getName());
                toBeCreatedSIMFile= Util.changeExtension( toBeCreatedSIMFile, selectedFormat, CACheFileType.SIM);

				newItems.add( new NewProjectItem( toBeCreatedSIMFile, DocumentType.MD_MAP), true);
                importType= ImportFileSpec.ImportType.CONVERT_TO_SIM_MAP;
			}
			else if( importMDOUT || importCPMDOUT || importGRO) // MD output, converted to a map
			{
				// Three MD output formats share this branch and differ only in the source format
				// passed on; the MAP file is created later from the original file.
				importSpec[ i]= new ImportFileSpec( files[ i], selectedFormat, CACheFileType.MAP, newItems);

                File toBeCreatedMapFile= new File( targetFolder, files[ i].getName());
                toBeCreatedMapFile= Util.changeExtension( toBeCreatedMapFile, selectedFormat, CACheFileType.MAP);

				newItems.add( new NewProjectItem( toBeCreatedMapFile, DocumentType.MD_MAP), true);
                importType= ImportFileSpec.ImportType.CONVERT_TO_SIM_MAP;
			}
			else if( CACheFileType.CSS.matches( lowerCaseName)) // Existing spreadsheet
			{
                File copiedCSS= copy( files[ i], targetFolder);

				newItems.add( new NewProjectItem( copiedCSS, DocumentType.SPREADSHEET), true);
				importSpec[ i]= new ImportFileSpec( copiedCSS, null, newItems);
                importType= ImportFileSpec.ImportType.EXISTING_SPREADSHEET;
			}
			else if( CACheFileType.SIM.matches( lowerCaseName)) // Existing simulation
			{
                File copiedSIM= copy( files[ i], targetFolder);

				newItems.add( new NewProjectItem( copiedSIM, DocumentType.MD_MAP), true);
				importSpec[ i]= new ImportFileSpec( copiedSIM, null, newItems);
                importType= ImportFileSpec.ImportType.MD_SIM;
			}
			else if( selectedFormat == CACheFileType.CSV_SMILES && createChemInformaticsSpreadsheet) // .csv
			{
                File copiedCSV= copy( files[ i], targetFolder);

				importSpec[ i]= new ImportFileSpec( copiedCSV, selectedFormat, CACheFileType.CIS, newItems);
                importType= ImportFileSpec.ImportType.CSV_SMILES_TO_CIS;
			}
			else if( selectedFormat == CACheFileType.CSV_SMILES && createSpreadsheet) // .csv
			{
                File copiedCSV= copy( files[ i], targetFolder);

				importSpec[ i]= new ImportFileSpec( copiedCSV, selectedFormat, CACheFileType.CSS, newItems);
                importType= ImportFileSpec.ImportType.CSV_SMILES_TO_CSS;
			}
			else if( selectedFormat == CACheFileType.CSV_SMILES && !createAnySpreadsheet) // .csv
			{
                File copiedCSV= copy( files[ i], targetFolder);

				importSpec[ i]= new ImportFileSpec( copiedCSV, selectedFormat, null, newItems);
                importType= ImportFileSpec.ImportType.CSV_SMILES_TO_CSF;
			}
			else // Other file, assumed to require conversion to CACheViewer format
			{
                proxy.addItemToMRU( files[ i], selectedFormat);

                File copiedNonCSFSource= new File( targetFolder, files[ i].getName());
                File toBeCreatedCSFFile= Util.changeExtension( copiedNonCSFSource, CACheFileType.CSF);

                // For certainty, add both the source and CSF file to new items:

				newItems.add( new NewProjectItem( copiedNonCSFSource, null), true);
				newItems.add( new NewProjectItem( toBeCreatedCSFFile, null), true);

                // importSpec.sourceFile may be a copy from importFiles, or it may be original

				importSpec[ i]= new ImportFileSpec( files[ i], selectedFormat, CACheFileType.CSF, newItems);

                // Several files, or a plain spreadsheet request, turn the batch into a massive
                // import; a chem-informatics spreadsheet request with one file does not.
                if( files.length > 1 || createSpreadsheet)
                    importType= ImportFileSpec.ImportType.MASSIVE_IMPORT_WITH_CONVERSION_TO_CSF; 
                else 
                    importType= ImportFileSpec.ImportType.IMPORT_WITH_CONVERSION_TO_CSF;
			}
		}

        // 3. Let the workspace proxy do the work

        proxy.importFiles( importSpec, importType, targetFolder, toBeCreatedSpreadsheetFile);
	}

    /**
     * Returns the file's path in the target folder; the copy is skipped when the two paths are
     * equal File objects, that is, the file already lies there under the same path.
     */
    private static File copy( File source, File targetFolder) throws IOException
    {
        File target= new File( targetFolder, source.getName());

        if( !source.equals( target))
            FileUtils.copyFile( source, target);

        return target;
    }

    /**
     * The check trims the name, drops a trailing ".sdf" and rejects the name when either the
     * spreadsheet file or a folder with the bare name already exists, telling the user in a
     * message box. For example, "Batch.sdf " is checked as the spreadsheet "Batch" plus suffix and
     * the folder "Batch".
     */
    private static boolean isSpreadsheetNameCandidateValid( Component parent, File targetFolder, String spreadsheetNameCandidate, CACheFileType spreadsheetType)
    {
        boolean valid= true;

        spreadsheetNameCandidate= spreadsheetNameCandidate.trim();

        if( spreadsheetNameCandidate.endsWith( ".sdf"))
            spreadsheetNameCandidate= spreadsheetNameCandidate.substring( 0, spreadsheetNameCandidate.lastIndexOf( '.'));

        File spreadsheet= new File( targetFolder, spreadsheetNameCandidate + spreadsheetType.getDotSuffix());
        File sampleFolder= new File( targetFolder, spreadsheetNameCandidate);

        if( spreadsheet.exists() || sampleFolder.exists())
        {
            valid= false;

            String message= ResourceManager.getString( "SS_FROM_MOL_EXISTS");
            String title= ResourceManager.getString( "IMPORT_ITEMS");

            JOptionPane.showMessageDialog( parent, message, title, JOptionPane.INFORMATION_MESSAGE);
        }

        return valid;
    }

    /**
     * The suffix test is case-sensitive, and an empty array gives false.
     */
    private static boolean isAllMOL( File[] files)
    {
        boolean allMOL= true;

        for( File file: files)
            allMOL&= file.getName().endsWith( CACheFileType.MDL_MOL.getDotSuffix()) || file.getName().endsWith( CACheFileType.MDL.getDotSuffix());

        return allMOL && files.length > 0;
    }
}

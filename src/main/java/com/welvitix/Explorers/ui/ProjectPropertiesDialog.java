/*
 * Shows a modal dialog with a project's details and lets the user edit its creator, last modifier
 * and free-text information. The constructor builds a General tab, plus an Archive tab when the
 * project is archived, then OK and Cancel buttons. makeGeneralPanel creates the three editable
 * fields kept as members, and the OK handler later reads them back into the project and saves it.
 * On a failed save the dialog stays open; Cancel closes it without writing anything. The Archive
 * tab is a sortable table backed by an inner model over the project's archive item list.
 */
package com.welvitix.Explorers.ui;

import com.commonplatform.dataio.Project.ArchiveItem;
import com.commonplatform.dataio.Project.ArchiveItemList;
import com.commonplatform.dataio.Project.Project;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.table.AbstractTableModel;

/**
 * The dialog that shows the properties of the project.
 *
 */
@SuppressWarnings("serial")
public class ProjectPropertiesDialog extends JDialog {
  private JTextArea  m_additionalBox;

  private JTextField m_createdByBox;

  private JTextField m_modifiedByBox;

  private Project    m_Project;

  public ProjectPropertiesDialog( Component parent, Project project ) {

    // The parent is cast to Frame, so a Component that is not a Frame throws ClassCastException
    // here; the true flag makes the dialog modal, blocking input to the owner until it is
    // disposed.
    super( ( Frame ) parent, ResourceManager.getString( "PP_TITLE" ), true );

    m_Project = project;

    JTabbedPane tabbedPane = new JTabbedPane();

    // makeGeneralPanel has to run here, before any OK click is possible, because it creates the
    // text fields that the OK handler reads.
    tabbedPane.addTab( ResourceManager.getString( "PP_GENERAL_TAB" ),
        null, makeGeneralPanel( project ) );
    tabbedPane.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );

    // A project that is not archived shows the General tab alone.
    if ( project.isArchived() ) {
      tabbedPane.addTab( ResourceManager.getString( "PP_ARCHIVE_TAB" ),
          null, makeArchivePanel( project ) );
    }

    JPanel mainPanel = new JPanel( new BorderLayout() );

    mainPanel.add( tabbedPane );
    mainPanel.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );

    JPanel buttonPanel = new JPanel( new FlowLayout() );

    buttonPanel.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );

    JPanel subPanel = new JPanel( new GridLayout( 1, 2, 5, 5 ) );
    JButton okButton = new JButton( ResourceManager.getString( "OK_BUTTON" ) );

    okButton.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent evt ) {
        try {
          // All three setters run before save, so one save writes every edit; Project.save is the
          // only call in this block declared to throw IOException.
          m_Project.setInformation( m_additionalBox.getText() );
          m_Project.setCreator( m_createdByBox.getText() );
          m_Project.setModifier( m_modifiedByBox.getText() );
          m_Project.save();
        } catch ( IOException e ) {
          e.printStackTrace();
          // the dialog stays open with the user's edits
          JOptionPane.showMessageDialog( ProjectPropertiesDialog.this, ResourceManager.getString( "CANNOT_SAVE_UPDATED_PROJECT" )
              + "\n" + e.getLocalizedMessage(), ResourceManager.getString( "PE_ERROR_TITLE" ), JOptionPane.ERROR_MESSAGE );
          return;
        }
        // Reached only when the save succeeded, since the catch branch returns first.
        dispose();
      }
    } );

    subPanel.add( okButton );

    JButton cancelButton = new JButton( ResourceManager
        .getString( "CANCEL_BUTTON" ) );

    cancelButton.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent evt ) {
        // Cancel discards the edits, because the project's fields are never touched on this path.
        dispose();
      }
    } );

    subPanel.add( cancelButton );
    buttonPanel.add( subPanel );
    // The string constraints are BorderLayout region names, placing the tabs above the buttons.
    getContentPane().add( "North", mainPanel );
    getContentPane().add( "South", buttonPanel );
    // Pressing Enter anywhere in the dialog fires OK, so it also saves.
    getRootPane().setDefaultButton( okButton );
    // pack sizes the dialog to its contents and comes before centring, so setLocationRelativeTo
    // works with the final size.
    pack();
    setLocationRelativeTo( parent );
  }

  /**
   * Lays out labels and values in a two-column GridBagLayout, one property per row from row 0 to
   * row 7, with the information area below them. As a side effect it assigns the three editable
   * field members that the OK handler uses.
   */
  protected JComponent makeGeneralPanel( Project project ) {

    JPanel panel = new JPanel( new GridBagLayout() );

    panel.setBorder( new EmptyBorder( 10, 10, 10, 10 ) );

    JLabel nameLabel = new JLabel( "Name:" );

    JLabel projectName = new JLabel( project.getName() );

    projectName.setToolTipText( project.getName() );

    JLabel locLabel = new JLabel( "Location:" );
    JLabel projectLoc = new JLabel( project.getPath() );

    projectLoc.setToolTipText( project.getPath() );

    JLabel containsLabel = new JLabel( "Contains:" );
    // The count is the size of getAllItems, so a project with three items reads "3 item(s)".
    JLabel containsItemsLabel = new JLabel( Integer.toString( project
        .getAllItems().size() )
        + " item(s)" );
    JLabel createdLabel = new JLabel( "Created:" );
    // Dates are shown through their own toString; no formatting is applied here.
    JLabel createDateLabel = new JLabel( project.getCreationDate().toString() );
    JLabel modifiedLabel = new JLabel( "Modified:" );
    JLabel modifiedDateLabel = new JLabel( project.getModifiedDate()
        .toString() );
    JLabel createdByLabel = new JLabel( "Created By:" );

    m_createdByBox = new JTextField( project.getCreator() );
    m_createdByBox.setColumns( 20 );
    // The minimum size stops GridBagLayout from shrinking the field to nothing when there is too
    // little room for its 20 preferred columns.
    m_createdByBox.setMinimumSize( new Dimension( 50, 20 ) );

    JLabel modifiedByLabel = new JLabel( "Last Modified By:" );

    m_modifiedByBox = new JTextField( project.getModifier() );
    m_modifiedByBox.setColumns( 20 );
    m_modifiedByBox.setMinimumSize( new Dimension( 50, 20 ) );

    JLabel additionalLabel = new JLabel( "Additional Information:" );

    // Forty columns and five rows set the preferred size; the scroll pane below handles longer
    // text.
    m_additionalBox = new JTextArea( project.getInformation() );
    m_additionalBox.setColumns( 40 );
    m_additionalBox.setLineWrap( true );
    m_additionalBox.setRows( 5 );
    m_additionalBox.setWrapStyleWord( true );
    m_additionalBox.setMinimumSize( new Dimension( 350, 60 ) );

    JScrollPane additionalScroll = new JScrollPane( m_additionalBox );

    addComponent( panel, nameLabel, 0, 0, 1, 1, GridBagConstraints.WEST,
        GridBagConstraints.NONE, 5, 0 );

    addComponent( panel, projectName, 1, 0, 1, 1, GridBagConstraints.WEST,
        GridBagConstraints.NONE, 5, 0 );

    addComponent( panel, locLabel, 0, 1, 1, 1, GridBagConstraints.WEST,
        GridBagConstraints.NONE, 5, 0 );

    addComponent( panel, projectLoc, 1, 1, 1, 1, GridBagConstraints.WEST,
        GridBagConstraints.NONE, 5, 0 );

    addComponent( panel, containsLabel, 0, 2, 1, 1, GridBagConstraints.WEST,
        GridBagConstraints.NONE, 5, 0 );

    addComponent( panel, containsItemsLabel, 1, 2, 1, 1,
        GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 0 );

    addComponent( panel, createdLabel, 0, 3, 1, 1, GridBagConstraints.WEST,
        GridBagConstraints.NONE, 5, 0 );

    addComponent( panel, createDateLabel, 1, 3, 1, 1, GridBagConstraints.WEST,
        GridBagConstraints.NONE, 5, 0 );

    addComponent( panel, modifiedLabel, 0, 4, 1, 1, GridBagConstraints.WEST,
        GridBagConstraints.NONE, 5, 0 );

    addComponent( panel, modifiedDateLabel, 1, 4, 1, 1,
        GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 0 );

    addComponent( panel, createdByLabel, 0, 5, 1, 1, GridBagConstraints.WEST,
        GridBagConstraints.NONE, 5, 0 );

    addComponent( panel, m_createdByBox, 1, 5, 1, 1, GridBagConstraints.WEST,
        GridBagConstraints.NONE, 5, 0 );

    addComponent( panel, modifiedByLabel, 0, 6, 1, 1, GridBagConstraints.WEST,
        GridBagConstraints.NONE, 5, 0 );

    addComponent( panel, m_modifiedByBox, 1, 6, 1, 1, GridBagConstraints.WEST,
        GridBagConstraints.NONE, 5, 0 );

    addComponent( panel, additionalLabel, 0, 7, 1, 1, GridBagConstraints.WEST,
        GridBagConstraints.NONE, 5, 0 );

    // The scroll pane starts at row 8 and spans both columns and four rows, so it sits beneath the
    // whole grid.
    addComponent( panel, additionalScroll, 0, 8, 2, 4, GridBagConstraints.WEST,
        GridBagConstraints.NONE, 5, 0 );

    return panel;
  }

  /**
   * Wraps the archive table in a scroll pane inside a one-cell GridLayout, so the table fills the
   * tab.
   */
  protected JComponent makeArchivePanel( Project project ) {

    JPanel panel = new JPanel( new GridLayout( 1, 0 ) );
    JTable table = new JTable( new ArchiveItemsTableModel( project ) );

    table.setPreferredScrollableViewportSize( new Dimension( 280, 200 ) );
    table.setFillsViewportHeight( true );
    // Clicking a column header sorts rows by that column's values, after which view row order no
    // longer matches the model's row indices.
    table.setAutoCreateRowSorter( true );

    // Create the scroll pane and add the table to it.
    JScrollPane scrollPane = new JScrollPane( table );

    panel.add( scrollPane );

    return panel;
  }

  /**
   * Adds one component with a 5-pixel gap above and to its left; weights of 1.0 in both directions
   * share spare space among all cells.
   */
  private void addComponent( JPanel panel, Component component, int x, int y,
      int width, int height, int anchor, int fill, int padx, int pady ) {

    Insets insets = new Insets( 5, 5, 0, 0 );

    GridBagConstraints gcb = new GridBagConstraints( x, y, width, height, 1.0,
        1.0, anchor, fill, insets, padx, pady );

    panel.add( component, gcb );
  }

  /**
   * Read-only table model with three columns over the project's archive item list, which is
   * fetched once when the model is built.
   */
  @SuppressWarnings("serial")
  private class ArchiveItemsTableModel extends AbstractTableModel {

    private String[]        m_columnNames = { "Name", "Type", "Date Modified" };
    ArchiveItemList         m_List = null;

    public ArchiveItemsTableModel( Project project ) {

      m_List = project.getArchiveItems();
    }

    public int getRowCount() {

      // A project with no archive list gives an empty table rather than an error.
      if ( m_List != null ) {
        return m_List.size();
      } else {
        return 0;
      }
    }

    public int getColumnCount() {

      return m_columnNames.length;
    }

    /**
     * Returns null for a null list, a null item, or a column index other than 0, 1 or 2; column 2
     * holds the item's modified date.
     */
    public Object getValueAt( int rowIndex, int columnIndex ) {

      Object retObj = null;

      if ( m_List != null ) {
        ArchiveItem item = m_List.get( rowIndex );

        if ( item != null ) {
          switch ( columnIndex ) {

          case 0:
            retObj = item.getName();
            break;

          case 1:
            retObj = item.getType();
            break;

          case 2:
            retObj = item.getModifiedDate();
            break;
          }
        }
      }

      return retObj;
    }

    @Override
    public String getColumnName( int column ) {

      // Indexes the fixed name array, so column must be 0, 1 or 2.
      return m_columnNames[column];
    }
  }
}

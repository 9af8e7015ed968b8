/*
 * Holds the resource paths of the explorer icons, all PNG files under the package's images folder,
 * as public static strings. The class adds no methods of its own to IconFactory, and because the
 * fields are not final, any code can reassign a path at run time.
 */
package com.welvitix.Explorers.ui;

import com.commonplatform.framework.ui.IconFactory;

public class IconFactoryExplorers extends IconFactory {
	
	/**
	 * Chemical structure icons: atoms, bonds, groups and surfaces each have a singular, an _UnSel
	 * and a plural form, while molecule, crossed-out molecule and unit cell have one each.
	 */
	public static String ATOM = "/com/welvitix/Explorers/ui/images/Atom.png";
	public static String ATOM_UNSEL = "/com/welvitix/Explorers/ui/images/Atom_UnSel.png";
	public static String ATOMS = "/com/welvitix/Explorers/ui/images/Atoms.png";
	public static String BOND = "/com/welvitix/Explorers/ui/images/Bond.png";
	public static String BOND_UNSEL = "/com/welvitix/Explorers/ui/images/Bond_UnSel.png";
	public static String BONDS = "/com/welvitix/Explorers/ui/images/Bonds.png";
	public static String MOLECULE = "/com/welvitix/Explorers/ui/images/Molecule.png";
	public static String CROSSED_OUT_MOLECULE = "/com/welvitix/Explorers/ui/images/CrossedOutMolecule.png";
	public static String UNIT_CELL = "/com/welvitix/Explorers/ui/images/UnitCell.png";
	public static String GROUP = "/com/welvitix/Explorers/ui/images/Group.png";
	public static String GROUP_UNSEL = "/com/welvitix/Explorers/ui/images/Group_UnSel.png";
	public static String GROUPS = "/com/welvitix/Explorers/ui/images/Groups.png";
	public static String SURFACE = "/com/welvitix/Explorers/ui/images/Surface.png";
	public static String SURFACE_UNSEL = "/com/welvitix/Explorers/ui/images/Surface_UnSel.png";
	public static String SURFACES = "/com/welvitix/Explorers/ui/images/Surfaces.png";

	/**
	 * Explorer icons for hosts, databases, hit lists and their items, folder actions and project
	 * folders. Several names differ from their files: DATABASE_ADD points to DatabaseAttach.png,
	 * and FOLDER_ADD points to AddFolder_2.png.
	 */
	public static String LOCALHOST = "/com/welvitix/Explorers/ui/images/LocalHost.png";
	public static String NETWORK = "/com/welvitix/Explorers/ui/images/Network.png";
	public static String REMOTE = "/com/welvitix/Explorers/ui/images/RemoteServer.png";
	public static String DATABASES = "/com/welvitix/Explorers/ui/images/Databases.png";
	public static String DATABASE = "/com/welvitix/Explorers/ui/images/Database.png";
	public static String DATABASE_ADD = "/com/welvitix/Explorers/ui/images/DatabaseAttach.png";
	public static String DATABASE_DEL = "/com/welvitix/Explorers/ui/images/DatabaseDetach.png";
	public static String HITLIST = "/com/welvitix/Explorers/ui/images/List.png";
	public static String HITLISTS = "/com/welvitix/Explorers/ui/images/Lists.png";
	public static String HITITEM = "/com/welvitix/Explorers/ui/images/HitItem.png";
	public static String FOLDER_ADD = "/com/welvitix/Explorers/ui/images/AddFolder_2.png";
	public static String FOLDER_DEL = "/com/welvitix/Explorers/ui/images/RemoveFolder_2.png";
	public static String FOLDER_REFRESH = "/com/welvitix/Explorers/ui/images/RefreshFolder_2.png";
	public static String WELVITIX_PROJECT = "/com/welvitix/Explorers/ui/images/WelvitixFolder.png";
	public static String ARCHIVED_PROJECT = "/com/welvitix/Explorers/ui/images/ArchivedFolder.png";
	
}

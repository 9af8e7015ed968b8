package com.welvitix;

import com.welvitix.util.FileSystemUtility;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.tree.TreePath;

import org.apache.commons.io.FileUtils;

/**
 * Util - the rules of the program's file names: unique names, a sample's IO folder (P/item1.csf has P/item1/) and
 * its associated files, MD runs' maps and restarts; and a few helpers of the user interface.
 */
public final class Util {

    private static final Pattern MAP_NAME = Pattern.compile("[Dd]ynamics(.asb)?(\\d+)\\.map");

    private Util() {
    }

    /** The file itself when it does not exist, else the first free of base1.ext, base2.ext, ... beside it. */
    public static File createUniqueFile(File candidate) {
        String[] parts = FileSystemUtility.splitPath(candidate);
        String extension = candidate.getName().substring(parts[FileSystemUtility.FILENAME].length());
        File file = candidate;
        for (int n = 1; file.exists(); n++) {
            file = new File(candidate.getParentFile(), parts[FileSystemUtility.FILENAME] + n + extension);
        }
        return file;
    }

    /** A file that does not exist beside the file, named after it with the suffix as extension ("tmp": a.tmp). */
    public static File createUniqueFile(File file, String suffix) {
        return createUniqueFile(new File(file.getParentFile(), baseName(file) + dotted(suffix)));
    }

    /** The first of folder/prefix1.suffix, folder/prefix2.suffix, ... that does not exist. */
    public static File createUniqueFile(File folder, String prefix, String suffix) {
        File file;
        int n = 1;
        do {
            file = new File(folder, prefix + n++ + dotted(suffix));
        } while (file.exists());
        return file;
    }

    /** The sample's IO folder: beside the sample, named after it without its extension. */
    public static File getIODir(File sample, boolean create) {
        File dir = new File(sample.getParentFile(), baseName(sample));
        if (create) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The sample's associated file: IO folder/sample base name + the suffix (with its dot). */
    public static File getAssociatedFile(File sample, String dotSuffix) {
        return new File(getIODir(sample, false), baseName(sample) + dotSuffix);
    }

    /** The named sub-folder of the sample's IO folder. */
    public static File getAssociatedSubDir(File sample, boolean create, String name) {
        File dir = new File(getIODir(sample, false), name);
        if (create) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The map of the sample's newest MD run (the highest N of [Dd]ynamics(.asb)?N.map in its IO folder), or null. */
    public static File getPreviousMap(File sample) {
        File newest = null;
        int newestRun = -1;
        File[] files = getIODir(sample, false).listFiles();
        for (File file : files == null ? new File[0] : files) {
            Matcher matcher = MAP_NAME.matcher(file.getName());
            if (matcher.matches() && Integer.parseInt(matcher.group(2)) > newestRun) {
                newestRun = Integer.parseInt(matcher.group(2));
                newest = file;
            }
        }
        return newest;
    }

    /** The restart file of the map's run (beside it, same base name, .rst), or null when there is none. */
    public static File getMatchingRst(File map) {
        File rst = new File(map.getParentFile(), baseName(map) + ".rst");
        return rst.exists() ? rst : null;
    }

    /** The LAMMPS binary restart files in the sample's IO folder (none for other files), newest first if sorted. */
    public static ArrayList<File> getLAMMPSRestartFiles(File sample, boolean sorted) {
        ArrayList<File> restarts = new ArrayList<>();
        File[] files = CACheFileType.CSF.matches(sample.getName()) ? getIODir(sample, false).listFiles() : null;
        if (files != null) {
            for (File file : files) {
                if (CACheFileType.LAMMPS_BINARY_OUTPUT.matches(file.getName())) {
                    restarts.add(file);
                }
            }
        }
        if (sorted) {
            restarts.sort(Comparator.comparingLong(File::lastModified).reversed());
        }
        return restarts;
    }

    public static void deleteDirectory(File dir) {
        FileUtils.deleteQuietly(dir);
    }

    /** The paths without those that lie under another path of the array. */
    public static TreePath[] removeDescendants(TreePath[] paths) {
        List<TreePath> kept = new ArrayList<>();
        for (TreePath path : paths) {
            boolean covered = false;
            for (TreePath other : paths) {
                covered |= !other.equals(path) && other.isDescendant(path);
            }
            if (!covered) {
                kept.add(path);
            }
        }
        return kept.toArray(new TreePath[0]);
    }

    /** The file with its extension replaced by the type's suffix. */
    public static File changeExtension(File file, CACheFileType to) {
        return changeExtension(file, null, to);
    }

    /** The file with the suffix of from (or else its extension) replaced by the suffix of to. */
    public static File changeExtension(File file, CACheFileType from, CACheFileType to) {
        String name = file.getName();
        String base = from != null && from.matches(name) ? name.substring(0, name.length() - from.getDotSuffix().length())
                : baseName(file);
        return new File(file.getParentFile(), base + to.getDotSuffix());
    }

    /**
     * A file of an archived project (a path through its .spa, e.g. dir/P.spa/sub/a.csf) extracted into the temporary
     * folder (tmp/P/sub/a.csf); a file outside an archive is returned as it is.
     * @param overwrite when false, a copy extracted before is used again
     */
    public static File extractArchived(File file, boolean overwrite) throws IOException {
        File archive = file;
        while (archive != null && !(archive.isFile() && CACheFileType.SPA.matches(archive.getName()))) {
            archive = archive.getParentFile();
        }
        if (archive == null || archive.equals(file)) {
            return file;
        }
        String project = baseName(archive);
        String entryName = archive.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
        File extracted = new File(FileSystemUtility.getTmpFolder() + project, entryName);
        if (extracted.exists() && !overwrite) {
            return extracted;
        }
        try (ZipFile zip = new ZipFile(archive)) {
            ZipEntry entry = zip.getEntry(entryName);
            if (entry == null) {
                entry = zip.getEntry(project + "/" + entryName);
            }
            if (entry == null) {
                throw new FileNotFoundException(entryName + " is not in " + archive);
            }
            try (InputStream in = zip.getInputStream(entry)) {
                FileUtils.copyInputStreamToFile(in, extracted);
            }
        }
        return extracted;
    }

    /** Shows the wait cursor (or the default one again) over the container, or over every frame when it is null. */
    public static void setWaitCursor(Container container, boolean wait) {
        Cursor cursor = Cursor.getPredefinedCursor(wait ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR);
        for (Container target : container != null ? new Container[] {container} : Frame.getFrames()) {
            target.setCursor(cursor);
        }
    }

    /** The number in the field, blanks around it ignored; NumberFormatException when it is none. */
    public static double parseDouble(String field) {
        return Double.parseDouble(field.trim());
    }

    private static String baseName(File file) {
        return FileSystemUtility.splitPath(file)[FileSystemUtility.FILENAME];
    }

    private static String dotted(String suffix) {
        return suffix.startsWith(".") ? suffix : "." + suffix;
    }
}

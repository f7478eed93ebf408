/*
 * Deletes a single file or a whole folder tree, and ignores whether each delete succeeds.
 */
package com.caldenex.oauth.util;

import java.io.File;

public final class FileUtils {

    /**
     * Deletes the folder with all that it holds.
     */
    public static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        // For a plain file this is null, so the file goes straight on to its own delete.
        if (children != null) {
            for (File child : children) {
                // Children go first, because File.delete removes only empty folders.
                deleteDir(child);
            }
        }
        dir.delete();
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }
}

/*
 * Saves, reads and deletes one Java-serialized object per path. Every failure is logged and turned
 * into false or null instead of being thrown, so callers only need to test the result.
 */
package com.caldenex.component.datarequest.cache;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps one Serializable object in a file, by Java serialization.
 */
public final class FileCacheUtils {

    /**
     * Overwrites whatever is at the path. The object and everything it holds must be Serializable;
     * otherwise writeObject throws, the result is false, and a partly written file may stay
     * behind.
     */
    public static boolean saveObject(String path, Object object) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            Log.w("FileCacheUtils", "save " + path, e);
            return false;
        }
    }

    /**
     * @return the object in the file, or null when there is none or it can't be read
     */
    public static Object readObject(String path) {
        // Checking first keeps a plain missing path out of the warning log.
        if (!new File(path).isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            return in.readObject();
        } catch (Exception e) {
            Log.w("FileCacheUtils", "read " + path, e);
            return null;
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // True when no file is there afterwards, which includes the case where there was nothing
        // to delete.
        return !file.exists() || file.delete();
    }
}

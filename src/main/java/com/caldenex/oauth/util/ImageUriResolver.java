/*
 * Turns a picture uri into a file path. A file uri gives its own path, and any other uri is
 * queried through the content resolver for the MediaStore DATA column.
 */
package com.caldenex.oauth.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ImageUriResolver {

    /**
     * @return the file path of a picture that a file:// or content:// uri names, or null
     */
    public static String resolvePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Gives null when the query matches no row, and the finally block closes the cursor on
            // every path.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}

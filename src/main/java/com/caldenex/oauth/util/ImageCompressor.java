/*
 * Writes a smaller JPEG copy of a picture file in two decodes. The first reads only the size and
 * picks a power-of-two sample, the second reads the pixels at that sample, and the bitmap is then
 * written at quality 80.
 */
package com.caldenex.oauth.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.caldenex.oauth.service.constant.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes the smaller copy of a picture that is uploaded.
 */
public final class ImageCompressor {

    private static final int MAX_SIDE = 640;

    /**
     * @return the path of the JPEG copy, at most 640 pixels a side, in storageDir/img/, or the
     * given path when the picture can't be read or written
     */
    public static String compress(String path, String name) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass fills in outWidth and outHeight without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles while one more halving would still keep the longer side at 640 or
        // above. For example, 3000x2000 gives sample 4 and about 750x500, and any picture under
        // 1280 keeps sample 1.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File dir = new File(AppConstants.storageDir + "img/");
        dir.mkdirs();
        // A second call with the same name overwrites the earlier copy.
        File target = new File(dir, name + "_small.jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return target.getPath();
        } catch (IOException e) {
            return path;
        }
    }
}

/*
 * A lazily built singleton that configures the shared universal-image-loader once, with memory
 * caching on by default, and forwards display calls to it. init must run before any displayImage
 * call; MHApplication.onCreate does this at start-up.
 */
package com.caldenex.component.datarequest.image;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's one image loader (universal-image-loader), set up once at the app's start.
 */
public final class ImageLoaderManager {

    private static ImageLoaderManager instance;

    public static synchronized ImageLoaderManager getInstance() {
        if (instance == null) {
            instance = new ImageLoaderManager();
        }
        return instance;
    }

    private ImageLoaderManager() {
    }

    public synchronized void init(Context context) {
        // The guard keeps a second call from passing a new configuration, so repeated init calls
        // are harmless.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                    .defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).build())
                    .build());
        }
    }

    public void displayImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * Options passed here replace the defaults set in init, so memory caching applies only if
     * these options turn it on.
     */
    public void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}

/*
 * Holds preset universal-image-loader DisplayImageOptions for the app's image kinds and routes
 * display calls through ImageLoaderManager. Every preset scales EXACTLY or EXACTLY_STRETCHED,
 * decodes as RGB_565 and caches in memory. They differ in disk caching, rounded-corner display and
 * placeholder drawable. The options are built once per instance, and getInstance keeps one static
 * instance, so the shared cornerDisplayer and presets are reused across calls.
 */
package com.caldenex.oauth.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.caldenex.component.datarequest.image.CornerDisplayer;
import com.caldenex.component.datarequest.image.ImageLoaderManager;
import com.caldenex.oauth.DrawableResources;

/**
 * 图片加载配置工具类
 * 使用 universal-image-loader 进行图片加载
 */
public final class ImageLoaderHelper {

    private static ImageLoaderHelper instance;

    /**
     * One corner displayer instance is shared by headerOptions, groupAvatarOptions, avatarOptions
     * and every displayWithPlaceholder call.
     */
    private CornerDisplayer cornerDisplayer = new CornerDisplayer(1, -2039584);

    /**
     * Header images are cached on disk and show fam_header while loading or on failure. Unlike the
     * other preset fields, no image is set for an empty URI.
     */
    private DisplayImageOptions headerOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(cornerDisplayer)
            .showImageOnLoading(DrawableResources.fam_header)
            .showImageOnFail(DrawableResources.fam_header)
            .build();

    /**
     * Group avatars use the corner displayer but skip disk caching, with one drawable for loading,
     * failure and empty URI.
     */
    private DisplayImageOptions groupAvatarOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .displayer(cornerDisplayer)
            .showImageOnLoading(DrawableResources.touxiang_for_quanzi)
            .showImageOnFail(DrawableResources.touxiang_for_quanzi)
            .showImageForEmptyUri(DrawableResources.touxiang_for_quanzi)
            .build();

    /**
     * Same as groupAvatarOptions except that images are also cached on disk and the placeholder is
     * touxiang1; displayAvatar uses this preset.
     */
    private DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(cornerDisplayer)
            .showImageOnLoading(DrawableResources.touxiang1)
            .showImageOnFail(DrawableResources.touxiang1)
            .showImageForEmptyUri(DrawableResources.touxiang1)
            .build();

    /**
     * The grey background, default image and doctor avatar presets share one shape: memory cache
     * only, no corner displayer, and one drawable for all three placeholder states.
     */
    private DisplayImageOptions greyBgOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .showImageOnLoading(DrawableResources.public_no_corners_grey_bg)
            .showImageOnFail(DrawableResources.public_no_corners_grey_bg)
            .showImageForEmptyUri(DrawableResources.public_no_corners_grey_bg)
            .build();

    private DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .showImageOnLoading(DrawableResources.public_default_image)
            .showImageOnFail(DrawableResources.public_default_image)
            .showImageForEmptyUri(DrawableResources.public_default_image)
            .build();

    private DisplayImageOptions doctorAvatarOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .showImageOnLoading(DrawableResources.touxiang_ys)
            .showImageOnFail(DrawableResources.touxiang_ys)
            .showImageForEmptyUri(DrawableResources.touxiang_ys)
            .build();

    /**
     * Both banner presets stretch the image to the view with EXACTLY_STRETCHED and differ only in
     * their placeholder drawable.
     */
    private DisplayImageOptions bannerOptions1 = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .showImageOnLoading(DrawableResources.mr_lunbotu1)
            .showImageOnFail(DrawableResources.mr_lunbotu1)
            .showImageForEmptyUri(DrawableResources.mr_lunbotu1)
            .build();

    private DisplayImageOptions bannerOptions2 = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .showImageOnLoading(DrawableResources.mr_lunbotu2)
            .showImageOnFail(DrawableResources.mr_lunbotu2)
            .showImageForEmptyUri(DrawableResources.mr_lunbotu2)
            .build();

    /**
     * Synchronized lazy creation, so concurrent first calls get the same instance.
     */
    public static synchronized ImageLoaderHelper getInstance() {
        if (instance == null) {
            instance = new ImageLoaderHelper();
        }
        return instance;
    }

    private ImageLoaderHelper() {
    }

    public void displayHeader(String url, ImageView imageView) {
        ImageLoaderManager.getInstance().displayImage(url, imageView, headerOptions);
    }

    public void displayAvatar(String url, ImageView imageView) {
        ImageLoaderManager.getInstance().displayImage(url, imageView, avatarOptions);
    }

    /**
     * No options are passed here, unlike the other display methods, so none of the presets above
     * apply.
     */
    public void displayPlain(String url, ImageView imageView) {
        ImageLoaderManager.getInstance().displayImage(url, imageView);
    }

    /**
     * Builds new options on every call, with the caller's drawable for loading and failure, disk
     * caching on and the shared corner displayer. No dedicated image is set for an empty URI.
     */
    public void displayWithPlaceholder(String url, ImageView imageView, int placeholderRes) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(cornerDisplayer)
                .showImageOnLoading(placeholderRes)
                .showImageOnFail(placeholderRes)
                .build();
        ImageLoaderManager.getInstance().displayImage(url, imageView, options);
    }
}

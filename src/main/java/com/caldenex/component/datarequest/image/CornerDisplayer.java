/*
 * Plugs into universal-image-loader: each loaded bitmap is wrapped in a drawable that fills a
 * rounded rectangle through a bitmap shader and then strokes the same rectangle as the border. The
 * drawable keeps the bitmap's own pixel size as its intrinsic size and scales the canvas to
 * whatever bounds the view gives it.
 */
package com.caldenex.component.datarequest.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Shows a picture with rounded corners of the given radius and a one-pixel border of the given
 * colour.
 */
public class CornerDisplayer implements BitmapDisplayer {

    private final int cornerRadius;
    private final int borderColor;

    public CornerDisplayer(int cornerRadius, int borderColor) {
        this.cornerRadius = cornerRadius;
        this.borderColor = borderColor;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageDrawable(new CornerDrawable(bitmap));
    }

    /**
     * Inner, not static, so it reads the outer displayer's radius and border colour.
     */
    private class CornerDrawable extends Drawable {

        private final Paint picture = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int width;
        private final int height;

        CornerDrawable(Bitmap bitmap) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            // CLAMP would repeat edge pixels outside the bitmap, but the rectangle drawn is
            // exactly the bitmap's size, so none of them show.
            picture.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The stroke width is left at 0, a hairline, so the border stays one pixel wide even
            // under the scale applied in draw.
            border.setStyle(Paint.Style.STROKE);
            border.setColor(borderColor);
        }

        @Override
        public void draw(Canvas canvas) {
            RectF bounds = new RectF(getBounds());
            canvas.save();
            // Drawing happens in bitmap pixels. For example, a 200x100 bitmap in 400x300 bounds
            // scales by 2 and 3 about the top-left corner, so the corner radius is in bitmap
            // pixels and stretches unequally on the two axes.
            canvas.scale(bounds.width() / width, bounds.height() / height, bounds.left, bounds.top);
            RectF rect = new RectF(bounds.left, bounds.top, bounds.left + width, bounds.top + height);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, picture);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, border);
            // Undoes the scale so later drawing on the canvas is unaffected.
            canvas.restore();
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        /**
         * Only the picture takes alpha and the colour filter; the border keeps its colour.
         */
        @Override
        public void setAlpha(int alpha) {
            picture.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter filter) {
            picture.setColorFilter(filter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the cut corners leave transparent pixels.
            return PixelFormat.TRANSLUCENT;
        }
    }
}

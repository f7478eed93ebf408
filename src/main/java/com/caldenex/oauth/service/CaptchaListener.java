/*
 * Volley success listener for loadCaptcha's image request, holding the view to fill.
 */
package com.caldenex.oauth.service;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;

/**
 * Shows a loaded captcha picture.
 */
class CaptchaListener implements Response.Listener<Bitmap> {

    private final ImageView imageView;

    CaptchaListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        // Runs on the main thread, where Volley delivers responses, so it may touch the view.
        imageView.setImageBitmap(bitmap);
    }
}

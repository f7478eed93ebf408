/*
 * Stores the last reply and offers a polling wait. The wait runs up to 1000 rounds of idling the
 * main looper and sleeping 10 ms, about ten seconds, then checks once more.
 */
package com.caldenex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.util.function.BooleanSupplier;

/**
 * A callback that keeps the reply, and the waits of the tests: the main looper runs meanwhile, as
 * it does in the app.
 */
public class Replies implements ResponseCallback {

    public ApiResponse response;

    @Override
    public void onResponse(ApiResponse response) {
        // A later reply overwrites an earlier one.
        this.response = response;
    }

    public ApiResponse await() {
        waitFor(() -> response != null);
        return response;
    }

    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Runs work posted during the last sleep, so a condition met at the last moment still
        // passes.
        shadowOf(Looper.getMainLooper()).idle();
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}

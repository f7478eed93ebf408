/*
 * Starts StubServers, creates the manifest's launcher activity, moves the main looper's clock
 * three seconds so the splash can run out, and follows its started intent to the main screen. Once
 * the doctor list holds more than one item, the decor view is laid out at 1080 by 1920 pixels,
 * drawn into a bitmap and saved as a PNG. Every visible non-empty text is then printed
 * depth-first.
 */
package com.caldenex.mobilehospital;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.caldenex.Replies;
import com.caldenex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServers;

/**
 * The README's start command (mvn -B test -Dtest=AppStart): starts the replacement servers,
 * launches the app from the manifest's launcher as Android would, lets the splash run out, and on
 * the main screen with the doctors writes target/app-start.png and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void run() throws Exception {
        StubServers.start();
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // The launch intent names the activity that the manifest marks as launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // idleFor moves the paused looper's clock forward, so delayed splash work runs without any
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity main = Screens.follow(splash);
        ListView doctors = (ListView) main.findViewById(R.id.mainLV);
        // More than one item is required, so a list with a single row does not count as loaded.
        Replies.waitFor(() -> doctors.getAdapter() != null && doctors.getAdapter().getCount() > 1);

        View screen = main.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative, so the PNG goes into target under the working directory.
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/app-start.png");
        printTexts(screen);
    }

    private static void printTexts(View view) {
        // Hidden views and their whole subtrees are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

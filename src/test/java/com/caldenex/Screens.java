/*
 * Opens activities for tests. open starts from a bare host activity, and follow takes the next
 * started intent, builds that class with it, takes it through setup and keeps its controller in
 * last.
 */
package com.caldenex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.Consumer;

/**
 * Opens screens as the app does: a screen's own start call, made from the screen before it, and
 * the activity that Android would then create from the intent sent.
 */
public final class Screens {

    /** The controller of the screen created last, to move it through its life. */
    public static ActivityController<? extends Activity> last;

    public static <T extends Activity> T open(Consumer<Activity> start) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(from);
        return follow(from);
    }

    /** Creates the activity that this screen started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            // If the activity recorded no start, starts recorded on the application are used
            // instead.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        try {
            // When no start was recorded in either place, intent is null here and this call
            // throws.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            last = controller;
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

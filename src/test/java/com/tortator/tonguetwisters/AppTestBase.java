package com.tortator.tonguetwisters;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * What the tests share: the host as the start sets it up, and ways to read what a tap did.
 */
public abstract class AppTestBase {
    Application app;

    @Before
    public void installHost() {
        app = RuntimeEnvironment.getApplication();
        AppStart.installHost(app);
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * The class name of the screen that the activity started last, or null.
     */
    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}

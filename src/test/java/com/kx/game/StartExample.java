/*
 * Runs the app's screens in Robolectric and prints each one's visible view tree. start follows the
 * launcher for 6 s of test clock and builds MainActivity from the intent the splash started;
 * tryOut builds CashTestActivity alone. Printing walks the decor view depth first, two spaces
 * deeper per level.
 */
package com.kx.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kx.sdk.ui.activity.CashTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The README's start commands: run the launcher, or the try-out launcher, in Robolectric and print
 * what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.kx.sdk")
public class StartExample {

    @Test
    public void start() {
        Activity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        print(splash);
        // By 6 s in total the splash has started MainActivity, whose intent is then used to build
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        print(main);
    }

    /** The try-out launcher, started on its own as `am start -n com.kx.sdk/.ui.activity.CashTestActivity` starts it. */
    @Test
    public void tryOut() {
        print(Robolectric.buildActivity(CashTestActivity.class).setup().get());
    }

    private static void print(Activity activity) {
        // Marks an activity that has already called finish.
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A view that is not visible hides its whole subtree from the print.
        if (view.getVisibility() != View.VISIBLE) return;
        // TextView subclasses such as Button also get their text in quotes.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

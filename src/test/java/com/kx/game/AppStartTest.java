package com.kx.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kx.sdk.CONSTANTVALUE;
import com.kx.sdk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
// SplashActivity measures its 2 s with System.currentTimeMillis, which runs on the test clock
// only in instrumented classes.
@Config(instrumentedPackages = "com.kx.sdk")
public class AppStartTest {

    @After
    public void tearDown() {
        CONSTANTVALUE.isTest = false;
    }

    @Test
    public void launcherShowsSplashAdThenMainActivity() {
        ActivityController<GameSplashActivity> controller = Robolectric.buildActivity(GameSplashActivity.class).setup();
        GameSplashActivity splash = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = splash.findViewById(R.id.splash_ad_container);
        TextView skip = splash.findViewById(R.id.splash_ad_skip);
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, skip.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("3 | 跳过", skip.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}

/*
 * Robolectric tests of the launch: the splash shows an ad with a counting-down skip label and
 * starts MainActivity exactly once. It never does so before two seconds, also on skip or a failed
 * load, and does so within 100 ms in test mode. The last test follows MainActivity's relay of SDK
 * results to Lua and its splash cover. Time moves only through TestLooper.idle, so its steps add
 * up within a test.
 */
package com.kx.game;

import static com.kx.game.TestLooper.idle;
import static com.kx.game.TestLooper.lua;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.kx.sdk.CONSTANTVALUE;
import com.kx.sdk.R;
import com.kx.sdk.SDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// SplashActivity measures its 2 s with System.currentTimeMillis, which runs on the test clock
// only in instrumented classes.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.kx.sdk")
public class AppStartTest {

    @After
    public void tearDown() {
        // isTest is static, so a test that sets it must clear it for the next.
        CONSTANTVALUE.isTest = false;
    }

    /**
     * Fails if the splash started anything other than MainActivity, or started it twice.
     */
    private static void assertStartedMain(GameSplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void launcherShowsSplashAdThenMainActivity() {
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        // idle(0) runs what is due without moving the clock, by which time the ad view is in the
        // container.
        idle(0);
        ViewGroup container = splash.findViewById(R.id.splash_ad_container);
        TextView skip = splash.findViewById(R.id.splash_ad_skip);
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, skip.getVisibility());
        idle(1500);
        // At 1500 ms the label shows its countdown and nothing has been started.
        assertEquals("3 | 跳过", skip.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // 5500 ms in total.
        idle(4000);
        assertStartedMain(splash);
    }

    @Test
    public void skipLeavesAtOnceButNoSoonerThanTwoSeconds() {
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        // The skip at 500 ms is held: nothing at 1900 ms, MainActivity at 2000 ms, and no second
        // start 5000 ms later.
        idle(500);
        splash.findViewById(R.id.splash_ad_skip).performClick();
        idle(1400);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(100);
        assertStartedMain(splash);
        idle(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void testModeLeavesAfter100msWithoutAd() {
        CONSTANTVALUE.isTest = true;
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        idle(100);
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.splash_ad_container)).getChildCount());
        assertStartedMain(splash);
    }

    @Test
    public void failedLoadStillOpensMainActivity() {
        // An empty "splashunitId" in the app's meta-data leaves the splash with no ad unit to
        // load.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.kx.sdk").applicationInfo.metaData.putString("splashunitId", "");
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        idle(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(100);
        assertStartedMain(splash);
    }

    @Test
    public void mainActivityPassesSdkResultsToLua() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        lua("initsdk(true)");
        SDK.getInstance().loadRewardedVideoAd(null);
        // Lets the load finish on the main looper before the show.
        idle(0);
        SDK.getInstance().showRewardVideoAd(JSON.parseObject("{\"callback\":\"onVideo\"}"));
        lua("onVideo({\"ret\":0,\"msg\":\"OK\"})");
        lua("RewardVideoAd({\"ret\":0,\"msg\":\"OK\"})");

        // No idle is needed: runOnUiThread runs at once when called on the UI thread, which is the
        // test's thread here.
        main.showSplash();
        ViewGroup frame = (ViewGroup) main.findViewById(android.R.id.content);
        ViewGroup game = (ViewGroup) frame.getChildAt(0);
        assertEquals(1, game.getChildCount());
        main.hideSplash();
        assertEquals(0, game.getChildCount());
    }
}

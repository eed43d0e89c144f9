/*
 * Robolectric tests for GamesHelper's static helpers, reached from a running MainActivity: app
 * info and language codes, network status, reachability checked against a local HTTP server,
 * screen flags, Lua messages and native alerts. setUp nulls the static mConnManager before
 * building MainActivity, so each test relies on the activity's startup to set it again. connect
 * rewrites the active network's capabilities and the mobile NetworkInfo on that same manager, and
 * the status methods follow them. networkIsUnavailableBeforeInit nulls the manager again to check
 * the fallbacks.
 */
package org.cocos2dx.lib;

import static com.kx.game.TestLooper.idle;
import static com.kx.game.TestLooper.lua;
import static com.kx.game.TestLooper.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.LocaleList;
import android.view.View;
import android.view.WindowManager;

import com.kx.game.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetSocketAddress;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GamesHelperTest {

    private MainActivity main;

    @Before
    public void setUp() {
        // Cleared first so that a manager left by an earlier test cannot hide a startup that fails
        // to set it.
        GamesHelper.mConnManager = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void infoOfTheApp() {
        // Values expected from the test build: version 1.0.0 and application id com.kx.sdk.
        assertEquals("1.0.0", GamesHelper.getVersion());
        assertEquals("com.kx.sdk", GamesHelper.getApplicationId());
        // The cases show that a script tag decides over the region. zh-Hant-HK gives zh_TW, while
        // zh-HK without a script gives zh_HK.
        Locale.setDefault(Locale.US);
        LocaleList.setDefault(LocaleList.forLanguageTags("en-US"));
        assertEquals("en_US", GamesHelper.getCurrentLanguage());
        LocaleList.setDefault(LocaleList.forLanguageTags("zh-CN"));
        assertEquals("zh_CN", GamesHelper.getCurrentLanguage());
        LocaleList.setDefault(LocaleList.forLanguageTags("zh-Hant-HK"));
        assertEquals("zh_TW", GamesHelper.getCurrentLanguage());
        LocaleList.setDefault(LocaleList.forLanguageTags("zh-HK"));
        assertEquals("zh_HK", GamesHelper.getCurrentLanguage());
        assertNotNull(GamesHelper.getDeviceModel());
    }

    /**
     * A null transport leaves the active network with no capabilities. The TYPE_MOBILE NetworkInfo
     * is replaced every time, with the given state.
     */
    private void connect(Integer transport, NetworkInfo.State mobile) {
        ConnectivityManager cm = GamesHelper.mConnManager;
        NetworkCapabilities capabilities = null;
        if (transport != null) {
            capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(transport);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                null, ConnectivityManager.TYPE_MOBILE, 0, true, mobile));
    }

    @Test
    public void networkStatusFollowsConnectivity() {
        // Expected status codes: 1 for Wi-Fi or Ethernet, 2 for cellular with mobile connected, 0
        // with no capabilities and mobile disconnected.
        connect(NetworkCapabilities.TRANSPORT_WIFI, NetworkInfo.State.DISCONNECTED);
        assertTrue(GamesHelper.isLocalWiFiAvailable());
        assertEquals(1, GamesHelper.getInternetConnectionStatus());
        connect(NetworkCapabilities.TRANSPORT_ETHERNET, NetworkInfo.State.DISCONNECTED);
        assertEquals(1, GamesHelper.getInternetConnectionStatus());
        connect(NetworkCapabilities.TRANSPORT_CELLULAR, NetworkInfo.State.CONNECTED);
        assertFalse(GamesHelper.isLocalWiFiAvailable());
        assertTrue(GamesHelper.isInternetConnectionAvailable());
        assertEquals(2, GamesHelper.getInternetConnectionStatus());
        connect(null, NetworkInfo.State.DISCONNECTED);
        assertFalse(GamesHelper.isInternetConnectionAvailable());
        assertEquals(0, GamesHelper.getInternetConnectionStatus());
    }

    @Test
    public void networkIsUnavailableBeforeInit() {
        // With no manager, every check must report no network instead of throwing.
        GamesHelper.mConnManager = null;
        assertFalse(GamesHelper.isLocalWiFiAvailable());
        assertFalse(GamesHelper.isInternetConnectionAvailable());
        assertEquals(0, GamesHelper.getInternetConnectionStatus());
    }

    @Test
    public void hostIsReachableOnlyOnHttp200() throws Exception {
        // Port 0 picks a free port. The handler answers 200 only on /ok and 404 elsewhere, with no
        // body (length -1).
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders("/ok".equals(exchange.getRequestURI().getPath()) ? 200 : 404, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertTrue(GamesHelper.isHostNameReachable(base + "/ok"));
            assertFalse(GamesHelper.isHostNameReachable(base + "/missing"));
        } finally {
            // Stopped in finally so that a failed assertion still frees the port.
            server.stop(0);
        }
        // An empty string and a malformed URL must both return false rather than throw.
        assertFalse(GamesHelper.isHostNameReachable(""));
        assertFalse(GamesHelper.isHostNameReachable("not a url"));
    }

    @Test
    public void screenSettings() {
        // keepScreenOn takes no window: it must set and clear FLAG_KEEP_SCREEN_ON on the running
        // MainActivity's window.
        GamesHelper.keepScreenOn(true);
        int flags = main.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        GamesHelper.keepScreenOn(false);
        flags = main.getWindow().getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The test device is expected to report no notch and a notch height of 0.
        assertFalse(GamesHelper.isNotchScreen());
        assertEquals(0, GamesHelper.getNotchHeight());
    }

    @Test
    public void messagesReachLuaOnTheGlThread() throws InterruptedException {
        // The callback name and JSON must end up as the Lua call onPay({"ok":1}), which lua then
        // checks.
        GamesHelper.nativeMsgCallback("onPay", "{\"ok\":1}");
        lua("onPay({\"ok\":1})");
    }

    @Test
    public void alertShowsUpToThreeButtonsAndPostsClicksToTheEngine() throws InterruptedException {
        // The comma-separated labels map in order to the positive, negative and neutral buttons.
        // The last argument is an id that comes back with the click.
        GamesHelper.alert("Quit?", "Game", "OK,Cancel,Later", 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Game", shadowOf(dialog).getTitle().toString());
        assertEquals("Quit?", shadowOf(dialog).getMessage().toString());
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        // Back must not dismiss the alert; only a button closes it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        // With id 0, nothing is logged under the tag "alert " (trailing space included).
        assertTrue(ShadowLog.getLogsForTag("alert ").isEmpty());

        GamesHelper.alert("Quit?", "Game", "OK,Cancel", 7);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With only two labels, the neutral button is GONE.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        // The log reads id:button, here id 7 and BUTTON_NEGATIVE, which is -2.
        assertEquals("7:-2", ShadowLog.getLogsForTag("alert ").get(0).msg);
        // The engine's C++ side is not here: the posted call fails on the GL thread and is logged.
        until(() -> ShadowLog.getLogsForTag("Cocos2dxActivity").stream()
                .anyMatch(log -> log.throwable instanceof UnsatisfiedLinkError));
    }

    @Test
    public void crashReportsGoToBugly() {
        // Bugly's handler must already be the default uncaught-exception handler once MainActivity
        // has started. reportException is only required not to throw.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith("com.tencent.bugly"));
        GamesHelper.reportException("lua error: attempt to index nil");
    }
}

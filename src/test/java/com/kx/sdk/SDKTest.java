/*
 * Robolectric tests of SDK behind a real MainActivity, whose onCreate sets the SDK up; setUp then
 * waits until Lua has been told initsdk(true). Results are read from the recorded Lua calls, from
 * TCAgent.events, or from a Recorder listener on a separately built SDK. The screen is 1080 by
 * 1920 dp at mdpi, so a dp is a pixel and adaptationNum scales by 1080 / 720 = 1.5.
 */
package com.kx.sdk;

import static com.kx.game.TestLooper.idle;
import static com.kx.game.TestLooper.lua;
import static com.kx.game.TestLooper.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATSDK;
import com.anythink.nativead.api.ATNativeAdView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.kx.androidsdk.SdkNotificationListener;
import com.kx.game.MainActivity;
import com.kx.sdk.ui.activity.BaseDialogAD;
import com.kx.sdk.ui.activity.BigHonBaoActivity;
import com.kx.sdk.ui.activity.CashActivity;
import com.kx.sdk.ui.activity.HonBaoActivity;
import com.kx.sdk.ui.activity.ReceiveGoldDialog;
import com.tendcloud.tenddata.TCAgent;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class SDKTest {

    private MainActivity main;
    private SDK sdk;
    /**
     * The FrameLayout MainActivity made; banners and native ads land in it.
     */
    private ViewGroup game;

    /** Records what the SDK reports, as the game's listener would get it. */
    static class Recorder implements SdkNotificationListener {
        final List<String> results = new ArrayList<>();

        @Override
        public void callExternalInterface(String method, String param) {
            results.add(method + " " + param);
        }

        @Override
        public void handleMessage(Bundle bundle) {
            // Keeps only "result", so extra bundle keys are not seen here.
            results.add(bundle.getString("method") + " " + bundle.getString("result"));
        }
    }

    @Before
    public void setUp() throws InterruptedException {
        // Both records are static and outlive a test, so they are emptied first.
        Cocos2dxLuaJavaBridge.calls.clear();
        TCAgent.events.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        sdk = SDK.getInstance();
        game = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // Every test starts from an initialised SDK.
        lua("initsdk(true)");
    }

    @After
    public void tearDown() {
        CONSTANTVALUE.isTest = false;
    }

    private static JSONObject json(String text) {
        return JSON.parseObject(text);
    }

    @Test
    public void onCreateSetsUpTheServices() {
        // After MainActivity's onCreate, the ad library, TCAgent and Fresco are initialised and
        // initValue has named the player.
        assertEquals("a60000000000001", ATSDK.appId);
        assertEquals("k0000000000000000000000000000001", ATSDK.appKey);
        assertEquals("TD0000000000000000000000000000001", TCAgent.appId);
        assertEquals("kx_channel", TCAgent.channelId);
        assertTrue(Fresco.hasBeenInitialized());
        assertTrue(CONSTANTVALUE.userName.startsWith("用户"));

        // appId is reset first, so only a new set would show; with "ttappid" empty, a fresh SDK's
        // onCreate leaves TCAgent uninitialised.
        TCAgent.appId = null;
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo("com.kx.sdk")
                .applicationInfo.metaData.putString("ttappid", "");
        new SDK(new Recorder()).onCreate(main);
        assertNull(TCAgent.appId);
    }

    @Test
    public void rewardedVideoReportsItsClose() throws InterruptedException {
        // Loaded and, after idle(0), shown: the named callback and RewardVideoAd both get ret 0,
        // and TCAgent logs the show.
        sdk.loadRewardedVideoAd(null);
        idle(0);
        sdk.showRewardVideoAd(json("{\"callback\":\"cb\"}"));
        lua("cb({\"ret\":0,\"msg\":\"OK\"})");
        lua("RewardVideoAd({\"ret\":0,\"msg\":\"OK\"})");
        assertTrue(TCAgent.events.contains("showRewardVideoAd:"));

        Recorder once = new Recorder();
        // The extra listener gets the second show's close exactly once.
        sdk.showRewardVideoAdListener(once);
        idle(0);
        sdk.showRewardVideoAd(null);
        idle(0);
        assertEquals(List.of("RewardVideoAd {\"ret\":0,\"msg\":\"OK\"}"), once.results);
    }

    @Test
    public void rewardedVideoFailures() throws InterruptedException {
        // Shown with nothing loaded, so RewardVideoAd gets ret 1.
        sdk.showRewardVideoAd(json("{\"callback\":\"cb\"}"));
        lua("RewardVideoAd({\"ret\":1,\"msg\":\"OK\"})");

        CONSTANTVALUE.isTest = true;
        sdk.showRewardVideoAd(json("{\"callback\":\"demo\"}"));
        // In test mode nothing reaches the callback by 199 ms; at 200 ms it gets success without
        // an ad.
        idle(199);
        assertTrue(Cocos2dxLuaJavaBridge.calls.stream().noneMatch(call -> call.startsWith("demo")));
        idle(1);
        lua("demo({\"ret\":0,\"msg\":\"OK\"})");
        CONSTANTVALUE.isTest = false;

        Recorder recorder = new Recorder();
        // Given an activity and listener but never onCreate or initSdk, the show reports "no init"
        // through the listener at once, with no idle.
        SDK notInitialised = new SDK(recorder);
        notInitialised.createInstance(main, recorder);
        notInitialised.showRewardVideoAd(null);
        assertEquals(List.of("RewardVideoAd {\"ret\":1,\"msg\":\"no init\"}"), recorder.results);
    }

    @Test
    public void interstitialSucceedsOnlyWhenItsVideoEnded() throws InterruptedException {
        // Shown before the looper has run the load, so the callback gets "no init".
        sdk.loadAInterstitial(null);
        sdk.showAInterstitial(json("{\"callback\":\"early\"}"));
        lua("early({\"ret\":1,\"msg\":\"no init\"})");
        idle(0);
        // Once loaded, the named callback gets ret 0 while ShowAInterstitial gets ret 1.
        sdk.showAInterstitial(json("{\"callback\":\"ic\"}"));
        lua("ic({\"ret\":0,\"msg\":\"OK\"})");
        lua("ShowAInterstitial({\"ret\":1,\"msg\":\"OK\"})");

        // Shown before any load: failure, and a load starts for the next show.
        Recorder recorder = new Recorder();
        SDK notLoaded = new SDK(recorder);
        notLoaded.createInstance(main, recorder);
        notLoaded.showAInterstitial(null);
        until(() -> recorder.results.contains("AInterstitial {\"ret\":1,\"msg\":\"no init\"}"));
        notLoaded.showAInterstitial(null);
        until(() -> recorder.results.contains("AInterstitial {\"ret\":0,\"msg\":\"OK\"}"));
    }

    @Test
    public void bannerSitsAtTheBottom() {
        // A second showbanner adds no second banner.
        sdk.showbanner();
        idle(0);
        sdk.showbanner();
        idle(0);
        assertEquals(1, game.getChildCount());
        ATBannerView banner = (ATBannerView) game.getChildAt(0);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // The banner spans the full 1080 px width and sits on the bottom edge.
        assertEquals(1080, lp.width);
        assertEquals(168, lp.height);
        assertEquals(Gravity.BOTTOM, lp.gravity);
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void nativeAdShowsAtTheAdaptedPlace() {
        // A dialog opened before any native ad is loaded leaves its ad slot empty and logs "no
        // native ad!".
        ReceiveGoldDialog noAd = Robolectric.buildActivity(ReceiveGoldDialog.class).setup().get();
        assertEquals(0, ((ViewGroup) noAd.findViewById(R.id.atNativeAdView)).getChildCount());
        assertTrue(ShadowLog.getLogsForTag(BaseDialogAD.TAG).stream().anyMatch(log -> "no native ad!".equals(log.msg)));
        sdk.loadNativeAd(json("{\"width\":360,\"height\":200}"));
        idle(0);
        sdk.showNativeAd(json("{\"width\":360,\"height\":200,\"x\":10,\"y\":20}"));
        // The repeated show still leaves one ad view.
        sdk.showNativeAd(json("{\"width\":360,\"height\":200,\"x\":10,\"y\":20}"));
        assertEquals(1, game.getChildCount());
        ATNativeAdView ad = (ATNativeAdView) game.getChildAt(0);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ad.getLayoutParams();
        // Each size is adaptationNum of the design value: 360 * 1080 / 720 = 540, 200 gives 300, x
        // 10 gives 15, y 20 gives 30.
        assertEquals(540, lp.width);
        assertEquals(300, lp.height);
        assertEquals(15, lp.leftMargin);
        assertEquals(30, lp.topMargin);
        // The renderer's card, holding the ad's title.
        assertEquals("AD b60000000000004", ((TextView) ad.getChildAt(0)).getText().toString());
        // Closing removes the ad view from the game frame.
        sdk.closeNativeAd(null);
        assertEquals(0, game.getChildCount());
    }

    @Test
    public void messagesToTheGame() throws InterruptedException {
        CONSTANTVALUE.saveGoldCoin(123400);
        sdk.getRedEnvelopesNum();
        // 123400 gold at 10000 per yuan is 12.34, sent as a number under msg.
        lua("ShowRedEnvelopes({\"ret\":1,\"msg\":12.34})");
        assertEquals(12.34, json("{\"ret\":1,\"msg\":12.34}").getDoubleValue("msg"), 0);
        sdk.flyRedEnvelopesCallFunc(2);
        lua("flyRedEnvelopes({\"ret\":0,\"msg\":2})");

        JSONObject channel = json("{\"key\":\"channelId\"}");
        sdk.getCustomParameter(channel);
        // The expected text goes through the same parse and serialise as the SDK's JSONObject, so
        // its key order matches.
        lua("customParameter(" + JSON.toJSONString(JSON.parseObject(
                "{\"result\":\"true\",\"customParameterKey\":\"channelId\",\"customParameterValue\":\"kx_channel\"}")) + ")");
        // getCustomParameter also writes the value into the object it was given.
        assertEquals("kx_channel", channel.getString("value"));
        JSONObject unknown = json("{\"key\":\"nothing\"}");
        sdk.getCustomParameter(unknown);
        // An absent key gives the text "null" from CommonUtil.getMetaData.
        assertEquals("null", unknown.getString("value"));
    }

    @Test
    public void sdkOpensTheRewardScreens() {
        sdk.flyRedEnvelopes();
        // getNextStartedActivity takes each intent off the queue, so each check sees only the
        // screen just opened.
        assertEquals(HonBaoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        sdk.cashOutMoney();
        assertEquals(CashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        sdk.pigRedEnvelopes();
        assertEquals(BigHonBaoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Bridges a script layer to the AnyThink ad SDK and to a few reward screens. onCreate starts
 * AnyThink, TCAgent when configured, Fresco and CONSTANTVALUE from manifest meta-data, and initSdk
 * then creates the reward-video map and sets the flag that reward-video loading and showing check.
 * Each show method stores a callback name in callbackFun, and later ad listener events pass a JSON
 * result through callJsFunction to that name and to a one-shot listener if one was given. Other
 * results go out as Bundles through sendMessage, tagged with an event name. Banner and native
 * views are added to the FrameLayout that setFrameLayout must supply first.
 */
package com.kx.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.kx.androidsdk.BaseSdk;
import com.kx.androidsdk.CommonUtil;
import com.kx.androidsdk.SdkNotificationListener;
import com.kx.sdk.ui.activity.BigHonBaoActivity;
import com.kx.sdk.ui.activity.CashActivity;
import com.kx.sdk.ui.activity.HonBaoActivity;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class SDK extends BaseSdk {

    /**
     * Every constructor call overwrites this, so getInstance returns the most recently built SDK.
     */
    private static SDK instance = null;

    public SDK(SdkNotificationListener notificationListener) {
        super(notificationListener);
        instance = this;
    }

    /**
     * 应用启动(activity第一次启动时)时，会调用该方法
     *
     * @param activity 本次启动的activity
     */
    @Override
    public void onCreate(Activity activity) {
        // The AnyThink app id and key, the TCAgent id and the channel id all come from manifest
        // meta-data on the launching activity.
        super.onCreate(activity);
        initWithKeyAndChannelId();
        ATSDK.setNetworkLogDebug(true);
        // Logging and the integration check run on every start, not only in debug builds, because
        // nothing here tests for the build type.
        ATSDK.integrationChecking(activity.getApplicationContext());//Debug模式下调用，判断接入是否正确；
        ATSDK.init(activity, CommonUtil.getMetaData(activity, "toponappid"), CommonUtil.getMetaData(activity, "toponappkey"));
        String ttappid = CommonUtil.getMetaData(activity, "ttappid");//java获取应用属性
        String channelId = CommonUtil.getMetaData(activity, "channelId");
        // TCAgent is started only when ttappid is present, is not the literal text "null" and is
        // not empty. channelId is passed on exactly as it was read.
        if (ttappid != null && !"null".equals(ttappid) && !"".equals(ttappid)) {
            TCAgent.init(activity.getApplicationContext(), ttappid, channelId);
        }
        // Fresco and CONSTANTVALUE are set up with the same activity, after ad setup.
        Fresco.initialize(activity);
        CONSTANTVALUE.initValue(activity);
    }

    /**
     * 获取SDK实例
     *
     * @return
     */
    public static SDK getInstance() {
        // When no instance exists yet, this builds one whose listener ignores both callbacks. Once
        // any constructor has run, that instance is returned instead.
        if (instance == null) {
            instance = new SDK(new SdkNotificationListener() {
                @Override
                public void callExternalInterface(String s, String s1) {

                }

                @Override
                public void handleMessage(Bundle bundle) {

                }
            });
        }
        return instance;
    }

    /**
     * Name of the script function that receives the next result. Show methods set it, and
     * callJsFunction clears it to empty after delivering, so each name gets one result.
     */
    protected String callbackFun = "";//初始回调

    /**
     * Sends one JSON result. It goes first to videolistener on the UI thread, which is then
     * cleared so it fires once. It goes next to the base listener under callbackFun, when that
     * name is not empty. Both deliveries run when both are set. For example,
     * showRewardVideoAdListener sets the listener and the name RewardVideoAd, so both get the same
     * args. The videolistener task is posted first, so it reads callbackFun before the second task
     * clears it.
     */
    private void callJsFunction(final String args) {//回调javascript脚本
        Log.i("sdk", args);
        if (videolistener != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videolistener.callExternalInterface(callbackFun, args);
                    videolistener = null;
                }
            });
        }
        // An empty or null name stops here, so the result reaches only videolistener, if there is
        // one.
        if (callbackFun == null || "".equals(callbackFun)) return;
        // The extra thread only posts back to the UI thread, so the base listener still runs on
        // the UI thread.
        new Thread() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.callExternalInterface(callbackFun, args);
                        callbackFun = "";
                    }
                });
            }
        }.start();
    }

    @Override
    public void initSdk(JSONObject parameterObj) {
        super.initSdk(parameterObj);
        // A repeat init replaces the map and drops any reward-video objects built before it.
        mRewardVideoAds = new HashMap<String, ATRewardVideoAd>();

        Bundle b = new Bundle();//将需要的数据放入bundle
        b.putString("result", "true");
        sendMessage("initsdk", b);
        // Set last, after the map exists, so the reward-video methods that check this flag always
        // find a non-null map.
        ATSDKINITED = true;
    }

    /**
     * SDK 成功的前提下
     */
    protected boolean ATSDKINITED = false;

    /**
     * Reward-video objects keyed by placement id. The only key used here is the rewardedId
     * meta-data value, so the map holds at most one entry.
     */
    protected HashMap<String, ATRewardVideoAd> mRewardVideoAds;

    /**
     * Builds a reward-video object for one placement id and attaches its listener. Only play
     * failure and close produce results; load failure, reward and clicks are only logged.
     */
    protected ATRewardVideoAd createRewardVideoAd(final String codeId) {

        final ATRewardVideoAd mRewardVideoAd = new ATRewardVideoAd(activity, codeId);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.i(tag, "onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                Log.i(tag, "onRewardedVideoAdFailed");
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.i(tag, "onRewardedVideoAdPlayStart");
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                Log.i(tag, "onRewardedVideoAdPlayEnd");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                Log.i(tag, "onRewardedVideoAdPlayFailed");
                // ret 1 marks failure, so the caller's callback gets the failure from this play.
                callJsFunction("{\"ret\":1,\"msg\":\"onRewardedVideoAdPlayFailed\"}");
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                Log.i(tag, "onRewardedVideoAdClosed");
                // Close is reported as success (ret 0), and this does not depend on whether
                // onReward fired. The result goes both to the callback and out as a RewardVideoAd
                // message.
                callJsFunction("{\"ret\":0,\"msg\":\"OK\"}");//0 为成功
                Bundle b = new Bundle();//将需要的数据放入bundle
                b.putString("result", "{\"ret\":0,\"msg\":\"OK\"}");
                sendMessage("RewardVideoAd", b);
                // Reloading after close lets the next show find an ad ready. The readiness check
                // avoids starting a second load.
                if (!mRewardVideoAd.isAdReady()) {
                    mRewardVideoAd.load();
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                Log.i(tag, "onRewardedVideoAdPlayClicked");
            }

            @Override
            public void onReward(ATAdInfo entity) {
                Log.i(tag, "onReward");
            }
        });
        return mRewardVideoAd;
    }

    /**
     * 加载激励式广告视频
     *
     * @param parameterObj
     */
    @Override
    public void loadRewardedVideoAd(JSONObject parameterObj) {
        // Returns early before initSdk, because the map does not exist until then.
        if (!ATSDKINITED) return;
        String rewardedId = CommonUtil.getMetaData(activity, "rewardedId");
        ATRewardVideoAd mRewardVideoAd = mRewardVideoAds.get(rewardedId);
        // The first call for an id creates and caches the object; later calls reuse it.
        if (mRewardVideoAd == null) {
            mRewardVideoAd = createRewardVideoAd(rewardedId);
            mRewardVideoAds.put(rewardedId, mRewardVideoAd);
        }
        if (!mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.load();
        }
    }

    /**
     * One-shot listener for the next ad result. The Listener variants of the show methods set it,
     * and callJsFunction clears it after one delivery.
     */
    private SdkNotificationListener videolistener = null;

    /**
     * Passing null to showRewardVideoAd makes callbackFun "RewardVideoAd", so this listener and
     * the base listener both get the result.
     */
    public void showRewardVideoAdListener(SdkNotificationListener videolistener) {
        this.videolistener = videolistener;
        showRewardVideoAd(null);
    }

    private String tag = "anythink";

    //展示激励式广告视频
    @Override
    public void showRewardVideoAd(JSONObject parameterObj) {
        // A parameter object with no callback key gives null here, and callJsFunction then skips
        // the base listener.
        if (parameterObj != null) {
            callbackFun = parameterObj.getString("callback");
        } else {
            callbackFun = "RewardVideoAd";
        }
        // Test mode posts a success result after 200 ms without using the ad SDK.
        if (CONSTANTVALUE.isTest) {//demo用是否开启解控
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callJsFunction("{\"ret\":0,\"msg\":\"OK\"}");//0 为成功
                }
            }, 200L);
            return;
        }
        // Before init, failure goes out only as a RewardVideoAd message, and callbackFun keeps the
        // name just set for a later result.
        if (!ATSDKINITED) {
            Bundle b = new Bundle();//将需要的数据放入bundle
            b.putString("result", "{\"ret\":1,\"msg\":\"no init\"}");//1 为失败
            sendMessage("RewardVideoAd", b);
            return;
        }
        trackCustomKVEvent("showRewardVideoAd", "");
        String rewardedId = CommonUtil.getMetaData(activity, "rewardedId");
        ATRewardVideoAd mRewardVideoAd = mRewardVideoAds.get(rewardedId);
        // If the ad is not ready, this call starts a load and reports nothing. A result comes only
        // from a later show.
        if (mRewardVideoAd != null) {
            if (mRewardVideoAd.isAdReady()) {
                mRewardVideoAd.show(activity);
            } else {
                mRewardVideoAd.load();
            }
        } else {
            // No object exists unless loadRewardedVideoAd ran first for this id. ret 1 reports the
            // failure.
            Bundle b = new Bundle();//将需要的数据放入bundle
            b.putString("result", "{\"ret\":1,\"msg\":\"OK\"}");//1 为失败
            sendMessage("RewardVideoAd", b);
        }
    }

    //插屏广告
    private ATInterstitial mInterstitialAd;

    /**
     * Creates the interstitial once and starts a load when no ad is ready. showAInterstitial calls
     * this when no ad is ready, so a show before any load reports failure and starts one.
     */
    public void loadAInterstitial(JSONObject parameterObj) {

        // The listener is attached only when the object is created; later calls only reload.
        if (mInterstitialAd == null) {
            String interstitialId = CommonUtil.getMetaData(activity, "AInterstitialId");
            mInterstitialAd = new ATInterstitial(activity, interstitialId);
            mInterstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    //广告加载成功
                    Log.i(tag, "onInterstitialAdLoaded");
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    //广告加载失败
                    Log.i(tag, "onInterstitialAdLoadFail");
                    Log.i(tag, adError.printStackTrace());
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {
                    //广告点击
                    Log.i(tag, "onInterstitialAdClicked");
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {
                    //广告展示
                    Log.i(tag, "onInterstitialAdShow");
                    // Cleared on each show, so a close reports success only when this show's video
                    // reached its end.
                    mInterstitialAdPlayEnd = false;
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo entity) {
                    //广告关闭
                    Log.i(tag, "onInterstitialAdClose");
                    // The callback result depends on mInterstitialAdPlayEnd. It is ret 0 after
                    // onInterstitialAdVideoEnd, and ret 1 when no video end was seen since the
                    // show.
                    if (mInterstitialAdPlayEnd) {
                        callJsFunction("{\"ret\":0,\"msg\":\"OK\"}");//0 为成功
                    } else {
                        callJsFunction("{\"ret\":1,\"msg\":\"OK\"}");//1 为失败
                    }
                    Bundle b = new Bundle();//将需要的数据放入bundle
                    b.putString("result", "{\"ret\":1,\"msg\":\"OK\"}");//1 为失败
                    sendMessage("ShowAInterstitial", b);
                    // Loading again after each close keeps an ad ready for the next show.
                    mInterstitialAd.load();
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo entity) {
                    //视频开始播放
                    Log.i(tag, "onInterstitialAdVideoStart");
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                    //视频播放结束
                    Log.i(tag, "onInterstitialAdVideoEnd");
                    mInterstitialAdPlayEnd = true;
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    //视频播放失败
                    Log.i(tag, "onInterstitialAdVideoError");
                }
            });
        }
        if (!mInterstitialAd.isAdReady()) {
            mInterstitialAd.load();
        }
    }

    /**
     * Works like showRewardVideoAdListener, but callbackFun becomes "AInterstitial".
     */
    public void showAInterstitialListener(SdkNotificationListener videolistener) {
        this.videolistener = videolistener;
        showAInterstitial(null);
    }

    /**
     * True once the current interstitial's video has ended.
     */
    private boolean mInterstitialAdPlayEnd = false;


    public void showAInterstitial(JSONObject parameterObj) {
        // Tracking runs before the test-mode check, so it is recorded in test mode too.
        // showRewardVideoAd records its event only after its init check.
        trackCustomKVEvent("showAInterstitial", "");
        if (parameterObj != null) {
            callbackFun = parameterObj.getString("callback");
        } else {
            callbackFun = "AInterstitial";
        }

        // Test mode reports failure after 200 ms.
        if (CONSTANTVALUE.isTest) {//demo用是否开启解控
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callJsFunction("{\"ret\":1,\"msg\":\"no init\"}");//1 为失败
                }
            }, 200L);
            return;
        }
        // When no ad is ready, or none was ever loaded, a load starts and failure is reported at
        // once, so this call never waits for the load.
        if (mInterstitialAd != null && mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        } else {
            loadAInterstitial(null);
            callJsFunction("{\"ret\":1,\"msg\":\"no init\"}");//1 为失败
        }
    }

    /**
     * Set by the first showbanner and cleared when the banner closes. It decides between building
     * a new view and reloading the existing one.
     */
    private boolean mBannerViewShow = false;
    private ATBannerView mBannerView;
    /**
     * Container for the banner and native views. setFrameLayout must supply it before showbanner
     * or showNativeAd add views to it.
     */
    private FrameLayout frameLayout;

    public void setFrameLayout(FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
    }

    /**
     * The first call builds the banner at the bottom of frameLayout, attaches the listener and
     * loads it. Later calls reload that same view. In test mode it does nothing.
     */
    public void showbanner() {

        if (CONSTANTVALUE.isTest) return;
        String bannerId;
        if (!mBannerViewShow) {
            bannerId = CommonUtil.getMetaData(activity, "bannerId");
            mBannerView = new ATBannerView(activity);
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            int adaptW = dm.widthPixels;
            // Height keeps a 6.4 to 1 ratio to the full screen width. For example, 1080 px wide
            // gives (int)(1080 / 6.4) = 168 px high.
            int adaptH = (int) (adaptW / 6.4F);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(adaptW, adaptH);
            lp.gravity = Gravity.BOTTOM;
            frameLayout.addView(mBannerView, lp);
            mBannerView.setBannerAdListener(new ATBannerListener() {
                @Override
                public void onBannerLoaded() {
                    Log.i("BannerAdActivity", "onBannerLoaded");
                }

                @Override
                public void onBannerFailed(AdError adError) {
                    Log.i("BannerAdActivity", "onBannerFailed：" + adError.printStackTrace());
                }

                @Override
                public void onBannerClicked(ATAdInfo entity) {
                    Log.i("BannerAdActivity", "onBannerClicked:" + entity.toString());
                }

                @Override
                public void onBannerShow(ATAdInfo entity) {
                    Log.i("BannerAdActivity", "onBannerShow:" + entity.toString());
                }

                @Override
                public void onBannerClose(ATAdInfo entity) {
                    Log.i("BannerAdActivity", "onBannerClose:" + entity.toString());
                    // Clearing the flag makes the next showbanner build a new view. The reference
                    // is dropped only when the view was still attached to a parent.
                    mBannerViewShow = false;
                    if (mBannerView != null) {
                        if (mBannerView.getParent() != null) {
                            ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                            mBannerView = null;
                        }
                    }
                }

                @Override
                public void onBannerAutoRefreshed(ATAdInfo entity) {
                    Log.i("BannerAdActivity", "onBannerAutoRefreshed:" + entity.toString());
                }

                @Override
                public void onBannerAutoRefreshFail(AdError adError) {
                    Log.i("BannerAdActivity", "onBannerAutoRefreshFail");
                }
            });
            mBannerView.setUnitId(bannerId);
            mBannerView.loadAd();
            mBannerViewShow = true;
        } else {
            // Reloads the view already on screen instead of adding a second one.
            mBannerView.loadAd();
        }
    }

    /**
     * activity被暂停时调用
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * activity重新获得焦点时被调用
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Creates the native loader once for the ATNativeId placement. Its listener only logs, and
     * showNativeAd later takes the loaded ad from getNativeAd.
     */
    public void initNativeAd(JSONObject parameterObj) {
        String nativeAdUnitId = CommonUtil.getMetaData(activity, "ATNativeId");
        if (atNatives == null) {
            atNatives = new ATNative(activity, nativeAdUnitId, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    Log.i(TAG, "onNativeAdLoaded");
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    Log.i(TAG, "onNativeAdLoadFail:" + adError.printStackTrace());
                }
            });
        }
    }

    private int adViewLeft = 0, adViewTop = 0;
    /**
     * Last requested native size after adaptationNum. A call with no parameters requests the same
     * size again, and the size is zero until the first request that gives one.
     */
    private int adViewWidth = 0, adViewHeight = 0;

    public void loadNativeAd(JSONObject parameterObj) {

        if (atNatives == null) {
            initNativeAd(parameterObj);
        }
        if (atNatives != null) {
            // without parameters the last known size is reused
            if (parameterObj != null) {
                adViewWidth = adaptationNum(parameterObj.getIntValue("width"));
                adViewHeight = adaptationNum(parameterObj.getIntValue("height"));
            }
            // Before each request, the size goes to the ad SDK as local extras under key_width and
            // key_height.
            Map<String, Object> local_map = new HashMap<String, Object>();
            local_map.put("key_width", adViewWidth);
            local_map.put("key_height", adViewHeight);
            atNatives.setLocalExtra(local_map);
            atNatives.makeAdRequest();
        }
    }

    private ATNative atNatives = null;

    /**
     * With no loader yet, this makes a first request with the stored size. The loader it returns
     * may not have an ad ready yet.
     */
    public ATNative getAtNatives() {
        if (atNatives == null ) {
            loadNativeAd(null);
        }
        return atNatives;
    }

    private ATNativeAdView anyThinkNativeAdView;

    /**
     * Removes the earlier native view, then renders the next loaded ad. It does nothing in test
     * mode or before a loader exists, and adds nothing when no ad is available.
     */
    public void showNativeAd(JSONObject parameterObj) {
        if (CONSTANTVALUE.isTest || atNatives == null) return;

        if (anyThinkNativeAdView != null) {
            if (anyThinkNativeAdView.getParent() != null) {
                // The old reference is kept here and is replaced below only when a new ad is
                // available.
                frameLayout.removeView(anyThinkNativeAdView);
            }
        }

        NativeAd nativeAd = atNatives.getNativeAd();
        if (nativeAd != null) {
            anyThinkNativeAdView = new ATNativeAdView(activity);
            nativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    Log.i(TAG, "native ad onAdImpressed:\n" + atAdInfo.toString());
                }

                @Override
                public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    Log.i(TAG, "native ad onAdClicked:\n" + atAdInfo.toString());
                }

                @Override
                public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                    Log.i(TAG, "native ad onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                    Log.i(TAG, "native ad onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
                    Log.i(TAG, "native ad onAdVideoProgress:" + i);
                }
            });
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            Log.i(TAG, String.valueOf(dm));
            // NativeADViewRender builds the layout, and prepare binds the ad's clicks to that
            // renderer's click view.
            NativeADViewRender nativeADViewRender = new NativeADViewRender(activity);
            nativeAd.renderAdView(anyThinkNativeAdView, nativeADViewRender);
            nativeAd.prepare(anyThinkNativeAdView, nativeADViewRender.getClickView(), null);
            // Size and position come from width, height, x and y in parameterObj, each passed
            // through adaptationNum. x and y become the left and top margins inside frameLayout.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(adaptationNum(parameterObj.getIntValue("width")), adaptationNum(parameterObj.getIntValue("height")));
            lp.leftMargin = adaptationNum(parameterObj.getIntValue("x"));
            lp.topMargin = adaptationNum(parameterObj.getIntValue("y"));
            frameLayout.addView(anyThinkNativeAdView, lp);
        }
    }

    public void closeNativeAd(JSONObject args) {
        // The reference is cleared only if the view was attached, so a detached view stays
        // referenced.
        if (anyThinkNativeAdView != null) {
            if (anyThinkNativeAdView.getParent() != null) {
                frameLayout.removeView(anyThinkNativeAdView);
                anyThinkNativeAdView = null;
            }
        }
    }

    //获取金额
    public void getRedEnvelopesNum() {
        // Converts the gold-coin count to a money string and places it unquoted as msg in a
        // ShowRedEnvelopes message.
        String str = CONSTANTVALUE.goldToMoney(CONSTANTVALUE.getGoldCoin());
        Bundle b = new Bundle();//将需要的数据放入bundle
        b.putString("result", "{\"ret\":1,\"msg\":" + str + "}");
        sendMessage("ShowRedEnvelopes", b);
    }

    /**
     * 飞红包
     */
    public void flyRedEnvelopes() {
        // Opens HonBaoActivity on top of the current activity.
        Intent intent = new Intent();
        intent.setClass(activity, HonBaoActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 飞红包
     */
    public void flyRedEnvelopesCallFunc(int num) {
        // Sends num as a bare JSON number in msg, with ret 0, under flyRedEnvelopes.
        Bundle b = new Bundle();//将需要的数据放入bundle
        b.putString("result", "{\"ret\":0,\"msg\":" + num + "}");
        sendMessage("flyRedEnvelopes", b);
    }

    /**
     * 提现
     */
    public void cashOutMoney() {
        Intent intent = new Intent();
        intent.setClass(activity, CashActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 猪页面
     */
    public void pigRedEnvelopes() {
        Intent intent = new Intent();
        intent.setClass(activity, BigHonBaoActivity.class);
        activity.startActivity(intent);
    }
    /**
     * 获取自定义参数
     */
    public void getCustomParameter(JSONObject parameterObj) {
        // The looked-up value is written back into parameterObj under "value". The same key and
        // value then go out in a customParameter message with result "true".
        String customPropertys = getCustomProperty(parameterObj);
        parameterObj.put("value", customPropertys);
        String key = parameterObj.getString("key");

        Bundle b = new Bundle();//将需要的数据放入bundle
        b.putString("result", "true");
        b.putString("customParameterKey", key);
        b.putString("customParameterValue", customPropertys);
        sendMessage("customParameter", b);
    }

}

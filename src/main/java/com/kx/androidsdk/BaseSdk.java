/*
 * Base class of the SDK bridge: it keeps the activity, the listener and the channel that
 * subclasses share, and gives empty lifecycle and ad hooks for them to fill. The activity must be
 * set by createInstance or onCreate before any method that reads it. Results leave through
 * sendMessage, which tags the bundle and hands it to the listener.
 */
package com.kx.androidsdk;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.tendcloud.tenddata.TCAgent;

/**
 * Base of the game's SDK bridge: keeps the activity and the listener that results go to.
 */
public class BaseSdk {

    public static final String TAG = "sdk";

    /**
     * Width of the game's design resolution; adaptationNum scales design units by the screen
     * width over it.
     */
    public static final int DESIGN_WIDTH = 720;

    /**
     * Null until createInstance or onCreate runs; initWithKeyAndChannelId, trackCustomKVEvent,
     * getCustomProperty and adaptationNum all read it.
     */
    protected Activity activity;
    protected SdkNotificationListener listener;
    /**
     * Null until initWithKeyAndChannelId runs, and the text "null" if the manifest has no such
     * entry.
     */
    protected String channelId;

    public BaseSdk(SdkNotificationListener listener) {
        this.listener = listener;
    }

    public void createInstance(Activity activity, SdkNotificationListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
    }

    /**
     * Reads the app's channel from the manifest's meta-data and keeps it.
     */
    public void initWithKeyAndChannelId() {
        channelId = CommonUtil.getMetaData(activity, "channelId");
    }

    public void initSdk(JSONObject parameterObj) {
    }

    public void loadRewardedVideoAd(JSONObject parameterObj) {
    }

    public void showRewardVideoAd(JSONObject parameterObj) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Hands a result to the listener, with the method name put into the bundle under "method".
     */
    public void sendMessage(String method, Bundle bundle) {
        // Overwrites any "method" already in the caller's bundle; MainActivity.handleMessage reads
        // it back and leaves it out of the JSON it builds.
        bundle.putString("method", method);
        listener.handleMessage(bundle);
    }

    public void trackCustomKVEvent(String event, String value) {
        TCAgent.onEvent(activity, event, value);
    }

    /**
     * The meta-data value named by the "key" field of parameterObj.
     */
    public String getCustomProperty(JSONObject parameterObj) {
        return CommonUtil.getMetaData(activity, parameterObj.getString("key"));
    }

    /**
     * Converts design units to screen pixels, e.g. 360 on a 1080 px wide screen gives 540.
     */
    public int adaptationNum(int num) {
        // Multiplying before the division keeps the fraction until the cast, which truncates: 10
        // on a 1000 px screen gives 13.88, so 13.
        return (int) ((float) num * activity.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH);
    }
}

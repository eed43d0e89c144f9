/*
 * Stand-in for the AnyThink ad SDK (an ad service, not rebuilt here): an interstitial video that,
 * once loaded, plays to its end at once: show, video start, video end, close.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.AdError;

public class ATInterstitial extends ATBaseAd {

    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String unitId) {
        super(unitId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Here all four callbacks fire in one posted task with nothing shown; the real ad closes only
     * when the user dismisses it.
     */
    public void show(Activity activity) {
        if (!isAdReady()) {
            return;
        }
        consume();
        final ATAdInfo info = adInfo();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialAdShow(info);
                listener.onInterstitialAdVideoStart(info);
                listener.onInterstitialAdVideoEnd(info);
                listener.onInterstitialAdClose(info);
            }
        });
    }

    @Override
    protected void onLoaded() {
        listener.onInterstitialAdLoaded();
    }

    @Override
    protected void onLoadFailed(AdError error) {
        listener.onInterstitialAdLoadFail(error);
    }
}

/*
 * Stand-in for the AnyThink ad SDK (an ad service, not rebuilt here): a splash ad that loads as it
 * is made and shows a plain ad in the container. It reports network firm id 22, whose countdown
 * and skip the app draws itself, so it never dismisses on its own.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.AdError;

public class ATSplashAd {

    private ATBaseAd ad;

    public ATSplashAd(final Activity activity, final ViewGroup container, String unitId,
                      final ATSplashAdListener listener) {
        ad = new ATBaseAd(unitId) {
            @Override
            protected void onLoaded() {
                listener.onAdLoaded();
                TextView adView = new TextView(activity);
                adView.setText("AD");
                adView.setGravity(Gravity.CENTER);
                adView.setTextColor(Color.WHITE);
                adView.setBackgroundColor(Color.rgb(0x33, 0x66, 0x99));
                container.addView(adView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onAdShow(adInfo());
            }

            @Override
            protected void onLoadFailed(AdError error) {
                listener.onNoAdError(error);
            }
        };
        ad.load();
    }

    public void onDestory() {
        // This stub only drops the reference and leaves the ad view in the container, while the
        // AnyThink SDK releases the ad's resources.
        ad = null;
    }
}

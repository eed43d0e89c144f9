/*
 * Stand-in for the AnyThink ad SDK (an ad service, not rebuilt here): a banner view that shows a
 * plain ad label once its unit has loaded.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {

    private ATBannerListener listener;
    private ATBaseAd ad;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void setUnitId(String unitId) {
        ad = new ATBaseAd(unitId) {
            @Override
            protected void onLoaded() {
                listener.onBannerLoaded();
                removeAllViews();
                // This stub fills the view with a gray AD label, whereas the real AnyThink banner
                // view shows the ad network's creative.
                TextView label = new TextView(getContext());
                label.setText("AD");
                label.setGravity(Gravity.CENTER);
                label.setTextColor(Color.WHITE);
                label.setBackgroundColor(Color.DKGRAY);
                addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                listener.onBannerShow(adInfo());
            }

            @Override
            protected void onLoadFailed(AdError error) {
                listener.onBannerFailed(error);
            }
        };
    }

    public void loadAd() {
        ad.load();
    }
}

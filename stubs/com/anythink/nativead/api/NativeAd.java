/*
 * Stand-in for the AnyThink ad SDK (an ad service, not rebuilt here): one loaded native ad. The
 * app's renderer draws it; prepare reports the impression and makes the click view report clicks.
 */
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {

    private final String title;
    private final ATAdInfo info;
    private ATNativeEventListener listener;

    NativeAd(String title, ATAdInfo info) {
        this.title = title;
        this.info = info;
    }

    public String getTitle() {
        return title;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        View adView = renderer.createView();
        renderer.renderAdView(adView, this);
        view.removeAllViews();
        view.addView(adView);
    }

    /**
     * This stub ignores layoutParams, which the AnyThink SDK uses to place its ad-choices badge,
     * and it throws if no event listener was set.
     */
    public void prepare(final ATNativeAdView view, View clickView, FrameLayout.LayoutParams layoutParams) {
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(view, info);
            }
        });
        listener.onAdImpressed(view, info);
    }
}

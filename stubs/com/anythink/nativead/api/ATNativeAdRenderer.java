/*
 * Stand-in for the AnyThink ad SDK (an ad service, not rebuilt here): the app's own drawing of a
 * native ad; NativeAd.renderAdView calls it.
 */
package com.anythink.nativead.api;

import android.view.View;

public interface ATNativeAdRenderer {
    View createView();

    void renderAdView(View view, NativeAd ad);
}

/*
 * Stand-in for the AnyThink ad SDK (an ad service, not rebuilt here): native ad load events.
 */
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}

/*
 * Stand-in for the AnyThink ad SDK (an ad service, not rebuilt here): requests native ads of one
 * unit and keeps the last one loaded.
 */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATNative {

    private final ATBaseAd ad;
    private NativeAd nativeAd;
    private Map<String, Object> localExtra;

    public ATNative(Context context, final String unitId, final ATNativeNetworkListener listener) {
        ad = new ATBaseAd(unitId) {
            @Override
            protected void onLoaded() {
                nativeAd = new NativeAd("AD " + unitId, adInfo());
                listener.onNativeAdLoaded();
            }

            @Override
            protected void onLoadFailed(AdError error) {
                listener.onNativeAdLoadFail(error);
            }
        };
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        // The map is stored but never sent with a request in this stub, unlike the AnyThink SDK,
        // which passes local extras to the ad networks.
        this.localExtra = localExtra;
    }

    public void makeAdRequest() {
        ad.load();
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}

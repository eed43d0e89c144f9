/*
 * Stand-in for the AnyThink ad SDK (an ad service, not rebuilt here): the load state that every
 * ad format shares. A load with an empty or "null" unit id fails; any other load succeeds. Every
 * listener call is posted to the main thread, as the service delivers them.
 */
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

public abstract class ATBaseAd {

    /** The network firm id that the stand-in's ads report. */
    public static final int NETWORK_FIRM_ID = 22;

    protected final String unitId;
    private boolean ready;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected ATBaseAd(String unitId) {
        this.unitId = unitId;
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * No request leaves the device in this stub. The real SDK fetches the ad from its network, so
     * even a valid id can fail there.
     */
    public void load() {
        final boolean ok = unitId != null && !unitId.isEmpty() && !"null".equals(unitId);
        post(new Runnable() {
            @Override
            public void run() {
                ready = ok;
                if (ok) {
                    onLoaded();
                } else {
                    onLoadFailed(new AdError("2002", "unit id is empty: " + unitId));
                }
            }
        });
    }

    /** Marks the loaded ad as used, so another load is needed before the next show. */
    protected void consume() {
        ready = false;
    }

    protected ATAdInfo adInfo() {
        return new ATAdInfo(unitId, NETWORK_FIRM_ID);
    }

    protected void post(Runnable runnable) {
        handler.post(runnable);
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(AdError error);
}

/*
 * Stand-in for the AnyThink ad SDK (an ad service, not rebuilt here): it records the app id and
 * key it is initialised with; the ad classes beside it load and show ads locally.
 */
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {

    public static String appId;
    public static String appKey;
    static boolean networkLogDebug;

    /**
     * Only stored in this stub; the real SDK turns on its debug logging with it.
     */
    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void integrationChecking(Context context) {
        Log.i("anythink", "integration checking: " + context.getPackageName());
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }
}

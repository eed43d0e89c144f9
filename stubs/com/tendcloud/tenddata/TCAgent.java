/*
 * Stand-in for TalkingData's analytics SDK (an analytics service, not rebuilt here): it records
 * the app id, the channel and each event it is given, in order.
 */
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TCAgent {

    public static String appId;
    public static String channelId;
    public static final List<String> events = new ArrayList<String>();

    public static void init(Context context, String appId, String channelId) {
        // This stub only keeps the id, channel and events in memory, while TalkingData's SDK sends
        // them to its service.
        TCAgent.appId = appId;
        TCAgent.channelId = channelId;
    }

    public static synchronized void onEvent(Context context, String eventId, String label) {
        events.add(eventId + ":" + label);
    }
}

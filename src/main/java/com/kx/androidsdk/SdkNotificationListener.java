/*
 * Contract through which the SDK reports to the game; MainActivity forwards both kinds to Lua, and
 * SDKTest's Recorder logs them as "method value" lines.
 */
package com.kx.androidsdk;

import android.os.Bundle;

/**
 * Receives the SDK's results: a script callback by name with its JSON arguments, and messages
 * whose bundle carries the method name under "method".
 */
public interface SdkNotificationListener {

    void callExternalInterface(String method, String param);

    void handleMessage(Bundle bundle);
}

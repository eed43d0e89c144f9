/*
 * Hosts the game in a FrameLayout, sets the SDK up with itself as listener, and relays every SDK
 * result into Lua through GamesHelper.nativeMsgCallback. onCreate must have made the SDK before
 * onPause and onResume forward to it. showSplash and hideSplash post to the UI thread and share
 * splashView, which is non-null exactly while the cover is in the frame.
 */
package com.kx.game;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.kx.androidsdk.SdkNotificationListener;
import com.kx.sdk.SDK;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.GamesHelper;

/**
 * The game: sets the SDK up, hands it the game's frame layout, and passes the SDK's results on to
 * Lua.
 */
public class MainActivity extends Cocos2dxActivity implements SdkNotificationListener {

    private SDK sdk;
    private FrameLayout frameLayout;
    private ImageView splashView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This frame is the first child of android.R.id.content; the SDK adds banners and native
        // ads to it, and the tests find it there.
        frameLayout = new FrameLayout(this);
        setContentView(frameLayout);
        // Lua receives the SDK's results through GamesHelper, so it is set up first.
        GamesHelper.init(this);

        sdk = new SDK(this);
        // Sets the activity and this listener before the SDK's own setup runs.
        sdk.createInstance(this, this);
        sdk.onCreate(this);
        sdk.initSdk(null);
        sdk.setFrameLayout(frameLayout);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume();
    }

    /**
     * Puts a splash image over the game view until hideSplash.
     */
    public void showSplash() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The guard makes repeated calls add only one cover.
                if (splashView == null) {
                    splashView = new ImageView(MainActivity.this);
                    splashView.setBackgroundColor(Color.rgb(0xc6, 0x28, 0x28));
                    frameLayout.addView(splashView, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
            }
        });
    }

    public void hideSplash() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (splashView != null) {
                    frameLayout.removeView(splashView);
                    // Cleared so that a later showSplash adds a fresh cover.
                    splashView = null;
                }
            }
        });
    }

    @Override
    public void callExternalInterface(String method, String param) {
        GamesHelper.nativeMsgCallback(method, param);
    }

    @Override
    public void handleMessage(Bundle bundle) {
        String result = bundle.getString("result");
        // A message that carries more than its method and result goes to Lua whole, as one JSON object.
        if (bundle.size() > 2) {
            JSONObject json = new JSONObject();
            for (String key : bundle.keySet()) {
                if (!"method".equals(key)) json.put(key, bundle.get(key));
            }
            result = json.toJSONString();
        }
        GamesHelper.nativeMsgCallback(bundle.getString("method"), result);
    }
}

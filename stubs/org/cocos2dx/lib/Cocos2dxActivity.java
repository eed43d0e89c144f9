/*
 * Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt here): it keeps the
 * context for the engine's helpers and runs queued tasks on one worker thread that stands for the
 * GL thread. A task's exception is logged there instead of ending the process.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {

    private static final String TAG = "Cocos2dxActivity";
    private static final ExecutorService glThread = Executors.newSingleThreadExecutor();
    private static Context sContext = null;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stub only keeps the context, while cocos2d-x's activity also loads the engine's
        // native library and sets up its GL view.
        sContext = this;
    }

    public void runOnGLThread(final Runnable runnable) {
        glThread.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Throwable e) {
                    Log.e(TAG, "GL thread task failed", e);
                }
            }
        });
    }
}

/*
 * Test clock helpers: idle moves the paused main looper forward, while until and lua wait on work
 * from other threads, draining the main looper as they poll.
 */
package com.kx.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper on the test clock, and waits for work of other threads. */
public class TestLooper {

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void until(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds of real time, before the final assert
        // fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits until the engine stand-in has recorded the Lua call "name(value)". */
    public static void lua(String call) throws InterruptedException {
        // Matches the recorded call exactly, e.g. cb({"ret":0,"msg":"OK"}) with the JSON as the
        // SDK wrote it.
        until(() -> Cocos2dxLuaJavaBridge.calls.contains(call));
    }
}

/*
 * Launcher whose only own step is naming MainActivity as the screen SplashActivity opens when its
 * splash ends.
 */
package com.kx.game;

import android.content.Intent;

import com.kx.sdk.SplashActivity;

/**
 * The launcher: shows the splash ad, then opens the game.
 */
public class GameSplashActivity extends SplashActivity {

    @Override
    protected void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
    }
}

/*
 * Singleton that reads the window's display cutout from its root insets. Both queries go through
 * getCutout, so both report no notch while the decor view is not attached or has no insets.
 */
package com.kx.notchtools;

import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

/**
 * Tells whether a full-screen window sits under a notch (a display cutout), and how tall it is.
 */
public class NotchTools {

    private static final NotchTools fullScreenTools = new NotchTools();

    public static NotchTools getFullScreenTools() {
        return fullScreenTools;
    }

    private DisplayCutout getCutout(Window window) {
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public boolean isNotchScreen(Window window) {
        return getCutout(window) != null;
    }

    /** The notch's height in pixels, 0 without one. */
    public int getNotchHeight(Window window) {
        DisplayCutout cutout = getCutout(window);
        // The safe top inset is the height the cutout takes from the top edge; a cutout on another
        // edge gives 0 here.
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}

/*
 * Renderer the native-ad library calls twice per ad: createView builds one grey card with centred
 * black text, then renderAdView writes the ad's title into the view it is given. The card is also
 * kept as clickView, so clickView refers to the last view created.
 */
package com.kx.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.NativeAd;

/**
 * Draws a native ad as its title on a plain card; the whole card is the ad's click area.
 */
public class NativeADViewRender implements ATNativeAdRenderer {

    private final Context context;
    private TextView clickView;

    public NativeADViewRender(Context context) {
        this.context = context;
    }

    @Override
    public View createView() {
        clickView = new TextView(context);
        clickView.setGravity(Gravity.CENTER);
        clickView.setTextColor(Color.BLACK);
        clickView.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
        return clickView;
    }

    @Override
    public void renderAdView(View view, NativeAd ad) {
        ((TextView) view).setText(ad.getTitle());
    }

    /**
     * Null before the first createView.
     */
    public View getClickView() {
        return clickView;
    }
}

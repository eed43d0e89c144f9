/*
 * Base for dialog-style screens that show the native ad cached by SDK.getInstance().getAtNatives()
 * in an atNativeAdView. Subclasses call showNativeAD after setting a layout that contains
 * R.id.atNativeAdView. If no ad is cached, the method only logs. The listener only logs
 * impression, click and video events under TAG. When the screen closes, another ad request is
 * made.
 */
package com.kx.sdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.NativeAd;
import com.kx.sdk.NativeADViewRender;
import com.kx.sdk.R;
import com.kx.sdk.SDK;

/****************************************
 * 功能说明:抽取的Dialog广告展示逻辑
 */
public class BaseDialogAD extends Activity {

	public static final String TAG = HonBaoOpenActivity.class.getName();



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Asks the native loader for another ad when the dialog closes, so a later dialog can have
		// one to show.
		SDK.getInstance().getAtNatives().makeAdRequest(); // 重新获取广告
	}

	/**
	 * Gets the cached ad and attaches a listener that only logs. It then renders the ad into the
	 * layout's ad view through NativeADViewRender and registers that render's click view.
	 */
	protected void showNativeAD() {
		NativeAd nativeAd = SDK.getInstance().getAtNatives().getNativeAd();
		if(nativeAd != null){
			ATNativeAdView atNativeAdView = findViewById(R.id.atNativeAdView);
			nativeAd.setNativeEventListener(new ATNativeEventListener() {
				@Override
				public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
					Log.i(TAG, "native ad onAdImpressed:\n" + atAdInfo.toString());
				}

				@Override
				public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
					Log.i(TAG, "native ad onAdClicked:\n" + atAdInfo.toString());
				}

				@Override
				public void onAdVideoStart(ATNativeAdView atNativeAdView) {
					Log.i(TAG, "native ad onAdVideoStart");
				}

				@Override
				public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
					Log.i(TAG, "native ad onAdVideoEnd");
				}

				@Override
				public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
					Log.i(TAG, "native ad onAdVideoProgress:" + i);
				}
			});

			NativeADViewRender nativeADViewRender = new NativeADViewRender(this);
			nativeAd.renderAdView(atNativeAdView, nativeADViewRender);
			// Runs after renderAdView because it passes in the click view taken from the same
			// NativeADViewRender that filled the ad view.
			nativeAd.prepare(atNativeAdView, nativeADViewRender.getClickView(), null);
		} else {
			Log.i(TAG, "no native ad!");
		}
	}
}

/*
 * Shows an AnyThink splash ad and then hands over to the main screen. In test mode it skips the ad
 * and hands over after 100 ms. Otherwise it sizes the ad container, creates the ad and records the
 * start time. Load failure, dismissal, the end of the skip countdown and a skip tap all go through
 * jumpToMainActivity, which runs once and holds the screen until at least two seconds after the
 * start. startMainActivity has an empty body in this class.
 */
package com.kx.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.kx.androidsdk.CommonUtil;

public class SplashActivity extends Activity implements ATSplashAdListener {

    ATSplashAd splashAd;
    // Holds the delayed hand-overs, so that leaving the screen cancels them.
    private final Handler handler = new Handler();
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_ad_show);
        if(CONSTANTVALUE.isTest){//demo用是否开启解控
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    startMainActivity();
                    finish();
                }
            },100);
        }else {

            String splashunitId = CommonUtil.getMetaData(this, "splashunitId");

            FrameLayout container = findViewById(R.id.splash_ad_container);
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width = this.getResources().getDisplayMetrics().widthPixels;
            // The ad area takes the full width and 85% of the screen height. For example, 1920 px
            // tall gives 1632 px.
            layoutParams.height = (int) (this.getResources().getDisplayMetrics().heightPixels * 0.85);

            splashAd = new ATSplashAd(this, container, splashunitId, this);
            // Start time for the minimum display time in jumpToMainActivity.
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * 广告加载回调
     * 广告数据加载成功回调
     */
    @Override
    public void onAdLoaded() {
        Log.i("anythink", "onAdLoaded---------");
    }

    /**
     * 广告加载回调
     * 广告加载失败的回调
     * @param adError 加载失败的错误信息
     */
    @Override
    public void onNoAdError(AdError adError) {
        Log.i("anythink", "onNoAdError---------:" + adError.printStackTrace());
        jumpToMainActivity();
    }

    /**
     * 广告交互回调
     * 广告展示回调
     * @param entity 广告展示数据对象，包含此广告的一些基本数据
     */
    @Override
    public void onAdShow(ATAdInfo entity) {
        Log.i("anythink", "onAdShow:\n" + entity.toString());
        // Only ads with network firm id 22 get the custom countdown and skip view.
        if (entity.getNetworkFirmId() == 22) {

            skipViewSetting();

        }
    }

    /**
     * 倒计时广告并且支持可跳过的处理
     */
    private void skipViewSetting() {
        final TextView skipView = findViewById(R.id.splash_ad_skip);

        // A five-second countdown that ticks each second. The label shows whole seconds left,
        // rounded down, so 3400 ms shows 3. When it finishes, it hands over the same way a skip
        // tap does.
        countDownTimer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                skipView.setText(millisUntilFinished / 1000 + " | 跳过");
            }

            public void onFinish() {
                jumpToMainActivity();
            }
        }.start();
        skipView.setVisibility(View.VISIBLE);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMainActivity();
            }
        });
    }

    /**
     * 当用户点击一条广告时调用
     * @param entity 广告展示数据对象，包含此广告的一些基本数据
     */
    @Override
    public void onAdClick(ATAdInfo entity) {
        Log.i("anythink", "onAdClick:\n" + entity.toString());
    }

    /**
     * 广告交互回调
     * 广告被关闭的事件回调
     * @param entity 广告展示数据对象，包含此广告的一些基本数据
     */
    @Override
    public void onAdDismiss(ATAdInfo entity) {
        Log.i("anythink", "onAdDismiss:\n" + entity.toString());
        jumpToMainActivity();
    }

    /**
     * 广告倒计时回调
     * @param countdown 剩余时间
     */
    @Override
    public void onAdTick(long countdown) {
        Log.i("anythink", "onAdTick---------：" + countdown);
    }


    private long startTime = 0;
    boolean hasHandleJump = false;

    private void jumpToMainActivity() {
        // hasHandleJump lets the hand-over run once, because dismissal, countdown end, skip tap
        // and load failure can each call this.
        if (!hasHandleJump) {
            hasHandleJump = true;
            // startTime now holds the elapsed time. Under 2000 ms, the hand-over waits the rest of
            // the two seconds: for example, 600 ms elapsed waits 1400 ms.
            startTime = (System.currentTimeMillis() - startTime);
            if (startTime < 2000) {
                Log.i("startMainActivity", startTime + "");
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        startMainActivity();
                        finish();
                    }
                }, 2000 - startTime);
            } else {
                startMainActivity();
                finish();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending posts and cancelling the countdown stop a hand-over from running after
        // the screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if(splashAd!= null){
            splashAd.onDestory();
        }
    }

    protected void startMainActivity() {

    }
}
